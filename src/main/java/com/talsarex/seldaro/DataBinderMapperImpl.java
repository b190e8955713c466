/*
 * Data binding mapper for a feature module that owns thirteen layouts. For a root view it builds
 * the generated binding class for that view's layout. getDataBinder first turns the layout
 * resource id into an index through the static table, then requires the view's tag to equal the
 * exact tag string for that index before constructing the binding. Layouts from other modules are
 * left to the mappers returned by collectDependencies. The table is filled once in the static
 * initializer and is read by both getDataBinder overloads.
 */
package com.talsarex.seldaro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.seldaro.databinding.SeldaRoBindingImpl;
import app.seldaro.databinding.ColorBindingImpl;
import app.seldaro.databinding.ColorsPanelBinding;
import app.seldaro.databinding.LookItemBindingImpl;
import app.seldaro.databinding.MakeupCategoryBindingImpl;
import app.seldaro.databinding.MirrorBindingImpl;
import app.seldaro.databinding.PreviewItemBindingImpl;
import app.seldaro.databinding.PreviewMoreItemBindingImpl;
import app.seldaro.databinding.ProductsBindingImpl;
import app.seldaro.databinding.ProductsFragmentBindingImpl;
import app.seldaro.databinding.SelectLookBinding;
import app.seldaro.databinding.StartSeldaRoBinding;
import app.seldaro.databinding.TakenPictureBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources4.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are switch indices from 1 to 13. No value is 0,
     * because get returns 0 for a missing key and getDataBinder treats that as a layout this
     * module does not own.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static {
        // Each index must match the case with the same number in getDataBinder. Changing one
        // without the other would build the wrong binding class or reject a valid tag.
        layoutIds.put(LayoutIds.action_view_basket, 1);
        layoutIds.put(LayoutIds.activity_beauty_mirror, 2);
        layoutIds.put(LayoutIds.fragment_products, 3);
        layoutIds.put(LayoutIds.fragment_select_color, 4);
        layoutIds.put(LayoutIds.fragment_select_looks, 5);
        layoutIds.put(LayoutIds.fragment_start_beauty_mirror, 6);
        layoutIds.put(LayoutIds.fragment_taken_picture, 7);
        layoutIds.put(LayoutIds.include_image_processing, 8);
        layoutIds.put(LayoutIds.item_color, 9);
        layoutIds.put(LayoutIds.item_look, 10);
        layoutIds.put(LayoutIds.item_makeup_category, 11);
        layoutIds.put(LayoutIds.item_preview, 12);
        layoutIds.put(LayoutIds.item_preview_more, 13);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Seven dependency mappers, matching the initial capacity; layouts missing from the table
        // above are found through these.
        ArrayList arrayList = new ArrayList(7);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.base.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.permission.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.resources.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // Resolving the index before reading the tag means an unowned layout returns null even
        // when its view carries no tag.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // For an owned layout a tag is mandatory, and a null tag reaches the else branch, which
        // throws instead of returning null.
        if (tag != null) {
            switch (layoutIndex) {
                case 1:
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the match instead of raising a cast error.
                    if ("layout/action_view_basket_0".equals(tag)) {
                        return new ProductsBindingImpl(bindingComponent, view);
                    }
                    // A mismatched tag is an error rather than a fallback to null, and the message
                    // includes the received tag for diagnosis.
                    throw new IllegalArgumentException("The tag for action_view_basket is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_beauty_mirror_0".equals(tag)) {
                        return new SeldaRoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_beauty_mirror is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_products_0".equals(tag)) {
                        return new ProductsFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_select_color_0".equals(tag)) {
                        return new ColorsPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_color is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_select_looks_0".equals(tag)) {
                        return new SelectLookBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_looks is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_start_beauty_mirror_0".equals(tag)) {
                        return new StartSeldaRoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_start_beauty_mirror is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_taken_picture_0".equals(tag)) {
                        return new TakenPictureBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_taken_picture is invalid. Received: " + tag);
                case 8:
                    if ("layout/include_image_processing_0".equals(tag)) {
                        return new MirrorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_image_processing is invalid. Received: " + tag);
                // Example: if i is LayoutIds.item_color, the table gives 9. A tag of
                // "layout/item_color_0" yields a new ColorBindingImpl, and any other tag throws
                // IllegalArgumentException.
                case 9:
                    if ("layout/item_color_0".equals(tag)) {
                        return new ColorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
                case 10:
                    if ("layout/item_look_0".equals(tag)) {
                        return new LookItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_look is invalid. Received: " + tag);
                case 11:
                    if ("layout/item_makeup_category_0".equals(tag)) {
                        return new MakeupCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_makeup_category is invalid. Received: " + tag);
                case 12:
                    if ("layout/item_preview_0".equals(tag)) {
                        return new PreviewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_preview is invalid. Received: " + tag);
                case 13:
                    if ("layout/item_preview_more_0".equals(tag)) {
                        return new PreviewMoreItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_preview_more is invalid. Received: " + tag);
                // An index without a matching case would break out here and reach the final null
                // return.
                default:
                    break;
            }
        } else {
            // This is reached only for owned layouts, since unowned ids already returned null
            // above.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // Null arrays, empty arrays, and unowned layouts return null before views[0] is touched.
        if (views == null || views.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        // Only the first view's tag is examined; the remaining views are never read.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Even an owned layout whose first view has a tag gets null from this overload, so no
        // binding is produced for multiple root views here.
        return null;
    }

    // Abstract in androidx.databinding.DataBinderMapper; nothing here binds by tag name or BR name.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
