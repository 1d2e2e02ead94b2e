/*
 * Finds the binding class for a layout by asking the app's mappers in a fixed order and returning
 * the first non-null answer, so order decides which mapper wins when two know the same id. The
 * mapper array is built on the first call and kept for this instance. Single-view lookups fall
 * back to the root's String tag and re-enter getDataBinder with the id that tag resolves to. Array
 * lookups and tag-to-id lookups have no fallback and give null or 0.
 */
package android.databinding;

import android.view.View;

/**
 * The mapper that data binding 1.3.1's DataBindingUtil creates with {@code new DataBinderMapper()}.
 * It hands each call to the app's three mappers, which subclass it; they are made on first use, so
 * making one of them does not make more. A layout id that none of them registers (a short alias
 * of a layout) is bound by the layout named in the root's tag.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Null until mappers() first runs; always read through mappers().
     */
    private DataBinderMapper[] mappers;

    private DataBinderMapper[] mappers() {
        if (mappers == null) {
            mappers = new DataBinderMapper[] {new com.peldevia.gamebox.DataBinderMapperImpl(),
                    new com.peldevia.module.base.ModuleDataBinderMapper(),
                    new com.lannetix.binding.LayoutBinderMapper()};
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // A null or non-String tag gives 0, which ends the fallback.
        int tagLayoutId = view.getTag() instanceof String ? getLayoutId((String) view.getTag()) : 0;
        // Retrying only with a different id ends the recursion. If layout 5 is unknown and its tag
        // resolves to 7, the call retries with 7; if 7 is unknown too, its tag again resolves to
        // 7, equal to the id, so null is returned.
        return tagLayoutId != 0 && tagLayoutId != layoutId ? getDataBinder(bindingComponent, view, tagLayoutId) : null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        // 0 means that no mapper knows the tag.
        return 0;
    }

    /**
     * Only the gamebox BR ids are named; any other id gives null.
     */
    public String convertBrIdToString(int id) {
        switch (id) {
            case com.peldevia.gamebox.BR._all: return "_all";
            case com.peldevia.gamebox.BR.handler: return "handler";
            case com.peldevia.gamebox.BR.clickListener: return "clickListener";
            case com.peldevia.gamebox.BR.viewModel: return "viewModel";
            default: return null;
        }
    }
}
