/*
 * Shows the comment editor, a text box capped at 200 characters that opens with the keyboard
 * already up. Its character count feeds the view model's textLength. In prepareArguments the
 * fragment registers itself as the view model's CommentEditView, so the view model can pull the
 * text through getCommentText and close the screen through close. startCommentEdit passes the game
 * id under the "game_id" key, which the view model reads in onPostBundle.
 */
package com.peldevia.gamebox.module.common.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.SearchBarBinding;
import com.peldevia.gamebox.module.common.FragmentContainActivity;
import com.peldevia.module.base.fragment.BaseFragment;
import com.peldevia.module.base.ui.ActivityLauncher;
import com.peldevia.module.base.ui.ToastUtils;

/**
 * 评论编辑页
 */
public class CommentEditFragment extends BaseFragment<SearchBarBinding, CommentEditViewModel>
    implements CommentEditViewModel.CommentEditView {

  /**
   * Opens this fragment inside FragmentContainActivity, starting from whatever origin
   * ActivityLauncher.of accepts, such as the list fragment.
   */
  public static void startCommentEdit(Object object, long gameId) {
    ActivityLauncher.of(object)
        .withExtras("game_id", gameId)
        .startFragment(CommentEditFragment.class.getName(), FragmentContainActivity.class);
  }

  @Override public void prepareArguments(Bundle state) {
    // This must run before any click reaches the view model, because onCancelClick and
    // onSubmitClick call through this reference.
    viewModel.setView(this);

    focusInput();
    addTextWatcher();
  }

  @Override protected boolean initDelegate() {
    return false;
  }

  private void addTextWatcher() {
    binding.keywordInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Cuts anything past 200 characters. For example, pasting 230 characters into an empty box
      // deletes indices 200 to 229. That delete changes the Editable again, and on that pass the
      // length is 200, so only the count is updated.
      @Override public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        if (length > 200) {
          s.delete(200, length);
        }

        // The count is read after trimming, so it never exceeds 200.
        viewModel.textLength.set(s.toString().length());
      }
    });
  }

  private void focusInput() {
    // Focus and the keyboard are requested in a posted runnable, so they happen once the input is
    // attached and laid out rather than during setup.
    binding.keywordInput.post(new Runnable() {
      @Override public void run() {
        binding.keywordInput.requestFocus();

        // 请求输入框焦点，弹出输入法
        InputMethodManager imm = (InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.keywordInput, 0);
      }
    });

    // ADJUST_RESIZE shrinks the window above the soft keyboard so the input stays visible while
    // typing.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override public int getLayoutId() {
    return R.layout.bh;
  }

  @Override public int getVariableId() {
    return 107;
  }

  @Override public void close() {
    getActivity().onBackPressed();
  }

  /**
   * Returns the text untrimmed. For blank or whitespace-only input it shows a toast and returns an
   * empty string, which onSubmitClick takes as the signal to send nothing.
   */
  @Override public String getCommentText() {
    String content = binding.keywordInput.getText().toString();
    if (TextUtils.isEmpty(content.trim())) {
      ToastUtils.show("亲，评论内容不能为空");

      return "";
    }

    return content;
  }
}
