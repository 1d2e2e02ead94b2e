/*
 * Resolves data-binding objects for three layouts: a layout resource id is looked up in a static
 * table to get a small code, the root view's tag string is checked against the expected
 * "layout/<name>_0" form, and the matching binding class is built. getLayoutId goes the other way,
 * from a tag string back to a layout id. The static initializer fills the table once, and the
 * methods only read it after that.
 */
package com.lannetix.binding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lannetix.ui.binding.ButtonTextBindingImpl;
import com.lannetix.ui.binding.ProgressBindingImpl;
import com.lannetix.ui.binding.RelativeLayoutBindingImpl;

@SuppressWarnings("unused")
public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Keyed by layout resource id, with values 1 to 3. get returns 0 for an absent key, so the
   * lookups treat any value that is not positive as an unmapped layout.
   */
  private static final SparseIntArray layoutIdByCode = new SparseIntArray(3);

  static {
    layoutIdByCode.put(ResourceIds.LayoutIds.common_loading_view, 1);
    layoutIdByCode.put(ResourceIds.LayoutIds.activity_base, 2);
    layoutIdByCode.put(ResourceIds.LayoutIds.common_error_view, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    int resId = layoutIdByCode.get(layoutId);
    if (resId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId common_error_view gives code 3. A tag of "layout/common_error_view_0"
      // then yields a ButtonTextBindingImpl, and any other tag throws.
      switch(resId) {
        case 1: {
          if("layout/common_loading_view_0".equals(tag)) {
            return new ProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_loading_view is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/activity_base_0".equals(tag)) {
            return new RelativeLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/common_error_view_0".equals(tag)) {
            return new ButtonTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_error_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Returns null in every case. For a mapped layout, it still throws if the first view has no
    // tag.
    int resId = layoutIdByCode.get(layoutId);
    if(resId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int hashCode = tag.hashCode();
    // The hash picks a candidate and equals confirms it. A string with a colliding hash falls
    // through to break and returns 0.
    switch(hashCode) {
      case -1487366500: {
        if(tag.equals("layout/common_error_view_0")) {
          return ResourceIds.LayoutIds.common_error_view;
        }
        break;
      }
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return ResourceIds.LayoutIds.activity_base;
        }
        break;
      }
      case -1158437592: {
        if(tag.equals("layout/common_loading_view_0")) {
          return ResourceIds.LayoutIds.common_loading_view;
        }
        break;
      }
    }
    return 0;
  }

}
