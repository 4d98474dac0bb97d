/*
 * Holds display settings for one image request: cache flags, placeholder images, loading delay,
 * decoding options, a handler and a scale type. Placeholders are stored as resource ids and become
 * Drawables only when a getter is given Resources, with id 0 meaning no image.
 */
package com.zenlavex.homemate.image;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * 显示一张图片的选项：缓存、加载中/失败/无地址时的图、缩放方式、延迟
 */
public class ImageOptions {
    /**
     * Both caches default to on, so a fresh instance caches in memory and on disk.
     */
    private boolean cacheInMemory = true;
    private boolean cacheOnDisk = true;
    private boolean resetViewBeforeLoading;
    /**
     * The three placeholder ids default to 0, which the getters turn into a null Drawable.
     */
    private int imageOnLoadingRes;
    private int imageOnFailRes;
    private int imageForEmptyUriRes;
    /**
     * Stored as given; no unit or range is checked here.
     */
    private int delayBeforeLoading;
    /**
     * Each instance starts with its own BitmapFactory.Options; the getter returns this same
     * object, so changes made through it apply to these options.
     */
    private BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
    /**
     * Null unless setHandler is called.
     */
    private Handler handler;
    private ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    public enum ImageScaleType {
        NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
    }

    private static Drawable drawable(Resources resources, int resId) {
        // Id 0 returns null without touching Resources, so setImageOnFail(0) means no fail image.
        // The two-argument getDrawable with a null theme needs API level 21 or later.
        return resId == 0 ? null : resources.getDrawable(resId, null);
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public void setCacheInMemory(boolean cacheInMemory) {
        this.cacheInMemory = cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public void setCacheOnDisk(boolean cacheOnDisk) {
        this.cacheOnDisk = cacheOnDisk;
    }

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public void setResetViewBeforeLoading(boolean resetViewBeforeLoading) {
        this.resetViewBeforeLoading = resetViewBeforeLoading;
    }

    public Drawable getImageOnLoading(Resources resources) {
        return drawable(resources, imageOnLoadingRes);
    }

    public void setImageOnLoading(int resId) {
        this.imageOnLoadingRes = resId;
    }

    public Drawable getImageOnFail(Resources resources) {
        return drawable(resources, imageOnFailRes);
    }

    public void setImageOnFail(int resId) {
        this.imageOnFailRes = resId;
    }

    public Drawable getImageForEmptyUri(Resources resources) {
        return drawable(resources, imageForEmptyUriRes);
    }

    public void setImageForEmptyUri(int resId) {
        this.imageForEmptyUriRes = resId;
    }

    public int getDelayBeforeLoading() {
        return delayBeforeLoading;
    }

    public void setDelayBeforeLoading(int delayBeforeLoading) {
        this.delayBeforeLoading = delayBeforeLoading;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public void setDecodingOptions(BitmapFactory.Options decodingOptions) {
        this.decodingOptions = decodingOptions;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(ImageScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }
}
