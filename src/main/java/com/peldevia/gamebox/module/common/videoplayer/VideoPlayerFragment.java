/*
 * Full-screen video player built on ExoPlayer. start puts the URL, title, autoplay flag, start
 * position and orientation into extras and launches this fragment in FragmentContainActivity.
 * prepareArguments registers with the view model and calls a(false) on the host activity when it
 * is an a_2. It then copies the arguments into fields and builds the player. onPause stores the
 * player's position and play state in the same fields that onResume hands back, and onDestroy
 * calls c and q on the player before dropping it.
 */
package com.peldevia.gamebox.module.common.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.d.c;
import com.google.android.exoplayer2.extractor.e_2;
import com.google.android.exoplayer2.f;
import com.google.android.exoplayer2.upstream.k;
import com.google.android.exoplayer2.upstream.n;
import com.google.android.exoplayer2.util.af;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.VideoBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class VideoPlayerFragment extends BaseFragment<VideoBinding, VideoPlayerViewModel> implements VideoPlayerViewModel.VideoPlayerView {

    private String url;
    private String title;
    private boolean autoPlay;
    private long progress;
    private int orientation;
    private ag player;

    public static void start(Context context,String url,boolean autoPlay,long progress,int orientation,String title) {
        // These extra keys must match the ones initViewModelData reads.
        ActivityLauncher.of(context).withExtras("intent_player_url",url)
                .withExtras("intent_player_title",title)
                .withExtras("intent_player_isplay",autoPlay)
                .withExtras("intent_player_progress",progress)
                .withExtras("intent_player_orientation",orientation)
                .startFragment(VideoPlayerFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setView(this);
        if(getActivity() instanceof me.imid.swipebacklayout.lib.a.a_2){
            ((me.imid.swipebacklayout.lib.a.a_2)getActivity()).a(false);
        }
        // This must run before initPlayer, which reads url and title.
        initViewModelData(savedInstanceState);
        initPlayer();
    }

    private void initViewModelData(Bundle savedInstanceState){
        // url must be present: a missing key gives null, and the startsWith call in initPlayer
        // needs a string.
        url = savedInstanceState.getString("intent_player_url");
        title = savedInstanceState.getString("intent_player_title");
        autoPlay = savedInstanceState.getBoolean("intent_player_isplay");
        progress = savedInstanceState.getLong("intent_player_progress");
        orientation = savedInstanceState.getInt("intent_player_orientation");
    }

    private void enterFullScreen() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 19)
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The stored orientation is reapplied as the activity's requested orientation on every
            // resume, not only once at launch.
            getActivity().setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onPause() {
        if (Logger.isEnabled()) Logger.debug(tag,"onPause() called");
        super.onPause();
        // player is null after onDestroy, so the lifecycle hooks skip it from then on.
        if (player != null) {
            // These writes overwrite the launch values, so the first resume uses the values from
            // the extras and later resumes use what the last pause saved.
            progress = player.t();
            autoPlay = player.l();
            player.a(false);
        }
    }

    @Override
    public void onResume() {
        if (Logger.isEnabled()) Logger.debug(tag,"onResume() called");
        super.onResume();
        enterFullScreen();
        if (player != null) {
            // For example, start(context, url, true, 15000, orientation, title) makes the first
            // resume hand 15000 and then true to the player.
            player.a(progress);
            player.a(autoPlay);
        }
    }

    private void initPlayer(){
        k bandwidthMeter = new k();
        com.google.android.exoplayer2.d.a_2.a_3 mTrackSelectionFactory = new com.google.android.exoplayer2.d.a_2.a_3(bandwidthMeter);
        c trackSelector = new c(mTrackSelectionFactory);
        f loadControl = new f();
        player = com.google.android.exoplayer2.j.a(getContext(), trackSelector, loadControl);
        player.c(1);
        // relative paths are served from the media host
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            url = getString(R.string.media_base_url) + url;
        }
        // The view with id ie in the player layout closes the page.
        binding.playerView.findViewById(R.id.ie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
            }
        });
        ((TextView)binding.playerView.findViewById(R.id.title)).setText(title);
        binding.playerView.setPlayer(player);
        k bandwidthMeter2 = new k();
        n dataSourceFactory = new n(getContext(),af.a(getContext(), "game"), bandwidthMeter2);
        e_2 extractorsFactory = new e_2();
        // Any URL containing .m3u8 anywhere, including in a query string, uses the class from the
        // hls package. All other URLs use source.k with the extractors factory.
        com.google.android.exoplayer2.source.a_2 videoSource = url.contains(".m3u8") ? new com.google.android.exoplayer2.source.hls.j(Uri.parse(url),
                dataSourceFactory,null,null) : new com.google.android.exoplayer2.source.k(Uri.parse(url),
                dataSourceFactory, extractorsFactory, null, null);
        player.a(videoSource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is set to null so the pause and resume guards stop touching a player that
        // has already been shut down.
        if(player != null){
            player.c();
            player.q();
            player = null;
        }
    }

    /**
     * The ie view's click handler uses this method to close the player.
     */
    public void closePage() {
        IntentUtils.finishOk(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.by;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

}
