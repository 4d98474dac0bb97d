// Stand-in for the Lechange SDK's play window (LCOpenSDK_PlayWindow): live and SD playback from the cameras in reach.
package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lechange.opensdk.LCDevices;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LCOpenSDK_PlayWindow {

    private final Handler main = new Handler(Looper.getMainLooper());
    private View surface;
    private ViewGroup parent;
    private int index;
    private LCOpenSDK_EventListener listener;
    private LCDevices.Camera live;
    private boolean audio;
    private File recording;
    private LCDevices.Record playback;
    private long playbackSecond;
    private boolean paused;

    public void initPlayWindow(Context context, ViewGroup parent, int index, boolean isOpt) {
        this.parent = parent;
        this.index = index;
        surface = new View(context);
        // The window is only an empty View with no video renderer behind it, unlike the Lechange
        // SDK's play window, which shows the decoded stream.
        parent.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        stopRtspReal(true);
        stopRtspPlayback(true);
        if (parent != null && surface != null) parent.removeView(surface);
        surface = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    /** Starts the live stream of an online camera; the listener hears onPlayBegan, or a type-99 result. */
    public int playRtspReal(LCOpenSDK_ParamReal param) {
        // No connection to the camera is opened here. Success only needs a registered, online
        // camera in LCDevices and a non-empty token, whereas the Lechange SDK plays the device's
        // real stream.
        LCDevices.Camera camera = LCDevices.get(param.deviceId);
        if (surface == null || camera == null || !camera.isOnline() || isEmpty(param.accessToken)) {
            report(l -> l.onPlayerResult(index, "-1", 99));
            return -1;
        }
        live = camera;
        audio = param.isOpenAudio;
        report(l -> l.onPlayBegan(index));
        return 0;
    }

    public int stopRtspReal(boolean isKeepLastFrame) {
        if (live == null) return -1;
        stopRecord();
        live = null;
        audio = false;
        return 0;
    }

    public int playAudio() {
        if (live == null && playback == null) return -1;
        audio = true;
        return 0;
    }

    public int stopAudio() {
        if (live == null && playback == null) return -1;
        audio = false;
        return 0;
    }

    /** Writes the window's picture as PNG while a stream plays. */
    public int snapShot(String filePath) {
        if (live == null && playback == null) return -1;
        // The PNG captures the blank placeholder View, not a video frame as the Lechange SDK's
        // snapshot would.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, surface.getWidth()), Math.max(1, surface.getHeight()),
                Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Records the live stream into filePath (the stand-in stream carries no media, so the file stays empty). */
    public int startRecord(String filePath, int recordType, long maxSize) {
        if (live == null || recording != null) return -1;
        File file = new File(filePath);
        try {
            if (!file.exists() && !file.createNewFile()) return -1;
        } catch (IOException e) {
            return -1;
        }
        recording = file;
        return 0;
    }

    public int stopRecord() {
        if (recording == null) return -1;
        recording = null;
        return 0;
    }

    /**
     * Plays a record from the camera's SD card: onPlayerTime each second (epoch seconds) from the offset to
     * the record's end, then onPlayFinished. A record the camera does not hold gives a type-99 result.
     */
    public int playRtspPlayback(LCOpenSDK_ParamDeviceRecord param) {
        stopRtspPlayback(true);
        LCDevices.Camera camera = LCDevices.get(param.deviceId);
        LCDevices.Record record = camera == null || !camera.isOnline() || isEmpty(param.accessToken) ? null
                : camera.findRecord(param.recordId, param.beginTime, param.endTime);
        if (surface == null || record == null) {
            report(l -> l.onPlayerResult(index, "-1", 99));
            return -1;
        }
        playback = record;
        // Playback here is only a one-second timer on the main looper that reports times; unlike
        // the Lechange SDK, no media is fetched from the SD card.
        playbackSecond = record.beginMillis / 1000 + param.offsetTime;
        paused = false;
        main.post(tick);
        return 0;
    }

    public int stopRtspPlayback(boolean isKeepLastFrame) {
        main.removeCallbacks(tick);
        if (playback == null) return -1;
        playback = null;
        audio = false;
        return 0;
    }

    public void pauseAsync() {
        if (playback == null) return;
        paused = true;
        main.removeCallbacks(tick);
    }

    public void resumeAsync() {
        if (playback == null || !paused) return;
        paused = false;
        main.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            LCDevices.Record record = playback;
            if (record == null) return;
            LCOpenSDK_EventListener l = listener;
            if (playbackSecond > record.endMillis / 1000) {
                playback = null;
                if (l != null) l.onPlayFinished(index);
                return;
            }
            if (l != null) l.onPlayerTime(index, playbackSecond);
            playbackSecond++;
            main.postDelayed(this, 1000);
        }
    };

    private interface Report {
        void to(LCOpenSDK_EventListener listener);
    }

    private void report(Report report) {
        LCOpenSDK_EventListener l = listener;
        if (l != null) main.post(() -> report.to(l));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
