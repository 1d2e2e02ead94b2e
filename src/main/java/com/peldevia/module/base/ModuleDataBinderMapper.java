/*
 * Maps layout resource ids and layout tag strings to the binding classes for five layouts of this
 * module. getDataBinder turns a resource id into a small local code through sIntArray, checks that
 * the view's tag is the expected "layout/<name>_0" string, and builds the matching binding.
 * getLayoutId goes the other way, from tag string to resource id, through the nested
 * InnerLayoutIdLookup table, which the JVM initialises on its first use. Both tables list the same
 * five layouts; a layout added to only one of them fails in the other lookup.
 */
package com.peldevia.module.base;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.module.base.c.BlankFragmentBinding;
import com.peldevia.module.base.c.EmptyListBindingImpl;
import com.peldevia.module.base.c.FooterLoadingBindingImpl;
import com.peldevia.module.base.c.RefreshLayoutBindingImpl;
import com.peldevia.module.base.c.RefreshWithHeaderBindingImpl;

import java.util.HashMap;

public class ModuleDataBinderMapper extends android.databinding.DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean that the layout does not belong to this mapper.
   */
  private static final int LAYOUT_BASELISTREFRESHWITHHEADERLAYOUT = 1;

  private static final int LAYOUT_BASELISTREFRESHLAYOUT = 2;

  private static final int LAYOUT_BASELISTEMPTY = 3;

  private static final int LAYOUT_BASELISTFOOTERLOADING = 4;

  private static final int LAYOUT_BASEBLANKFRAGMENT = 5;

  /**
   * The initial capacity of 5 matches the five entries put in the static block below.
   */
  private static final android.util.SparseIntArray sIntArray = new android.util.SparseIntArray(5);

  static {
    sIntArray.put(R.layout.base_list_refresh_with_header_layout, LAYOUT_BASELISTREFRESHWITHHEADERLAYOUT);
    sIntArray.put(R.layout.base_list_refresh_layout, LAYOUT_BASELISTREFRESHLAYOUT);
    sIntArray.put(R.layout.base_list_empty, LAYOUT_BASELISTEMPTY);
    sIntArray.put(R.layout.base_list_footer_loading, LAYOUT_BASELISTFOOTERLOADING);
    sIntArray.put(R.layout.base_blank_fragment, LAYOUT_BASEBLANKFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.base_list_empty gives 3, while a resource id from another module gives
    // 0 and drops through to the null return.
    int localizedLayoutId = sIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The layout tag string is the only proof of which layout was inflated, so a view without
        // one cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASELISTREFRESHWITHHEADERLAYOUT: {
          if ("layout/base_list_refresh_with_header_layout_0".equals(tag)) {
            return new RefreshWithHeaderBindingImpl(bindingComponent, view);
          }
          // A tag that does not match means the view came from a different layout or variant, and
          // building this binding over it would cast the wrong views.
          throw new IllegalArgumentException("The tag for base_list_refresh_with_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELISTREFRESHLAYOUT: {
          if ("layout/base_list_refresh_layout_0".equals(tag)) {
            return new RefreshLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_list_refresh_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELISTEMPTY: {
          if ("layout/base_list_empty_0".equals(tag)) {
            return new EmptyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BASELISTFOOTERLOADING: {
          if ("layout/base_list_footer_loading_0".equals(tag)) {
            return new FooterLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_list_footer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEBLANKFRAGMENT: {
          if ("layout/base_blank_fragment_0".equals(tag)) {
            return new BlankFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_blank_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null is the answer for any id not in sIntArray, meaning this mapper has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so there is no index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; after the check, this variant builds no binding
      // and returns null for every id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 rather than a HashMap lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same "no layout" value as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so that the HashMap is filled only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap(5);

    static {
      sKeys.put("layout/base_list_refresh_with_header_layout_0", R.layout.base_list_refresh_with_header_layout);
      sKeys.put("layout/base_blank_fragment_0", R.layout.base_blank_fragment);
      sKeys.put("layout/base_list_refresh_layout_0", R.layout.base_list_refresh_layout);
      sKeys.put("layout/base_list_empty_0", R.layout.base_list_empty);
      sKeys.put("layout/base_list_footer_loading_0", R.layout.base_list_footer_loading);
    }
  }
}
