package com.talsarex.skin_care;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import u5.d_2;
import u5.e_2;
import u5.n_2;

public class DataBinderMapperImpl extends d_2 {
  /**
   * Chains the shared modules this one depends on, but not the scanner or in-store mappers.
   */
  public List<d_2> a() {
    ArrayList<d_2> result = new ArrayList<d_2>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talsarex.base.DataBinderMapperImpl());
    result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
    result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
    result.add(new com.talsarex.permission.DataBinderMapperImpl());
    result.add(new com.talsarex.resources.DataBinderMapperImpl());
    result.add(new com.talsarex.tracking.DataBinderMapperImpl());
    return result;
  }

  /**
   * Empty table, so this mapper never builds a binding itself and leaves all layouts to the
   * chained mappers.
   */
  public static final SparseIntArray skinCareLayoutIds = new SparseIntArray(0);

  public n_2 b(e_2 bindingComponent, View view, int layoutId) {
    // Unknown layout ids read as 0 and skip the tag check entirely.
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

  public n_2 c(e_2 bindingComponent, View[] views,
      int layoutId) {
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
}
