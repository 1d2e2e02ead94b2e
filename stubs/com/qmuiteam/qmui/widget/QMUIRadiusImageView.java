// Stand-in for QMUI's QMUIRadiusImageView (QMUI is not served): an image view clipped to a circle
// or to rounded corners (app:qmui_is_circle, app:qmui_corner_radius).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.qmuiteam.qmui.d.QMUIResHelper;

public class QMUIRadiusImageView extends AppCompatImageView {
    private final boolean circle;
    private final int cornerRadius;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle = QMUIResHelper.bool(context, attrs, "qmui_is_circle", false);
        cornerRadius = QMUIResHelper.dimen(context, attrs, "qmui_corner_radius", 0);
        // Clipping goes through the view outline, which needs API 21; QMUI's radius image view
        // draws the clipped image itself and can also draw a border.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth(), h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, circle ? Math.min(w, h) / 2f : cornerRadius);
            }
        });
        setClipToOutline(true);
    }
}
