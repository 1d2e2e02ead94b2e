/*
 * Keeps a contact row in step with a Contact, using a dirty-bit scheme: setContact and the
 * property callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits, reads only the Contact values those bits need, and writes the name, the icon
 * with its button label, and the contact text. Bit 0x1 is a new or wholly changed Contact, 0x2 to
 * 0x8 are single properties and 0x10 is a full refresh.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Contact;

/**
 * Binds a Contact to a row. The Contact is observed as local field 0, and there is no click
 * listener variable.
 */
public class ItemContactBindingImpl extends AbstractContactBinding {

    /**
     * There are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five views are found through binding tags (the root at index 0, the
     * others at 1 to 4), and the tags are cleared once the views are resolved.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * The root view is taken from slot 0 and kept so that its tag can be cleared.
     */
    private final ConstraintLayout mRoot;

    public ItemContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root plus the four child views, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching slot 0 used by setContact. The
        // casts are positional, so the slot numbers decide which view lands in which field.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (QMUIRoundButton) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mNameView.setTag(null);
        this.mIconView.setTag(null);
        this.mContactView.setTag(null);
        this.mActionButton.setTag(null);
        // Stores this binding on the root. invalidateAll then sets the full-refresh bit so that
        // the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters and callbacks while executeBindings clears
        // it.
        synchronized (this) {
            // Every mask below includes 0x10, so this bit forces all views to rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 107 is accepted. Any other id returns false and changes nothing.
        if (107 == variableId) {
            setContact((Contact) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContact(Contact Contact) {
        // Moves observation on slot 0 to the new Contact, so that its property changes reach
        // onChangeContact.
        updateRegistration(0, Contact);
        this.mContact = Contact;
        synchronized (this) {
            // 0x1 is part of every mask (0x19, 0x15 and 0x13), so a new Contact redraws all three
            // parts of the row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot yields false.
        switch (localFieldId) {
            case 0:
                return onChangeContact((Contact) object, fieldId);
        }
        return false;
    }

    // Field ids are the values of the generated BR class
    private boolean onChangeContact(Contact Contact, int fieldId) {
        // 0 marks the whole contact. 96 refreshes the icon and button text (0x2), 60 the name
        // (0x4) and 13 the contact text (0x8).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the update remain for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The Contact is read once so that the pass uses a single object throughout. With a null
        // Contact, the name and contact text stay null while the icon and label take the non-phone
        // choice.
        Contact contact = this.mContact;
        String contactType = null;
        Drawable phoneDrawable = null;
        boolean contactTypeEqualsPhone = false;
        String nameValue = null;
        String contactValue = null;
        String phoneText = null;

        // 0x1f covers every bit in use, so the reads run only if something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the full refresh 0x10, the contact property 0x8 and a new Contact.
            if ((dirtyFlags & 0x19L) != 0) {

                if (contact != null) {
                    contactValue = contact.getContact();
                }

            }
            // 0x15 combines the full refresh, the name property 0x4 and a new Contact.
            if ((dirtyFlags & 0x15L) != 0) {

                if (contact != null) {
                    nameValue = contact.getName();
                }

            }
            // 0x13 combines the full refresh, the type property 0x2 and a new Contact.
            if ((dirtyFlags & 0x13L) != 0) {

                if (contact != null) {
                    contactType = contact.getType();
                }
                // The match is exact and case-sensitive. Only "Phone" picks R.drawable.hi and the
                // label "拨打"; "phone", any other type, or null picks R.drawable.i3 and "交谈".
                contactTypeEqualsPhone = contactType != null ? contactType.equals("Phone") : false;
                if (((dirtyFlags & 0x13L) != 0)) {
                    if (contactTypeEqualsPhone) {
                        // These bits are set on the local copy only and never reach mDirtyFlags.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                phoneDrawable = contactTypeEqualsPhone ? getDrawableFromResource(mIconView, R.drawable.hi) : getDrawableFromResource(mIconView, R.drawable.i3);
                phoneText = contactTypeEqualsPhone ? "拨打" : "交谈";
            }
        }


        // The name text is written only under 0x15, so a type change alone leaves it untouched.
        if ((dirtyFlags & 0x15L) != 0) {


            TextViewBindingAdapter.setText(this.mNameView, nameValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {


            // The icon and the button label always change together, both driven by bit 0x2 or a
            // full contact change.
            ImageViewBindingAdapter.setImageDrawable(this.mIconView, phoneDrawable);

            TextViewBindingAdapter.setText(this.mActionButton, phoneText);
        }
        // The contact text is rewritten only under 0x19, so a name or type change alone does not
        // touch it.
        if ((dirtyFlags & 0x19L) != 0) {


            TextViewBindingAdapter.setText(this.mContactView, contactValue);
        }
    }
}
