/*
 * Callbacks for one load, each given the image address and the target view; completion also gets
 * the Bitmap and failure the Throwable.
 */
package com.zenlavex.homemate.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoaderListener {
    void onLoadingCancelled(String s0, View view);
    void onLoadingComplete(String s0, View view, Bitmap bitmap);
    void onLoadingFailed(String s0, View view, Throwable throwable);
    void onLoadingStarted(String s0, View view);
}
