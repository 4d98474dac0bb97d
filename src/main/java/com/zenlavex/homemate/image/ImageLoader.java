/*
 * Process-wide facade that forwards every image call to one ImageLoaderInterface, which is
 * UniversalImageLoader unless init replaces it. Callers get the single instance from getInstance,
 * call initImageConfig with a Context before displaying anything, and then use the display and
 * cache methods. displayNeedRelease sends loaded bitmaps into one shared ReleaseBitmap, so
 * releaseBitmap can recycle all of them at once.
 */
package com.zenlavex.homemate.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenlavex.homemate.image.universal.UniversalImageLoader;

public class ImageLoader {

    /**
     * Built when ImageLoader's class initializes and used as the starting delegate.
     */
    private static final ImageLoaderInterface DEFAULT_LOADER = new UniversalImageLoader();

    private ImageLoaderInterface mLoaderInterface;

    private ReleaseBitmap releaseBitmap;

    private ImageLoader() {
        mLoaderInterface = DEFAULT_LOADER;
        releaseBitmap = new ReleaseBitmap();
    }


    public static ImageLoader getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder. The JVM creates INSTANCE the first time getInstance touches
     * LazyHolder, and class initialization guarantees this happens once, without explicit locking.
     */
    private static final class LazyHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }


    /**
     * Replaces the delegate for all later calls. It does not call initImageConfig on the new one,
     * and a null argument makes every later forwarding call throw NullPointerException.
     */
    public void init(ImageLoaderInterface loaderInterface) {
        mLoaderInterface = loaderInterface;
    }

    public void initImageConfig(Context context) {
        mLoaderInterface.initImageConfig(context);
    }

    public void clearMemoryCache() {
        mLoaderInterface.clearMemoryCache();
    }

    public void clearDiskCache() {
        mLoaderInterface.clearDiskCache();
    }

    public void display(String url, ImageView imageView) {
        mLoaderInterface.display(url, imageView);

    }

    /**
     * The shared releaseBitmap is the listener here, so every bitmap loaded this way is kept in
     * its list until releaseBitmap() recycles it.
     */
    public void displayNeedRelease(String url, ImageView imageView) {
        mLoaderInterface.display(url, imageView, releaseBitmap);
    }


    public void display565BgImg(String url, ImageView imageView) {
        mLoaderInterface.display565BgImg(url, imageView);
    }

    public void displayHome565BgImgOnUIThread(String url, ImageView imageView) {
        mLoaderInterface.displayHome565BgImgOnUIThread(url, imageView);
    }

    public void display(String url, ImageView imageView, ImageLoaderListener loaderListener) {
        mLoaderInterface.display(url, imageView, loaderListener);
    }

    public void loadImage(String url) {
        loadImage(url, null);
    }

    public void loadImage(String url, ImageLoaderListener loaderListener) {
        mLoaderInterface.loadImage(url, loaderListener);

    }


    public void displayByOptions(String url, ImageView imageView, ImageOptions options, ImageLoaderListener loaderListener) {
        mLoaderInterface.displayByOptions(url, imageView, options, loaderListener);
    }


    public void displayCircleImg(String url, ImageView imageView, int defaultImgResId) {
        mLoaderInterface.displayCircleImg(url, imageView, defaultImgResId);
    }


    public void displayRoundAngleImg(String url, ImageView imageView, int defaultImgResId, int roundAnglePixels) {
        mLoaderInterface.displayRoundAngleImg(url, imageView, defaultImgResId, roundAnglePixels);
    }

    public Bitmap loadImageSync(String url) {
        return mLoaderInterface.loadImageSync(url);
    }

    /**
     * Removes the same key from the memory cache first, then from the disk cache.
     */
    public void removeImageCache(String image) {
        removeMemoryCache(image);
        removeDiskCache(image);
    }

    public void removeMemoryCache(String image) {
        mLoaderInterface.removeMemoryCache(image);
    }


    public void removeDiskCache(String image) {
        mLoaderInterface.removeDiskCache(image);
    }

    /**
     * Recycles every bitmap gathered through displayNeedRelease. Drawing a recycled Bitmap throws,
     * so this should run only once no view still shows those images.
     */
    public void releaseBitmap(){
        if (releaseBitmap != null){
            releaseBitmap.cleanBitmapList();
        }
    }

}
