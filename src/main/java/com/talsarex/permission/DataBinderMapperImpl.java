/*
 * Data binding mapper for a module that maps no layouts. Because layoutIds has no entries, every
 * layout ID looks up 0, so both getDataBinder methods return null, and the tag and BR lookups
 * return 0 and null. The only part with content is collectDependencies, which lists the mappers of
 * five other modules.
 */
package com.talsarex.permission;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * It has a capacity of 0 and nothing is put into it here, so get returns the default value 0
     * for any key.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only IDs mapped to a positive value have their tag checked, and a null tag throws
        // instead of returning null.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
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
        // The capacity of 5 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        result.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return result;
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
