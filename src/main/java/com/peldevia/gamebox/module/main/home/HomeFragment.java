/*
 * Builds the home screen: a header with a looping banner carousel, a row of game categories and a
 * download counter, above a list of block sections and games taken from the view model. createView
 * finds the header views, and prepareArguments then registers the fragment as the view model's
 * banner listener, fills the categories and computes the item widths. Later the view model hands
 * ads to showBanners. For each block section, the list adapter picks a layout from the hash of the
 * block's type string and sets up a nested horizontal RecyclerView. Clicks open a game, start a
 * download or open a block list, and most also log a StatService event. The bannerDragging flag is
 * shared by the page listener, the auto-scroll timer and the pull-to-refresh check.
 */
package com.peldevia.gamebox.module.main.home;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.CollectionUtils;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.widg.adapter.BindingViewHolder;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.CoordinatorRefreshBaseBinding;
import com.peldevia.gamebox.data.model.Ad;
import com.peldevia.gamebox.data.model.Apk;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.prefs.AppPrefs;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.webview.WebViewFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.module.download.DlCountHelper;
import com.peldevia.gamebox.module.filter.FilterTabFragment;
import com.peldevia.gamebox.module.main.blocklist.BlockListFragment;
import com.peldevia.gamebox.sight.BannerImageView;
import com.peldevia.gamebox.sight.InkPageIndicator;
import com.peldevia.gamebox.utils.BindingUtils;
import com.peldevia.gamebox.utils.SpacingUtils;
import com.peldevia.module.base.prov.list.BaseHeaderListFragment;
import com.peldevia.module.base.prov.list.NotifyAllObservableArrayList;
import com.peldevia.module.base.ui.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 主页。
 */
