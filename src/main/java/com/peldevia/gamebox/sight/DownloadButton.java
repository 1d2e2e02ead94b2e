/*
 * Download action control that stacks a rounded text button and a progress view in one frame and
 * shows one of them at a time. Callers push state through setDlStates, setUpdate, setInstalled and
 * setCheckSignIng; each stores its value and calls refreshState. refreshState derives the label,
 * text colour, background style and clickability from all four values together. Only the
 * downloading state swaps in the progress view, and progress itself arrives separately through
 * updateProgress as a whole percentage.
 */
package com.peldevia.gamebox.sight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.gamebox.data.download.DlStates;

public class DownloadButton extends FrameLayout {
    /**
     * 文本Buttons
     */
    private QMUIRoundButton textButton;
    private DownloadProgressView2 progressView;
    /**
     * 当前下载状态
     */
    private DlStates state = DlStates.none;
    /**
     * installed, update and checkingSign are combined with state in refreshState, with
     * checkingSign taking precedence over the rest.
     */
    private boolean installed = false;
    private boolean update;
    private boolean checkingSign;

    public DownloadButton(Context context) {
        super(context);
        init(context);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setDlStates(DlStates dlStates) {
        this.state = dlStates;
        // Only downloading shows the progress view; every other state, complete and error
        // included, shows the text button.
        if (isDownloading()) {
            progressView.setVisibility(VISIBLE);
            textButton.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
            textButton.setVisibility(VISIBLE);
        }
        refreshState();
    }

    /**
     * 是否有可用的更新
     */
    public void setUpdate(boolean update) {
        this.update = update;
        refreshState();
    }

    /**
     * 被检查是不是被该系统安装过
     */
    public void setInstalled(boolean installed) {
        this.installed = installed;
        refreshState();
    }

    /**
     * 是否正在检测签名
     */
    public void setCheckSignIng(boolean checkingSign) {
        this.checkingSign = checkingSign;
        refreshState();
    }

    /**
     * Refresh text, colors and clickability from the current state
     */
    private void refreshState() {
        String text;
        // Defaults for states that set no colours of their own: grey text on a pale green
        // background, not highlighted.
        int textColor = 0xFF999999;
        int bgColor = 0xFFD7F1D7;
        boolean enable, highLight = false;

        // Precedence is signature check first, then the installed flow, then the plain download
        // flow; for example installed, update true and state complete shows 安装 in white on orange.
        if (checkingSign) {
            text = "检测中";
            enable = false;
        } else {
            if (installed) {
                //如果已经安装
                if (update) {
                    //需要更新
                    switch (state) {
                        case none:
                            highLight = true;
                            text = "更新";
                            textColor = 0xFFFEB83D;
                            bgColor = 0xFFFEB83D;
                            enable = true;
                            break;
                        case wait:
                            text = "等待中";
                            enable = false;
                            break;
                        case error:
                            highLight = true;
                            text = "重试";
                            enable = true;
                            break;
                        case fetch:
                            text = "准备中";
                            enable = false;
                            break;
                        case cancel:
                            text = "继续";
                            textColor = 0xFF39B939;
                            enable = true;
                            break;
                        case complete:
                            text = "安装";
                            textColor = 0xFFFFFFFF;
                            bgColor = 0xFFFEB83D;
                            enable = true;
                            break;
                        case downloading:
                            text = "下载中";
                            enable = true;
                            break;
                        default:
                            highLight = true;
                            text = "更新";
                            textColor = 0xFFFEB83D;
                            bgColor = 0xFFFEB83D;
                            enable = true;
                            break;
                    }
                } else {
                    // Installed without an update ignores the download state and always offers to
                    // open.
                    highLight = true;
                    text = "打开";
                    textColor = 0xFF39B939;
                    bgColor = 0xFF39B939;
                    enable = true;
                }
            } else {
                switch (state) {
                    case none:
                        text = "下载";
                        enable = true;
                        textColor = 0xFFFFFFFF;
                        bgColor = 0xFF39B939;
                        break;
                    case wait:
                        text = "等待中";
                        enable = false;
                        break;
                    case error:
                        highLight = true;
                        text = "重试";
                        enable = true;
                        break;
                    case fetch:
                        text = "准备中";
                        enable = false;
                        break;
                    case cancel:
                        text = "继续";
                        textColor = 0xFF39B939;
                        enable = true;
                        break;
                    case complete:
                        text = "安装";
                        enable = true;
                        textColor = 0xFFFFFFFF;
                        bgColor = 0xFFFEB83D;
                        break;
                    case downloading:
                        text = "下载中";
                        enable = true;
                        break;
                    default:
                        enable = true;
                        text = "下载";
                        textColor = 0xFFFFFFFF;
                        bgColor = 0xFF39B939;
                        break;
                }
            }
        }
        textButton.setText(text);
        textButton.setTextColor(textColor);
        // Clickability is set on the whole frame, which receives the touches because the inner
        // button is not clickable.
        setClickable(enable);
        Drawable background = textButton.getBackground();
        // Shape and fill change only when the button uses the round drawable; otherwise just text
        // and text colour change.
        if (background instanceof QMUIRoundButtonDrawable) {
            QMUIRoundButtonDrawable roundDrawable = (QMUIRoundButtonDrawable) background;
            textButton.setPadding(0, 0, 0, 0);

            roundDrawable.setIsRadiusAdjustBounds(true);
            // Highlighted states draw a 1dp outline in bgColor with no fill, the others a solid
            // bgColor fill with no outline; so 更新 gets an orange outline with orange text, while
            // 下载 gets a solid green fill with white text.
            if (highLight) {
                roundDrawable.setStrokeData(DisplayUtils.dp2px(AppContext.context, 1.0F), buildTextColors(bgColor, bgColor));
                roundDrawable.setBgData(null);
            } else {
                roundDrawable.setStrokeData(0, null);
                roundDrawable.setBgData(buildTextColors(bgColor, bgColor));
            }
        }
    }

    /**
     * Builds a colour list that gives normalColor for each listed state; the first entry is the
     * empty state set, which matches any view state.
     */
    private ColorStateList buildTextColors(int normalColor, int pressColor) {
        int[][] states = new int[4][];
        states[0] = new int[0];
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{android.R.attr.state_focused};
        states[3] = new int[]{android.R.attr.state_focused, android.R.attr.state_pressed};
        ColorStateList stateList = new ColorStateList(states, new int[]{normalColor,
                normalColor, normalColor, normalColor});
        return stateList;
    }

    /**
     * Converts to a whole percent: 30 of 120 gives 0.25, so setProgress(25); maxProgress must be
     * non-zero for a meaningful value.
     */
    public void updateProgress(long maxProgress, long curProgress, long total) {
        //进度
        float progress = (curProgress) * 1F / maxProgress;
        progressView.setProgress((int) (progress * 100));
    }

    private void init(Context context) {
        // Children are built only while the frame is empty; the setDlStates and updateProgress
        // calls below need both children, so they run after addView.
        if (getChildCount() == 0) {
            textButton = new QMUIRoundButton(context);
            // The inner button takes neither clicks nor focus, so touches land on the frame, whose
            // clickability refreshState controls.
            textButton.setClickable(false);
            textButton.setFocusable(false);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            this.addView(textButton, layoutParams);

            progressView = new DownloadProgressView2(context);
            this.addView(progressView, layoutParams);

            // A new button starts in the downloading state at 1 of 100, so it shows the progress
            // view at 1%.
            setDlStates(DlStates.downloading);
            updateProgress(100, 1, 0);

        }
    }

    private boolean isDownloading() {
        return this.state == DlStates.downloading;
    }
}
