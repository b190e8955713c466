package com.talsarex.resources;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import u5.d_2;
import u5.e_2;
import u5.n_2;

public class DataBinderMapperImpl extends d_2 {
  /**
   * Only the base adapters mapper is chained, since this module binds no layouts of its own.
   */
  public List<d_2> a() {
    ArrayList<d_2> result = new ArrayList<d_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Empty table, so every lookup yields 0 and both binding methods fall through to null.
   */
  public static final SparseIntArray resourceLayoutIds = new SparseIntArray(0);

  public n_2 b(e_2 bindingComponent, View view, int layoutId) {
    // A layout id missing from the table gives 0, which marks it as not owned by this mapper.
    int localizedLayoutId = resourceLayoutIds.get(layoutId);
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
    // Null or empty view arrays are answered with null before any tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = resourceLayoutIds.get(layoutId);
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
