// Stand-in for the photo viewer library's zoomable image view (not served): a plain image view
// that fits the whole picture.
package com.b.a.a;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

public class k extends AppCompatImageView {
    public k(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
