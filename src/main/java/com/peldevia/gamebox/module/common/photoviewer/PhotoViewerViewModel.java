/*
 * Holds the image list, page count and current index for PhotoViewerFragment. All three are filled
 * from the launch extras in onPostBundle.
 */
package com.peldevia.gamebox.module.common.photoviewer;

import android.databinding.ObservableInt;
import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewerViewModel extends BaseViewModel {

    private PhotoViewerView view;

    public List<String> photos = new ArrayList<>();

    public ObservableInt count = new ObservableInt();

    public ObservableInt index = new ObservableInt();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void setView(PhotoViewerView view) {
        this.view = view;
    }

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // This replaces the whole list. The photos extra must be present, because
        // getStringArrayList returns null without it and size() would then fail.
        photos = bundle.getStringArrayList("intent_photo_viewer_photos");
        count.set(photos.size());
        // getInt gives 0 when the key is absent, which opens the first image.
        index.set(bundle.getInt("intent_photo_viewer_index"));
    }

    interface PhotoViewerView {

    }
}
