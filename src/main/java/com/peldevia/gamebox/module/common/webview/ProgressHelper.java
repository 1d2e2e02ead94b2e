/*
 * Animates a page-load progress bar. Values below 100 slide the bar to the new value over 300 ms.
 * The first value of 100 or more fills the bar and fades it out over 1.5 s, then hides it and
 * resets it to zero. The finished flag keeps repeated reports of 100 from restarting the fade, and
 * show must run at each page start to make the bar visible and opaque again.
 */
package com.peldevia.gamebox.module.common.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ProgressHelper {

    private ProgressBar progressBar;
    private int cachedProgress =0;

    private int maxProgress =0;
    private int minProgress =0;
    private int frameCount =0;
    private int maxQueueSize =10;
    private int batchSize =3;
    private List<Integer> pendingProgress =new ArrayList<>();
    private List<Integer> pendingAlpha =new ArrayList<>();
    private int pendingCount =0;
    private View view;
    /**
     * True from the first full-progress report until the fade ends; while it is set, further
     * reports take the normal slide path.
     */
    private boolean finished =false;
    private Handler handler;
    private int lastValue =0;

    public ProgressHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void release(){
        // Called from the fragment's onDestroy. It empties the lists and removes any pending
        // handler callbacks.
        if(pendingProgress !=null){
            pendingProgress.clear();
            pendingProgress =null;
        }
        if(pendingAlpha !=null){
            pendingAlpha.clear();
            pendingAlpha =null;
        }
        view =null;
        if(handler !=null){
            handler.removeCallbacksAndMessages(null);
            handler =null;
        }
    }

    public void show(){
        progressBar.setVisibility(View.VISIBLE);
        // Alpha is reset because the fade leaves the bar transparent.
        progressBar.setAlpha(1);
    }

    public void setProgress(int progress) {
        // Starting point for the slide, read before any change.
        int i = progressBar.getProgress();//上一次进度
        if(progress >=100 && ! finished){//百分之百
            finished=true;
            progressBar.setProgress(progress);
            //淡出后重置进度0
            fadeOut(progressBar.getProgress());
        }else {
            animateProgress(progress,i);
        }
    }

    private void animateProgress(int newProgress,int startProgress){
        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", startProgress, newProgress);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    private void fadeOut(int startProgress){
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar,"alpha",1f,0f);
        anim.setDuration(1500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Fills the remainder up to 100 in step with the fade. For example, startProgress
                // 80 at fraction 0.5 shows 90; starting at 100 gives offset 0, so the bar stays
                // full.
                int offset=100-startProgress;
                progressBar.setProgress((int) (startProgress+offset*fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting here lets the next page start from an empty bar and complete its own
                // fade.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                finished=false;
            }
        });
        anim.start();
    }
}
