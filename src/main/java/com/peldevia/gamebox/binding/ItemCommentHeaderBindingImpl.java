/*
 * Keeps a rating summary header in step with a GameScore and a shared click listener by recording
 * the stale parts in the bit set mDirtyFlags and redrawing only those parts when the framework
 * runs executeBindings. Setters and property-change callbacks never touch views: they only set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock and reads
 * just the GameScore values those bits need. It then writes the score text and icons, the star
 * bars, the comment title visibility, the pattern buttons and the listeners. Bit 0x1 stands for a
 * new or wholly changed GameScore, 0x2 for the listener, 0x4 to 0x20 for single properties and
 * 0x40 for a full refresh.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.GameScore;
import com.peldevia.gamebox.data.model.Star;
import com.peldevia.gamebox.utils.BindingUtils;

import java.util.List;

/**
 * Binds a GameScore and a click listener to the rating summary row. Only the GameScore is
 * observed, as local field 0.
 */
public class ItemCommentHeaderBindingImpl extends AbstractGameScoreBinding {

    /**
     * There are no included layouts, so mapBindings resolves no nested bindings for this row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings, and is filled once in
     * the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 17 to 22 are located by id. Indices 0 to 16 are found through binding tags,
        // which is why only those have their tags cleared below.
        sViewsWithIds.put(R.id.lr, 17);
        sViewsWithIds.put(R.id.lq, 18);
        sViewsWithIds.put(R.id.lp, 19);
        sViewsWithIds.put(R.id.lo, 20);
        sViewsWithIds.put(R.id.ln, 21);
        sViewsWithIds.put(R.id.mw, 22);
    }

    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * The root view is taken from slot 0 and kept so that its binding tag can be cleared.
     */
    private final ConstraintLayout mRoot;

