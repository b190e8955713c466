/*
 * Data binding mapper for a module that registers no data-bound layouts of its own; its role is to
 * point the binding library at the mappers of the modules it depends on. While the static table
 * stays empty, both getDataBinder overloads return null, and their tag checks are never reached.
 */
package com.talsarex.appstart;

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
        // The capacity of six matches the six mappers added. The binding library merges these, so
        // layouts from those modules resolve through them and not here.
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.base.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.debug.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.hybrid.DataBinderMapperImpl());
        arrayList.add(new com.talsarex.resources.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // An empty SparseIntArray returns 0 for any key. For example, a layout id of 42 gives 0,
        // fails the > 0 test, and the method returns null without reading the tag.
        if (layoutIds.get(i) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // Null or empty arrays return null before views[0] is read, so they cannot throw an index
        // or null error.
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
