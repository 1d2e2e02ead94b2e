/*
 * Supplies the about screen's data. initData fetches the contact list once from ApiService and
 * appends it to contacts under a loading indicator. onVersionClick counts quick taps and opens the
 * build-info dialog through the AboutView set by setView.
 */
package com.peldevia.gamebox.module.settings.about;

import android.os.Bundle;
import android.view.View;

import com.peldevia.common.base.arch.BaseViewModel;
import com.peldevia.gamebox.data.model.Contact;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.observer.LoadingObserver;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;

import java.util.List;

public class AboutViewModel extends BaseViewModel {
    public NotifyAllObservableArrayList<Contact> contacts = new NotifyAllObservableArrayList<>();
    private AboutView view;

    public void setView(AboutView view) {
        this.view = view;
    }

    @Override
    public void initData(Bundle bundle) {
        loadContacts();
    }

    private void loadContacts() {
        getApi(ApiService.class).getContacts()
                .compose(this.<List<Contact>>getIoTransformer())
                .compose(this.<List<Contact>>getLifecycleTransformer())
                .subscribe(new LoadingObserver<List<Contact>>(showLoadingState()){
                    @Override
                    public void onNext(List<Contact> list) {
                        addContacts(list);
                    }

                    public void addContacts(List<Contact> list){
                        // Appends rather than replaces, so a second load would duplicate the rows.
                        contacts.addAll(list);
                    }
                });
    }

    private int clickCount;
    private long lastClickTime;

    // Five quick taps in a row show the build info dialog
    public void onVersionClick(View view) {
        // From a fresh state, the first tap only records its time. Taps 2 to 6, each within 2000
        // ms of the one before, raise clickCount from 0 to 5. Tap 7 sees 5, resets the count to 0
        // and opens the dialog. A slower tap leaves the count as it was. setView must have been
        // called first.
        if(System.currentTimeMillis() - lastClickTime < 2000){
            if(clickCount++ == 5){
                clickCount = 0;
                this.view.showBuildInfo();
            }
        }
        lastClickTime = System.currentTimeMillis();
    }

    interface AboutView{
        void showBuildInfo();
    }
}
