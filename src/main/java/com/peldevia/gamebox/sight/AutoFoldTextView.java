/*
 * Keeps a text view either folded to a fixed line count or open to any height, and drives the
 * visibility of an attached toggle view. The fold count is captured once from the inflated
 * attributes. The caller attaches the toggle, then flips the fold with setIsFolded. Every layout
 * pass re-measures the whole text to decide whether the toggle is needed.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text that folds to a few lines (the layout's maxLines, else 3) with an ellipsis, or shows in
 * full. An attached toggle view is shown only while the text is longer than the folded lines.
 */
public class AutoFoldTextView extends AppCompatTextView {

    private final int foldLines;
    private TextView toggleView;
    private boolean alwaysShowToggle;

    public AutoFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        // TextView reports -1 or Integer.MAX_VALUE when no line limit was set, so both fall back
        // to 3; maxLines="2" in the layout gives 2.
        foldLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : 3;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(foldLines);
    }

    public void setIsFolded(boolean folded) {
        setMaxLines(folded ? foldLines : Integer.MAX_VALUE);
    }

    /**
     * Links the view that toggles folding; unless alwaysShowToggle, it is hidden while the whole
     * text fits in the folded lines.
     */
    public void attach(TextView toggleView, boolean alwaysShowToggle) {
        this.toggleView = toggleView;
        this.alwaysShowToggle = alwaysShowToggle;
        // A new layout pass is what runs the visibility check in onLayout for the new toggle.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Compound padding is subtracted so the measuring width matches the width the text really
        // wraps in.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (toggleView == null || alwaysShowToggle || width <= 0 || getVisibility() != VISIBLE) return;
        // A fresh StaticLayout counts every line of the text at this width with no line limit, so
        // the count is the same whether the view is folded or not.
        int lines = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
        int visibility = lines > foldLines ? View.VISIBLE : View.GONE;
        if (toggleView.getVisibility() != visibility) {
            toggleView.setVisibility(visibility);
        }
    }
}
