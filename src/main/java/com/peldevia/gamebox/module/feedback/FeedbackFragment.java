/*
 * Shows the feedback form: a two-column grid of report types, a horizontal row of up to three
 * chosen images, and text inputs for the game name, extra content and contact. The fragment
 * registers itself as the FeedbackViewModel callback, so the model's click handlers come back to
 * onViewClick and a successful submit calls close. The image row shares its ObservableList with
 * the model, and imageCount here tracks how many real images it holds; an empty-string entry marks
 * the add-image slot, kept only while fewer than three images are chosen. Submitting validates the
 * inputs, gathers the checked types and hands them to the model.
 */
package com.peldevia.gamebox.module.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.DetailBinding;
import com.peldevia.gamebox.data.model.Feedback;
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

public class FeedbackFragment extends BaseFragment<DetailBinding, FeedbackViewModel> implements FeedbackViewModel.FeedbackCallback {

    /**
     * Time of the last accepted submit tap, used to ignore repeats within 2000 ms.
     */
    private long lastClickTime;
    /**
     * Number of real images in selectedImages, from 0 to 3; raised on picker results and lowered
     * on removals.
     */
    private int imageCount;

    public static void start(Context context) {
        ActivityLauncher.of(context)
                .startFragment(FeedbackFragment.class.getName(), FragmentContainActivity.class);
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    public void prepareArguments(Bundle bundle) {
        // The callback must be set before any model click can reach onViewClick or close.
        viewModel.setCallback(this);
        setupFeedbackTypes();
        setupImageList();
        focusInput();
    }

    private void focusInput() {
        // Posting runs the focus and keyboard request after the current layout pass instead of
        // during setup.
        binding.inputTwo.post(new Runnable() {
            public void run() {
                binding.inputTwo.requestFocus();
                InputMethodManager imm = (InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.inputTwo, 0);
            }
        });
        // ADJUST_RESIZE makes the window shrink for the soft keyboard instead of being covered by
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void setupImageList() {
        // An empty string in the list stands for the "add image" item
        SimpleBindingAdapter<String> adapter = new SimpleBindingAdapter<String>(viewModel.selectedImages, 107, 62) {
            // View type 2 is the add-image slot; once three images are held every item is type 1,
            // so the empty entry never shows as the slot at the limit.
            public int getItemViewType(int position) {
                if (imageCount != 3) {
                    String image = viewModel.selectedImages.get(position);
                    if ("".equals(image)) {
                        return 2;
                    }
                }
                return 1;
            }

            @Override
            public int getItemCount() {
                // Caps the row at three items, for example two images plus the empty slot give
                // exactly 3.
                return (viewModel.selectedImages.size() <= 3) ? super.getItemCount() : 3;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return (viewType == 1) ? R.layout.ck : R.layout.cj;
            }
        };

        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String s, int position) {
                // A tap on a real image acts only when it hits the view with id ci, which removes
                // that image.
                if (!s.equals("")) {
                    if (view.getId() == R.id.ci) {
                        viewModel.selectedImages.remove(position);
                        // The post-decrement compares the old count: removing one of three images
                        // drops imageCount to 2 and restores the add slot, which was absent at
                        // three.
                        if (imageCount-- == 3) {
                            viewModel.selectedImages.add("");
                        }
                    }
                } else {
                    onAddImageClick();
                }
            }
        });
        binding.listTwo.setAdapter(adapter);
        binding.listTwo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Asks for storage read permission first if it is not yet granted; the grant callback then
     * goes on to the same openImagePicker.
     */
    private void onAddImageClick() {
        if (!AndPermission.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestStoragePermission();
        } else {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        // 3 - imageCount is the number of free image slots, e.g. 2 with one image chosen; 100 is
        // the same number onActivityResult checks as its request code.
        b_2.a(this)
                .a(MimeType.ofImage())
                .b(true)
                .a(true)
                .a(3 - imageCount)
                .b(100);
    }

    private void requestStoragePermission() {
        AndPermission.with(this)
                .permission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor rationale) {
                        // The rationale step continues straight to the permission request without
                        // showing anything first.
                        rationale.execute();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        openImagePicker();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedPermissions) {
                    }
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> paths = b_2.a(data);
            // Adds the new paths and moves the empty slot to the end: with one image and two
            // picked, imageCount becomes 3 and the list holds three images and no slot.
            imageCount = imageCount + paths.size();
            viewModel.selectedImages.remove("");
            viewModel.selectedImages.addAll(paths);
            if (imageCount != 3) {
                viewModel.selectedImages.add("");
            }
        }
    }

    private void setupFeedbackTypes() {
        SimpleBindingAdapter<Feedback> adapter = new SimpleBindingAdapter<Feedback>(viewModel.feedbackTypes, 107, 62) {
            protected int getItemLayoutId(int viewType) {
                return R.layout.cl;
            }
        };
        adapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<Feedback>() {
            @Override
            public void onItemClick(View view, Feedback feedback, int position) {
                // Only taps on the view with id gh toggle a type; the model keeps the last type
                // exclusive of the others.
                if (view.getId() == R.id.gh) {
                    viewModel.onFeedbackToggled(feedback, position);
                }
            }
        });
        binding.listOne.setAdapter(adapter);
        binding.listOne.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.e8:
                // Taps within 2000 ms of the last accepted one are ignored; the time is stored
                // before validation, so a rejected attempt also starts the wait.
                if ((System.currentTimeMillis() - lastClickTime) < 2000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                String gameName = binding.inputTwo.getText().toString();
                if (TextUtils.isEmpty(gameName)) {
                    ToastUtils.show("游戏名不能为空");
                    return;
                }

                // Collects the text of each type whose checked flag is 1; at least one is required
                // to go on.
                List<String> types = new ArrayList<>();
                for (int i = 0; i < viewModel.feedbackTypes.size(); i++) {
                    Feedback feedback = viewModel.feedbackTypes.get(i);
                    if (feedback.getChecked() == 1) {
                        types.add(feedback.getType());
                    }
                }
                if (types.size() == 0) {
                    ToastUtils.show("请提交举报类型");
                    return;
                }
                String content = binding.inputOne.getText().toString();
                // Non-blank extra content is sent as one more entry in the types list, untrimmed,
                // rather than as its own field.
                if (!TextUtils.isEmpty(content.trim())) {
                    types.add(content);
                }
                // The contact may be empty; it is passed on without any check.
                String contact = binding.inputThree.getText().toString();

                viewModel.submitFeedback(gameName, types, contact);
                break;
            case R.id.mx:
                // The back view shares this handler, told apart from submit by its id.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void close() {
        getActivity().onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bl;
    }

    @Override
    public int getVariableId() {
        return 107;
    }

}
