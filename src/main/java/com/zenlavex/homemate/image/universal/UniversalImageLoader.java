/*
 * Implements ImageLoaderInterface on top of Universal Image Loader's process-wide singleton.
 * initImageConfig must run once with a Context before anything else works; until the library
 * reports itself initialized, display, load and cache calls only log an error and return. Every
 * display method picks a DisplayImageOptions preset from ImageOptionFactory and passes it to
 * displayImage, which wraps the caller's ImageLoaderListener in LoaderListener to translate the
 * library's callbacks. Clearing and removing cache entries also requires WRITE_EXTERNAL_STORAGE,
 * checked through PermissionUtil.
 */
package com.zenlavex.homemate.image.universal;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.image.ImageLoaderInterface;
import com.zenlavex.homemate.image.ImageLoaderListener;
import com.zenlavex.homemate.image.ImageOptions;
import com.zenlavex.homemate.util.PermissionUtil;

import java.io.File;
import java.io.IOException;

public class UniversalImageLoader implements ImageLoaderInterface {
    /**
     * Also serves as the lock in initImageConfig. Because it is an interned string literal, any
     * code that synchronizes on the same literal shares that lock.
     */
    private static final String TAG = "UniversalImageLoader";


    /**
     * Does nothing, and logs nothing, when the permission is missing or the library is not
     * initialized; clearDiskCache follows the same rule.
     */
    @Override
    public void clearMemoryCache() {
        if (hasWritePermission()) {
            if (isInited()) {
                ImageLoader.getInstance().clearMemoryCache();
            }
        }
    }

    @Override
    public void clearDiskCache() {
        if (hasWritePermission()) {
            if (isInited()) {
                ImageLoader.getInstance().clearDiskCache();
            }
        }
    }

    @Override
    public void display(String url, ImageView imageView) {
        DisplayImageOptions options = ImageOptionFactory.getOptions();
        displayImage(url, imageView, options, null);
    }


    @Override
    public void display565BgImg(String url, ImageView imageView) {
        DisplayImageOptions options = ImageOptionFactory.getHomeBgOptions();
        displayImage(url, imageView, options, null);
    }

    @Override
    public void displayHome565BgImgOnUIThread(String url, ImageView imageView) {
        // Unlike display565BgImg, these options skip the disk cache, so the image is kept only in
        // memory. Both decode as RGB_565, which takes 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        DisplayImageOptions options = ImageOptionFactory.getDefaultHomeBgOptions();
        displayImage(url, imageView, options, null);
    }

    @Override
    public void display(String url, ImageView imageView, ImageLoaderListener loaderListener) {
        DisplayImageOptions options = ImageOptionFactory.getOptions();
        displayImage(url, imageView, options, loaderListener);
    }

    @Override
    public void loadImage(String url, ImageLoaderListener loaderListener) {
        if (isInited()) {
            // No target view is given, so the result reaches the caller only through
            // loaderListener. If that is null, the image is still loaded and cached, but no one is
            // notified.
            ImageLoader.getInstance().loadImage(url, ImageOptionFactory.getOptions(), new LoaderListener(loaderListener));
        } else {
            MyLogger.hlog().e("the imageloader is not inited");
        }
    }

