/*
 * Declares the data binding mapper for this module. The layout table is empty, so both
 * getDataBinder overloads return null for any layout id, getLayoutId gives 0 and
 * convertBrIdToString gives null. collectDependencies names six other mappers to consult.
 */
package com.talsarex.forced_update;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, so SparseIntArray.get returns its default 0 for every id and the > 0 checks below are
     * never true.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        // Sized 6 for the six mappers added, each a fresh instance per call, in the order listed.
        ArrayList list = new ArrayList(6);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.talsarex.base.DataBinderMapperImpl());
        list.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        list.add(new com.talsarex.hybrid.DataBinderMapperImpl());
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
        // A null or empty array gets null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }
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
