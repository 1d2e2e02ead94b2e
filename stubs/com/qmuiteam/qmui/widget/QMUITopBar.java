// Stand-in for QMUI's QMUITopBar (QMUI is not served): a bar with a centred title, a back button
// on the left and image buttons on the right that the callers add.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBar extends RelativeLayout {
    private final TextView title;
    private final LinearLayout left, right;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);
        left = side(ALIGN_PARENT_LEFT);
        right = side(ALIGN_PARENT_RIGHT);
    }

    private LinearLayout side(int rule) {
        LinearLayout side = new LinearLayout(getContext());
        side.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(side, lp);
        return side;
    }

    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    /** Same as setTitle. */
    public TextView a(String text) {
        return setTitle(text);
    }

    /** Adds the back button on the left. */
    public View b() {
        // The back button is a text view with a fixed label, not an image; QMUI's back button is
        // an image button showing a back icon.
        TextView back = new TextView(getContext());
        back.setText("返回");
        back.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, 0, pad, 0);
        left.addView(back, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return back;
    }

    /** Adds an image button on the right. */
    public ImageButton a(int drawableRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(drawableRes);
        button.setBackground(null);
        button.setId(id);
        right.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }
}
