/*
 * Keeps one comment row in step with a Comment, that comment's UserInfo, and a shared click
 * listener. setComment observes the comment in slot 1. The user is observed in slot 0 once
 * executeBindings has read comment.getUser(), so user changes are heard only after a bind pass.
 * Property changes map field ids to bits in mDirtyFlags. executeBindings snapshots the bits and
 * derives only the values whose masks are dirty: like-count text, score icons, liked drawable,
 * player name, avatar, content and date. It then writes the matching views. invalidateAll's bit
 * 0x800 is in every mask and forces a full refresh.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.data.model.UserInfo;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds one Comment and a click listener to a comment row. Two objects are observed: local field 0
 * is the comment's UserInfo and local field 1 is the Comment itself.
 */
public class ItemCommentContentBindingImpl extends CommentItemBinding {

    /**
     * Null because the layout embeds no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a layout id to its bindings slot, for the view found by id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only view index 11 is located by id. Indices 0 to 10 are found through binding tags in
        // the layout.
        sViewsWithIds.put(R.id.lh, 11);
    }

    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * Root of the row from slot 0. It is not passed to the superclass, so it is kept here.
     */
    private final ConstraintLayout mRoot;

    public ItemCommentContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 12 slots, with the root ConstraintLayout at index 0. Each index must match
        // its cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, sViewsWithIds));
    }

    private ItemCommentContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields (user and comment). bindings[11] was found by
        // id, not by tag, so its tag is not cleared below.
        super(bindingComponent, root, 2
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (QMUIRadiusImageView) bindings[1]
                , (TextView) bindings[8]
        );
        // The tags are only used to locate the views, so they are cleared once the views are
        // resolved.
        this.userName.setTag(null);
        this.time.setTag(null);
        this.likeCount.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.replyCount.setTag(null);
        this.vipBadge.setTag(null);
        this.likeIcon.setTag(null);
        this.replyIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.avatar.setTag(null);
        this.dateText.setTag(null);
        // Associates the root view with this binding, so code holding only the view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x800, so this bit alone forces every
            // view to rebind.
            mDirtyFlags = 0x800L;
        }
        // Schedules a later executeBindings instead of binding at once, so several changes share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts, so a binding is pending exactly when any dirty bit is
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 and 107 are BR variable ids. Any other id returns false and leaves the binding
        // unchanged.
        if (62 == variableId) {
            // The cast throws ClassCastException if the value under id 62 is not a
            // View.OnClickListener; the same holds for id 107 and Comment.
            setClickListener((View.OnClickListener) variable);
        } else if (107 == variableId) {
            setComment((Comment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // Stored before the bit is set, so the next pass reads the new listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Only 0x4 is set here. The model block's mask 0xffb excludes it, so a listener change
            // re-applies only the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setComment(Comment Comment) {
        // Observation on local field 1 moves to the new Comment, so its property changes reach
        // onChangeComment.
        updateRegistration(1, Comment);
        // mComment is the field executeBindings reads as the comment.
        this.mComment = Comment;
        synchronized (this) {
            // Bit 0x2 is in every comment mask and in the user mask 0x83b. A new comment therefore
            // re-reads the user and re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 for UserInfo, 1 for
        // Comment. Returning false ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((UserInfo) object, fieldId);
            case 1:
                return onChangeComment((Comment) object, fieldId);
        }
        return false;
    }

    // Field ids are the values of the generated BR class
    private boolean onChangeUserInfo(UserInfo UserInfo, int fieldId) {
        // fieldId 0 marks the whole user. Bit 0x8 reaches only the avatar, while 0x10 and 0x20
        // reach only the name view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other user property ids set no bit and trigger no rebind.
        return false;
    }

    private boolean onChangeComment(Comment Comment, int fieldId) {
        // 0 marks the whole comment. 101 sets the user bit 0x1, because the user object is read
        // from the comment. 76 drives the score icons, 14 the content, 17 the date, 32 the liked
        // drawable and 33 the like count.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Any other comment property id is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // updated keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each field is read once into a local, so one pass works on one consistent comment and
        // listener.
        View.OnClickListener clickListener = this.mClickListener;
        int score = 0;
        String content = null;
        Comment comment = this.mComment;
        boolean fabulous0 = false;
        String number = null;
        boolean fabulous1 = false;
        boolean score1 = false;
        String userNickName = null;
        Drawable drawable10 = null;
        boolean score0 = false;
        int userId = 0;
        Drawable drawable5 = null;
        Drawable drawable6 = null;
        Drawable drawable = null;
        Drawable drawable11 = null;
        String userAvatar = null;
        long dateTime = 0;
        boolean fabulous = false;

        // 0xffb covers every bit except the listener bit 0x4, so a listener-only change skips
        // reading the model.
        if ((dirtyFlags & 0xffbL) != 0) {


            // Rebuilt for a new comment, a like-count change (id 33, 0x400) or a full bind.
            if ((dirtyFlags & 0xc02L) != 0) {

                // A null comment produces the text "null".
                number = "" + String.valueOf(comment != null ? comment.getFabulousNum() : null);
            }
            if ((dirtyFlags & 0x842L) != 0) {

                // A missing comment counts as score 0, which leaves all four icons on
                // R.drawable.ah.
                score = (comment != null) ? comment.getScore() : 0;
                // Each icon switches to R.drawable.af at its own threshold: vipBadge above 1,
                // likeIcon above 2, replyIcon above 3, moreIcon above 4. For example, score 3
                // gives af to vipBadge and likeIcon and ah to replyIcon and moreIcon.
                score0 = (score) > (4);
                score1 = (score) > (2);
                fabulous0 = (score) > (3);
                fabulous1 = (score) > (1);
                // This inner test repeats the outer mask, so it always holds here. The branch bits
                // it adds are not used by any later write.
                if (((dirtyFlags & 0x842L) != 0)) {
                    if (score0) {
                        // Bits from 0x1000 upward record which branch was taken. They are set on
                        // the local copy only and never reach mDirtyFlags.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (((dirtyFlags & 0x842L) != 0)) {
                    if (score1) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (((dirtyFlags & 0x842L) != 0)) {
                    if (fabulous0) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if (((dirtyFlags & 0x842L) != 0)) {
                    if (fabulous1) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // Each drawable is resolved through getDrawableFromResource against its own target
                // view. Score 5, for example, gives R.drawable.af to all four icons.
                drawable10 = score0 ? getDrawableFromResource(moreIcon, R.drawable.af) : getDrawableFromResource(moreIcon, R.drawable.ah);
                drawable5 = score1 ? getDrawableFromResource(likeIcon, R.drawable.af) : getDrawableFromResource(likeIcon, R.drawable.ah);
                drawable6 = fabulous0 ? getDrawableFromResource(replyIcon, R.drawable.af) : getDrawableFromResource(replyIcon, R.drawable.ah);
                drawable = fabulous1 ? getDrawableFromResource(vipBadge, R.drawable.af) : getDrawableFromResource(vipBadge, R.drawable.ah);
            }
            if ((dirtyFlags & 0x83bL) != 0) {

                // The user is re-read and re-registered whenever the comment or any user bit
                // changes, so observation follows the comment's current UserInfo. A null user
                // leaves the nickname null, the id 0 and the avatar null.
                UserInfo user = comment != null ? comment.getUser() : null;
                updateRegistration(0, user);


                // The name and id are read for a new user (0x1), a new comment, nickname id 61
                // (0x10), id 48 (0x20) or a full bind.
                if (((dirtyFlags & 0x833L) != 0)) {
                    if (user != null) {
                        userNickName = user.getNickname();
                        userId = user.getId();
                    }
                }
                // The avatar is read for a new user, a new comment, avatar id 4 (0x8) or a full
                // bind.
                if (((dirtyFlags & 0x80bL) != 0)) {
                    if (user != null) {
                        userAvatar = user.getAvatar();
                    }
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                // A null comment counts as 0, which gives the not-liked drawable.
                int userFabulous = comment != null ? comment.getFabulous() : 0;
                // Only the value 1 counts as liked. A value of 0, 2 or anything else picks
                // R.drawable.aj.
                fabulous = (userFabulous) == (1);
                if (((dirtyFlags & 0xa02L) != 0)) {
                    if (fabulous) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // Both drawables are resolved against userName, the view that receives them as its
                // left drawable.
                drawable11 = fabulous ? getDrawableFromResource(userName, R.drawable.s) : getDrawableFromResource(userName, R.drawable.aj);
            }
            if ((dirtyFlags & 0x882L) != 0) {

                // A null comment leaves the content null, which clears the text it is written to.
                if (comment != null) {
                    content = comment.getContent();
                }

            }

            if ((dirtyFlags & 0x902L) != 0) {

                // The creation time is boxed, so a null comment and a null time are handled alike.
                Long CommentCreateTime = comment != null ? comment.getCreateTime() : null;
                // A null creation time is unboxed to 0 instead of throwing.
                dateTime = ViewDataBinding.safeUnbox(CommentCreateTime);
            }
        }


        // Each view is written only when a bit in its mask is set, so a change to one property
        // leaves unrelated views untouched.
        if ((dirtyFlags & 0xa02L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.userName, drawable11);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // userName carries both the liked drawable and the like-count text, under separate
            // masks. A like-count change therefore keeps the drawable, and a liked change keeps
            // the text.
            TextViewBindingAdapter.setText(this.userName, number);
        }
        if ((dirtyFlags & 0x804L) != 0) {


            // userName and likeCount share one listener, which has to tell them apart by the
            // clicked view.
            this.userName.setOnClickListener(clickListener);
            this.likeCount.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x882L) != 0) {


            // The comment's content is written into the view held as time.
            TextViewBindingAdapter.setText(this.time, content);
        }
        if ((dirtyFlags & 0x833L) != 0) {


            // The name and id are passed together, and either bit 0x10 or 0x20 refreshes this
            // view.
            BindingUtils.bindPlayerName(this.replyCount, userNickName, userId);
        }
        if ((dirtyFlags & 0x842L) != 0) {


            // All four score icons are written together, because each depends on the same score
            // value.
            ImageViewBindingAdapter.setImageDrawable(this.vipBadge, drawable);

            ImageViewBindingAdapter.setImageDrawable(this.likeIcon, drawable5);

            ImageViewBindingAdapter.setImageDrawable(this.replyIcon, drawable6);

            ImageViewBindingAdapter.setImageDrawable(this.moreIcon, drawable10);
        }
        if ((dirtyFlags & 0x80bL) != 0) {


            // A null user or avatar passes null to bindAvatar.
            BindingUtils.bindAvatar(this.avatar, userAvatar);
        }
        if ((dirtyFlags & 0x902L) != 0) {


            // A null comment or creation time arrives as 0.
            BindingUtils.bindDate(this.dateText, dateTime);
        }
    }
}
