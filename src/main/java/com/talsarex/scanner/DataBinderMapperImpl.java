/*
 * Turns a view from the text_code_scanner layout into a ProductScannerBindingImpl. The layout id
 * is looked up in scannerLayoutIds, the view's tag is checked, and a matching tag builds the
 * binding. Unknown ids return null, an untagged view throws RuntimeException, and a wrong tag
 * throws IllegalArgumentException. collectDependencies lists eight further mappers.
 */
package com.talsarex.scanner;

import android.util.SparseIntArray;
import android.view.View;

import resources.R;

import app.scanner.ProductScannerBindingImpl;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 equals the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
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

  public static final SparseIntArray scannerLayoutIds = new SparseIntArray(1);

  static {
    // Local case numbers must be positive, since 0 is what SparseIntArray.get returns for ids not
    // in the table.
    scannerLayoutIds.put(R.layout.text_code_scanner, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = scannerLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: a view tagged "layout/text_code_scanner_0" gets a new
          // ProductScannerBindingImpl, while any other tag, such as "layout/text_code_scanner_1",
          // reaches the throw below.
          if ("layout/text_code_scanner_0".equals(tag)) {
            return new ProductScannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for text_code_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = scannerLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so the array form returns null even for text_code_scanner once
      // its first view passes the tag check.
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
