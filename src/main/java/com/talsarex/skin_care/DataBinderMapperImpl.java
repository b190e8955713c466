/*
 * Data binding mapper whose own layout table, skinCareLayoutIds, is empty. Both getDataBinder
 * overloads therefore answer null for every id and inspect no tag. What it contributes is the list
 * from collectDependencies: seven mappers, namely the androidx base adapters one and those of the
 * base, base_compose, hybrid, permission, resources and tracking packages.
 */
package com.talsarex.skin_care;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of mappers added, so the list does not grow while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talsarex.base.DataBinderMapperImpl());
    result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
    result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
    result.add(new com.talsarex.permission.DataBinderMapperImpl());
    result.add(new com.talsarex.resources.DataBinderMapperImpl());
    result.add(new com.talsarex.tracking.DataBinderMapperImpl());
    return result;
  }

  public static final SparseIntArray skinCareLayoutIds = new SparseIntArray(0);

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: layout id 5 is not in the table, so get returns 0, the > 0 test fails, and the
    // method falls through to return null.
    int localizedLayoutId = skinCareLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = skinCareLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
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
