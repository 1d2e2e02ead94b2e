/*
 * Builds the search screen: a text input, a two-column grid of hot searches, a row of history tags
 * and a two-tab pager of game and gift results, all bound to lists held by SearchPresenter.
 * prepareArguments first hands the presenter this fragment as its SearchView and then wires each
 * list to its adapter, so presenter callbacks such as hideKeyboard and addHistory reach live
 * views. The hot and result lists change on screen when the presenter changes its observable
 * lists. The history tags in tagLayout are kept by hand through addHistory, removeHistory2 and
 * clearHistoryViews, so that child i of tagLayout stays in step with entry i of the presenter's
 * history list.
 */
package com.peldevia.gamebox.module.common.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.peldevia.common.states.StatesViewControl;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.SearchPageBaseBinding;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Giftpackage;
import com.peldevia.gamebox.data.model.HotSearchApk;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.giftlist.action.GiftActionHandler;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.sight.RoundRectIndicator;
import com.peldevia.gamebox.utils.ClipboardKeyboardUtils;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.ui.ActivityLauncher;

import java.util.concurrent.TimeUnit;

public class SearchFragment extends BaseFragment<SearchPageBaseBinding, SearchPresenter>
        implements SearchPresenter.SearchView {

    /**
     * The array length sets the pager's page count; page 0 shows the game results and page 1 the
     * gift results.
     */
    private String[] tabTitles = {"游戏", "礼包"};

    /**
     * Opens this fragment inside FragmentContainActivity, named by class rather than passed as an
     * instance.
     */
    public static void start(Context context) {
        ActivityLauncher.of(context).startFragment(SearchFragment.class.getName(), FragmentContainActivity.class);
    }


    /**
     * Dereferences binding, so the layout must already be inflated when the base class asks for
     * this builder; the state views are hosted in contentFrame.
     */
    @Override
    public StatesViewControl.Builder createBuilder() {
        return super.createBuilder().setHostLayout(binding.contentFrame);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        // The view goes in first because search, which the history tags, the input and the
        // presenter's own arguments can all trigger, reports back through it with no null check.
        viewModel.setView(this);

        initSearchInput();

        initHotList();

        initGameList();

        initGiftList();

        initHistory();

        initViewPager();

    }

    private void initViewPager() {
        // The pager reuses views already in the layout: instantiateItem hands back hotList or
        // suggestList, and isViewFromObject matches a page to its view by identity, so nothing is
        // inflated here.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Despite the names, hotList holds the game search results and suggestList holds
                // the gift packages.
                return position == 0 ? binding.hotList : binding.suggestList;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return o == view;
            }
        });

        RoundRectIndicator indicator = new RoundRectIndicator();
        binding.tabSegment.setIndicatorDrawable(indicator);

        binding.tabSegment.setDefaultNormalColor(DisplayUtils.getColor(R.color.fe));
        binding.tabSegment.setDefaultSelectedColor(DisplayUtils.getColor(R.color.an));

        // Links each tab to a pager page, with the tab labels coming from getPageTitle and so from
        // tabTitles.
        binding.tabSegment.setupWithViewPager(binding.viewPager);
    }

    /**
     * Loads the saved history into the presenter and builds one tag per entry in the same order,
     * so tag positions line up with the history indexes that removeHistory2 later receives.
     */
    private void initHistory() {
        //get local history
        viewModel.history.addAll(AppPrefs.getSearchHistory());
        //show
        binding.tagLayout.removeAllViews();
        for (String text : viewModel.history) {
            TextView hisView = createHistoryView(text);
            binding.tagLayout.addView(hisView);
        }
    }

    /**
     * Each tag searches its own text when clicked; that search then moves the text to the front of
     * the history through saveHistory.
     */
    private TextView createHistoryView(final String text) {
        TextView hisView = new TextView(getContext());
        hisView.setTextSize(13f);
        hisView.setTextColor(DisplayUtils.getColorStateList(R.color.f1));
        hisView.setBackground(DisplayUtils.getDrawable(R.drawable.f9));
        hisView.setPadding(DisplayUtils.dp2px(getContext(), 14), DisplayUtils.dp2px(getContext(), 8), DisplayUtils.dp2px(getContext(), 14), DisplayUtils.dp2px(getContext(), 8));
        hisView.setText(text);
        hisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.search(text);
            }
        });
        return hisView;
    }


    /**
     * Gift results go into suggestList, with a divider between rows but none after the last.
     */
    private void initGiftList() {
        binding.suggestList.addItemDecoration(new RecyclerDividerDecoration(getContext(), 1).setShowLastDivider(false));
        binding.suggestList.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleBindingAdapter<Giftpackage> adapter = new SimpleBindingAdapter<Giftpackage>(viewModel.giftPackages,
                107, 62) {

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.ci;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Giftpackage>() {
            @Override
            public void onItemClick(View view, Giftpackage data, int position) {
                // A tap on the child with id jn passes the package to GiftActionHandler; any other
                // tap in the row opens the gift detail page.
                if (view.getId() == R.id.jn) {
                    GiftActionHandler.of(SearchFragment.this).handle(data);
                } else {
                    GiftDetailFragment.start(getContext(), data.getId(), false);
                }
            }
        });
        binding.suggestList.setAdapter(adapter);
    }

    /**
     * Game results go into hotList, laid out the same way as the gift list.
     */
    private void initGameList() {
        binding.hotList.addItemDecoration(new RecyclerDividerDecoration(getContext(), 1).setShowLastDivider(false));
        binding.hotList.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>(viewModel.games,
                107, 62) {

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.cx;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View view, DlApk data, int position) {
                // A tap on the child with id b_ passes the game to DlClickHandler's download
                // handling; any other tap in the row opens the game detail page.
                if (view.getId() == R.id.b_) {
                    DlClickHandler.create(SearchFragment.this).onDownloadClick(data);
                } else {
                    GameDetailFragment.open(getContext(), data.getId());
                }
            }
        });
        binding.hotList.setAdapter(adapter);
    }

    /**
     * Hot searches are shown in historyList as a two-column grid; tapping one opens that game's
     * detail page rather than running a search.
     */
    private void initHotList() {
        binding.historyList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SimpleBindingAdapter<HotSearchApk> adapter = new SimpleBindingAdapter<HotSearchApk>(viewModel.hotApks,
                107, 62) {

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.cw;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<HotSearchApk>() {
            @Override
            public void onItemClick(View view, HotSearchApk data, int position) {
                GameDetailFragment.open(getContext(), data.getId());
            }
        });
        binding.historyList.setAdapter(adapter);
    }

    private void initSearchInput() {
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // editor's own handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.search(viewModel.keyword.get());
                }
                return false;
            }
        });
        // show the keyboard while nothing has been typed yet
        binding.searchInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so this check runs on every layout pass and
                // reopens the keyboard each time the keyword is empty.
                if (TextUtils.isEmpty(viewModel.keyword.get())) {
                    ClipboardKeyboardUtils.showKeyboard(binding.searchInput);
                }
            }
        });
    }


    @Override
    public void close() {
        IntentUtils.finishOk(this);
    }

    @Override
    public void confirmClearHistory() {
        // The first action only dismisses. The second dismisses and then clears the tag views, the
        // history list and the stored history through clearHistory.
        new com.qmuiteam.qmui.widget.dialog.b.b_2(getContext())
                .b("清除所有搜索历史")
                .a("清除搜索历史后无法恢复，确认要删除吗？")
                .a(0, "取消", 2, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .a(0, "确认", 0, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                        viewModel.clearHistory();
                    }
                })
                .f();
    }

    @Override
    public void hideKeyboard() {
        // hide soft keyboard
        ClipboardKeyboardUtils.hideKeyboard(binding.searchInput.getWindowToken(), getContext());
    }

    @Override
    public void moveCursorToEnd() {
        // Waits 300 ms, then moves the cursor to the end of whatever text the input holds at that
        // moment; the lifecycle transformer ties the timer to the screen's lifecycle.
        io.reactivex.Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(viewModel.getIoTransformer())
                .compose(viewModel.getLifecycleTransformer())
                .subscribe(new ResponseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        int len = binding.searchInput.getText().length();
                        if (len > 0) {
                            // put the cursor after the last character
                            binding.searchInput.setSelection(len);
                        }
                    }
                });
    }

    @Override
    public void addHistory(String key) {
        // Inserts at index 0 because saveHistory puts the same key at history index 0 in the same
        // step.
        binding.tagLayout.addView(createHistoryView(key), 0);
    }

    @Override
    public void removeHistory2(final int position) {
        if (Logger.isEnabled()) {
            Logger.debug(tag, new Object[]{"removeHistory() called with: index = [" + position + "]"});
        }
        // position is a history index, so this removes the right tag only while the tags and the
        // history list stay in the same order.
        binding.tagLayout.removeViewAt(position);
    }

    @Override
    public void clearHistoryViews() {
        // Paired with history.clear() in clearHistory.
        binding.tagLayout.removeAllViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.c2;
    }

    @Override
    public int getVariableId() {
        // The same variable id is passed to each list adapter above.
        return 107;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }
}
