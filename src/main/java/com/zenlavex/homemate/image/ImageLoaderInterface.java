/*
 * Defines an image loading backend. It shows an image from a string address in an ImageView,
 * plainly or as RGB_565, circular or round-cornered, or with ImageOptions and a listener. It also
 * loads images into a listener or straight into a Bitmap, and clears or removes entries in the
 * memory and disk caches. initImageConfig takes a Context for setup.
 */
package com.zenlavex.homemate.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoaderInterface {
    void clearDiskCache();
    void clearMemoryCache();
    void display(String s0, ImageView imageView);
    void display(String s0, ImageView imageView, ImageLoaderListener imageLoaderListener);
    void display565BgImg(String s0, ImageView imageView);
    void displayByOptions(String s0, ImageView imageView, ImageOptions imageOptions, ImageLoaderListener imageLoaderListener);
    void displayCircleImg(String s0, ImageView imageView, int i2);
    void displayHome565BgImgOnUIThread(String s0, ImageView imageView);
    void displayRoundAngleImg(String s0, ImageView imageView, int i2, int i3);
    void initImageConfig(Context context);
    void loadImage(String s0, ImageLoaderListener imageLoaderListener);
    Bitmap loadImageSync(String s0);
    void removeDiskCache(String s0);
    void removeMemoryCache(String s0);
}
