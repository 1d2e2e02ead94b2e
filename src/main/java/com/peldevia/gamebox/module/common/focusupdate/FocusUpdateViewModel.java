/*
 * Drives the forced update. It reads UpdateInfo from the bundle and looks for an APK named by
 * version in a local dlapk directory, then either verifies an existing file or downloads a new
 * one. Verification compares the file's MD5 with the info's sign on an IO thread: a match hands
 * the path to the navigator, and a mismatch deletes the file. Progress, retry counts and failure
 * text go into observable fields, and retryEnabled gates the tap-to-retry path back into
 * checkAndUpdate.
 */
package com.peldevia.gamebox.module.common.focusupdate;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StorageUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.model.UpdateInfo;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.data.net.progress.DownloadProgress;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.prov.download.RxDownloader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class FocusUpdateViewModel extends BaseViewModel {
    /**
     * Set by the activity in prepareArguments; initData and notifyInstall both call it, so it must
     * be set first.
     */
    private FocusUpdateNavigator listener;

    public ObservableField<UpdateInfo> updateInfoField = new ObservableField<>();

    public ObservableInt progress =new ObservableInt();

    public ObservableField<String> statusText =new ObservableField<>();
    public ObservableBoolean retryEnabled =new ObservableBoolean();
    private UpdateInfo updateInfo;
    /**
     * Counts failed download attempts for the status text.
     */
    private int retryCount;


    @Override
    protected void onPostBundle(Bundle bundle) {
        super.onPostBundle(bundle);
        updateInfo = bundle.getParcelable("key_update");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(updateInfo!=null){
            updateInfoField.set(updateInfo);
            checkAndUpdate();
        }
        else {
            // Without update info there is nothing to install, so the user goes straight to the
            // main screen.
            listener.navigateToMain();
        }
    }

    private void checkAndUpdate() {

        String version = updateInfo.getVersion();
        // The storage root depends on whether external storage is mounted, and the file is named
        // by version, so each version has its own cached APK.
        String numberDirPath= StorageUtils.getDirPath(StorageUtils.isExternalStorageMounted()?2:4,"dlapk",true);
        String apkPath= StorageUtils.joinPath(numberDirPath,version);

        File file = new File(apkPath);
        // The URL is resolved in place before branching, so a fresh download and a re-download
        // after a bad checksum both use the resolved form.
        updateInfo.setDownload(UrlResolver.downloadUrl(updateInfo.getDownload()));
        // An empty leftover file counts as missing. A non-empty one is checked first and is
        // downloaded again only if its MD5 does not match.
        if(!file.exists()|| file.length()<=0){
            downloadApk(numberDirPath,version,updateInfo.getDownload());
        }else {
            verifyAndInstall(apkPath,()->{
                downloadApk(numberDirPath,version,updateInfo.getDownload());
            });
        }
    }

    private void verifyAndInstall(final String apkPath, final Runnable onFailure) {
        // Hashing and comparing with getSign run under the IO transformer, and the chain stops
        // with the lifecycle.
        Observable.just(apkPath)
                .map(s->{
                    File apkFile = new File(apkPath);
                    //校验md5
                    return FileUtils.getMd5(apkFile);
                })
                .map(s->StringUtils.equals(s,updateInfo.getSign()))
                .compose(getLifecycleTransformer())
                .compose(getIoTransformer())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean verifyResult) {
                        if(verifyResult)
                            notifyInstall(apkPath);
                        else {
                            //删除文件
                            FileUtils.delete(new File(apkPath));
                            // The failure action depends on the caller. After a cached file it
                            // starts a fresh download; after a fresh download it shows the failure
                            // text, so a bad download never loops.
                            if(onFailure!=null){
                                onFailure.run();
                            }
                        }
                    }
                });
    }

    private void showDownloadFailed(){
        retryEnabled.set(true);
        statusText.set("下载失败，请过十分钟后点击屏幕重试...");
    }

    public void setListener(FocusUpdateNavigator listener) {
        this.listener = listener;
    }

    //以下载链接的hashCode作为fileKey
    private void downloadApk(String numberDirPath,String version,String downloadUrl) {

        // doOnError sits before retryWhen, so it sees every failed attempt, including the last
        // one, which retryWhen rethrows. With RetryWithDelay(10, 5000) that gives nine
        // resubscriptions five seconds apart. The status reads retry 1 through 10, and then
        // onError replaces it with the failure text.
        RxDownloader.download(numberDirPath,version,String.valueOf(downloadUrl.hashCode()), downloadUrl)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        retryCount++;
                        statusText.set("下载失败，正在重试第"+retryCount+"次");
                    }
                })
                .retryWhen(new RetryWithDelay(10, 5000))
                .compose(getLifecycleTransformer())
                .compose(getIoTransformer())
                .subscribe(new ResponseObserver<DownloadProgress>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        //完全重置
                        retryCount=0;

                        // onSubscribe runs once per downloadApk call, not between retries, so this
                        // reset happens only at the start.
                        retryEnabled.set(false);
                        statusText.set("正在更新0%...");
                    }

                    @Override
                    public void onNext(DownloadProgress downloadProgress) {
                        if(Logger.isEnabled()){
                            Logger.debug(tag,"onNext() called with: downloadProgress = ["+downloadProgress+"]");
                        }
                        // A finished download is verified before install. On a mismatch the file
                        // is deleted and the failure shown instead of downloading again.
                        if(downloadProgress.isDone()){
                            String downloadPath = downloadProgress.getDownloadPath();
                            verifyAndInstall(downloadPath,()->{
                                showDownloadFailed();
                            });
                        }else {
                            progress.set(downloadProgress.getPercent());
                            statusText.set("正在更新"+downloadProgress.getPercent()+"%...");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        retryEnabled.set(true);
                        statusText.set("下载失败，请过十分钟后点击屏幕重试...");
                        if(Logger.isEnabled()){
                            Logger.debug(tag,"onError() called with: e = ["+e+"]");
                        }
                    }
                });
    }

    private void notifyInstall(String apkFile){
        // Starts MainActivity with the path through the activity, which also finishes.
        listener.navigateToMainWithFile(apkFile);
    }

    public void onRetryClick(View view) {
        // Taps are ignored until a failure enables retry, so a second download cannot start while
        // one is running.
        if(retryEnabled.get()){
            checkAndUpdate();
        }
    }
}
