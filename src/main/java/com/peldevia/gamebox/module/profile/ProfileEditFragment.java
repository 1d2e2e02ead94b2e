/*
 * Lets the user change the nickname and the avatar, while ProfileEditViewModel holds the data and
 * calls back through ProfileEditView. pickAvatar first makes sure read-storage permission is held;
 * if it is not, it requests it and runs again once granted. onActivityResult passes the first
 * picked image path back to the view model for upload. editNickname opens an input dialog whose
 * confirm button checks the text before handing it to the view model to save.
 */
package com.peldevia.gamebox.module.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.c;
import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ItemHeaderBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;
import com.peldevia.module.base.ui.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the nickname and avatar. The view model calls back into pickAvatar to pick an avatar
 * and into editNickname to edit the nickname.
 */
public class ProfileEditFragment extends BaseFragment<ItemHeaderBinding, ProfileEditViewModel> implements ProfileEditViewModel.ProfileEditView {

    public static void launch(Context context){
        ActivityLauncher.of(context).startFragment(ProfileEditFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    public void prepareArguments(Bundle savedInstanceState) {
        // setView must run before any view-model click handler fires, because those handlers call
        // straight into this fragment.
        viewModel.setView(this);
        initTitle();
    }

    private void initTitle(){
        topBar.setTitle("个人资料");
    }

    @Override
    public void pickAvatar() {
        // Without read-storage permission the picker is not started; requestStoragePermission
        // calls pickAvatar again after a grant, which then takes the else branch.
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }else{
            b_2.a(this).a(MimeType.ofImage())
                    .a(1)
                    .a(true, null)
                    .a(true)
                    .b(1);
        }
    }

    @Override
    public void editNickname() {
        // builder is final so the anonymous confirm callback can read its EditText later through
        // builder.c().
        final com.qmuiteam.qmui.widget.dialog.b.a_2 builder = new com.qmuiteam.qmui.widget.dialog.b.a_2(getActivity());
        builder.b("修改昵称")
                .a((CharSequence) viewModel.nicknameField.get())
                .a("请输入昵称")
                .a(true)
                .a(0, "取消", 2, new c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .a(0, "确定", 0, new c.a_2() {
                    @Override
                    public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                        // On invalid input the dialog stays open: dismiss, the field update and
                        // the save run only when validateNickname accepts the text, and it has
                        // already shown a toast otherwise.
                        String content = builder.c().getText().toString();
                        if (validateNickname(content)) {
                            dialog.dismiss();
                            // nicknameField changes before the server replies, so the screen shows
                            // the new name while the save is still running.
                            viewModel.nicknameField.set(content);
                            viewModel.saveNickname(content);
                        }
                    }
                }).f();
        // builder.c() may return null, so the background is applied only when an EditText exists.
        EditText editText = builder.c();
        if (editText != null) {
            editText.setBackgroundResource(R.drawable.ct);
        }
    }

    /**
     * Checks a cleaned copy: leading and trailing whitespace is trimmed and newlines are removed.
     * For example "  ab\ncd " becomes "abcd", 4 characters, and passes; input of only spaces
     * becomes empty and is rejected; 9 or more UTF-16 characters are rejected.
     */
    private boolean validateNickname(String nickname){
        nickname = nickname.trim().replaceAll("\n", "");
        if(TextUtils.isEmpty(nickname)){
            ToastUtils.show("昵称不能为空");
            return false;
        }else if(nickname.length() > 8){
            ToastUtils.show("昵称长度不能大于8");
            return false;
        }
        return true;
    }

    /**
     * 是否有读取相册权限
     */
    private boolean hasStoragePermission() {
        // Checks READ_EXTERNAL_STORAGE against the application-wide AppContext.context rather than
        // the fragment's activity.
        return AndPermission.hasPermissions(AppContext.context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求读取相册权限
     */
    private void requestStoragePermission() {
        AndPermission.with(getActivity())
                .permission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> h, RequestExecutor executor) {
                        // The rationale step continues the request at once, so no explanation is
                        // shown before the system prompt.
                        executor.execute();
                    }
                }).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                // Calling pickAvatar again repeats the permission check, which now passes and
                // opens the picker.
                pickAvatar();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                ToastUtils.show("必须同意访问手机照片权限才能选择头像");
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a cancelled pick or any other request
        // code has no effect here.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            // Only the first selected path is used. A missing or empty list is ignored, and a path
            // that MimeType.isImage rejects is dropped with no message.
            if(paths != null && paths.size() >= 1){
                String path = paths.get(0);
                if(MimeType.isImage(path)){
                    viewModel.onAvatarPicked(path);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bw;
    }

    @Override
    public int getVariableId() {
        return 107;
    }
}