    @Override
    public Bitmap loadImageSync(String url) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(url)) {
            MyLogger.hlog().e("url must not be null");
            return null;
        }
        if (isInited()) {
            // Blocks the calling thread until decoding ends. Any exception is swallowed and
            // becomes null, so callers must handle null for an empty url, an uninitialized library
            // or a failed load.
            try {
                return ImageLoader.getInstance().loadImageSync(url, ImageOptionFactory.getOptions());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            MyLogger.hlog().e("the imageloader is not inited");
            return null;
        }
    }


    @Override
    public void removeMemoryCache(String image) {
        // All three conditions must hold, or only a warning is logged. Exceptions from the cache
        // are caught and logged, so callers never see a failure.
        if (!TextUtils.isEmpty(image) && hasWritePermission() && isInited()) {
            try {
                MyLogger.kLog().d("Remove memory cache " + image);
                MemoryCacheUtils.removeFromCache(image, ImageLoader.getInstance().getMemoryCache());
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        } else {
            MyLogger.kLog().w("Fail to remove memory cache " + image);
        }
    }

    @Override
    public void removeDiskCache(String image) {
        // Uses the same guards as removeMemoryCache, applied to the LruDiskCache set up in init.
        if (!TextUtils.isEmpty(image) && hasWritePermission() && isInited()) {
            try {
                MyLogger.kLog().d("Remove disk cache " + image);
                ImageLoader.getInstance().getDiskCache().remove(image);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        } else {
            MyLogger.kLog().w("Fail to remove disk cache " + image);
        }
    }


    @Override
    public void displayCircleImg(String url, ImageView imageView, int defaultImgResId) {
        // Shows defaultImgResId both for an empty url and on failure. EXACTLY scaling decodes the
        // image to the view's size before it is cut to a circle.
        DisplayImageOptions options = ImageOptionFactory.getCircleOptions(defaultImgResId);
        displayImage(url, imageView, options, null);
    }


    @Override
    public void displayRoundAngleImg(String url, ImageView imageView, int defaultImgResId, int roundAnglePixels) {
        // roundAnglePixels is the corner radius given to RoundedBitmapDisplayer; for example, 10
        // rounds every corner with a 10-pixel radius.
        DisplayImageOptions options = ImageOptionFactory.getRoundAngleOptions(defaultImgResId, roundAnglePixels);
        displayImage(url, imageView, options, null);
    }

    @Override
    public void displayByOptions(String url, ImageView imageView, ImageOptions options, ImageLoaderListener loaderListener) {
        // The app's own ImageOptions is translated into library options, so callers never touch
        // library types.
        DisplayImageOptions displayOptions = ImageOptionFactory.getDisplayOptions(options);
        displayImage(url, imageView, displayOptions, loaderListener);
    }

    /**
     * Only the cache clearing and removal methods check this; the display and load paths do not.
     */
    private boolean hasWritePermission() {
        return PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean hasReadPermission() {
        return PermissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Adapts the library's ImageLoadingListener to the app's ImageLoaderListener. Every callback
     * checks for null, so a wrapper can always be passed even when the caller gave no listener.
     */
    private static class LoaderListener implements ImageLoadingListener {
        private ImageLoaderListener imageLoaderListener;

        public LoaderListener(ImageLoaderListener imageLoaderListener) {
            this.imageLoaderListener = imageLoaderListener;
        }


        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (imageLoaderListener != null) {
                imageLoaderListener.onLoadingStarted(imageUri, view);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (imageLoaderListener != null) {
                // Only the Throwable from FailReason is forwarded, and its FailType is dropped.
                imageLoaderListener.onLoadingFailed(imageUri, view, failReason.getCause());
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (imageLoaderListener != null) {
                imageLoaderListener.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (imageLoaderListener != null) {
                imageLoaderListener.onLoadingCancelled(imageUri, view);
            }
        }
    }

    /**
     * Each method builds a new options object on every call.
     */
    private static final class ImageOptionFactory {

        private static DisplayImageOptions getOptions() {
            return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        }

        private static DisplayImageOptions getCircleOptions(int defaultImgResId) {
            return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(defaultImgResId).showImageOnFail(defaultImgResId)
                    .displayer(new CircleBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).build();
        }

        private static DisplayImageOptions getHomeBgOptions() {
            return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).
                    bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
        }

        private static DisplayImageOptions getDefaultHomeBgOptions() {
            return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).
                    bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).postProcessor(null).build();
        }

        private static DisplayImageOptions getRoundAngleOptions(int defaultImgResId, int roundAnglePixels) {
            return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(defaultImgResId).showImageOnFail(defaultImgResId)
                    .displayer(new RoundedBitmapDisplayer(roundAnglePixels)).considerExifParams(true).build();
        }


        /**
         * options must not be null. Settings it does not map, such as displayer, bitmapConfig and
         * EXIF handling, keep the Builder's defaults. Drawables are resolved against the
         * application context's Resources.
         */
        private static DisplayImageOptions getDisplayOptions(ImageOptions options) {
            Resources resources = ViHomeApplication.getContext().getResources();
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(options.getImageOnLoading(resources))
                    .showImageForEmptyUri(options.getImageForEmptyUri(resources))
                    .showImageOnFail(options.getImageOnFail(resources)).resetViewBeforeLoading(options.isResetViewBeforeLoading())
                    .delayBeforeLoading(options.getDelayBeforeLoading())
                    .cacheInMemory(options.isCacheInMemory())
                    .cacheOnDisk(options.isCacheOnDisk())
                    .imageScaleType(getScaleType(options))
                    .decodingOptions(options.getDecodingOptions())
                    .handler(options.getHandler())
                    .build();
            return displayImageOptions;
        }

        private static ImageScaleType getScaleType(ImageOptions options) {
            ImageScaleType imageScaleType = ImageScaleType.NONE;
            ImageOptions.ImageScaleType scaleType = options.getImageScaleType();
            // Maps each app scale type to the library value of the same name. A null
            // getImageScaleType makes this enum switch throw NullPointerException.
            switch (scaleType) {
                case NONE:
                    imageScaleType = ImageScaleType.NONE;
                    break;
                case NONE_SAFE:
                    imageScaleType = ImageScaleType.NONE_SAFE;
                    break;
                case IN_SAMPLE_POWER_OF_2:
                    imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
                    break;
                case IN_SAMPLE_INT:
                    imageScaleType = ImageScaleType.IN_SAMPLE_INT;
                    break;
                case EXACTLY:
                    imageScaleType = ImageScaleType.EXACTLY;
                    break;
                case EXACTLY_STRETCHED:
                    imageScaleType = ImageScaleType.EXACTLY_STRETCHED;
                    break;
            }
            return imageScaleType;
        }

    }

    @Override
    public void initImageConfig(Context context) {
        // Synchronizing makes concurrent first calls build the configuration only once. The second
        // caller waits, then sees isInited true and just logs.
        synchronized (TAG) {
            if (!isInited()) {
                MyLogger.kLog().w("ImageLoader还没有初始化，开始初始化");
                try {
                    // If init fails, the exception is logged and the library stays uninitialized.
                    // Later calls keep logging "not inited", and a later initImageConfig can try
                    // again.
                    init(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                }

            } else {
                MyLogger.kLog().i("ImageLoader is inited.");
            }
        }
    }

    private void init(Context context) {
        try {
            context.getFilesDir();
            MyLogger.kLog().w("有存储权限，ImageLoader初始化");
            // The disk cache lives in its own subdirectory of the app's internal files directory.
            File filesDir = new File(context.getFilesDir(), "imageCache");
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheOnDisk(true)
                    .build();

            // Images in the memory cache are decoded no larger than 720x1280, using 5 worker
            // threads at priority 3, which is below Thread.NORM_PRIORITY of 5. LIFO order loads
            // the most recently requested images first. The memory cache gets 13 percent of the
            // app's available memory. The disk cache is an LRU with MD5-hashed names, no reserve
            // directory, and limits of 50 * 1024 * 1024 = 52,428,800 bytes or 100 files. Downloads
            // time out after 3000 ms to connect and 5000 ms to read. The second
            // defaultDisplayImageOptions overrides createSimple(), so the options built above
            // become the defaults.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .memoryCacheExtraOptions(720, 1280) // 设置内存缓存的宽高，如果不设置，默认就是屏幕的宽高
                    .threadPoolSize(5) // 线程池内加载的数量
                    .threadPriority(3) // 设置加载图片的线程的优先级
                    .memoryCacheSizePercentage(13)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new LruDiskCache(filesDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100))
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new BaseImageDownloader(context, 3000, 5000))
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(config);
        } catch (IOException e) {
            // Reached when the LruDiskCache constructor throws IOException; ImageLoader.init is
            // then never called.
            MyLogger.kLog().e("ImageLoader初始化失败");
            MyLogger.kLog().e(e);
        }

    }

    private boolean isInited() {
        return ImageLoader.getInstance().isInited();
    }

    private void displayImage(String url, ImageView imageView, DisplayImageOptions options, ImageLoaderListener loaderListener) {
        // A null view is rejected before the initialization check. The url itself is not checked
        // here.
        if (imageView == null) {
            MyLogger.hlog().e("view must not be null");
            return;
        }
        if (isInited()) {
            // A wrapper is always created, even for a null listener, because LoaderListener checks
            // for null on each callback.
            ImageLoader.getInstance().displayImage(url, imageView, options, new LoaderListener(loaderListener));
        } else {
            MyLogger.hlog().e("the imageloader is not inited");
        }
    }
}
