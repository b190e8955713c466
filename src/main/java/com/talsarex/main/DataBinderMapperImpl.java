/*
 * Registers the data binding mapper for the main module, which binds six of its own layouts and
 * lists the other module mappers as dependencies. A static table turns each layout resource id
 * into a local index from 1 to 6. getDataBinder looks up that index, checks the root view's tag
 * against the expected layout path string and builds the matching binding class. Layout ids
 * outside the table, the View[] overload, getLayoutId and convertBrIdToString all yield null or 0.
 */
package com.talsarex.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources10.LayoutRes;

import app.binding.BeautyCardQrcodeBinding;
import app.binding.FeedbackDialogBindingImpl;
import app.binding.MainActivityBindingImpl;
import app.binding.PaymentActivityBindingImpl;
import app.binding.ProfileImageBindingImpl;
import app.binding.SettingsFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Filled once in the static initializer below. Indexes start at 1 because get returns 0 for
     * unknown ids, which getDataBinder treats as not mapped.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Initial capacity 6 matches the six put calls.
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        layoutIds = sparseIntArray;
        sparseIntArray.put(LayoutRes.activity_feedback_form, 1);
        sparseIntArray.put(LayoutRes.activity_main, 2);
        sparseIntArray.put(LayoutRes.activity_payment, 3);
        sparseIntArray.put(LayoutRes.activity_settings, 4);
        sparseIntArray.put(LayoutRes.fragment_dialog_feedback, 5);
        sparseIntArray.put(LayoutRes.splash, 6);
    }

    @Override
    public List collectDependencies() {
        // Capacity 17 covers the seventeen mappers added: the library base adapters plus sixteen
        // module mappers, each newly created per call.
        ArrayList list = new ArrayList(17);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.talsarex.appstart.DataBinderMapperImpl());
        list.add(new com.talsarex.base.DataBinderMapperImpl());
        list.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        list.add(new com.talsarex.seldaro.DataBinderMapperImpl());
        list.add(new com.talsarex.debug.DataBinderMapperImpl());
        list.add(new com.talsarex.forced_update.DataBinderMapperImpl());
        list.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        list.add(new com.talsarex.in_store.DataBinderMapperImpl());
        list.add(new com.talsarex.inbox.DataBinderMapperImpl());
        list.add(new com.talsarex.permission.DataBinderMapperImpl());
        list.add(new com.talsarex.push.DataBinderMapperImpl());
        list.add(new com.talsarex.resources.DataBinderMapperImpl());
        list.add(new com.talsarex.scanner.DataBinderMapperImpl());
        list.add(new com.talsarex.secure.DataBinderMapperImpl());
        list.add(new com.talsarex.skin_care.DataBinderMapperImpl());
        list.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent binding, View view, int layoutId) {
        // For example, LayoutRes.activity_main maps to 2. An id not in the table gives 0 and skips
        // straight to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag must match the layout path string checked in each case. A view without any
            // tag fails fast with a RuntimeException.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The index and the tag must agree. Index 1 with any tag other than this
                    // string throws IllegalArgumentException naming the received tag.
                    if ("layout/activity_feedback_form_0".equals(tag)) {
                        return new BeautyCardQrcodeBinding(binding, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_form is invalid. Received: " + tag);
                }
                case 2: {
                    // For index 2, the tag layout/activity_main_0 yields a MainActivityBindingImpl
                    // bound to this view through the given component.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_payment_0".equals(tag)) {
                        return new PaymentActivityBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsFragmentBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/fragment_dialog_feedback_0".equals(tag)) {
                        return new FeedbackDialogBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_feedback is invalid. Received: " + tag);
                }
                // Index 6, from LayoutRes.splash, is built as ProfileImageBindingImpl when the tag
                // is layout/splash_0.
                case 6: {
                    if ("layout/splash_0".equals(tag)) {
                        return new ProfileImageBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException("The tag for splash is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is not in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent binding, View[] view, int layoutId) {
        if (view == null || view.length == 0) {
            return null;
        }
        // Unlike the single-view overload, a mapped id here still returns null once view[0] has a
        // tag. Only an untagged first view throws.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
