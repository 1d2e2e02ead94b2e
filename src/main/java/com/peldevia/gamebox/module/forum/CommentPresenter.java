/*
 * Loads the account's comments from ApiService and attaches the stored user to each one before the
 * list reaches the fragment. createObservable requests getSavedSize() items and maps the response
 * in place. setView only stores the fragment reference.
 */
package com.peldevia.gamebox.module.forum;

import android.os.Bundle;

import com.peldevia.gamebox.data.model.Comment;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.module.base.prov.list.BaseListViewModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class CommentPresenter extends BaseListViewModel<Comment> {
    private View2 view;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public Observable<List<Comment>> createObservable() {
        // The raw Function receives the response list as an Object, so apply casts it to
        // List<Comment> before passing it to attachUser.
        return getApi(ApiService.class).getAccountComments(getSavedSize()).map(new Function() {
            @Override
            public Object apply(Object object) throws Exception {
                return attachUser(((List<Comment>)object));
            }
            // Mutates the list and returns that same list: each comment gets the user from
            // AppPrefs. An empty list passes through unchanged.
            public List<Comment> attachUser(List<Comment> list) throws Exception {
                for (Comment item : list) {
                    item.setUser(AppPrefs.getUser());
                }
                return list;
            }
        });
    }

    public void setView(View2 view) {
        this.view = view;
    }

    interface View2 {

    }
}
