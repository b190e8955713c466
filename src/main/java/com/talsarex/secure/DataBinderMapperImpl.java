package com.talsarex.secure;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import u5.d_2;
import u5.e_2;
import u5.n_2;

public class DataBinderMapperImpl extends d_2 {
  /**
   * Only the base adapters mapper is chained; this module binds no layouts itself.
   */
  public List<d_2> a() {
    ArrayList<d_2> result = new ArrayList<d_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Empty table: lookups give 0 and both methods return null without touching the view tag.
   */
  public static final SparseIntArray secureLayoutIds = new SparseIntArray(0);

  public n_2 b(e_2 bindingComponent, View view, int layoutId) {
    int localizedLayoutId = secureLayoutIds.get(layoutId);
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
    // Empty or null view arrays return null before index 0 is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = secureLayoutIds.get(layoutId);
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
