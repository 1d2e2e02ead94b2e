/*
 * Parcelable value object describing one image to show: its source as a String or Integer id,
 * intrinsic and view sizes, blur, corner rounding, cross-fade duration, scale mode and placeholder
 * and error images. ImageLoader.displayImage reads it through the getters. Instances come from the
 * no-argument constructor plus setters, from the Builder, or from a Parcel. writeToParcel and the
 * Parcel constructor must read and write fields in the same order. Placeholder and error images
 * default to SwipeConfig's loading image when its id is positive, otherwise to ic_loading_image.
 */
package com.peldevia.module.base.prov.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.common.base.SwipeConfig;
import com.peldevia.module.base.R;

public class ImageResource implements Parcelable {
    //图片资源 String 或者 id
    private Object resource;
    //图片原始的宽 默认为0
    private int width;
    private int height;
    //视图的宽
    private int viewWidth = -3;
    private int viewHeight = -3;
    //是否进行模糊
    private boolean blur;
    //模糊度
    private int blurValue;
    //圆角
    private int roundValue;
    //加载动画时间
    private int crossAnimate = 300;
    //图片加载模式
    private int model;

    /**
     * Used in this class only for parcelling and toString.
     */
    private String attachmentId;
    //占位图
    private int placeholderRes = SwipeConfig.getInstance().getLoadingImageRes() > 0? SwipeConfig.getInstance().getLoadingImageRes():R.drawable.ic_loading_image;
    //错误图
    private int errorRes = SwipeConfig.getInstance().getLoadingImageRes() > 0? SwipeConfig.getInstance().getLoadingImageRes():R.drawable.ic_loading_image;
    //占位颜色
    private int holderColor = 0;

    /**
     * crop and frame are likewise used here only for parcelling and toString.
     */
    private int crop;
    private long frame;

