/*
 * Image listener that keeps every bitmap it is told has finished loading and recycles them all
 * together when asked. Its other callbacks do nothing.
 */
package com.zenlavex.homemate.image;

import android.graphics.Bitmap;
import android.view.View;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：回收buffermap缓存
 *
 */
public class ReleaseBitmap implements ImageLoaderListener{
    /**
     * Grows by one entry per completed load. After a clean, the recycled bitmaps are removed
     * from the list.
     */
    private List<Bitmap> bitmapList;
    public ReleaseBitmap(){
        bitmapList = new ArrayList<>();
    }
    /**
     * 清除加载的缓存
     */
    public void cleanBitmapList() {
        MyLogger.wulog().i("开始回收bitmap");
        if (!CollectionUtils.isEmpty(bitmapList)) {
            for (Bitmap bitmap : bitmapList) {
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            bitmapList.clear();
        }
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, Throwable reason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null loadedImage is still added, and cleanBitmapList skips null entries.
        if (bitmapList != null) {
            bitmapList.add(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
