// Stand-in for SwipeBackLayout's SwipeBackActivity (SwipeBackLayout is not served): while enabled,
// a swipe from the left edge across a third of the screen finishes the activity.
package me.imid.swipebacklayout.lib.a;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

public class a_2 extends AppCompatActivity {
    private boolean swipeBackEnabled = true;
    private float downX = -1;

    public void a(boolean enable) {
        swipeBackEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnabled) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX() < edge ? event.getX() : -1;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0
                    && event.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
                // Ends the activity only on release, without the page following the finger as in
                // SwipeBackLayout's tracked drag.
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
