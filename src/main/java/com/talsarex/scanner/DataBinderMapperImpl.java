package com.talsarex.scanner;

import android.util.SparseIntArray;
import android.view.View;

import resources.ScannerLayout;

import app.scanner.ProductScannerBindingImpl;

import java.util.ArrayList;
import java.util.List;

import u5.d_2;
import u5.n_2;

public class DataBinderMapperImpl extends d_2 {
  /**
   * Order of the chained mappers is kept as listed; each dependent module contributes its own
   * layouts.
   */
  public List<d_2> a() {
    ArrayList<d_2> result = new ArrayList<d_2>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talsarex.base.DataBinderMapperImpl());
    result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
    result.add(new com.talsarex.hybrid.DataBinderMapperImpl());
    result.add(new com.talsarex.in_store.DataBinderMapperImpl());
    result.add(new com.talsarex.permission.DataBinderMapperImpl());
    result.add(new com.talsarex.resources.DataBinderMapperImpl());
    result.add(new com.talsarex.tracking.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the layout resource id to a local case number; 0 is reserved for "not ours".
   */
  public static final SparseIntArray scannerLayoutIds = new SparseIntArray(1);

  static {
    scannerLayoutIds.put(ScannerLayout.text_code_scanner, 1);
  }

  public n_2 b(u5.e_2 bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = scannerLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a layout bound from another configuration would carry a
          // different tag and is rejected.
          if ("layout/text_code_scanner_0".equals(tag)) {
            return new ProductScannerBindingImpl(bindingComponent, view);
          }
          // A known layout with an unknown tag is an error rather than a null, so a mismatched
          // layout surfaces at once.
          throw new IllegalArgumentException("The tag for text_code_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  public n_2 c(u5.e_2 bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // text_code_scanner is found here too, but no case handles it, so multi-view binding always
    // returns null.
    int localizedLayoutId = scannerLayoutIds.get(layoutId);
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
