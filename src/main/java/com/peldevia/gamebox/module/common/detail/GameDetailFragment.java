/*
 * Shows one game's detail screen with three parts: a three-page pager (info, gift list, comments)
 * with count badges on its tabs, an optional preview video in a collapsing app bar, and share and
 * download actions. GameDetailViewModel drives it through the ViewCallback interface.
 * prepareArguments registers this fragment with the view model. The view model's detail load then
 * calls setupVideo and showCommentCount, and its gift load calls showVideoCount. Both badge views
 * are built in setupViewPager, so they exist before those callbacks can use them. The player field
 * is set only on the video path, so the lifecycle hooks check it for null before using it.
 */
package com.peldevia.gamebox.module.common.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.e.h;
import com.google.android.exoplayer2.extractor.e_2;
import com.google.android.exoplayer2.f;
import com.google.android.exoplayer2.upstream.k;
import com.google.android.exoplayer2.upstream.n;
import com.google.android.exoplayer2.util.af;
import com.qmuiteam.qmui.d.j;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ItemLayoutBinding;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.appmanager.AppManagerFragment;
import com.peldevia.gamebox.module.common.comment.CommentListFragment;
import com.peldevia.gamebox.module.common.giftlist.GiftListFragment;
import com.peldevia.gamebox.module.common.detail.info.GameInfoFragment;
import com.peldevia.gamebox.module.common.videoplayer.VideoPlayerFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.module.download.DlCountHelper;
import com.peldevia.gamebox.sight.RoundRectIndicator;
import com.peldevia.gamebox.utils.AppBarStateChangeListener;
import com.peldevia.gamebox.utils.ChannelInfo;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.a.AppSettings;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;
import com.peldevia.module.base.ui.immersion.rom.StatusBarUtils;

