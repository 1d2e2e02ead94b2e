// Stand-in for QMUI's QMUIRoundButton (QMUI is not served): a button with its text on a rounded
// QMUIRoundButtonDrawable background, fading while pressed.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

public class QMUIRoundButton extends AppCompatButton {
    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(QMUIRoundButtonDrawable.fromAttributeSet(context, attrs));
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only the pressed state changes the alpha here; QMUI's round button also dims while
        // disabled.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
