package com.zenlavex.homemate.image;

import android.content.res.Resources;
import android.os.Handler;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptions {
    protected boolean cacheInMemory;
    protected boolean cacheOnDisk;
    protected Object decodingOptions;
    protected Object delayBeforeLoading;
    protected Object handler;
    protected ImageScaleType imageScaleType;
    protected boolean resetViewBeforeLoading;
    public android.graphics.BitmapFactory.Options getDecodingOptions() {
        return null;
    }
    public int getDelayBeforeLoading() {
        return 0;
    }
    public android.os.Handler getHandler() {
        return null;
    }
    public android.graphics.drawable.Drawable getImageForEmptyUri(Resources resources) {
        return null;
    }
    public android.graphics.drawable.Drawable getImageOnFail(Resources resources) {
        return null;
    }
    public android.graphics.drawable.Drawable getImageOnLoading(Resources resources) {
        return null;
    }
    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }
    public boolean isCacheInMemory() {
        return cacheInMemory;
    }
    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }
    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public enum ImageScaleType {
        EXACTLY, EXACTLY_STRETCHED, IN_SAMPLE_INT, IN_SAMPLE_POWER_OF_2, NONE, NONE_SAFE;
    }
}