public class GameDetailFragment extends BaseFragment<ItemLayoutBinding, GameDetailViewModel>
        implements GameDetailViewModel.ViewCallback {
    /**
     * Created only in setupVideo(true). It stays null when the game has no video, and it is set
     * back to null in onDestroy.
     */
    private ag player;
    private String[] tabTitles = {"详情", "礼包", "评论"};
    /**
     * Holds the value read from player.p() just before it is set to 0 in setupVideo. The mute
     * toggle restores this value.
     */
    private float savedVolume;
    // 0 = landscape video, 1 = portrait video
    private int videoOrientation = 1;
    /**
     * True while the gift-count badge is attached, so that selecting page 1 removes it only after
     * it has been added.
     */
    private boolean hasVideo;
    /**
     * True while the comment-count badge is attached. It is checked the same way when page 2 is
     * selected.
     */
    private boolean hasComments;
    private TextView videoBadge;
    private TextView commentBadge;
    /**
     * Holds the URL after UrlResolver has rewritten it. It is used both to build the media source
     * and by the full-screen button.
     */
    private String videoUrl;

    /**
     * Starts FragmentContainActivity hosting this fragment, with the game id stored under
     * INTENT_GAME_DETAIL_ID. GameDetailViewModel.onPostBundle reads it back into gameId. It also
     * records a statistics event keyed by the id.
     */
    public static void open(Object obj, int gameId) {
        ActivityLauncher.of(obj)
                .withExtras(GameDetailViewModel.INTENT_GAME_DETAIL_ID, Integer.valueOf(gameId))
                .startFragment(GameDetailFragment.class.getName(), FragmentContainActivity.class);
        StatService.onEvent(AppContext.context, "GameDetail", String.valueOf(gameId));
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        // Must run first, because the view model's callbacks (setupVideo, showCommentCount,
        // showVideoCount) are sent to whatever view was registered here.
        viewModel.setView(this);

        setupViewPager();
        setupToolbar();
        j.a(getActivity());
        bindPackage();
    }

    private void bindPackage() {
        // Passes the view model's DlCount to DlCountHelper. downloadState starts with a new
        // DlCount, so get() is not null here even before any load.
        DlCountHelper.create(viewModel).setDlCount(viewModel.downloadState.get());
    }

    private void setupToolbar() {
        binding.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void setupViewPager() {
        // With three pages and a limit of 3, every page stays alive once it has been created,
        // instead of being rebuilt when the user swipes back.
        binding.mViewPager.setOffscreenPageLimit(3);
        binding.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening a tab clears its badge. Page 1 removes videoBadge, which shows the gift
                // count, and page 2 removes commentBadge. Page 0 has no badge.
                if (position == 1 && hasVideo) {
                    showVideoCount(false);
                } else if (position == 2 && hasComments) {
                    showCommentCount(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        binding.mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // These cases must follow the order of tabTitles, because getPageTitle uses the
                // same index. The default case is not reached, because getCount returns 3.
                switch (position) {
                    case 0:
                        return new GameInfoFragment();
                    case 1:
                        return new GiftListFragment();
                    case 2:
                        return CommentListFragment.newInstance(viewModel.gameId);
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        RoundRectIndicator roundRectIndicator = new RoundRectIndicator();
        binding.mTabSegment.setIndicatorDrawable(roundRectIndicator);
        binding.mTabSegment.setDefaultNormalColor(DisplayUtils.getColor(R.color.fe));
        binding.mTabSegment.setDefaultSelectedColor(DisplayUtils.getColor(R.color.an));
        // Builds the tabs from the adapter's getPageTitle. It must come after setAdapter so that
        // the tab strip has three tabs before the badges are attached to them.
        binding.mTabSegment.setupWithViewPager(binding.mViewPager);
        createBadges();
    }

    /**
     * Builds the two badges but does not attach them. Both use RelativeLayout params placing them
     * after the sibling with id R.id.j8 in the tab view they are later added to. Their padding of
     * 20 is in raw pixels, not dp.
     */
    private void createBadges() {
        videoBadge = new TextView(getContext());
        videoBadge.setTextColor(Color.WHITE);
        videoBadge.setTextSize(10);
        videoBadge.setBackground(DisplayUtils.getDrawable(R.drawable.i6));
        videoBadge.setPadding(20, 0, 20, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.END_OF, R.id.j8);
        videoBadge.setLayoutParams(layoutParams);

        commentBadge = new TextView(getContext());
        commentBadge.setTextColor(0xffaaaaaa);
        commentBadge.setTextSize(10);
        commentBadge.setBackground(DisplayUtils.getDrawable(R.drawable.i7));
        commentBadge.setPadding(20, 0, 20, 0);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.END_OF, R.id.j8);
        commentBadge.setLayoutParams(layoutParams2);
    }

    @Override
    public void showVideoCount(boolean isShow) {
        hasVideo = isShow;
        if (isShow) {
            videoBadge.setText(String.valueOf(viewModel.giftCount.get()));
            ((ViewGroup) ((ViewGroup) binding.mTabSegment.getChildAt(0)).getChildAt(2)).addView(videoBadge);
        } else {
            ((ViewGroup) ((ViewGroup) binding.mTabSegment.getChildAt(0)).getChildAt(2)).removeView(videoBadge);
        }
    }

    @Override
    public void showCommentCount(boolean isShow) {
        hasComments = isShow;
        if (isShow) {
            // Counts above 999 are capped. For example, 1500 becomes "999+", while 999 stays
            // "999". The badge goes on child 3, which is cleared when page 2 is selected.
            String text = String.valueOf(viewModel.game.get().getCommentNum());
            if (viewModel.game.get().getCommentNum() > 999) {
                text = "999+";
            }
            commentBadge.setText(text);
            ((ViewGroup) ((ViewGroup) binding.mTabSegment.getChildAt(0)).getChildAt(3)).addView(commentBadge);
        } else {
            ((ViewGroup) ((ViewGroup) binding.mTabSegment.getChildAt(0)).getChildAt(3)).removeView(commentBadge);
        }
    }

    public void close() {
        IntentUtils.finishOk(this);
    }

    @Override
    public void setupVideo(boolean showVideo) {
        if (showVideo) {
            k bandwidthMeter = new k();
            com.google.android.exoplayer2.d.a_2.a_3 videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.d.a_2.a_3(bandwidthMeter);
            com.google.android.exoplayer2.d.c trackSelector =
                    new com.google.android.exoplayer2.d.c(videoTrackSelectionFactory);
            f loadControl = new f();
            player =
                    com.google.android.exoplayer2.j.a(getContext(), trackSelector, loadControl);
            player.c(1);
            // The no-argument callback marks the video as ready in the view model. The two-int
            // callback records the orientation that is later passed to the full-screen player.
            player.g().a(new h() {
                @Override
                public void d() {
                    viewModel.videoReady.set(true);
                }

                @Override
                public void a(int width, int height) {
                    if (Logger.isEnabled()) {
                        Logger.debug(tag, new Object[]{"onSurfaceSizeChanged() called with: width = [" + width + "], height = [" + height + "]"});
                    }
                    // Zero sizes are ignored, so the previous orientation is kept. For example,
                    // 1280x720 gives 0, while 720x1280 and a square 720x720 both give 1.
                    if (width != 0 && height != 0) {
                        if (width > height) {
                            videoOrientation = 0;
                        } else {
                            videoOrientation = 1;
                        }
                    }
                }

                @Override
                public void a(int width, int height, int rotation, float ratio) {
                    h.super.a(width, height, rotation, ratio);
                }
            });
            videoUrl = viewModel.game.get().getVideoUrl();
            videoUrl = UrlResolver.videoUrl(videoUrl);

            binding.mPlayerView.findViewById(R.id.e0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles mute. If player.p() reads 0, the value saved at setup is restored
                    // and the icon becomes R.drawable.be. Otherwise the value is set to 0 and the
                    // icon becomes R.drawable.bd. Because setup zeroes it, the first tap restores
                    // savedVolume.
                    if (player.p() == 0) {
                        player.a(savedVolume);
                        ((ImageView) v).setImageDrawable(DisplayUtils.getDrawable(R.drawable.be));
                    } else {
                        player.a(0.0F);
                        ((ImageView) v).setImageDrawable(DisplayUtils.getDrawable(R.drawable.bd));
                    }
                }
            });
            binding.mPlayerView.findViewById(R.id.dm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the resolved URL, player.l(), player.t(), the detected orientation
                    // and the game name to VideoPlayerFragment.start.
                    VideoPlayerFragment.start(getContext(), videoUrl, player.l(), player.t(),
                            videoOrientation, viewModel.game.get().getName());
                }
            });
            binding.mPlayerView.setPlayer(player);

            // Builds a second k instance, separate from the one given to the track selection
            // factory.
            k bandwidth = new k();
            n dataSourceFactory =
                    new n(getContext(),
                            af.a(getContext(), "game"), bandwidth);
            e_2 extractorsFactory = new e_2();
            com.google.android.exoplayer2.source.a_2 mediaSource;

            // Any URL that contains ".m3u8" anywhere, such as "a.m3u8?t=1", takes the hls branch.
            // All other URLs use the extractor-based source.
            if (videoUrl.contains(".m3u8")) {
                mediaSource = new com.google.android.exoplayer2.source.hls.j(Uri.parse(videoUrl),
                        dataSourceFactory, null, null);
            } else {
                mediaSource = new com.google.android.exoplayer2.source.k(Uri.parse(videoUrl),
                        dataSourceFactory, extractorsFactory, null, null);
            }

            player.a(true);
            player.a(mediaSource);
            // savedVolume must be read before the next line sets the value to 0. Otherwise the
            // mute toggle would have only 0 to restore.
            savedVolume = player.p();
            player.a((float) 0);
            // Only the fully expanded state calls player.a(true). Both the collapsed state and the
            // intermediate state call a(false). noVideo is true only when the app bar is
            // collapsed.
            binding.mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.EXPANDED) {
                        viewModel.noVideo.set(false);
                        player.a(true);
                    } else if (state == State.COLLAPSED) {
                        viewModel.noVideo.set(true);
                        player.a(false);
                    } else {
                        viewModel.noVideo.set(false);
                        player.a(false);
                    }
                }
            });
        } else {
            // Posted to run after layout, because the toolbar's getHeight() returns 0 before it is
            // measured. The padding then moves the content below the status bar and the toolbar.
            binding.mContainer.post(new Runnable() {
                @Override
                public void run() {
                    binding.mContainer.setPadding(0,
                            StatusBarUtils.getStatusBarHeight(getContext()) + binding.mToolbar.getHeight(),
                            0, 0);
                }
            });
            // The same app bar states mapped to the collapsed flag. A partly scrolled bar counts
            // as not collapsed.
            binding.mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.EXPANDED) {
                        viewModel.collapsed.set(false);
                    } else if (state == State.COLLAPSED) {
                        viewModel.collapsed.set(true);
                    } else {
                        viewModel.collapsed.set(false);
                    }
                }
            });
        }
    }

    @Override
    public void startDownload() {
        DlClickHandler.create(this).onDownloadClick(viewModel.game.get());
    }

    @Override
    public void share() {
        // Shares plain text made of the game name and a link. The link is
        // UrlResolver.baseUrl(game.getUri()) followed by package_id (the AppSettings user agent),
        // subpackage_id (the channel version) and the app's package name. The text is offered
        // through a chooser and logged as a statistics event.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        DlApk game = viewModel.game.get();
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "加入狂玩，畅玩《" + game.getName() + "》\n" +
                        UrlResolver.baseUrl(game.getUri())
                        + "&package_id=" + AppSettings.getUserAgent()
                        + "&subpackage_id=" + ChannelInfo.getChannelVersion(getContext())
                        + "&package_name=" + AppContext.context.getPackageName());
        startActivity(Intent.createChooser(shareIntent, "分享到"));
        StatService.onEvent(AppContext.context, "GameShare", "GameDetail");
    }

    @Override
    public void openComments() {
        // Opens the app manager screen through AppManagerFragment.startAppManager. It does not
        // open the comment page.
        AppManagerFragment.startAppManager(getContext());
    }

    public GameDetailViewModel getViewModel() {
        return viewModel;
    }

    public void selectTab(int position) {
        binding.mTabSegment.a(position);
    }

    @Override
    public void onPause() {
        // The player check after super.onPause makes the same a(false) call that the app bar
        // listener makes when the bar is not fully expanded.
        if (Logger.isEnabled()) {
            Logger.debug(tag, new Object[]{"onPause() called"});
        }
        super.onPause();
        if (player != null) {
            player.a(false);
        }
    }

    @Override
    public void onResume() {
        if (Logger.isEnabled()) {
            Logger.debug(tag, new Object[]{"onResume() called"});
        }
        super.onResume();
        // Calls a(true) whenever a player exists, regardless of the current app bar state.
        if (player != null) {
            player.a(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls c() and q() on the player, then clears the field so that any later pause or resume
        // skips the player.
        if (player != null) {
            player.c();
            player.q();
            player = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bo;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public int getVariableId() {
        return 107;
    }
}
