/*
 * Full-screen pager for a list of image strings that opens at a chosen index. start packs the list
 * and index into extras and launches this fragment inside FragmentContainActivity.
 * PhotoViewerViewModel reads them back into photos, count and index. When the view model is ready,
 * setupViewPager installs an adapter that makes one view per page, loads that page's image and
 * closes the screen on tap. It then keeps the view model's index matched to the selected page.
 */
package com.peldevia.gamebox.module.common.photoviewer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.b.a.a.k;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.PagerBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.utils.BindingUtils;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

import java.util.List;

public class PhotoViewerFragment extends BaseFragment<PagerBinding, PhotoViewerViewModel>
        implements PhotoViewerViewModel.PhotoViewerView {

    public static void start(Context context, List<String> photos, int index) {
        // These extra keys must match the ones PhotoViewerViewModel.onPostBundle reads, and that
        // method reads the photos as a string array list.
        ActivityLauncher.of(context).withExtras("intent_photo_viewer_photos", photos)
                .withExtras("intent_photo_viewer_index", index)
                .startFragment(PhotoViewerFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setView(this);
        enterFullScreen();
    }

    private void enterFullScreen() {
        // Nothing is changed while the fragment has no activity or the activity has no window.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The immersive flags need API 19 or later, so older devices get only the window
            // fullscreen flag.
            if (Build.VERSION.SDK_INT >= 19)
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        setupViewPager();
    }

    private void setupViewPager() {
        binding.viewPager.setAdapter(new QMUIPagerAdapter() {
            @Override
            public int getCount() {
                // The page count comes from count, which onPostBundle sets once from
                // photos.size().
                return viewModel.count.get();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page object is its own view, so identity is enough to match them.
                return view == o;
            }

            @Override
            protected Object b(ViewGroup container, int position) {
                // Each call makes a fresh view, and tapping anywhere on it closes the viewer.
                k photoView = new k(getContext());
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage();
                    }
                });
                return photoView;
            }

            @Override
            protected void a(ViewGroup container, Object object, int position) {
                k photoView = (k) object;
                // The position indexes photos directly, so it must stay below the size that count
                // was set from.
                BindingUtils.loadImage(photoView, viewModel.photos.get(position));
                container.addView(photoView);
            }

            @Override
            protected void c(ViewGroup container, int position, Object object) {
                // Removes the view that the loading method added to the container.
                container.removeView((View) object);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // index starts at the launch index and then tracks whichever page the user
                // selects.
                viewModel.index.set(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start page is applied after the adapter and listener are in place. For example,
        // start(context, photos, 2) opens on the third image.
        binding.viewPager.setCurrentItem(viewModel.index.get());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bx;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    /**
     * Each page's tap handler uses this method to close the viewer.
     */
    public void closePage() {
        IntentUtils.finishOk(this);
    }

}
