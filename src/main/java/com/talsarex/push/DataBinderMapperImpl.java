/*
 * Maps the five data-bound layouts of this module to their binding classes. A static table turns
 * each layout resource ID into a local number from 1 to 5. The single-view getDataBinder switches
 * on that number, checks the tag of the view against the expected layout tag and builds the
 * matching binding. Unknown IDs return null, and collectDependencies lists eight other mappers.
 */
package com.talsarex.push;

import android.util.SparseIntArray;
import android.view.View;

import app.inbox3.InboxEmptyContentBindingImpl;
import app.inbox3.InboxFragmentBindingImpl;
import app.inbox3.InboxListBindingImpl;
import app.inbox3.InboxListItemBindingImpl;
import app.inbox3.LanneZaDetailsBindingImpl;

import app.resources2.PushTemplateLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The values start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * that the ID is not mapped here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        // For example, a layoutId equal to PushTemplateLayout.fragment_push_inbox_list looks up 3,
        // and case 3 builds an InboxListBindingImpl.
        layoutIds.put(PushTemplateLayout.activity_push_inbox, 1);
        layoutIds.put(PushTemplateLayout.fragment_push_inbox_details, 2);
        layoutIds.put(PushTemplateLayout.fragment_push_inbox_list, 3);
        layoutIds.put(PushTemplateLayout.inbox_empty_content, 4);
        layoutIds.put(PushTemplateLayout.view_inbox_list_item, 5);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout must carry a tag, and a missing tag fails with a RuntimeException
            // before the switch is reached.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must match exactly, including the _0 suffix. Any other tag on a
                    // mapped layout throws IllegalArgumentException instead of returning null.
                    if("layout/activity_push_inbox_0".equals(tag)) {
                        // The activity_push_inbox layout is bound with InboxFragmentBindingImpl,
                        // so a change to either one must keep this pairing.
                        return new InboxFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_push_inbox is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_push_inbox_details_0".equals(tag)) {
                        // The details layout pairs with LanneZaDetailsBindingImpl, and the other
                        // cases follow the same pattern of one tag and one binding class.
                        return new LanneZaDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_push_inbox_details is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_push_inbox_list_0".equals(tag)) {
                        return new InboxListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_push_inbox_list is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/inbox_empty_content_0".equals(tag)) {
                        return new InboxEmptyContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inbox_empty_content is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/view_inbox_list_item_0".equals(tag)) {
                        return new InboxListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_inbox_list_item is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for IDs that look up 0, and a null result means that this mapper
        // has no binding for the ID.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // The array form reads only the tag of the first view. After that check it returns null
        // for every ID, whether the ID is mapped or not.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        // The capacity of 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        result.add(new com.talsarex.permission.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        result.add(new com.talsarex.secure.DataBinderMapperImpl());
        result.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
