/*
 * Holds the game detail screen's data in observable fields bound by the layout, and reports to the
 * fragment through ViewCallback. loadDetail fetches the detail, fills the fields and asks the view
 * to set up its video and comment badge. It then registers the game and its similar games with the
 * download layer and fetches gift packages, picking one to feature. gameId is taken from the
 * bundle in onPostBundle and must be set before loadDetail for the requests to use the right game.
 * Static helpers build the screenshot strip and the tag chips.
 */
package com.peldevia.gamebox.module.common.detail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlCount;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.data.model.GameDetailResp;
import com.peldevia.gamebox.data.model.GameType;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.download.BaseDownloadFragment;
import com.peldevia.gamebox.module.common.photoviewer.PhotoViewerFragment;
import com.peldevia.gamebox.module.filter.FilterTabFragment;
import com.peldevia.gamebox.utils.BindingUtils;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameDetailViewModel extends BaseDownloadFragment {
    /**
     * The same key that GameDetailFragment.open writes the game id under.
     */
    public static final String INTENT_GAME_DETAIL_ID = "intent_game_detail_id";
    public ObservableField<GameDetailResp> gameDetail = new ObservableField<>();
    public ObservableField<Giftpackage> giftPackage = new ObservableField<>();
    public NotifyAllObservableArrayList<DlApk> likes = new NotifyAllObservableArrayList<>();
    public NotifyAllObservableArrayList<Giftpackage> giftPackages = new NotifyAllObservableArrayList<>();
    public ObservableInt giftCount = new ObservableInt();
    public ObservableField<DlApk> game = new ObservableField<>();
    public ObservableBoolean videoReady = new ObservableBoolean();
    public ObservableBoolean noVideo = new ObservableBoolean();
    public ObservableBoolean collapsed = new ObservableBoolean();
    /**
     * Starts with a new DlCount, so readers such as the fragment's bindPackage get a non-null
     * value before any load.
     */
    public ObservableField<DlCount> downloadState = new ObservableField<>(new DlCount());
    public ObservableDouble score = new ObservableDouble();
    /**
     * Set through setView by the fragment. loadDetail's callbacks and the click handlers call it
     * without a null check, so setView must come first.
     */
    private ViewCallback view;
    public int gameId;

    public void setView(ViewCallback view) {
        this.view = view;
    }

    /**
     * Takes a comma-separated URL list. If either argument is empty, the method returns early and
     * any existing images are kept. "Horizontal" gives 230x130 dp images, and any other value
     * gives 130x230 dp. For example, "a,b,c" gives three images, and tapping the second opens the
     * photo viewer on all three at index 1. Every image shares one params object with 5 dp side
     * margins.
     */
    public static void bindScreenshots(LinearLayout layout, String screenshots, String orientation) {
        if (StringUtils.isEmpty((CharSequence) screenshots) || StringUtils.isEmpty((CharSequence) orientation)) {
            return;
        }
        int marginDp = DisplayUtils.dp2px(AppContext.context, 5);
        layout.removeAllViews();
        String[] urlArray = screenshots.split(",");
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                DisplayUtils.dp2px(AppContext.context, orientation.equals("Horizontal") ? 230 : 130),
                DisplayUtils.dp2px(AppContext.context, orientation.equals("Horizontal") ? 130 : 230));
        layoutParams.leftMargin = marginDp;
        layoutParams.rightMargin = marginDp;
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(layoutParams);
        for (int i = 0; i < urlArray.length; i++) {
            final int finalI = i;
            ImageView imageView = new ImageView(layout.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewerFragment.start(v.getContext(), new ArrayList<>(Arrays.asList(urlArray)), finalI);
                }
            });
            BindingUtils.loadImage(imageView, urlArray[i]);
            layout.addView(imageView, params);
        }
    }

    /**
     * A null list leaves the layout as it is. Otherwise it rebuilds one chip per type.
     * setSelected(true) makes the c0 color state list use its selected color. Tapping a chip opens
     * FilterTabFragment with that type's id.
     */
    public static void bindTags(LinearLayout layout, List<GameType> types) {
        if (types != null) {
            int marginDp = DisplayUtils.dp2px(AppContext.context, 5);
            layout.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = marginDp;
            layoutParams.rightMargin = marginDp;
            for (final GameType gameType : types) {
                TextView rectTextView = new TextView(layout.getContext());
                rectTextView.setText(gameType.getName());
                rectTextView.setTextSize(13);
                rectTextView.setTextColor(DisplayUtils.getColorStateList(R.color.c0));
                rectTextView.setBackground(DisplayUtils.getDrawable(R.drawable.d_));
                rectTextView.setPadding(DisplayUtils.dp2px(AppContext.context, 12),
                        DisplayUtils.dp2px(AppContext.context, 3),
                        DisplayUtils.dp2px(AppContext.context, 12),
                        DisplayUtils.dp2px(AppContext.context, 3));
                rectTextView.setSelected(true);
                rectTextView.setLayoutParams(layoutParams);
                rectTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FilterTabFragment.start(layout.getContext(), null, gameType.getId());
                    }
                });
                layout.addView(rectTextView);
            }
        }
    }

    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        // Bundle.getInt returns 0 when the key is missing.
        gameId = bundle.getInt(INTENT_GAME_DETAIL_ID);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadDetail();
    }

    @Override
    public void onViewClick(View v) {
        // Any view click handled here reruns the whole detail and gift load.
        super.onViewClick(v);
        loadDetail();
    }

    private void loadDetail() {
        DownloadFacade.fillDownloadInfos(getApi(ApiService.class).getGameDetail(gameId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<GameDetailResp>() {
                        @Override
                        public void accept(GameDetailResp gameDetailResp) throws Exception {
                            // Fills the fields on the main thread before the list is built below.
                            // A game with a non-empty video URL gets setupVideo(true). Otherwise
                            // noVideo is set and setupVideo(false) is called. The comment badge is
                            // requested only for a count above 0.
                            if (gameDetailResp != null) {
                                gameDetail.set(gameDetailResp);
                                // Replaces the likes from any earlier load.
                                likes.clear();
                                likes.addAll(gameDetailResp.getLikes());
                                game.set(gameDetailResp.getGame());
                                score.set(gameDetailResp.getGame().getFinalScore().doubleValue());

                                if (!TextUtils.isEmpty(game.get().getVideoUrl())) {
                                    view.setupVideo(true);
                                } else {
                                    noVideo.set(true);
                                    view.setupVideo(false);
                                }
                                if (game.get().getCommentNum() > 0) {
                                    view.showCommentCount(true);
                                }
                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Function() {
                         @Override
                         public Object apply(Object object) throws Exception {
                             // Runs on the io scheduler and puts the main game first, followed by
                             // its similar games, into one list for
                             // DownloadFacade.fillDownloadInfos.
                             GameDetailResp gameDetailResp = (GameDetailResp) object;
                             List<DlApk> dlApkList = new ArrayList<>();
                             dlApkList.add(gameDetailResp.getGame());
                             dlApkList.addAll(gameDetailResp.getLikes());
                             return dlApkList;
                         }
                     }))
                .compose(getIoTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<DlApk>, ObservableSource<List<Giftpackage>>>() {
                    @Override
                    public ObservableSource<List<Giftpackage>> apply(List<DlApk> dlApkList) throws Exception {
                        // Registers all of those games with addDownloads before requesting the
                        // gift packages for the same gameId.
                        addDownloads(dlApkList);
                        return getApi(ApiService.class).getGiftPackages(gameId, 0);
                    }
                })
                .compose(getLifecycleTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<Giftpackage>>(showLoadingState()) {
                    @Override
                    public void onNext(List<Giftpackage> data) {
                        // An empty gift list leaves the gift fields and the badge unchanged.
                        // Otherwise the first package with no code yet and with claimed codes
                        // below the total is featured. For example, in [A with code "x", B with no
                        // code and 5 of 10 claimed], B is chosen.
                        if (data.size() > 0) {
                            giftPackages.clear();
                            giftPackages.addAll(data);
                            for (Giftpackage interest : data) {
                                if (TextUtils.isEmpty(interest.getCode()) &&
                                        interest.getReceiveCodeNum() < interest.getCodeNum()) {
                                    giftPackage.set(interest);
                                    break;
                                }
                            }
                            // The fallback to the first package applies only while no package has
                            // been featured yet. A package chosen by an earlier load stays if none
                            // matches now.
                            if (giftPackage.get() == null) {
                                giftPackage.set(data.get(0));
                            }
                            giftCount.set(data.size());
                            // giftCount is set on the line above, because the fragment's
                            // showVideoCount reads it for the badge text.
                            view.showVideoCount(true);
                        }
                    }


                });
    }

    public void onCollectClick(View v) {
        getApi(ApiService.class)
                .updateCollection(MainApiPostJsonBuilder.gameId(gameId))
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer()).
                subscribe(new LoadingObserver<Object>(showContentState()) {

                    @Override
                    public void onNext(Object data) {
                        // The flag is changed only after the request succeeds. It flips 0 to 1,
                        // and any other value becomes 0.
                        if (game.get().getCollection() == 0) {
                            game.get().setCollection(1);
                            ToastUtils.show("收藏成功");
                        } else {
                            game.get().setCollection(0);
                            ToastUtils.show("取消收藏成功");
                        }
                    }
                });
    }

    public void onShareClick(View v) {
        view.share();
    }

    public void onDownloadClick(View v) {
        view.startDownload();
    }

    public void onCommentClick(View v) {
        view.openComments();
    }

    /**
     * Implemented by GameDetailFragment and registered through setView.
     */
    interface ViewCallback {
        void showVideoCount(boolean isShow);
        void showCommentCount(boolean isShow);
        void setupVideo(boolean showVideo);
        void startDownload();
        void share();
        void openComments();
    }
}
