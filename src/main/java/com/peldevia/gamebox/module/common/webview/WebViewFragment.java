/*
 * Fragment that shows a web page or an HTML string inside FragmentContainActivity, opened with the
 * URL and optionally a game id as extras. prepareArguments reads the extras and configures the
 * WebView. Its two clients pass page-start and progress events to ProgressHelper and put the page
 * title in the top bar. The fragment also acts as the view model's WebViewHost: the view model
 * asks it to add a share button and to start a download for the loaded game.
 */
package com.peldevia.gamebox.module.common.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.ContextUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.DownloadItemBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;

public class WebViewFragment extends BaseFragment<DownloadItemBinding, WebViewViewModel> implements WebViewViewModel.WebViewHost{

    private String url;
    private String title;
    private String html;
    private ProgressHelper progressHelper;

    public static void openUrl(Object from,String url) {
        ActivityLauncher.of(from).withExtras("intent_web_viewer_url", url)
        .startFragment(WebViewFragment.class.getName(),FragmentContainActivity.class);
    }
    public static void openUrlForGame(Object from,String url,int gameId) {
        // The game id is stored as an Integer extra; WebViewViewModel reads it with getInt, and
        // only when no APK extra is present.
        ActivityLauncher.of(from).withExtras("intent_web_viewer_url", url)
                .withExtras("intent_web_viewer_game_id",Integer.valueOf(gameId))
                .startFragment(WebViewFragment.class.getName(),FragmentContainActivity.class);
    }

    private void setTitle(String title) {
        topBar.a(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c4;
    }
    @Override
    public int getVariableId() {
        return 107;
    }
    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setHost(this);
        // A missing key yields null, which setupWebView treats like empty.
        url = savedInstanceState.getString("intent_web_viewer_url");
        title = savedInstanceState.getString("intent_web_viewer_title");
        html = savedInstanceState.getString("intent_web_viewer_html");

        setupWebView();
    }

    private void setupWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Appends a fixed token and the app version name to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString()+userAgentSuffix());

        progressHelper=new ProgressHelper(binding.progressBar);
        binding.webView.setWebViewClient(createWebViewClient());
        binding.webView.setWebChromeClient(createChromeClient());

        // A URL takes precedence over HTML. The title is set here only for HTML, because for URLs
        // onReceivedTitle supplies it.
        if(!TextUtils.isEmpty(url)){
            binding.webView.loadUrl(url);
        }else {
            if(!TextUtils.isEmpty(html)){
                binding.webView.loadData(html, "text/html", "utf-8");
                if(!TextUtils.isEmpty(title))
                    setTitle(title);
            }
        }

    }

    private String userAgentSuffix() {
        return " KWBrowser/"+ ContextUtils.getVersionName();
    }

    private WebViewClient createWebViewClient() {

        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so only https links load in the WebView;
                // links with any other scheme are neither loaded nor passed on here.
                return !URLUtil.isHttpsUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Makes the bar visible and opaque again after the previous page's fade-out.
                progressHelper.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }
        };
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressHelper.setProgress(newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String realTitle) {
                if(realTitle!=null){
                    title=realTitle;
                    setTitle(title);
                }else {
                    //使用链接代替名字
                    if(!StringUtils.isEmpty(url)){
                        setTitle(url.substring(0,Math.min(10,url.length())));
                    }
                }
            }
        };
    }
    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy, and ProgressHelper is released in the
        // same branch.
        if(binding.webView!=null){
            binding.webView.removeAllViews();
            binding.webView.destroy();
            progressHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void startDownload() {
        // Downloads whichever APK the view model currently holds, whether it came from the extra
        // or from the game fetch.
        DlClickHandler.create(this).onDownloadClick(viewModel.apkInfo.get());
    }



    @Override
    public void addShareButton() {
        // Each call adds a button with a freshly generated view id.
        topBar.a(R.drawable.b7,View.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();
            }
        });
    }

    public void shareLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Sends the title and URL as two lines of plain text through the system chooser, then logs
        // a share event to the statistics service.
        intent.putExtra(Intent.EXTRA_TEXT, title+"\n"+url);
        startActivity(Intent.createChooser(intent, "分享到"));

        //分享统计
        StatService.onEvent(AppContext.context,"GameShare","WebView");
    }


}
