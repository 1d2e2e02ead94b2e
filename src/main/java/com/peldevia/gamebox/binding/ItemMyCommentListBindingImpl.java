/*
 * Renders one Comment as a list item, together with the Apk from getGame and the UserInfo from
 * getUser. setComment registers the comment in slot 2 and marks bit 0x4. executeBindings re-reads
 * the game and the user and moves slots 0 and 1 onto them, so changes on those nested objects also
 * mark bits here. Writes happen only for views whose mask meets the snapshot bits. The game's
 * icon, name and slogan, the user's avatar, and the comment's content and creation time each feed
 * one view.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds one Comment together with the Apk and UserInfo it references. Each observable has a local
 * field slot: 0 game, 1 user, 2 comment. A change marks dirty bits, and executeBindings rewrites
 * only the views those bits select.
 */
public class ItemMyCommentListBindingImpl extends CommentBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. The value is their slot in the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // comment_label lands in slot 7 and game_layout in slot 8, which the constructor casts to
        // TextView and View.
        sViewsWithIds.put(R.id.comment_label, 7);
        sViewsWithIds.put(R.id.game_layout, 8);
    }

    private final android.support.constraint.ConstraintLayout mRootLayout;
    /**
     * The only TextView held here directly; it receives the game's slogan.
     */
    private final android.widget.TextView mDateText;

    // bits of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ItemMyCommentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMyCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[8]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the layout tags that mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        this.timeText.setTag(null);
        this.pictureImage.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDateText = (android.widget.TextView) bindings[6];
        this.mDateText.setTag(null);
        this.likeText.setTag(null);
        setRootTag(root);
        // Called last, after every view field is set, so the first pass can write them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so this single bit refreshes every
            // view. Plain assignment is enough because it covers any bits already pending.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Includes the initial -1, so a binding counts as pending from construction on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (107 == variableId) {
            setComment((com.peldevia.gamebox.data.model.Comment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComment(com.peldevia.gamebox.data.model.Comment Comment) {
        // Moves the change listener from the previous comment to the new one. After this, an old
        // comment no longer marks this binding dirty.
        updateRegistration(2, Comment);
        this.comment = Comment;
        synchronized (this) {
            // 0x4 is in every per-view mask, so a new comment refreshes all views.
            mDirtyFlags |= 0x4L;
        }
        // Other observers of this binding are told that variable 107 changed.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slots 0 and 1 are only ever registered in executeBindings from the comment's
                // getGame and getUser, never by a setter.
                return onChangeGame((com.peldevia.gamebox.data.model.Apk) object, fieldId);
            case 1:
                return onChangeUser((com.peldevia.gamebox.data.model.UserInfo) object, fieldId);
            case 2:
                return onChangeComment((com.peldevia.gamebox.data.model.Comment) object, fieldId);
        }
        return false;
    }

    /**
     * Bits: 0x1 the game object, 0x8 field 47 (icon), 0x10 field 60 (name), 0x20 field 85
     * (slogan).
     */
    private boolean onChangeGame(com.peldevia.gamebox.data.model.Apk Game, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(com.peldevia.gamebox.data.model.UserInfo User, int fieldId) {
        // Both bits land in mask 0x246 only: field 0 sets 0x2 and field 4 sets 0x40, so either one
        // re-reads the user and rebinds only the avatar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComment(com.peldevia.gamebox.data.model.Comment Comment, int fieldId) {
        // Field 37 reuses the game bit 0x1 and field 101 the user bit 0x2. Either one re-reads
        // that object and refreshes every view built from it. Field 17 drives the duration and
        // field 14 the content.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock. A change that arrives while views are being
            // written sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String gameName = null;
        // These defaults stand when comment, game or user is null. ago stays 0 unless its block
        // runs.
        long ago = 0;
        com.peldevia.gamebox.data.model.Apk game = null;
        com.peldevia.gamebox.data.model.UserInfo user = null;
        java.lang.String avatar = null;
        java.lang.String gameIcon = null;
        java.lang.String gameSlogan = null;
        com.peldevia.gamebox.data.model.Comment comment = this.comment;
        java.lang.String content = null;
        java.lang.Long createTime = null;

        // 0x3ff is the union of all ten bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x23d = 0x200|0x20|0x10|0x8|0x4|0x1, the union of the three game masks, so getGame
            // runs whenever any game view is dirty.
            if ((dirtyFlags & 0x23dL) != 0) {
                if (comment != null) {
                    game = comment.getGame();
                }
                // Re-points slot 0 at the game now referenced and drops the listener on the
                // previous one. A null game just removes it.
                updateRegistration(0, game);


                // Each game mask is 0x200|0x4|0x1 plus the one field bit it depends on. For
                // example, 0x215 adds 0x10 for the name.
                if (((dirtyFlags & 0x215L) != 0) && game != null) {
                    gameName = game.getName();
                }
                if (((dirtyFlags & 0x20dL) != 0) && game != null) {
                    gameIcon = game.getIcon();
                }
                if (((dirtyFlags & 0x225L) != 0) && game != null) {
                    gameSlogan = game.getSlogan();
                }
            }
            // 0x246 = 0x200|0x40|0x4|0x2. Example: user field 4 sets 0x40, so getUser runs again,
            // slot 1 is re-registered and pictureImage is rebound.
            if ((dirtyFlags & 0x246L) != 0) {
                if (comment != null) {
                    user = comment.getUser();
                }
                updateRegistration(1, user);


                if (user != null) {
                    avatar = user.getAvatar();
                }
            }
            // 0x304 = 0x200|0x100|0x4, so comment field 14 or a new comment re-reads the content.
            if ((dirtyFlags & 0x304L) != 0) {

                if (comment != null) {
                    content = comment.getContent();
                }
            }
            // 0x284 = 0x200|0x80|0x4, so comment field 17 or a new comment recomputes the duration
            // value.
            if ((dirtyFlags & 0x284L) != 0) {


                if (comment != null) {
                    createTime = comment.getCreateTime();
                }
                // safeUnbox turns a null createTime, including one from a null comment, into 0.
                ago = safeUnbox(createTime);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20dL) != 0) {

            // The game's icon goes into avatarImage.
            BindingUtils.loadImage(this.avatarImage, gameIcon);
        }
        if ((dirtyFlags & 0x215L) != 0) {

            // The game's name goes into nicknameText.
            TextViewBindingAdapter.setText(this.nicknameText, gameName);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The comment's content goes into timeText.
            TextViewBindingAdapter.setText(this.timeText, content);
        }
        if ((dirtyFlags & 0x246L) != 0) {

            // The user's avatar goes into pictureImage and is null when the comment or the user is
            // null.
            BindingUtils.bindAvatar(this.pictureImage, avatar);
        }
        if ((dirtyFlags & 0x225L) != 0) {

            // The game's slogan goes into mDateText.
            TextViewBindingAdapter.setText(this.mDateText, gameSlogan);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            // likeText receives 0 whenever createTime is null.
            BindingUtils.bindDuration(this.likeText, ago);
        }
    }
}
