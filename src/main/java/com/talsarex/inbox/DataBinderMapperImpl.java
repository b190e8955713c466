/*
 * Holds this module's data binding mapper, which binds none of its own layouts. Both getDataBinder
 * overloads return null for any id because the layout table is empty. collectDependencies lists
 * seven other mappers for lookup, including push and tracking.
 */
package com.talsarex.inbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * No layouts are registered, so SparseIntArray.get returns 0 and no tag check runs.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        // Capacity 7 equals the seven mappers added below, and each call creates new mapper
        // instances.
        ArrayList list = new ArrayList(7);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.talsarex.base.DataBinderMapperImpl());
        list.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        list.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        list.add(new com.talsarex.push.DataBinderMapperImpl());
        list.add(new com.talsarex.resources.DataBinderMapperImpl());
        list.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent binding, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent binding, View[] view, int layoutId) {
        if (view == null || view.length == 0) {
            return null;
        }
        // Read only after the null and empty check, so view[0] exists here. With the empty table
        // the result is 0.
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
        // Any tag, including null, maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
