/*
 * Shows downloads as one sectioned list. The view model fills viewModel.items with SectionHeader
 * rows, each followed by its DlApk rows, and the adapter picks a header or content layout for each
 * row. A tap on a DlApk row goes to DlClickHandler or opens the game detail page, and a tap on
 * another row can pause or resume all downloads. Whether the downloading header is expanded
 * decides which of the two happens. A long press asks before deleting a task, and deletion
 * refreshes the list one second later.
 */
package com.peldevia.gamebox.module.common.download.list;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.widg.adapter.BindingViewHolder;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.download.DownloadCache;
import com.peldevia.gamebox.data.download.DownloadCallback;
import com.peldevia.gamebox.data.download.DownloadEngine;
import com.peldevia.gamebox.data.download.DownloadFacade;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;
import com.peldevia.gamebox.utils.BiReporter;
import com.peldevia.module.base.prov.list.BaseRefreshListFragment;
import com.peldevia.module.base.prov.list.ListConfig;

import java.util.ArrayList;
import java.util.List;

public class DownloadListFragment
        extends BaseRefreshListFragment<ViewDataBinding, DownloadListViewModel, Object>
        implements DownloadListViewModel.DownloadListCallback {


    @Override
    public void prepareArguments(Bundle arguments) {
        super.prepareArguments(arguments);

        viewModel.setCallback(this);
    }

    /**
     * When apkDownloaded is 0, the formatted apkFileSize is shown on both sides of the slash.
     * Otherwise apkSize comes first and apkDownloaded second, each passed through
     * FileUtils.formatSize; for example, 0 downloaded with a file size of 1048576 shows that
     * size's text twice.
     */
    public static void bindProgress(TextView tv, long apkDownloaded, long apkSize,
                                        long apkFileSize) {
        if (apkDownloaded == 0) {
            String total = FileUtils.formatSize(apkFileSize);
            tv.setText(
                    String.format("%s/%s", total, total));
        } else {
            tv.setText(
                    String.format("%s/%s", FileUtils.formatSize(apkSize),
                            FileUtils.formatSize(apkDownloaded)));
        }
    }


    /**
     * Pull-to-refresh is turned off because the view model reloads the list itself, calling
     * refresh() on download start, completion, cancel, install and uninstall events.
     */
    @Override
    public ListConfig getListConfig() {
        final ListConfig listConfig = super.getListConfig();
        listConfig.setRefreshEnabled(false);
        return listConfig;
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    /**
     * The first integer given to the adapter equals the value returned by getVariableId().
     */
    @Override
    public SimpleBindingAdapter<Object> createAdapter() {
        SimpleBindingAdapter<Object> adapter =
                new SimpleBindingAdapter<Object>(viewModel.items, 107, 62) {

                    // Rows that are SectionHeader instances use TYPE_HEADER, and every other row
                    // uses TYPE_CONTENT.
                    private static final int TYPE_HEADER = 1;
                    private static final int TYPE_CONTENT = 2;

                    // Forwards to the BindingViewHolder overload so the long-press setup below
                    // runs on every bind; the cast relies on this adapter creating only
                    // BindingViewHolder instances.
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                                 int position) {
                        bindViewHolder((BindingViewHolder) holder, position);
                    }

                    @Override
                    public int getItemViewType(int position) {
                        final Object object = items.get(position);
                        if (object instanceof SectionHeader) {
                            return TYPE_HEADER;
                        } else {
                            return TYPE_CONTENT;
                        }
                    }

                    @Override
                    public void bindViewHolder(final BindingViewHolder holder,
                                               final int position) {
                        // The base class binds the row's data first, and only content rows then
                        // get a long-press handler.
                        super.bindViewHolder(holder, position);

                        if (getItemViewType(position) == TYPE_CONTENT) {
                            // Binding again replaces the listener, so a recycled holder never
                            // keeps the handler from an earlier row.
                            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // The position is read when the press happens, not taken from
                                    // the bind, because rows can move or be removed in between.
                                    // NO_POSITION means the row is no longer in the adapter, so
                                    // the press is consumed and nothing happens.
                                    final int current = holder.getAdapterPosition();
                                    if (current == RecyclerView.NO_POSITION) {
                                        return true;
                                    }
                                    final Object object = viewModel.items.get(current);
                                    // Membership is tested against the groups from the last
                                    // buildItems. In-progress rows can always be deleted, but
                                    // completed rows only when they are not installed or have an
                                    // update. Waiting rows are in neither list, so a long press on
                                    // them does nothing.
                                    if (viewModel.downloadingItems.indexOf(object) > -1) {
                                        // 删除正在下载项
                                        confirmDelete(current);
                                    } else if (viewModel.completedItems.indexOf(object) > -1
                                            && object instanceof DlApk) {
                                        DlApk dlApk = (DlApk) object;
                                        if (!dlApk.isInstalled() || dlApk.isUpdate()) {
                                            confirmDelete(current);
                                        }
                                    }
                                    // Returning true consumes the long-press.
                                    return true;
                                }
                            });
                        }
                    }

                    // 如果有同时多种类型
                    @Override
                    protected int getItemLayoutId(int viewType) {
                        if (viewType == TYPE_HEADER) {
                            return R.layout.c9;
                        } else if (viewType == TYPE_CONTENT) {
                            return R.layout.c8;
                        }
                        return R.layout.c8;
                    }
                };

        // For DlApk rows, a tap on view R.id.b_ goes to the download click handler, and a tap
        // anywhere else opens the game's detail page by getId(). Other rows react only to view
        // R.id.nd.
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (item instanceof DlApk) {
                    if (view.getId() == R.id.b_) {
                        DlClickHandler.create(DownloadListFragment.this)
                                .onDownloadClick((DlApk) item);
                    } else { // 加载游戏详情页
                        GameDetailFragment.open(DownloadListFragment.this, ((DlApk) item).getId());
                    }
                } else if (view.getId() == R.id.nd) {
                    pauseOrResumeAll();
                }
            }
        });
        return adapter;
    }

    /**
     * Only the 删除 action leads to deleteDownload; 取消 just dismisses the dialog.
     */
    private void confirmDelete(final int position) {
        // When the fragment has no context, no dialog is shown and nothing is deleted.
        if (getContext() != null) {
            final Object target = viewModel.items.get(position);
            new com.qmuiteam.qmui.widget.dialog.b.b_2(getContext())
                    .b("提示")
                    .a("删除当前下载？")
                    .a(0, "取消", 2, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                        @Override
                        public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .a(0, "删除", 0, new com.qmuiteam.qmui.widget.dialog.c.a_2() {
                        @Override
                        public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                            dialog.dismiss();
                            // The item was captured when the dialog opened, so later list
                            // changes do not shift it. Only DlApk items are deleted.
                            if (target instanceof DlApk) {
                                deleteDownload((DlApk) target);
                            }
                        }
                    })
                    .a(R.style.f_)
                    .show();
        }
    }

    /**
     * The row leaves viewModel.items at once, so the list updates before the download layer is
     * told. Header counts change only on the later refresh(), because buildItems is the only place
     * that sets them.
     */
    private void deleteDownload(final DlApk apk) {
        int apkId = apk.getDlId();
        DownloadCache.getInstance().get(apkId);

        DownloadFacade.removeDownloadTask(apkId);
        BiReporter.reportEvent(apkId, "Deleted");
        viewModel.items.remove(apk);

        // After 1000 ms on the root view's message queue, the engine is notified of the deletion
        // and the groups are rebuilt from a fresh query.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadEngine.getInstance().notifyDeleted(apk);
                viewModel.refresh();
            }
        }, 1000);
    }

    /**
     * The downloading header's expanded flag tells this method whether downloads are running,
     * because buildItems sets it only when some item is downloading. If it is expanded, downloads
     * are paused. If it is collapsed, cancelled items are resumed.
     */
    private void pauseOrResumeAll() {
        final boolean expanded = viewModel.downloadingHeader.isExpanded();
        final List<DlApk> waitingList = new ArrayList<>();

        for (Object item : viewModel.items) {
            if (!(item instanceof DlApk)) {
                continue;
            }

            final DlApk dlApk = (DlApk) item;

            // Pausing cancels every DlApk row whose state is not none, in any group. waitingList
            // then stays empty, so the else branch at the end collapses the header.
            if (expanded) {
                // 暂停所有当前 “正在下载”
                if (dlApk.getDlStates() != DlStates.none) {
                    DownloadFacade.cancelDownload(dlApk);
                    Logger.debug("startOrPause", "pause " + dlApk.getName());
                }
            } else {
                // Only cancelled rows are resumed, kept in list order; for example, rows
                // A(cancel), B(complete), C(cancel) give [A, C].
                if (dlApk.getDlStates() == DlStates.cancel) {
                    waitingList.add(dlApk);
                }
            }
        }

        // 仅仅开始等待的第一个
        if (waitingList.size() > 0) {
            // Only the first waiting item goes through DownloadFacade with a callback. The rest
            // are started later by removeExtraItems.
            boolean start = false;
            final DlApk first = waitingList.get(0);
            // onStart hands the remaining items to the Runnable given to the Wi-Fi warning, so
            // they start only if that Runnable runs. onFinish shows the storage-full dialog.
            final DownloadCallback callback = new DownloadCallback() {
                @Override
                public void onStart() {
                    DlClickHandler.create(DownloadListFragment.this)
                            .showWifiWarning(first, new Runnable() {
                                @Override
                                public void run() {
                                    removeExtraItems(waitingList, expanded);

                                }
                            });
                }

                @Override
                public void onFinish() {
                    DlClickHandler.create(DownloadListFragment.this)
                            .showStorageFullDialog();
                }
            };
            start = DownloadFacade.startDownload(first, callback);

            // When startDownload returns true, the remaining items start right away, without
            // waiting for the callback.
            if (start) {
                removeExtraItems(waitingList, expanded);
            }
        } else {
            // Nothing was waiting to resume (or everything was just paused), so the header
            // collapses and the next tap takes the resume path.
            viewModel.downloadingHeader.setExpanded(false);
        }
    }

    /**
     * Index 0 was already started through DownloadFacade, so starting here begins at 1. Expanding
     * the header afterwards makes the next tap pause everything.
     */
    private void removeExtraItems(List<DlApk> waitingList, boolean expanded) {
        if (waitingList.size() > 1) {
            for (int i = 1; i < waitingList.size(); i++) {
                DlClickHandler.create(DownloadListFragment.this)
                        .startDownload(waitingList.get(i));
            }
        }
        viewModel.downloadingHeader.setExpanded(true);
    }

    /**
     * Same value as the first integer passed to the adapter in createAdapter.
     */
    @Override
    public int getVariableId() {
        return 107;
    }


}
