/*
 * Holds the feedback form's state and sends it. initData fills feedbackTypes from a fixed list of
 * reasons, all unchecked, and puts the empty add-image entry into selectedImages, which the
 * fragment then edits. Clicks bound in the layout are forwarded to the fragment through
 * FeedbackCallback, which must be set first. submitFeedback uploads every chosen image and, once
 * the uploads complete, posts the game name, contact, types and collected image URIs in one
 * request, then closes the screen on success.
 */
package com.peldevia.gamebox.module.feedback;

import android.databinding.ObservableList;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.Feedback;
import com.peldevia.gamebox.data.model.request.MainApiPostJsonBuilder;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.utils.FileUploader;
import com.peldevia.module.base.data.model.AttachmentBean;
import com.peldevia.module.base.data.progress.ProgressContain;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackViewModel extends BaseViewModel {

    /**
     * Each entry's checked flag is 0 or 1; the last entry is exclusive of all the others.
     */
    public ObservableList<Feedback> feedbackTypes = new NotifyAllObservableArrayList<>();
    public ObservableList<String> selectedImages = new NotifyAllObservableArrayList<>();

    /**
     * Order matters: the last reason is the one onFeedbackToggled treats as exclusive.
     */
    private String[] reportReasons = {"色情内容", "暴力内容", "反动内容", "侵犯版权",
            "携带病毒", "恶意扣费", "含有不良插件", "无法安装或重启", "其他"};

    /**
     * URIs of finished uploads for the current submit.
     */
    private List<String> imageUris = new ArrayList<>();
    private FeedbackCallback callback;

    interface FeedbackCallback {
        void onViewClick(View view);

        void close();
    }

    public void setCallback(FeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initData(Bundle bundle) {
        buildFeedbackTypes();
    }


    private void buildFeedbackTypes() {
        for (String reason : reportReasons) {
            Feedback feedback = new Feedback();
            feedback.setType(reason);
            feedback.setChecked(0);
            feedbackTypes.add(feedback);
        }

        // Placeholder item for adding an image
        selectedImages.add("");
    }

    /**
     * Both click handlers forward to the fragment, which tells submit and back apart by view id.
     */
    public void onSubmitClick(View view) {
        callback.onViewClick(view);
    }

    public void onBackClick(View view) {
        callback.onViewClick(view);
    }

    public void onFeedbackToggled(Feedback feedback, int position) {
        // Toggles the tapped item, then clears the rest of its group: checking the last type
        // unchecks all others, and toggling any other type unchecks the last.
        feedback.setChecked(feedback.getChecked() == 0 ? 1 : 0);
        // The last type excludes all others and vice versa
        if (position == feedbackTypes.size() - 1) {
            for (int i = 0; i < feedbackTypes.size() - 1; i++) {
                feedbackTypes.get(i).setChecked(0);
            }
        } else {
            feedbackTypes.get(feedbackTypes.size() - 1).setChecked(0);
        }
    }

    public void submitFeedback(String gameName, List<String> types, String contact) {
        // Cleared so a repeated submit does not resend URIs gathered by an earlier attempt.
        imageUris.clear();
        // Upload the selected images first, then send the feedback with their URIs
        Observable.fromIterable(selectedImages)
                .filter(new Predicate<String>() {
                    public boolean test(String s) throws Exception {
                        return !"".equals(s);
                    }
                })
                .flatMap(new Function<String, Observable<ProgressContain<AttachmentBean>>>() {
                    public Observable<ProgressContain<AttachmentBean>> apply(String it) throws Exception {
                        return FileUploader.uploadFile(apiProvider,"images",it);
                    }
                })
                .compose(getIoTransformer())
                .compose(getLifecycleTransformer())
                .subscribe(new LoadingObserver(showLoadingState()){
                    @Override
                    public void onNext(Object o) {
                        handleUpload((ProgressContain<AttachmentBean>) o);
                    }

                    public void handleUpload(ProgressContain<AttachmentBean> o) {
                        AttachmentBean data = o.getData();
                        // Only an event that carries data at progress 100 counts as a finished
                        // upload; earlier progress events are ignored.
                        if (null != data && o.getProgress() == 100) {
                            String uri = data.getUri();
                            imageUris.add(uri);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The feedback request starts only after the upload stream completes, so
                        // it carries every collected URI; if an upload fails, the stream ends with
                        // an error and no feedback is sent.
                        super.onComplete();
                        getApi(ApiService.class)
                                .submitFeedback(MainApiPostJsonBuilder.submitFeedback(gameName, contact, types, imageUris))
                                .compose(getLifecycleTransformer())
                                .compose(getIoTransformer())
                                .subscribe(new ResponseObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((Boolean) o);
                                    }

                                    public void handleResult(Boolean o) {
                                        // Shows a success message and closes the screen through
                                        // the fragment callback.
                                        ToastUtils.show("反馈成功");
                                        callback.close();
                                    }
                                });
                    }
                });
    }
}