    public void setFrame(long frame) {
        this.frame = frame;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<ImageResource> CREATOR = new Creator<ImageResource>() {
        @Override
        public ImageResource createFromParcel(Parcel in) {
            return new ImageResource(in);
        }

        @Override
        public ImageResource[] newArray(int size) {
            return new ImageResource[size];
        }
    };

    public int getCrossAnimate() {
        return crossAnimate;
    }

    /**
     * Negative values are ignored and the current value is kept, so 300 stays in place unless a
     * non-negative duration is set; 0 turns the fade off in ImageLoader.
     */
    public void setCrossAnimate(int crossAnimate) {
        if(crossAnimate < 0){
            return;
        }
        this.crossAnimate = crossAnimate;
    }

    public int getRoundValue() {
        return roundValue;
    }

    /**
     * Measured in dp by ImageLoader; 0 means no rounded corners.
     */
    public void setRoundValue(int roundValue) {
        this.roundValue = roundValue;
    }

    public void setHolderColor(int holderColor) {
        this.holderColor = holderColor;
    }

    public void setCrop(int crop) {
        this.crop = crop;
    }

    /**
     * 0 makes ImageLoader use a blur value of 25.
     */
    public void setBlurValue(int blurValue) {
        this.blurValue = blurValue;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    /**
     * Values for model; the default 0 matches none of them and adds no scale option.
     */
    public static final int IMAGE_SCALE = 3;
    public static final int IMAGE_FIT_CENTER = 2;
    public static final int IMAGE_CENTER_CROP = 1;

    /**
     * Field initializers still apply here: view sizes -3, cross-fade 300 and the SwipeConfig-based
     * placeholder and error images.
     */
    public ImageResource() {
    }

    public Object getResource() {
        return resource;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public boolean isBlur() {
        return blur;
    }

    public int getModel() {
        return model;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getBlurValue() {
        return blurValue;
    }

    /**
     * Tag 1 marks a String and tag 2 an Integer. Every other value, including null, is tagged 0
     * with no payload.
     */
    private void writeResource(Parcel dest) {
        dest.writeInt(resource instanceof String ? 1 : resource instanceof Integer ? 2 : 0);
        if (resource instanceof String) {
            dest.writeString((String) resource);
        } else if (resource instanceof Integer) {
            dest.writeInt((Integer) resource);
        }
    }

    /**
     * Tag 0 reads no payload, matching writeResource, so the fields after it stay aligned; in that
     * case resource stays null on a fresh instance.
     */
    private void readResource(Parcel in) {
        int resType = in.readInt();
        if (resType == 1) {
            this.resource = in.readString();
        } else if (resType == 2) {
            this.resource = in.readInt();
        }


    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and any added field must go
     * in the same position in both places.
     */
    protected ImageResource(Parcel in) {
        readResource(in);
        width = in.readInt();
        height = in.readInt();
        viewWidth = in.readInt();
        viewHeight = in.readInt();
        // The byte written as 1 or 0 comes back as a boolean, with any non-zero value read as
        // true.
        blur = in.readByte() != 0;
        blurValue = in.readInt();
        roundValue = in.readInt();
        crossAnimate = in.readInt();
        model = in.readInt();
        attachmentId = in.readString();
        placeholderRes = in.readInt();
        errorRes = in.readInt();
        holderColor = in.readInt();
        crop = in.readInt();
        frame = in.readLong();
    }

    /**
     * Copying through the setters lets setCrossAnimate's negative check apply, so the Builder's
     * default of -1 leaves crossAnimate at 300.
     */
    private ImageResource(Builder builder) {
        setResource(builder.resource);
        setWidth(builder.width);
        setHeight(builder.height);
        setViewWidth(builder.viewWidth);
        setViewHeight(builder.viewHeight);
        setBlur(builder.blur);
        setBlurValue(builder.blurValue);
        setRoundValue(builder.roundValue);
        setCrossAnimate(builder.crossAnimate);
        setModel(builder.model);
        setAttachmentId(builder.attachmentId);
        setPlaceholderRes(builder.placeholderRes);
        setErrorRes(builder.errorRes);
        setHolderColor(builder.holderColor);
        setCrop(builder.crop);
        setFrame(builder.frame);
    }


    /**
     * Any object is accepted, but only a String or an Integer survives parcelling; other types
     * come back as null.
     */
    public void setResource(Object obj) {
        this.resource = obj;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }


    /**
     * Uses short keys such as w, h, vW and vH for logging.
     */
    @Override
    public String toString() {
        return "ImageResource{" +
                "resource=" + resource +
                ", w=" + width +
                ", h=" + height +
                ", vW=" + viewWidth +
                ", vH=" + viewHeight +
                ", blur=" + blur +
                ", blurValue=" + blurValue +
                ", roundValue=" + roundValue +
                ", crossAnimate=" + crossAnimate +
                ", model=" + model +
                ", attachmentId='" + attachmentId + '\'' +
                ", holderRes=" + placeholderRes +
                ", errorRes=" + errorRes +
                ", holderColor=" + holderColor +
                ", crop=" + crop +
                ", frame=" + frame +
                '}';
    }

    /**
     * Writes the tagged resource first and then every field in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeResource(dest);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(viewWidth);
        dest.writeInt(viewHeight);
        dest.writeByte((byte) (blur ? 1 : 0));
        dest.writeInt(blurValue);
        dest.writeInt(roundValue);
        dest.writeInt(this.crossAnimate);
        dest.writeInt(model);
        dest.writeString(attachmentId);
        dest.writeInt(placeholderRes);
        dest.writeInt(errorRes);
        dest.writeInt(holderColor);
        dest.writeInt(crop);
        dest.writeLong(frame);
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Offers setters only for resource and roundValue; every other field keeps the default from
     * the constructor below, e.g. view sizes of 0, which ImageLoader treats like -3 since both are
     * non-positive.
     */
    public static final class Builder {
        private Object resource;
        private int width;
        private int height;
        private int viewWidth;
        private int viewHeight;
        private boolean blur;
        private int blurValue;
        private int roundValue;
        private int crossAnimate;
        private int model;
        private String attachmentId;
        private int placeholderRes;
        private int errorRes;
        private int holderColor;
        private int crop;
        private long frame;

        public Builder() {
            // -1 is rejected by setCrossAnimate, so a built instance keeps its default fade of
            // 300.
            crossAnimate = -1;
            //占位图
            placeholderRes = SwipeConfig.getInstance().getLoadingImageRes() > 0? SwipeConfig.getInstance().getLoadingImageRes():R.drawable.ic_loading_image;
            //错误图
            errorRes = SwipeConfig.getInstance().getLoadingImageRes() > 0? SwipeConfig.getInstance().getLoadingImageRes():R.drawable.ic_loading_image;
        }


        public Builder resource(Object resource) {
            this.resource = resource;
            return this;
        }


        public Builder roundValue(int roundValue) {
            this.roundValue = roundValue;
            return this;
        }


        /**
         * Each call builds a new instance from the builder's current state, so one builder can
         * produce several instances.
         */
        public ImageResource build() {
            return new ImageResource(this);
        }

        /**
         * Uses the same short keys as ImageResource.toString, so builder and built object can be
         * compared in logs.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "resource=" + resource +
                    ", w=" + width +
                    ", h=" + height +
                    ", vW=" + viewWidth +
                    ", vH=" + viewHeight +
                    ", blur=" + blur +
                    ", blurValue=" + blurValue +
                    ", roundValue=" + roundValue +
                    ", crossAnimate=" + crossAnimate +
                    ", model=" + model +
                    ", attachmentId='" + attachmentId + '\'' +
                    ", holderRes=" + placeholderRes +
                    ", errorRes=" + errorRes +
                    ", holderColor=" + holderColor +
                    ", crop=" + crop +
                    ", frame=" +frame +
                    '}';
        }


    }
}
