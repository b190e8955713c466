/*
 * Data binding mapper for a module without data-bound layouts that chains to three dependency
 * mappers. Both getDataBinder overloads consult the empty static table first, get 0 for any id,
 * and so return null while it stays empty.
 */
package com.talsarex.base_compose;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of three equals the number of mappers added, and the library
        // searches these for layouts that this module does not own.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.base.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.resources.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // A missing key reads as 0, so no id passes this test, and the tag check below applies
        // only if an entry were ever present.
        if (layoutIds.get(i) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // The ownership and null checks run before views[0] is dereferenced, so an empty array
        // cannot cause an index error.
        if (views == null || views.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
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
