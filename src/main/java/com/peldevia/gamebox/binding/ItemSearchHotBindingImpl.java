/*
 * Shows one hot-search entry as an index label with a text color, an icon and a name. setHotSearch
 * registers the entry for change callbacks and marks bit 0x1. onChangeHotSearch turns field ids
 * into the single bits 0x2 to 0x8. executeBindings snapshots and clears the bits and reads only
 * the getters whose mask is hit. It then writes each view only under that same mask. The
 * full-rebind bit 0x10 is part of every mask, so a full pass refreshes all four views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.data.model.HotSearchApk;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds one hot-search entry to an index label, its color, an icon and a name.
 */
public class ItemSearchHotBindingImpl extends AbstractHotSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra id lookups: all four views are bound views in slots 0-3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so a new binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final QMUIRadiusImageView mboundView2;
    private final TextView mboundView3;

    public ItemSearchHotBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots, one per bound view: the root layout, index text, icon and name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSearchHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the entry, registered in slot 0 by setHotSearch.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (QMUIRadiusImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first full pass so the views are filled even before an entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and every mask below includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 107 selects the entry; any other id is ignored and reported as false.
        if (107 == variableId) {
            setHotSearch((HotSearchApk) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHotSearch(HotSearchApk HotSearch) {
        // Registers the new entry in local slot 0 before storing it so its field changes are
        // tracked.
        updateRegistration(0, HotSearch);
        this.hotSearchApk = HotSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 107 notifies listeners of this binding's own entry property, separate from the rebind
        // request below.
        notifyPropertyChanged(107);
        // Schedules executeBindings, where bit 0x1 refreshes every view of the new entry.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHotSearch((HotSearchApk) object, fieldId);
        }
        return false;
    }
    /**
     * Fields 49, 47 and 60 map to 0x2, 0x4 and 0x8, each feeding one view; color has no bit of its
     * own.
     */
    private boolean onChangeHotSearch(HotSearchApk HotSearch, int fieldId) {
        // Field 0 means the whole entry changed and sets the same bit as setHotSearch, so all
        // views are reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown field ids return false and set no bit, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during binding sets bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        HotSearchApk hotSearch = hotSearchApk;
        // Fallback index when the entry is null, so a full pass with no entry shows "0.".
        int hotSearchIndex = 0;
        // Used only when the index bits are clear, and in that case the index setText below is
        // skipped anyway.
        String noIndexText = null;
        int hotSearchColor;
        String hotSearchIndexText;
        String hotSearchIcon;
        String hotSearchName;

        // Each view's mask is 0x1, plus its field bit, plus 0x10: index 0x13 (field 49), icon 0x15
        // (field 47), name 0x19 (field 60), and color 0x11 with no field bit.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Color is reread only on a new entry or full rebind (mask 0x11); a null entry
                // gives color 0.
                hotSearchColor = (dirtyFlags & 0x11L) != 0 && hotSearch != null ? hotSearch.getColor() : 0;
                // Example: a field 47 change leaves dirtyFlags at 0x4. 0x4 & 0x15 is nonzero, so
                // the icon is reread. 0x4 & 0x19 and 0x4 & 0x13 are zero, so the name and index
                // stay as they are.
                hotSearchIcon = (dirtyFlags & 0x15L) != 0 && hotSearch != null ? hotSearch.getIcon() : null;
                hotSearchName = (dirtyFlags & 0x19L) != 0 && hotSearch != null ? hotSearch.getName() : null;
                // "<index>."
                hotSearchIndexText = (dirtyFlags & 0x13L) != 0
                        ? (hotSearch != null ? hotSearch.getIndex() : hotSearchIndex) + "."
                        : noIndexText;
        } else {
            // Nothing is dirty; these defaults go unused because every view write below is gated
            // by a mask.
            hotSearchColor = 0;
            hotSearchIndexText = null;
            hotSearchIcon = null;
            hotSearchName = null;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // An index of 3 gives the label "3.".
            TextViewBindingAdapter.setText(this.mboundView1, hotSearchIndexText);
        }
        // Runs after the text is set, under the narrower mask, so index-only changes keep the
        // current color.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setTextColor(hotSearchColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null entry passes a null icon to loadImage.
            BindingUtils.loadImage(this.mboundView2, hotSearchIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null entry passes a null name.
            TextViewBindingAdapter.setText(this.mboundView3, hotSearchName);
        }
    }
}
