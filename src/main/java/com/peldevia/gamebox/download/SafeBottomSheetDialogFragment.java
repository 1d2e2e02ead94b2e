/*
 * A bottom sheet dialog whose show does nothing when a fragment with the same tag is already
 * added, and which swallows exceptions thrown while showing.
 */
package com.peldevia.gamebox.download;

import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;


public class SafeBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void show(FragmentManager manager, String tag){
        // Skip when a fragment with this tag is already added
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null && prev.isAdded()){
            return;
        }
        // Any exception from the base show is printed and ignored, so the dialog just does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
