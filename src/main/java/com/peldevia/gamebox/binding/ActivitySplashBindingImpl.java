/*
 * Binds an ItemViewModel to the splash layout. setItem stores the item, registers it in slot 2 and
 * schedules a pass, and changes to the item or its title and subtitle fields set dirty bits
 * through onFieldChange. executeBindings takes those bits, re-registers the current item's fields
 * and writes only the views whose mask matches. The title sets the logo image, the subtitle sets
 * the button's text and visibility, and each view gets a click handler that forwards to the item.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

import com.random.splash.ItemViewModel;
import com.peldevia.gamebox.R;

/**
 * Binds an ItemViewModel together with its title and subtitle ObservableFields. Dirty bits: 0x1
 * title, 0x2 subtitle, 0x4 item, 0x8 full rebind.
 */
public class ActivitySplashBindingImpl extends SplashBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views without expressions are found by id and placed at indexes 3 and 4. The tagged
     * views fill indexes 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.a6, 3);
        sViewsWithIds.put(R.id.fo, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
    // listeners
    private PrimaryItemClickListener firstListener;
    /**
     * Both listeners are created once and then rebound to each new item, so the views keep the
     * same handler objects across items.
     */
    private SecondaryItemClickListener secondListener;

    public ActivitySplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array: three tagged views plus the two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 title, 1 subtitle, 2 item.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.ivLogo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, because the pass it schedules writes to ivLogo and
        // actionButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each of the masks 0xc, 0xd and 0xe in executeBindings contains 0x8, so one full
                // pass re-reads everything.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false and leaves the current item as it is.
        if (107 == variableId) {
            setItem((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ItemViewModel Item) {
        // Slot 2 watches the item itself. The title and subtitle slots are re-registered in
        // executeBindings because those fields hang off the item.
        updateRegistration(2, Item);
        this.mSplashView = Item;
        synchronized(this) {
            // 0x4 is in all three masks, so a new item rewrites the logo, the button's text and
            // visibility, and both click handlers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These slot numbers must match the updateRegistration calls: 0 and 1 in
            // executeBindings, and 2 in setItem.
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItem((ItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<String> Title, int fieldId) {
        // Only fieldId 0, a change of the whole field, counts. Other ids return false and set no
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ItemViewModel Item, int fieldId) {
        // A change announced on the item as a whole sets the same 0x4 bit as setItem, so every
        // view tied to the item is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a bit set during this pass
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel item = mSplashView;
        boolean subtitleNotEmpty = false;
        java.lang.String titleGet = null;
        java.lang.String subtitleGet = null;
        PrimaryItemClickListener primaryListener = null;
        SecondaryItemClickListener secondaryListener = null;

        // 0xf covers every bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc = item | full rebind. With a null item both listener locals stay null, so both
            // views lose their click handlers.
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                SecondaryItemClickListener second;
                if (secondListener == null) {
                    second = new SecondaryItemClickListener();
                    secondListener = second;
                } else {
                    second = secondListener;
                }
                secondaryListener = second.bindItem(item);
                PrimaryItemClickListener first;
                if (firstListener == null) {
                    first = new PrimaryItemClickListener();
                    firstListener = first;
                } else {
                    first = firstListener;
                }
                primaryListener = first.bindItem(item);
            }
            // 0xd = title | item | full rebind. A new item brings a new title field that must be
            // watched.
            if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.ObservableField<java.lang.String> title = null;
                if (item != null) {
                    title = item.title;
                }
                // Passing null drops the watch on the previous item's title.
                updateRegistration(0, title);
                if (title != null) {
                    titleGet = title.get();
                }
            }
            // 0xe is subtitle, item and full rebind. Like the title, the subtitle field is
            // re-registered, in slot 1, for the current item.
            if ((dirtyFlags & 0xeL) != 0) {
                android.databinding.ObservableField<java.lang.String> subtitle = null;
                if (item != null) {
                    subtitle = item.subtitle;
                }
                updateRegistration(1, subtitle);
                if (subtitle != null) {
                    subtitleGet = subtitle.get();
                }
                // A null subtitle counts as not empty, so only "" hides the button. For example:
                // null gives true, "" gives false, "Go" gives true.
                subtitleNotEmpty = subtitleGet != null ? !subtitleGet.equals("") : true;
            }
        }
        // This uses the same 0xd mask as the read above, so a title change alone reloads the logo
        // but leaves the click handlers untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            // The title string is passed as the image source.
            com.peldevia.gamebox.utils.BindingUtils.loadImage(this.ivLogo, titleGet);
        }
        // Only the item and full-rebind bits reach here, so a title or subtitle change never
        // replaces the handlers.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivLogo.setOnClickListener(primaryListener);
            this.actionButton.setOnClickListener(secondaryListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, subtitleGet);
            // Visibility comes from subtitleNotEmpty, which is set in the same 0xe branch, so the
            // text and visibility always change together.
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.actionButton, subtitleNotEmpty, 0);
        }
    }
    /**
     * Forwards clicks on the logo to the bound item's onPrimaryClick.
     */
    public static class PrimaryItemClickListener implements android.view.View.OnClickListener {
        private ItemViewModel value;

        /**
         * Returns null for a null item, so the view gets no handler. Otherwise it returns this
         * same instance, now pointing at the new item.
         */
        public PrimaryItemClickListener bindItem(ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onPrimaryClick(view);
        }
    }
    /**
     * Forwards clicks on the action button to the bound item's onSecondaryClick. bindItem works as
     * in the primary listener and returns null for a null item.
     */
    public static class SecondaryItemClickListener implements android.view.View.OnClickListener {
        private ItemViewModel value;

        public SecondaryItemClickListener bindItem(ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onSecondaryClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