    /**
     * mapBindings walks the inflated root once and fills the array that the private constructor
     * reads, so the slot layout ties both constructors together.
     */
    public ItemCommentHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots: the root at 0, tagged views at 1 to 16, and id-located views at 17 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ItemCommentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the single registration
        // slot 0 used by setGameScore. The casts are positional, so the five TextViews from slots
        // 21 down to 17 arrive in that reversed order, and changing a slot number here moves a
        // view into a different field.
        super(bindingComponent, root, 1
                , (QMUIRoundButton) bindings[12]
                , (QMUIRoundButton) bindings[15]
                , (QMUIRoundButton) bindings[16]
                , (ProgressBar) bindings[7]
                , (ProgressBar) bindings[8]
                , (ProgressBar) bindings[9]
                , (ProgressBar) bindings[10]
                , (ProgressBar) bindings[11]
                , (QMUIRoundLinearLayout) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[22]
        );
        // Clearing each tag removes the marker that mapBindings used to find the view. The
        // id-located views at slots 17 to 22 carried no such marker.
        this.actionButton.setTag(null);
        this.hotPatternButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.defaultPatternButton.setTag(null);
        this.starProgress1.setTag(null);
        this.starProgress2.setTag(null);
        this.starProgress3.setTag(null);
        this.starProgress4.setTag(null);
        this.starProgress5.setTag(null);
        this.commentTitleLayout.setTag(null);
        this.scoreText.setTag(null);
        this.starIcon1.setTag(null);
        this.starIcon2.setTag(null);
        this.starIcon3.setTag(null);
        this.starIcon4.setTag(null);
        this.starIcon5.setTag(null);
        this.commentTitleText.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from the view later.
        setRootTag(root);
        // This runs last, after every field is set, so the first scheduled pass sees all the
        // views. The initial -1 in mDirtyFlags is replaced by 0x40 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written by setters and change callbacks and cleared by executeBindings,
        // so every access to it goes through this lock.
        synchronized (this) {
            // Every mask in executeBindings includes 0x40, so this bit forces all views to rebind.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first pass runs, and again after any setter
            // or property change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 62 or 107 leaves this binding unchanged and returns false, so the
        // caller can tell that the variable does not belong here.
        if (62 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (107 == variableId) {
            setGameScore((GameScore) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Only 0x2 is set here. It is excluded from the model mask 0x7d, so only the three
            // click listeners are re-applied.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the change now, but the views are only updated when
        // the scheduled executeBindings pass runs.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setGameScore(GameScore GameScore) {
        // Observation on local field 0 moves to the new GameScore, so its property changes reach
        // onChangeGameScore.
        updateRegistration(0, GameScore);
        this.gameScore = GameScore;
        synchronized (this) {
            // 0x1 is part of every data mask (0x49, 0x51, 0x45 and 0x61) but not of 0x42. Swapping
            // the GameScore therefore redraws all data views yet leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot yields false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeGameScore((GameScore) object, fieldId);
        }
        return false;
    }

    // Field ids are the values of the generated BR class
    private boolean onChangeGameScore(GameScore GameScore, int fieldId) {
        // 0 marks the whole object. 35 refreshes the score text and icons (0x4), 89 the star bars
        // (0x8), 81 the comment title (0x10) and 46 the pattern buttons (0x20).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the framework schedule a rebind for the bit just set.
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids other than the five above are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the update survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The fields are read once into locals, so the whole pass works with one consistent
        // listener and GameScore even if a setter runs meanwhile.
        View.OnClickListener clickListener = this.clickListener;
        // These defaults are what the views get when GameScore is null: no text value, false flags
        // and zero counts.
        Double finalScore = null;
        double finalScoreValue = 0.0;
        GameScore gameScore = this.gameScore;
        String number = null;
        boolean hotPattern = false;
        List<Star> stars = null;
        boolean showCommentTitle = false;
        boolean hotPatternViewVisibilityGone11 = false;
        int defaultButtonTextColor = 0;
        int hotButtonTextColor = 0;
        int oneShinyNum = 0;
        int threeShinyNum = 0;
        int twoShinyNum = 0;
        int fiveShinyNum = 0;
        int fourShinyNum = 0;

        // 0x7d covers every bit except the listener bit 0x2.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x49 combines the full refresh 0x40, the star property 0x8 and a new GameScore 0x1.
            if ((dirtyFlags & 0x49L) != 0) {

                if (gameScore != null) {
                    stars = gameScore.getStars();
                }

                // List position n feeds starProgress(n+1): index 0 goes to starProgress1 through
                // index 4 to starProgress5. A null list or a null entry gives a count of 0.
                Star fourShiny = stars != null ? getFromList(stars, (3)) : null;
                // getFromList also yields null for an index past the end of the list, so a list of
                // three stars leaves starProgress4 and starProgress5 at 0.
                Star oneShiny = stars != null ? getFromList(stars, (0)) : null;
                Star threeShiny = stars != null ? getFromList(stars, (2)) : null;
                Star fiveShiny = stars != null ? getFromList(stars, (4)) : null;
                Star twoShiny = stars != null ? getFromList(stars, (1)) : null;

                fourShinyNum = fourShiny != null ? fourShiny.getNum() : 0;
                oneShinyNum = oneShiny != null ? oneShiny.getNum() : 0;
                threeShinyNum = threeShiny != null ? threeShiny.getNum() : 0;
                fiveShinyNum = fiveShiny != null ? fiveShiny.getNum() : 0;
                twoShinyNum = twoShiny != null ? twoShiny.getNum() : 0;
            }
            // 0x51 combines the full refresh, the comment title property 0x10 and a new GameScore.
            if ((dirtyFlags & 0x51L) != 0) {

                if (gameScore != null) {
                    showCommentTitle = gameScore.isShowCommentTitle();
                }

            }
            // 0x45 combines the full refresh, the score property 0x4 and a new GameScore.
            if ((dirtyFlags & 0x45L) != 0) {

                finalScore = gameScore != null ? gameScore.getFinalScore() : null;
                // A missing score shows as "null" in scoreText while the icons receive 0.0. A
                // score of 4.5 gives the text "4.5" and passes 4.5 to every icon call.
                number = "" + (finalScore);
                finalScoreValue = ViewDataBinding.safeUnbox(finalScore);
            }
            // 0x61 combines the full refresh, the pattern property 0x20 and a new GameScore.
            if ((dirtyFlags & 0x61L) != 0) {


                if (gameScore != null) {
                    hotPattern = gameScore.isHotPattern();
                }
                if (((dirtyFlags & 0x61L) != 0)) {
                    if (hotPattern) {
                        // The bits set in either branch exist only in the local copy and never
                        // reach mDirtyFlags.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // Exactly one of the two pattern buttons gets true: the hot button follows
                // hotPattern and the default button follows its negation.
                hotPatternViewVisibilityGone11 = !hotPattern;


                // The two text colors swap with hotPattern. When true, the default button takes
                // R.color.at and the hot button R.color.ar; when false, the reverse. A null
                // GameScore counts as not hot.
                defaultButtonTextColor = hotPattern ? getColorFromResource(defaultPatternButton, R.color.at) : getColorFromResource(defaultPatternButton, R.color.ar);
                hotButtonTextColor = hotPattern ? getColorFromResource(hotPatternButton, R.color.ar) : getColorFromResource(hotPatternButton, R.color.at);
            }
        }


        // 0x42 is the listener bit plus the full refresh. The listener comes from the field rather
        // than from the GameScore, so a GameScore change alone never reaches this block.
        if ((dirtyFlags & 0x42L) != 0) {


            actionButton.setOnClickListener(clickListener);
            // All three buttons share one listener, which has to distinguish them by the clicked
            // view.
            hotPatternButton.setOnClickListener(clickListener);
            defaultPatternButton.setOnClickListener(clickListener);
        }
        // Visibility and text color for both buttons are written together from values computed
        // under the same 0x61 mask, so they always agree with a single hotPattern value.
        if ((dirtyFlags & 0x61L) != 0) {


            BindingUtils.setVisibleOrHidden(hotPatternButton, hotPattern);

            hotPatternButton.setTextColor(hotButtonTextColor);
            BindingUtils.setVisibleOrHidden(defaultPatternButton, hotPatternViewVisibilityGone11);

            defaultPatternButton.setTextColor(defaultButtonTextColor);
        }
        // This block uses the list and the five counts computed under the same 0x49 mask. When
        // that mask is clear, the bars are not written at all.
        if ((dirtyFlags & 0x49L) != 0) {


            // Each bar first gets bindStarProgress with the whole list, and only then its own
            // count, so setProgress is applied last.
            BindingUtils.bindStarProgress(this.starProgress1, stars);
            this.starProgress1.setProgress(oneShinyNum);
            BindingUtils.bindStarProgress(this.starProgress2, stars);
            this.starProgress2.setProgress(twoShinyNum);
            BindingUtils.bindStarProgress(this.starProgress3, stars);
            this.starProgress3.setProgress(threeShinyNum);
            BindingUtils.bindStarProgress(this.starProgress4, stars);
            this.starProgress4.setProgress(fourShinyNum);
            BindingUtils.bindStarProgress(this.starProgress5, stars);
            this.starProgress5.setProgress(fiveShinyNum);
        }
        // The layout and the text share one flag, so the title layout and its text always show or
        // hide together.
        if ((dirtyFlags & 0x51L) != 0) {


            BindingUtils.animateVisibility(this.commentTitleLayout, showCommentTitle, 0);
            BindingUtils.animateVisibility(this.commentTitleText, showCommentTitle, 0);
        }
        // The text and all five icons update only under 0x45, so a score change never touches the
        // star bars or the buttons.
        if ((dirtyFlags & 0x45L) != 0) {


            TextViewBindingAdapter.setText(this.scoreText, number);
            // The last argument is the icon's position, from 0 for starIcon1 to 4 for starIcon5.
            // All five icons receive the same score.
            BindingUtils.bindRatingIcon(this.starIcon1, finalScoreValue, 0);
            BindingUtils.bindRatingIcon(this.starIcon2, finalScoreValue, 1);
            BindingUtils.bindRatingIcon(this.starIcon3, finalScoreValue, 2);
            BindingUtils.bindRatingIcon(this.starIcon4, finalScoreValue, 3);
            BindingUtils.bindRatingIcon(this.starIcon5, finalScoreValue, 4);
        }
    }
}
