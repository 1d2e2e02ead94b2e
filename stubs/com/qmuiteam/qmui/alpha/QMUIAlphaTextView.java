// Stand-in for QMUI's QMUIAlphaTextView (QMUI is not served): a text view that fades while pressed.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class QMUIAlphaTextView extends AppCompatTextView {
    public QMUIAlphaTextView(Context context) {
        super(context);
    }

    public QMUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only the pressed state changes the alpha here; QMUI's alpha views also dim while
        // disabled.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
