/*
 * Static helpers that push model values into Android views. Images go through UrlResolver and the
 * shared ImageLoader. Dates, sizes and counts are formatted into TextViews, download and gift
 * widgets receive their state, and star ratings become drawables. No method keeps state between
 * calls: each takes a view plus raw values and writes the finished text, image or flags straight
 * into that view. Several helpers return early on null or empty input, which leaves the view
 * showing whatever it had before.
 */
package com.peldevia.gamebox.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.Star;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.sight.DownloadProgressView;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;
import com.peldevia.module.base.prov.image.ImageLoader;
import com.peldevia.module.base.prov.image.ImageResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BindingUtils {
    /**
     * A null or empty url leaves the view untouched. A relative path is expanded with the image
     * prefix before the request is built.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (url != null && !url.equals("")) {
            String imageUrl = UrlResolver.imageUrl(url);
            ImageResource.Builder img = new ImageResource.Builder();
            img.resource(imageUrl);
            ImageLoader.getInstance().displayImage(imageView, img.build());
        }
    }

    /**
     * Same flow as loadImage, but the request also asks the loader for a round value of 12.
     */
    public static void loadRoundedImage(ImageView imageView, String url) {
        if (url != null && !url.equals("")) {
            String imageUrl = UrlResolver.imageUrl(url);
            ImageResource.Builder img = new ImageResource.Builder();
            img.resource(imageUrl);
            img.roundValue(12);
            ImageLoader.getInstance().displayImage(imageView, img.build());
        }
    }
    /**
     * When duration is above 0 the change runs through the view's property animator. When showing,
     * the view becomes VISIBLE at alpha 0 as the animation starts. When hiding, it is set to GONE
     * only after the fade to alpha 0 ends, so it keeps its layout space during the fade. When
     * duration is 0 or below, the switch is immediate.
     */
    public static void animateVisibility(final View view, boolean show, int duration) {
        if (duration > 0) {
            if (show) {
                view.animate().alphaBy(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator annotation) {
                        super.onAnimationStart(annotation);
                        view.setVisibility(View.VISIBLE);
                        view.setAlpha(0);
                    }
                });
            } else {
                view.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator annotation) {
                        super.onAnimationEnd(annotation);
                        view.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (show) {
                // Alpha is reset because a view left at 0 by an earlier fade-out would otherwise
                // stay transparent when shown again.
                view.setAlpha(1);
            }
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleOrHidden(View view, boolean show) {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void bindPlayerCount(TextView textView, int fileSize, int playerCount) {
        String fileSizeStr = FileUtils.formatSize(fileSize);
        String playerCountStr = NumberFormatUtils.formatCount(playerCount);
        // The result is the formatted size, a spaced bar, then the formatted player count followed
        // by its suffix.
        textView.setText(fileSizeStr + "  |  " + playerCountStr + "人在玩");
    }

    public static void bindDownload(View view, DlApk dlApk, DlStates dlStates, long progress, boolean isInstalled, boolean isUpdate) {
        // Nothing changes when dlApk is null or the view is not a DownloadButton.
        if (dlApk == null) {
            return;
        }
        if (Logger.isEnabled()) {
            Logger.debug("bindDownload", "dlStates = [" + dlStates + "], progress = [" + progress + "], installed = [" + isInstalled + "], update = [" + isUpdate + "]");
        }
        if (view instanceof DownloadButton) {
            DownloadButton downloadButton = (DownloadButton) view;
            // Every value pushed to the button is read from dlApk: state, total size, current
            // offset, speed, and the installed, update and signature-check flags.
            downloadButton.setDlStates(dlApk.getDlStates());
            downloadButton.updateProgress(dlApk.getTotalSize(), dlApk.getCurrentOffset(), dlApk.getSpeed());
            downloadButton.setInstalled(dlApk.isInstalled());
            downloadButton.setUpdate(dlApk.isUpdate());
            downloadButton.setCheckSignIng(dlApk.isCheckSignIng());
        }
    }

    public static void bindFileSize(TextView textView, long fileSize) {
        String fileSizeStr = FileUtils.formatSize(fileSize);
        textView.setText(fileSizeStr);
    }

    public static void bindDpCurSize(DownloadProgressView downloadProgressView, long size) {
        if (Logger.isEnabled()) {
            Logger.debug("MainDataBinding", "bindDpCurSize() called with: downloadProgressView = [" + downloadProgressView + "], size = [" + size + "]");
        }
        downloadProgressView.setDpCurSize(size);
    }

    public static void bindDpTotalSize(DownloadProgressView downloadProgressView, long dlSize, long size, boolean isInstalled, boolean isUpdate) {
        if (Logger.isEnabled()) {
            Logger.debug("bindDpTotalSize", "bindDpTotalSize() called with: downloadProgressView = [" + downloadProgressView + "], dlSize = [" + dlSize + "], size = [" + size + "], isInstalled = [" + isInstalled + "], update = [" + isUpdate + "]");
        }
        // A dlSize of 0 falls back to size. For example, dlSize 0 with size 52428800 sets the
        // total to 52428800, while dlSize 1000 with the same size sets 1000.
        if (dlSize == 0) {
            downloadProgressView.setDpTotalSize(size);
        } else {
            downloadProgressView.setDpTotalSize(dlSize);
        }
        downloadProgressView.setInstalled(isInstalled);
        downloadProgressView.setUpdate(isUpdate);
    }

    public static void bindDpDlStates(DownloadProgressView downloadProgressView, DlStates dlStates) {
        // A null state is ignored, so the view keeps its previous state.
        if (dlStates != null) {
            downloadProgressView.setDpDlStates(dlStates);
            if (Logger.isEnabled()) {
                Logger.debug("MainDataBinding", "bindDpDlStates() called with: downloadProgressView = [" + downloadProgressView + "], dlStates = [" + dlStates.name() + "]");
            }
        }
    }

    public static void bindRoundButtonColor(QMUIRoundButton roundButton, boolean isInstall) {
        int mainColor = DisplayUtils.getColor(R.color.aq);
        int pureMainColor = DisplayUtils.getColor(R.color.as);
        ColorStateList mainColorStateList = ColorStateList.valueOf(mainColor);
        ColorStateList pureColorStateList = ColorStateList.valueOf(pureMainColor);
        // The cast requires the button background to be a QMUIRoundButtonDrawable. A null
        // background skips the recolouring.
        QMUIRoundButtonDrawable roundButtonDrawable = (QMUIRoundButtonDrawable) roundButton.getBackground();
        if (roundButtonDrawable != null) {
            // Fill and stroke both get the same colour: R.color.aq when isInstall is true,
            // R.color.as otherwise. The stroke width is 0.
            roundButtonDrawable.setBgData((isInstall ? mainColorStateList : pureColorStateList));
            roundButtonDrawable.setStrokeData(0, (!isInstall ? pureColorStateList : mainColorStateList));
        }
    }

    public static void bindDate(TextView textView, long date) {
        // The date is in epoch milliseconds and is shown to minute precision with a fixed US
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String time = format.format(new Date(date));
        textView.setText(time);
    }

    /**
     * Only the bar maximum is set here, to the sum of every Star's num; an empty list gives 0. The
     * current progress is left as it was.
     */
    public static void bindStarProgress(ProgressBar progressBar, List<Star> starList) {
        int maxProgress = 0;
        for (Star star : starList) {
            maxProgress += star.getNum();
        }
        progressBar.setMax(maxProgress);
    }

    public static void bindRatingIcon(ImageView imageView, double starCount, int position) {
        int starResid;
        // With starCount 3.5, position 3 gets R.drawable.ag and position 4 gets R.drawable.ah.
        // With starCount 3.2, position 3 falls through to the final else and also gets
        // R.drawable.ah. With starCount 4, position 3 gets R.drawable.af.
        if (starCount < position) {
            starResid = R.drawable.ah;
        } else if (starCount >= position + 0.5 && starCount < position + 1) {
            starResid = R.drawable.ag;
        } else if (starCount >= position + 1) {
            starResid = R.drawable.af;
        } else {
            starResid = R.drawable.ah;
        }
        imageView.setImageResource(starResid);
    }

    public static void bindGiftExpiry(TextView textView, Long date, String giftCode) {
        // A non-empty gift code takes priority over the date. If the code is empty and the date is
        // null, the text is left unchanged.
        if (StringUtils.isEmpty(giftCode)) {
            if (date != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(new Date(date));
                textView.setText("有效期：" + time);
            }
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("礼包码：");
            SpannableString ss = new SpannableString(giftCode);
            ForegroundColorSpan span = new ForegroundColorSpan(DisplayUtils.getColor(R.color.an));
            // The colour span covers the whole code but not the label appended before it.
            ss.setSpan(span, 0, giftCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            textView.setText(ssb);
        }
    }

    public static void bindDateRange(TextView textView, Long startDate, Long endDate) {
        // Both bounds must be non-null; otherwise the text keeps its previous value. The output is
        // the start date, the separator, then the end date, each as yyyy-MM-dd.
        if (startDate != null && endDate != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String startTime = format.format(new Date(startDate));
            String endTime = format.format(new Date(endDate));
            textView.setText(startTime + " 至 " + endTime);
        }
    }

    public static void bindGiftState(GiftReceiveProgressView giftReceiveProgressView, String giftCode, int giftCount, int receivedCount) {
        if (StringUtils.isEmpty(giftCode)) {
            // With no code: a count of 0, or a received count different from the total, shows
            // progress with state 1. Only a nonzero total that equals the received count gives
            // state 3. For example, 10 and 10 gives 3, and 0 and 0 gives 1. Any code present gives
            // state 2.
            if (giftCount == 0 || giftCount != receivedCount) {
                giftReceiveProgressView.setGiftTotal(giftCount);
                giftReceiveProgressView.setGiftProgress(receivedCount);
                giftReceiveProgressView.setGiftState(1);
            } else {
                giftReceiveProgressView.setGiftState(3);
            }
        } else {
            giftReceiveProgressView.setGiftState(2);
        }
    }

    public static void bindGiftCount(TextView textView, int giftCount) {
        String giftCountText = giftCount + "个礼包";
        SpannableString ss = new SpannableString(giftCountText);
        ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF583D);
        // The span runs from the start up to the first 个, so only the number is coloured. For
        // example, 12 gives the text 12个礼包 and colours indexes 0 to 2.
        ss.setSpan(span, 0, giftCountText.indexOf("个"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    public static void bindAvatar(QMUIRadiusImageView radiusImageView, String avatar) {
        // An empty avatar shows the bundled R.mipmap.s image. Otherwise loadImage resolves a
        // relative path against the image prefix.
        if (TextUtils.isEmpty(avatar)) {
            ImageResource.Builder img = new ImageResource.Builder();
            img.resource(R.mipmap.s);
            ImageLoader.getInstance().displayImage(radiusImageView, img.build());
        } else {
            loadImage(radiusImageView, avatar);
        }
    }

    public static void bindPlayerName(TextView textView, String name, int id) {
        if (TextUtils.isEmpty(name)) {
            // 无昵称时由 id 生成默认名
            String user = "wk" + id;
            // The fallback name is the first 8 characters of StringUtils.md5 applied to "wk" plus
            // the id, so the same id always gets the same name.
            String userName = StringUtils.md5(user).substring(0, 8);
            textView.setText("玩家" + userName);
        } else {
            textView.setText(name);
        }
    }

    public static void bindDuration(TextView textView, long dateTime) {
        // dateTime is divided by 1000 before formatting; the integer division drops the sub-second
        // part.
        String duration = TimeAgoFormatter.formatTimeAgo(dateTime / 1000);
        textView.setText(duration);
    }

    public static void loadImageDirect(ImageView imageView, String url) {
        // Unlike loadImage, the url goes to the loader exactly as given, with no prefix resolution
        // and no empty check.
        ImageResource img = new ImageResource.Builder()
                .resource(url)
                .build();
        ImageLoader.getInstance().displayImage(imageView, img);
    }

    public static void bindStarRating(LinearLayout linearLayout, double starCount) {
        int widthAndHeight = DisplayUtils.dp2px(linearLayout.getContext(), 6);
        int margin = DisplayUtils.dp2px(linearLayout.getContext(), 2);

        // Old stars are removed first, so repeated binding does not stack rows.
        linearLayout.removeAllViews();

        // i runs from 1 to 5, building five 6dp star views with 2dp margins. With starCount 3.5,
        // stars 1 to 3 get R.drawable.ab, star 4 gets R.drawable.ac (3.5 >= 3.5), and star 5 gets
        // R.drawable.aa.
        for (int i = 1; i < 6; i++) {
            ImageView starView = new ImageView(linearLayout.getContext());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(widthAndHeight, widthAndHeight);
            layoutParams.setMargins(margin, margin, margin, margin);

            starView.setLayoutParams(layoutParams);

            if (starCount >= i) {
                Drawable drawable = DisplayUtils.getDrawable(R.drawable.ab);
                starView.setImageDrawable(drawable);
            } else if (starCount >= i - 0.5) {
                Drawable drawable = DisplayUtils.getDrawable(R.drawable.ac);
                starView.setImageDrawable(drawable);
            } else {
                Drawable drawable = DisplayUtils.getDrawable(R.drawable.aa);
                starView.setImageDrawable(drawable);
            }

            linearLayout.addView(starView);
        }
    }

    public static void bindActivityStatus(TextView textView, Long startDate, Long endDate) {
        if (startDate != null && endDate != null) {
            Long currentDate = new Date().getTime();
            // The comparison uses the current clock in milliseconds. Being exactly at endDate
            // still counts as in progress, and being exactly at startDate counts as not started.
            // The text is unchanged when either bound is null.
            if (currentDate > endDate) {
                textView.setText("已过期");
            } else if (currentDate > startDate) {
                textView.setText("进行中");
            } else {
                textView.setText("未开始");
            }
        }
    }
}
