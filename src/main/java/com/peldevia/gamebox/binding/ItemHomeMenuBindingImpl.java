/*
 * Shows one GameCategory as a menu item with an icon and a name. setCategory and the category's
 * field callbacks OR bits into dirtyFlags under the lock and request a rebind. executeBindings
 * then snapshots the bits, reads only the getters that mask 11 (icon) or mask 13 (name) select,
 * and writes only those views. The single observed slot, 0, always follows the category most
 * recently passed to setCategory.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a GameCategory to an icon and a name. dirtyFlags bits: 1 category replaced, 2 field 47, 4
 * field 60, 8 full invalidate.
 */
public class ItemHomeMenuBindingImpl extends CategoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView nameText;
    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 8.
     */
    private long dirtyFlags = -1L;

    public ItemHomeMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views, all found by binding tag because viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemHomeMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because bit 8 is in both view masks and so covers any
            // pending bits.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 107 is accepted; other ids return false.
        boolean variableSet = false;
        if (107 == variableId) {
            // A null argument is accepted and clears the category, so both views receive null.
            setCategory((GameCategory) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setCategory(GameCategory category) {
        // Slot 0 observes the new category, so its field changes reach onChangeCategory.
        this.updateRegistration(0, category);
        this.category = category;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeCategory((GameCategory) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCategory(GameCategory category, int fieldId) {
        // Field 0 sets bit 1, the same bit as setCategory, so both the icon and the name refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        // Field 47 sets 2, which is only in mask 11, so only the icon reloads.
        if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        // Field 60 sets 4, which is only in mask 13, so only the name is rewritten.
        if (fieldId == 60) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String categoryIcon = null;
        String name = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass set bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GameCategory category = this.category;
        // 15 is the union of all four bits. Example: field 60 sets 4, and 4 & 11 is zero while 4 &
        // 13 is not, so only getName runs.
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 11 = 8|2|1 for the icon. A null category binds a null icon.
            if ((dirtyFlags & 11L) != 0L && category != null) {
                categoryIcon = category.getIcon();
            }
            // Mask 13 = 8|4|1 for the name. A null category binds a null name.
            if ((dirtyFlags & 13L) != 0L && category != null) {
                name = category.getName();
            }
        }
        if ((dirtyFlags & 11L) != 0L) {
            // loadImage receives null when the category is null or when the icon block was
            // skipped. In the skipped case, this call is skipped too.
            BindingUtils.loadImage(this.iconImage, categoryIcon);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
}
