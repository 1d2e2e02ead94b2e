/*
 * Loads images into ImageViews with Glide, using an ImageResource that describes the source and
 * how to show it. displayImage first resizes the view's layout params to any requested view size.
 * It then builds RequestOptions with placeholder, error image, high priority, full disk caching,
 * an override size and a scale mode. applyTransforms adds blur and rounded corners, and loadImage
 * starts the request with an optional cross-fade. One lazily created instance is shared through
 * getInstance.
 */
package com.peldevia.module.base.prov.image;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.common.base.SwipeConfig;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.module.base.R;

import transform.blur.BlurTransformation;

public class ImageLoader {

    private static final String TAG = "a";
    private final int defaultSize = 40;
    /**
     * Passed as the second BlurTransformation argument for every blurred image.
     */
    private final int defaultBlurRadius = 10;


    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    private static final class InstanceHolder {
        private static final ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return ImageLoader.InstanceHolder.instance;
    }


    /**
     * The cross-fade is added only when crossAnimate is positive and the override width is over
     * 200 px. A crossAnimate of 0 loads without a transition. The options are applied after the
     * transition is chosen.
     */
    private void loadImage(Object object, ImageView imageView, RequestOptions requestOptions, int crossAnimate) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(object);
        // For example, crossAnimate 300 with an override width of 400 fades over 300 ms, while an
        // override width of 150 gets no fade.
        if (crossAnimate > 0 && requestOptions.getOverrideWidth() > 200 ) {
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(crossAnimate));
        }
        requestBuilder
                .apply(requestOptions)
                .into(imageView);
    }

    public void displayImage(ImageView imageView, ImageResource imageResource) {
        // With no resource, the loading image is set directly and no Glide request starts;
        // SwipeConfig's image is used when its id is positive, otherwise ic_loading_image.
        if (imageResource == null || imageResource.getResource() == null) {
            Logger.debug("图片资源为空");
            imageView.setImageResource(SwipeConfig.getInstance().getLoadingImageRes() > 0? SwipeConfig.getInstance().getLoadingImageRes():R.drawable.ic_loading_image);
            return;
        }

        final int viewWidth = imageResource.getViewWidth();
        ViewGroup.LayoutParams lp = null;
        // Layout params are changed in place only for positive sizes, so ImageResource's -3
        // default leaves the view's declared size alone; lp is fetched once and reused for the
        // height.
        if (viewWidth > 0) {
            lp = imageView.getLayoutParams();
            if (lp.width != (viewWidth)) {
                lp.width = viewWidth;
            }
        }
        final int viewHeight = imageResource.getViewHeight();
        if (viewHeight > 0) {
            if (lp == null) lp = imageView.getLayoutParams();
            if (lp.height != (viewHeight)) {
                lp.height = viewHeight;
            }
        }

        RequestOptions requestOptions = new RequestOptions();
        int width;
        int height;
        int errorRes;

        errorRes = imageResource.getErrorRes();
        // The placeholder is set only for a positive resource id, so a zero id means no
        // placeholder.
        if (imageResource.getPlaceholderRes() > 0 ) {
            requestOptions = requestOptions.placeholder(imageResource.getPlaceholderRes());
        }
        RequestOptions thumbnailReqOptions = requestOptions
                .error(errorRes)
                //优先级
                .priority(Priority.HIGH)
                //图片磁盘缓存策略
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        //通过原图的宽高和view的宽高两相比较 设置图片显示大小
        if (viewWidth > 0) {
            // The override size is the smaller of the intrinsic and view sizes, e.g. an 800x600
            // image in a 400x300 view loads at 400x300; with the view size unset it loads at
            // 800x600.
            width = Math.min(imageResource.getWidth() , viewWidth);
        } else {
            width = imageResource.getWidth();
        }
        if (viewHeight > 0) {
            height = Math.min(imageResource.getHeight(), viewHeight);
        } else {
            height = imageResource.getHeight();
        }

        // When either dimension is 0, as with ImageResource's default width and height, no
        // override is set, and loadImage's cross-fade check then cannot see an override width over
        // 200.
        if (width != 0 && height != 0) {
            Log.d(TAG, "displayImage() called with: width = [" + width + "], height = [" + height + "]");
            thumbnailReqOptions = thumbnailReqOptions.override(width, height);
        }

        // Model 3 maps to centerInside, 1 to centerCrop and 2 to fitCenter; any other value,
        // including the default 0, adds no scale option.
        if (imageResource.getModel() == ImageResource.IMAGE_SCALE) {
            thumbnailReqOptions = thumbnailReqOptions.centerInside();
        } else if (imageResource.getModel() == ImageResource.IMAGE_CENTER_CROP) {
            thumbnailReqOptions = thumbnailReqOptions.centerCrop();
        } else if (imageResource.getModel() == ImageResource.IMAGE_FIT_CENTER) {
            thumbnailReqOptions = thumbnailReqOptions.fitCenter();
        }
        thumbnailReqOptions = applyTransforms(imageResource, thumbnailReqOptions);
        Object resource = imageResource.getResource();
        int crossAnimate = imageResource.getCrossAnimate();
        if (resource != null) {
            loadImage(resource, imageView, thumbnailReqOptions, crossAnimate);
        } else {
            Logger.debug("不支持的image类型");
        }
    }

    /**
     * Builds at most one transforms call; with neither rounding nor blur requested, the options
     * come back unchanged.
     */
    private RequestOptions applyTransforms(ImageResource imageResource,
                                             RequestOptions options) {


        RoundedCorners roundcornersTransformation = null;
        int roundValue = imageResource.getRoundValue();
        boolean blur = imageResource.isBlur();
        // Any non-zero value, including a negative one, is treated as dp and converted to pixels,
        // e.g. 8 becomes dp2px(8).
        if (roundValue != 0) {
            roundcornersTransformation = new RoundedCorners(
                    DisplayUtils.dp2px(AppContext.context, roundValue));
        }

        BlurTransformation blurTransFormation = null;

        if (blur) {
            // A blur value of 0 falls back to 25; otherwise the given value is used.
            blurTransFormation = new BlurTransformation(imageResource.getBlurValue() == 0? 25 : imageResource.getBlurValue(), defaultBlurRadius);
        }


        // With both effects, blur is listed first and rounding second, so the corners are cut from
        // the already blurred image.
        if (blurTransFormation != null && roundcornersTransformation != null) {
            options = options.transforms(new Transformation[]{blurTransFormation, roundcornersTransformation});
        } else if (blurTransFormation != null) {
            options = options.transforms(new Transformation[]{blurTransFormation});
        } else if (roundcornersTransformation != null) {
            options = options.transforms(new Transformation[]{roundcornersTransformation});
        }
        return options;

    }

}
