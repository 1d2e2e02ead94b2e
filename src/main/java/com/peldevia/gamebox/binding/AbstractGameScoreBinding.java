/*
 * Holds the views of the rating summary row as public final fields, which subclasses fill through
 * the constructor. It also keeps the GameScore and click listener as protected state for
 * subclasses to use when binding. Nothing here assigns or observes those two fields. The
 * constructor only forwards the binding component, root and observed-slot count to
 * ViewDataBinding, then stores each view once.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.peldevia.gamebox.data.model.GameScore;

/**
 * Base of the rating summary row: the score, five star icons and bars, their labels and the
 * three buttons, with the GameScore and click listener variables.
 */
public abstract class AbstractGameScoreBinding extends ViewDataBinding {
    /**
     * Public finals so callers reach the views directly without a lookup. Each is set once in the
     * constructor.
     */
    public final QMUIRoundButton actionButton;
    public final QMUIRoundButton hotPatternButton;
    public final QMUIRoundButton defaultPatternButton;
    public final ProgressBar starProgress1;
    public final ProgressBar starProgress2;
    public final ProgressBar starProgress3;
    public final ProgressBar starProgress4;
    public final ProgressBar starProgress5;
    public final QMUIRoundLinearLayout commentTitleLayout;
    public final TextView scoreText;
    public final TextView starLabel1;
    public final TextView starLabel2;
    public final TextView starLabel3;
    public final TextView starLabel4;
    public final TextView starLabel5;
    public final ImageView starIcon1;
    public final ImageView starIcon2;
    public final ImageView starIcon3;
    public final ImageView starIcon4;
    public final ImageView starIcon5;
    public final TextView commentTitleText;
    public final TextView scoreLabel;
    /**
     * Starts null. This class has no setter for it, so it stays null until code with protected
     * access assigns it.
     */
    protected GameScore gameScore;
    protected View.OnClickListener clickListener;

    /**
     * Callers must pass the views in this exact order. Several neighbours share a type, so
     * swapping two of them, such as starProgress2 and starProgress3, still compiles and only shows
     * up as the wrong view at run time.
     */
    protected AbstractGameScoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            QMUIRoundButton actionButton, QMUIRoundButton hotPatternButton, QMUIRoundButton defaultPatternButton,
            ProgressBar starProgress1, ProgressBar starProgress2, ProgressBar starProgress3,
            ProgressBar starProgress4, ProgressBar starProgress5, QMUIRoundLinearLayout commentTitleLayout,
            TextView scoreText, TextView starLabel1, TextView starLabel2, TextView starLabel3,
            TextView starLabel4, TextView starLabel5, ImageView starIcon1, ImageView starIcon2,
            ImageView starIcon3, ImageView starIcon4, ImageView starIcon5, TextView commentTitleText,
            TextView scoreLabel) {
        // localFieldCount is the number of observable slots the subclass will register.
        // ViewDataBinding sizes its table of field listeners from it.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.hotPatternButton = hotPatternButton;
        this.defaultPatternButton = defaultPatternButton;
        this.starProgress1 = starProgress1;
        this.starProgress2 = starProgress2;
        this.starProgress3 = starProgress3;
        this.starProgress4 = starProgress4;
        this.starProgress5 = starProgress5;
        this.commentTitleLayout = commentTitleLayout;
        this.scoreText = scoreText;
        this.starLabel1 = starLabel1;
        this.starLabel2 = starLabel2;
        this.starLabel3 = starLabel3;
        this.starLabel4 = starLabel4;
        this.starLabel5 = starLabel5;
        this.starIcon1 = starIcon1;
        this.starIcon2 = starIcon2;
        this.starIcon3 = starIcon3;
        this.starIcon4 = starIcon4;
        this.starIcon5 = starIcon5;
        this.commentTitleText = commentTitleText;
        this.scoreLabel = scoreLabel;
    }
}
