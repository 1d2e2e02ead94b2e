/*
 * Shows the about-us screen: a contact list fed by AboutViewModel.contacts, plus a hidden
 * build-info dialog. prepareArguments first registers the fragment as the view model's AboutView,
 * so the view model's version-tap handler can call showBuildInfo. It then sets the title and
 * builds the list. Tapping a contact opens the dialer or a chat app, depending on the contact's
 * type.
 */
package com.peldevia.gamebox.module.settings.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ListBaseBinding;
import com.peldevia.gamebox.data.model.Contact;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.gamebox.utils.ChannelInfo;
import com.peldevia.gamebox.utils.RecyclerDividerDecoration;
import com.peldevia.module.base.a.AppSettings;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;
import com.peldevia.module.base.ui.ToastUtils;

public class AboutFragment extends BaseFragment<ListBaseBinding, AboutViewModel> implements AboutViewModel.AboutView {
    public static void start(Context context){
        ActivityLauncher.of(context).startFragment(AboutFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        viewModel.setView(this);
        initTitle();
        setupContactList();
    }

    private void setupContactList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Dividers appear only between rows, inset 15 dp on both sides, with none after the last
        // row.
        binding.recyclerView.addItemDecoration(new RecyclerDividerDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setShowLastDivider(false).setMarginLeft(DisplayUtils.dp2px(getContext(), 15.0F)).setMarginRight(DisplayUtils.dp2px(getContext(), 15.0F)));
        // The adapter is bound to the view model's observable list, so contacts appear as soon as
        // the network load appends them.
        SimpleBindingAdapter<Contact> adapter = new SimpleBindingAdapter<Contact>(viewModel.contacts, 107, 0) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.ch;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Contact>() {
            @Override
            public void onItemClick(View v, Contact item, int position) {
                // Only the exact type string "Phone" opens the dialer; every other type is treated
                // as a chat account number.
                if(item.getType().equals("Phone")){
                    openDialer(item.getContact());
                }else {
                    openQqChat(item.getContact());
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void openQqChat(String qq) {
        try {
            // If no installed app handles this URL scheme, startActivity throws
            // ActivityNotFoundException and the user gets a toast asking them to add the account
            // by hand.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("QQ打开失败，请自行添加QQ好友");
        }
    }

    private void openDialer(String phone) {
        // ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void initTitle() {
        topBar.setTitle("关于我们");
    }

    @Override
    public int getLayoutId() {
        return R.layout.bc;
    }

    @Override
    public int getVariableId() {
        return 107;
    }


    @Override
    public void showBuildInfo() {
        // Builds one line per field, each ending in a newline: build time, package name,
        // packageId, channel name and subPackageId, which is taken from the channel version.
        StringBuilder sb = new StringBuilder();
        sb.append("打包时间：").append("2019-05-07 14:31:51").append("\n");
        sb.append("包名：").append(getContext().getPackageName()).append("\n");
        sb.append("packageId：").append(AppSettings.getPackageId()).append("\n");
        sb.append("渠道：").append(ChannelInfo.getChannelName(getContext())).append("\n");
        sb.append("subPackageId：").append(ChannelInfo.getChannelVersion(getContext())).append("\n");

        new com.qmuiteam.qmui.widget.dialog.b.b_2(getContext()).a(sb)
                .f();
    }

}
