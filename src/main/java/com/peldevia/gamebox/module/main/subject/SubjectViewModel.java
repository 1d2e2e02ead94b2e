/*
 * Holds the state of the subject sheet: the observable game list and title the sheet binds to, an
 * expanded flag the fragment updates, and a callback that closes the sheet. loadSubject registers
 * with the download helper and copies the subject's games and name from the arguments; unregister
 * undoes the registration.
 */
package com.peldevia.gamebox.module.main.subject;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Vest;
import com.peldevia.gamebox.download.BaseDownloadHelper;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import io.reactivex.disposables.Disposable;

public class SubjectViewModel extends BaseDownloadHelper {

    public NotifyAllObservableArrayList<DlApk> games = new NotifyAllObservableArrayList<>();

    public ObservableBoolean expanded = new ObservableBoolean();

    /**
     * Default title, shown until loadSubject replaces it with the subject's name.
     */
    public ObservableField<String> title = new ObservableField<>("角色动作");

    private DismissListener dismissListener;

    private Disposable disposable;

    interface DismissListener{
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    public void loadSubject(Bundle args) {
        // register runs even when args are null or the subject is missing, so the later unregister
        // is needed in every case.
        super.register();
        // Null args leave the list empty and keep the sheet open. A vest without a subject closes
        // the sheet through the listener, if one is set.
        if (args != null){
            Vest subject = args.getParcelable("Subject");
            if (subject != null && subject.getSubject() != null){
                games.addAll(subject.getSubject().getGames());
                title.set(subject.getSubject().getName());
            }
            else if (dismissListener != null)
                dismissListener.onDismiss();
        }
    }

    public void onCloseClick(View view) {
        // Expects setDismissListener to have been called; the fragment does this in onCreateView.
        dismissListener.onDismiss();
    }

    @Override
    public void unregister() {
        super.unregister();
        // Disposes only when a subscription exists and is not already disposed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
