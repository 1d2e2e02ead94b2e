/*
 * Keeps a section header row in step with a SectionHeader item and a click listener. The setters
 * and field-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits and touches only the views whose bits are set. The item is
 * observed as local field 0, so setItemState moves the observer to the new item and each observed
 * property change sets its own bit. The name goes to the status text, the count to the button and
 * the expanded-state literal to the alpha text view, which alone receives the listener; the
 * negated downloading flag is passed to animateVisibility for both the button and the alpha text
 * view.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.utils.BindingUtils;
import com.peldevia.gamebox.module.common.download.list.SectionHeader;

/**
 * Binds a SectionHeader and a click listener onto four views. Dirty bits: 1 item replaced or
 * notified as a whole, 2 listener, 4, 8, 16 and 32 item fields 93, 23, 63 and 27, 64 full refresh.
 */
public class ItemApkStyleHorizontalDlmanagerHeaderBindingImpl extends GameStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so there are no included layouts and every bound view is found through its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ItemApkStyleHorizontalDlmanagerHeaderBindingImpl(DataBindingComponent bindingObject, View root) {
        // Four slots: 0 root layout, 1 status text, 2 button, 3 alpha text view.
        this(bindingObject, root, mapBindings(bindingObject, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemApkStyleHorizontalDlmanagerHeaderBindingImpl(DataBindingComponent bindingObject, View root, Object[] bindingItems) {
        // The 1 passed to the superclass is the count of observed local fields; only the item, at
        // index 0, is ever registered.
        super(bindingObject, root, 1, (QMUIRoundButton) bindingItems[2], (QMUIAlphaTextView) bindingItems[3], (TextView) bindingItems[1]);
        // The binding tags are only needed for mapBindings to locate the views. Clearing them
        // leaves setTag free for ordinary use.
        mButton.setTag(null);
        rootLayout = (ConstraintLayout) bindingItems[0];
        rootLayout.setTag(null);
        mAlphaTextView.setTag(null);
        mStatusText.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit and schedules the first pass, so every view is filled
        // even before the item or listener has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are dropped because bit 64 appears in
            // every mask in executeBindings and so selects every branch on its own.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the full-refresh bit left by the constructor, means a
            // pass is still pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {

        // Ids other than 62 and 107 fall through to false, so the caller learns this binding has
        // no such variable.
        if (62 == variableId) {
            setClickListener((View.OnClickListener) value);
            return true;
        } else if (107 == variableId) {
            setItemState((SectionHeader) value);
            return true;
        }

        return false;
    }

    public void setClickListener(View.OnClickListener Listener) {
        mClickListener = Listener;
        synchronized (this) {
            // Bit 2 is outside the 125 read mask and inside only the 66 write mask, so the next
            // pass rewrites just the alpha text view's listener.
            mDirtyFlags |= 2L;
        }
        // The lock is released before notifying and rebinding, so observers of property 62 never
        // run while this object is locked.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setItemState(SectionHeader itemHandle) {
        // Moves the observer on local field 0 to the new item, so the item's property changes
        // arrive in onFieldChange.
        updateRegistration(0, itemHandle);
        mItemHandle = itemHandle;
        synchronized (this) {
            // Bit 1 is in all four item masks (69, 97, 81, 73), so a replaced item rewrites the
            // content of every bound view.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only index 0 is registered, so any other index is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemState((SectionHeader) object, fieldId);
    }

    private boolean onChangeItemState(SectionHeader itemHandle, int fieldId) {
        // Field id 0 means the whole object changed, so it marks the same bit as replacing the
        // item.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        // Unknown field ids set no bit and return false, so the base class treats the change as
        // not handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A change that arrives during
            // binding sets its bits again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String itemIsExpandedGetResumeAllDownloadGetPauseAllDownload = null;
        // The listener and item are read once into locals, so the whole pass works from one
        // consistent pair even if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String itemName = null;
        com.peldevia.gamebox.module.common.download.list.SectionHeader itemHandle = mItemHandle;
        java.lang.String itemStateCount = null;
        int itemStateGetCount = 0;
        boolean itemStateIsDownloading = false;
        boolean itemIsExpanded = false;

        // 125 is every bit except 2, so a change to the listener alone skips reading the item.
        if ((dirtyFlags & 125L) != 0) {


            // 69 = 64 | 4 | 1: full refresh, item replaced, or field 93.
            if ((dirtyFlags & 69L) != 0) {

                // Example: dirtyFlags 4 (only field 93 changed) passes the 125 and 69 checks but
                // not 97, 81, 73 or 66, so only the status text is rewritten.
                if (itemHandle != null) {
                    // read itemState.getName()
                    itemName = itemHandle.getName();
                }
            }
            // 97 = 64 | 32 | 1. With no item, isExpanded stays false and the second literal is
            // shown.
            if ((dirtyFlags & 97L) != 0) {

                if (itemHandle != null) {
                    // read itemState.isExpanded()
                    itemIsExpanded = itemHandle.isExpanded();
                }
                if ((dirtyFlags & 97L) != 0) {
                    if (itemIsExpanded) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }


                // read itemState.isExpanded() ? "全部暂停" : "全部开始"
                itemIsExpandedGetResumeAllDownloadGetPauseAllDownload = itemIsExpanded ? "全部暂停" : "全部开始";
            }

            // 81 = 64 | 16 | 1. The stored value is the negation, so with no item both views
            // receive true.
            if ((dirtyFlags & 81L) != 0) {

                if (itemHandle != null) {
                    // read itemState.isDownloading()
                    itemStateIsDownloading = itemHandle.isDownloading();
                }

                // read !itemState.isDownloading()
                itemStateIsDownloading = !itemStateIsDownloading;
            }
            // 73 = 64 | 8 | 1. A null item shows the count as "0".
            if ((dirtyFlags & 73L) != 0) {

                if (itemHandle != null) {
                    // read itemState.getCount()
                    itemStateGetCount = itemHandle.getCount();
                }
                // A count of 12 becomes the text "12".
                itemStateCount = java.lang.String.valueOf(itemStateGetCount);
            }
        }
        // The write checks use the same masks as the reads, so each view is written only in a pass
        // that just computed its value.
        if ((dirtyFlags & 73L) != 0) {

            TextViewBindingAdapter.setText(this.mButton, itemStateCount);
        }
        if ((dirtyFlags & 81L) != 0) {

            // Both views receive the same flag, so they always change visibility together when bit
            // 16, bit 1 or a full refresh is set.
            BindingUtils.animateVisibility(this.mButton, itemStateIsDownloading, 0);
            BindingUtils.animateVisibility(this.mAlphaTextView, itemStateIsDownloading, 0);
        }
        if ((dirtyFlags & 97L) != 0) {

            TextViewBindingAdapter.setText(this.mAlphaTextView, itemIsExpandedGetResumeAllDownloadGetPauseAllDownload);
        }
        // 66 = 64 | 2: the click handler is rebound only on a listener change or a full refresh.
        if ((dirtyFlags & 66L) != 0) {

            this.mAlphaTextView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 69L) != 0) {

            TextViewBindingAdapter.setText(this.mStatusText, itemName);
        }
    }
}