public class HomeFragment extends BaseHeaderListFragment<CoordinatorRefreshBaseBinding, HomeViewModel, Object>
        implements ObservableListAdapter.OnItemClickListener<DlApk>, HomeViewModel.BannerListener {
    /**
     * Header views, looked up in createView; they stay null until super.createView has inflated
     * the layout.
     */
    private QMUIViewPager bannerPager;
    private RecyclerView categoryList;
    private InkPageIndicator pageIndicator;
    /**
     * Spacing cache keyed by item layout id, filled by measureHorizontalSpace so each layout is
     * measured once.
     */
    private SparseIntArray itemWidthCache = new SparseIntArray();
    /**
     * Card width for setupCardList. It must be set before that adapter creates holders, because
     * every card is sized from it.
     */
    private int gridItemWidth;
    /**
     * Width computed by buildListConfig from the screen width.
     */
    private int cardWidth;
    /**
     * Header container height, cached by canRefresh on its first non-zero read.
     */
    private int headerHeight;
    /**
     * 初次开始的idx
     */
    private int bannerStartIndex;
    /**
     * True while the user drags the banner. It blocks both the timer's auto-advance and
     * pull-to-refresh.
     */
    private boolean bannerDragging = false;
    /**
     * Current auto-scroll subscription. startBannerTimer disposes it before starting a new one, so
     * only one timer drives the pager.
     */
    private Disposable bannerDisposable;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Header view ids are only resolvable after the base class has inflated the full layout.
        View view = super.createView(inflater, container, savedInstanceState);
        bannerPager = view.findViewById(R.id.o8);
        categoryList = view.findViewById(R.id.jr);
        pageIndicator = view.findViewById(R.id.i0);
        return view;
    }

    @Override
    public void prepareArguments(Bundle args) {
        super.prepareArguments(args);
        // The listener is set first so that banner results from the view model reach showBanners.
        viewModel.setListener(this);
        showCategories();
        refreshDownloadCount();
        // Example at 1080px width and density 3: 16dp is 48px, so (1080 - 4*48) / 3 = 296px per
        // card.
        gridItemWidth = createHeaderView();
        cardWidth = buildListConfig();
    }

    @Override
    public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
        // A zero height means the header has not been laid out yet, so the read is retried on the
        // next call instead of caching zero.
        if (headerHeight == 0) {
            headerHeight = headerContainer.getHeight();
        }
        // Refresh is allowed only when the banner is idle and the list's top sits exactly at the
        // header height. While the list is moved up under a collapsing header, its top differs and
        // the pull goes to scrolling instead.
        return !bannerDragging && headerHeight == recyclerView.getTop();
    }

    private void refreshDownloadCount() {
        // Binds the download counter helper to the top view of this screen's binding.
        DlCountHelper.create(viewModel).refreshFromTopView(binding.topView);
    }

    /**
     * Fills the category grid from the categories stored in AppPrefs. With an empty or missing
     * list the grid is left without an adapter.
     */
    private void showCategories() {
        List<GameCategory> categories = AppPrefs.getStart().getGameVersion();
        if (!CollectionUtils.isEmpty(categories)) {
            NotifyAllObservableArrayList<GameCategory> lists = new NotifyAllObservableArrayList<>();
            lists.addAll(categories);
            int count = categories.size();
            if (count > 5) {
                count = 5; //最多展示5个
            }
            // The span count equals the number of shown items, so all categories fit on one row.
            // For example, 3 categories give 3 columns.
            categoryList.setLayoutManager(new GridLayoutManager(getContext(), count));
            int finalCount = count;
            SimpleBindingAdapter<GameCategory> adapter = new SimpleBindingAdapter<GameCategory>(lists, 107) {
                @Override
                public int getItemCount() {
                    // The count is capped so items past the fifth are never bound. With 7
                    // categories only the first 5 appear, in 5 columns.
                    return finalCount;
                }

                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.cq;
                }
            };
            categoryList.setAdapter(adapter);
            adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<GameCategory>() {
                @Override
                public void onItemClick(View view, GameCategory obj, int position) {
                    // Opens the filter screen for the tapped category and records the category
                    // name as a CategoryMenu event.
                    FilterTabFragment.start(HomeFragment.this, obj.getId(), null);
                    StatService.onEvent(AppContext.context, "CategoryMenu", obj.getName());
                }
            });
        }
    }

    /**
     * Sets up the banner pager for the given ads. With a null or empty list it shows a toast and
     * returns, leaving any earlier pager state untouched.
     */
    private void setBanners(List<Ad> banners) {
        if (CollectionUtils.isEmpty(banners)) {
            ToastUtils.show("广告列表为空");
            return;
        }
        final int count = banners.size();
        bannerPager.setAdapter(new QMUIPagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return banners.get(position).getName();
            }

            @Override
            protected Object b(ViewGroup container, int position) {
                // Only creates the banner view; configuring it and adding it to the container
                // happen in the overridden a(...) below.
                BannerImageView bannerView = new BannerImageView(
                        getContext());
                return bannerView;
            }

            @Override
            protected void a(ViewGroup container, Object item, int position) {
                BannerImageView bannerView = (BannerImageView) item;
                bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bannerView.setBackgroundResource(R.drawable.in);
                // A fresh generated id per view keeps banner ids from clashing with each other
                // inside the pager.
                bannerView.setId(View.generateViewId());
                final Ad ad = banners.get(position);
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatService.onEvent(AppContext.context, "HomeBanner", ad.getName());
                        String type = ad.getSkipType();
                        // Skip types other than GameDetails and OutChain only log the click event
                        // and navigate nowhere.
                        if ("GameDetails".equals(type)) {
                            GameDetailFragment.open(HomeFragment.this, ad.getGameId());
                        } else if ("OutChain".equals(type)) {
                            WebViewFragment.openUrl(HomeFragment.this, ad.getUrl());
                        }
                    }
                });
                BindingUtils.loadImage(bannerView, ad.getThumb());
                // The view is added here and removed again in c(...), and isViewFromObject relies
                // on the item and the view being the same object.
                container.addView(bannerView);
            }

            @Override
            protected void c(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // A single banner gets no loop and a ratio of 1, so it stays one static page.
        bannerPager.setEnableLoop(count > 1);
        bannerPager.setInfiniteRatio(count > 1 ? 100 : 1);

        // The pager starts in the middle of the virtual pages so it can scroll both ways. With 4
        // ads the ratio is 100 and the start is 400 / 2 = 200. Since 100 * count / 2 = 50 * count
        // is always a multiple of count, the indicator starts on the first ad. With 1 ad the start
        // is 1 / 2 = 0.
        bannerStartIndex = (bannerPager.getInfiniteRatio() * count) / 2;
        // The offset is one tenth of the pager width less 24dp. For example, a 1080px pager at
        // density 3 gives (1080 - 72) * 0.2 / 2 ≈ 100.8px.
        float translateDx = (bannerPager.getWidth() -
                DisplayUtils.dp2px(getContext(), 24f)) * 0.19999999f / 2;
        bannerPager.setPageTransformer(false, new CardPageTransformer(0.8f, translateDx));
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Virtual positions are reduced modulo the real count. For example, page 203 with
                // 4 ads selects indicator dot 3.
                pageIndicator.setSelectedPage(i % count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //标记当前的ViewPager是否正在被拖动
                bannerDragging = state == 1;
            }
        });
        // Reset before moving the pager, because the previous drag state may belong to an earlier
        // adapter.
        bannerDragging = false;
        bannerPager.setCurrentItem(bannerStartIndex);
        pageIndicator.setPageCount(count);
        pageIndicator.setSelectedPage(bannerStartIndex % count);
        pageIndicator.requestLayout();
        // Auto-scroll runs only when there are at least two ads. It is given the total number of
        // virtual pages, for example 100 * 4 = 400.
        if (count > 1)
            startBannerTimer(bannerPager.getInfiniteRatio() * count);
    }

    /**
     * Advances the banner every 3 seconds. Ticks that arrive while the user is dragging are
     * skipped, not queued.
     */
    private void startBannerTimer(final int count) {
        if (bannerDisposable != null && !bannerDisposable.isDisposed()) {
            bannerDisposable.dispose();
        }
        bannerDisposable = io.reactivex.Observable.interval(3L, TimeUnit.SECONDS)
                .compose(viewModel.getIoTransformer())
                .compose(viewModel.getLifecycleTransformer())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //viewPager没有在拖动时
                        if (!bannerDragging) {
                            bannerPager.setCurrentItem(nextBannerIndex(count), true);
                        }
                    }
                });
    }

    private int nextBannerIndex(int count) {
        int currentIndex = bannerPager.getCurrentItem();
        // Wraps to the first virtual page after the last. With count 400, item 399 is followed by
        // 0 and item 200 by 201.
        return currentIndex == count - 1 ? 0 : currentIndex + 1;
    }

    @Override
    public SimpleBindingAdapter<Object> createAdapter() {
        SimpleBindingAdapter<Object> adapter = new SimpleBindingAdapter<Object>(
                viewModel.items, 107, 62) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Forwards to the overridden bindViewHolder below so that the per-type setup runs
                // on every bind.
                bindViewHolder((BindingViewHolder) holder, position);
            }

            @Override
            public int getItemViewType(int position) {
                Object object = viewModel.items.get(position);
                if (object instanceof BlockCardSection) {
                    // A block's view type is the hash of its type string, and getItemLayoutId
                    // compares against the same hashes to find the layout.
                    return ((BlockCardSection) object).getBlock().getType().hashCode();
                }
                if (object instanceof Apk) {
                    return 1;
                }
                return super.getItemViewType(position);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                if (viewType == "style_home_1_gridview".hashCode()) {
                    return R.layout.ag;
                }
                if (viewType == "style_home_2_big_card".hashCode()) {
                    return R.layout.ah;
                }
                if (viewType == "style_home_3_ranking".hashCode()) {
                    return R.layout.ai;
                }
                if (viewType == "style_home_4_cardview".hashCode()) {
                    return R.layout.aj;
                }
                if (viewType == "style_home_5_listview".hashCode()) {
                    return R.layout.ak;
                }
                if (viewType == 1) {
                    return R.layout.c7;
                }
                // Apk rows and any unknown view type share the same layout.
                return R.layout.c7;
            }

            @Override
            public void bindViewHolder(BindingViewHolder holder, int position) {
                super.bindViewHolder(holder, position);
                Object object = viewModel.items.get(position);
                if (object instanceof BlockCardSection) {
                    BlockCardSection block = (BlockCardSection) object;
                    // style_home_5_listview rows get their own layout but no extra setup here, so
                    // only the base binding applies to them. Any other type also falls through
                    // silently.
                    switch (block.getBlock().getType()) {
                        case "style_home_1_gridview":
                            setupSpacedList(holder.getBinding(), block);
                            break;
                        case "style_home_2_big_card":
                            setupCompactList(holder.getBinding(), block);
                            break;
                        case "style_home_3_ranking":
                            setupCardList(holder.getBinding(), block);
                            break;
                        case "style_home_4_cardview":
                            setupHorizontalList(holder.getBinding(), block);
                            break;
                    }
                }

                // Example: for items [section, game, game, section], the game at index 1 keeps a
                // 15dp bottom margin and the game at index 2 gets 0.
                if (items.get(position) instanceof DlApk) {
                    int nextPos = position + 1;
                    ImageView bottomLine = holder.getBinding().getRoot().findViewById(R.id.gl);
                    //下一项不是DlApk或本项是最后一项时，底部边距设为0。
                    if ((nextPos < items.size() && !(items.get(nextPos) instanceof DlApk)) || nextPos == items
                            .size()) {
                        ((ConstraintLayout.LayoutParams) bottomLine.getLayoutParams()).bottomMargin = 0;
                    } else {
                        ((ConstraintLayout.LayoutParams) bottomLine.getLayoutParams()).bottomMargin = DisplayUtils.dp2px(AppContext.context, 15);
                    }
                }
            }

        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                if (obj instanceof BlockCardSection) {
                    BlockCardSection block = (BlockCardSection) obj;
                    // A click on view nh in any block row opens the full block list and logs the
                    // block name.
                    if (view.getId() == R.id.nh) {
                        BlockListFragment.start(HomeFragment.this, block.getBlock());
                        StatService.onEvent(AppContext.context, "BlockTitle", block.getBlock().getName());
                    } else {
                        // Besides the title, only big-card blocks handle clicks at this level, and
                        // they act on the block's first game. Other block types handle game clicks
                        // through the BlockClickListener of their nested list.
                        if ("style_home_2_big_card".equals(block.getBlock().getType())) {
                            DlApk first = block.getItems().get(0);
                            if (view.getId() == R.id.gl || view.getId() == R.id.gi) {
                                openGameDetail(first);
                                StatService.onEvent(AppContext.context, "BlockGame", block.getBlock().getName());
                            } else if (view.getId() == R.id.b_) {
                                startDownload(first);
                            }
                        }
                    }
                } else if (obj instanceof DlApk) {
                    // Walks backwards to the nearest preceding block section and logs its name as
                    // the BlockGame event. If none is found, no event is sent. The size check
                    // keeps get() inside the list while it changes.
                    for (int i = position - 1; i >= 0; i--) {
                        Object prevObj = null;
                        if (viewModel.items.size() > i) {
                            prevObj = viewModel.items.get(i);
                        }
                        if (prevObj instanceof BlockCardSection) {
                            String blockName = ((BlockCardSection) prevObj).getBlock().getName();
                            StatService.onEvent(AppContext.context, "BlockGame", blockName);
                            break;
                        }
                    }
                    // The action runs whether or not a section was found for the stats event.
                    if (view.getId() == R.id.b_) {
                        startDownload((DlApk) obj);
                    } else {
                        openGameDetail((DlApk) obj);
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * Used for style_home_4_cardview blocks: a horizontal list of the block's games with 16dp
     * outer and 12dp inner spacing values passed to SpacingDecoration.
     */
    private void setupHorizontalList(ViewDataBinding binding, BlockCardSection block) {
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.jq);
        // A new adapter and layout manager are set on every bind, so a recycled row always shows
        // the block it is bound to.
        final SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>((NotifyAllObservableArrayList) block.getItems(),
                107, 62) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.cd;
            }
        };
        adapter.setOnItemClickListener(new BlockClickListener(block, this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Recycled rows keep their decorations, so one is added only when none is present. Without
        // this guard, spacing would stack on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            int firstX = DisplayUtils.dp2px(AppContext.context, 16);
            int spaceX = DisplayUtils.dp2px(AppContext.context, 12);
            recyclerView.addItemDecoration(new SpacingDecoration(firstX, spaceX, firstX, 0));
        }
    }

    /**
     * Used for style_home_3_ranking blocks: fixed-size cards with per-position backgrounds in a
     * horizontal list.
     */
    private void setupCardList(ViewDataBinding binding, BlockCardSection block) {
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.jq);
        final SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>((NotifyAllObservableArrayList) block.getItems(),
                107, 62) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindViewHolder((BindingViewHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Routes creation through the overridden createBinding so that every holder gets
                // the fixed card size.
                return createBinding(parent, viewType);
            }

            @Override
            public BindingViewHolder<ViewDataBinding> createBinding(ViewGroup parent, int viewType) {
                BindingViewHolder<ViewDataBinding> viewHolder = super.createBinding(parent, viewType);
                viewHolder.getBinding().getRoot().setLayoutParams(
                        new RecyclerView.LayoutParams(gridItemWidth, (int) (gridItemWidth * 1.69f)));
                return viewHolder;
            }

            @Override
            public void bindViewHolder(BindingViewHolder holder, int position) {
                super.bindViewHolder(holder, position);
                int background = R.drawable.hs;
                int banner = R.drawable.dd;
                // Positions 0 and 2 get their own drawables. Position 1 and every position from 3
                // on keep the defaults set just above.
                switch (position) {
                    case 0:
                        background = R.drawable.ht;
                        banner = R.drawable.de;
                        break;
                    case 2:
                        background = R.drawable.hr;
                        banner = R.drawable.dc;
                        break;
                }
                View iconView = holder.getBinding().getRoot().findViewById(R.id.nw);
                iconView.setBackgroundResource(banner);
                holder.getBinding().getRoot().setBackgroundResource(background);
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.cc;
            }
        };
        adapter.setOnItemClickListener(new BlockClickListener(block, this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() == 0) {
            int firstX = DisplayUtils.dp2px(AppContext.context, 16);
            recyclerView.addItemDecoration(new SpacingDecoration(firstX, firstX, firstX, 0));
        }
    }

    /**
     * Shared click handler for the nested lists of every block type. The block is kept only to
     * label the stats event.
     */
    public static class BlockClickListener implements ObservableListAdapter.OnItemClickListener<DlApk> {
        BlockCardSection block;
        Fragment fragment;

        public BlockClickListener(BlockCardSection block, Fragment fragment) {
            this.block = block;
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View view, DlApk obj, int position) {
            // A click on view b_ starts a download through DlClickHandler, and any other view
            // opens the game's detail page. Both paths log the block name afterwards.
            if (view.getId() == R.id.b_) {
                DlClickHandler.create(fragment).onDownloadClick(obj);
            } else {
                GameDetailFragment.open(fragment, obj.getId());
            }
            StatService.onEvent(AppContext.context, "BlockGame", block.getBlock().getName());
        }
    }

    private int createHeaderView() {
        // Three cards across, with four 16dp gaps counted out of the screen width.
        return (DisplayUtils.getScreenWidth(AppContext.context) - DisplayUtils.dp2px(AppContext.context, 16) * 4) / 3;
    }

    /**
     * Fits three items plus a 16dp lead, three 12dp gaps and a 9dp tail into the screen width. At
     * 1080px and density 3: (1080 - 48 - 108 - 27) / 3 = 299px.
     */
    private int buildListConfig() {
        int firstX = DisplayUtils.dp2px(AppContext.context, 16);
        int spaceX = DisplayUtils.dp2px(AppContext.context, 12);
        int lastX = DisplayUtils.dp2px(AppContext.context, 9);
        return (DisplayUtils.getScreenWidth(AppContext.context) - firstX - spaceX * 3 - lastX) / 3;
    }

    /**
     * Used for style_home_2_big_card blocks. Unlike the other setups, it reads its games from
     * block.extra rather than block.getItems().
     */
    private void setupCompactList(ViewDataBinding binding, BlockCardSection block) {
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.jq);
        final SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>((ObservableList) block.extra,
                107, 62) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.cb;
            }
        };
        adapter.setOnItemClickListener(new BlockClickListener(block, this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() == 0) {
            // The gap between items comes from measuring layout cb with rate 4, and it is cached
            // per layout id.
            int spaceX = measureHorizontalSpace(R.layout.cb, 4, false);
            int firstX = DisplayUtils.dp2px(AppContext.context, 7);
            recyclerView.addItemDecoration(new SpacingDecoration(firstX, spaceX, firstX, 0));
        }
    }

    /**
     * Used for style_home_1_gridview blocks: a horizontal list with 9dp outer and 5dp inner
     * spacing values.
     */
    private void setupSpacedList(ViewDataBinding binding, BlockCardSection block) {
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.jq);
        final SimpleBindingAdapter<DlApk> adapter = new SimpleBindingAdapter<DlApk>((NotifyAllObservableArrayList) block.getItems(),
                107, 62) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.ce;
            }
        };
        adapter.setOnItemClickListener(new BlockClickListener(block, this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() == 0) {
            int spaceX = DisplayUtils.dp2px(AppContext.context, 5);
            int firstX = DisplayUtils.dp2px(AppContext.context, 9);
            recyclerView.addItemDecoration(new SpacingDecoration(firstX, spaceX, firstX, 0));
        }
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so any value above 0 counts as cached. A
     * computed spacing of 0 is measured again on every call.
     */
    private int measureHorizontalSpace(int id, int rateC, boolean widthFixed) {
        Integer v = itemWidthCache.get(id);
        if (v > 0) {
            return v;
        }
        int space = SpacingUtils.computeItemSpacing(getContext(), id, rateC, widthFixed);
        if (Logger.isEnabled()) {
            Logger.debug(tag, "calculationHorizontalSpace() called with: measuredWidth = [" + space + "] space " + space);
        }
        itemWidthCache.put(id, space);
        return space;
    }

    @Override
    public void showBanners(List<Ad> ads) {
        // Callback from the view model's banner listener; all work happens in setBanners.
        setBanners(ads);
    }

    @Override
    public void onItemClick(View view, DlApk obj, int position) {
        if (view.getId() == R.id.b_) {//点击了下载按钮。
            startDownload(obj);
        } else {
            GameDetailFragment.open(getContext(), obj.getId());
        }
    }

    private void startDownload(DlApk obj) {
        // All downloads started from this screen go through DlClickHandler, bound to this
        // fragment.
        DlClickHandler.create(this).onDownloadClick(obj);
    }

    private void openGameDetail(DlApk obj) {
        GameDetailFragment.open(this, obj.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public int getHeaderLayoutId() {
        // Layout for the header that holds the banner pager, the indicator and the category grid.
        return R.layout.bs;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
