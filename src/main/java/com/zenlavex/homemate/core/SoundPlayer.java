/*
 * Plays short local sound effects from one SoundPool: home-mode sounds, alarm tones, and switch or
 * scene feedback. Every sample is loaded in the constructor and found through three integer-keyed
 * maps. Each play call first pauses all active streams so the new sound is heard alone. It then
 * scales the volume by current over maximum music volume and stores the returned stream id for
 * stopSound. The singleton uses double-checked locking on the application context. release tears
 * the player down and clears the instance, so the next getInstance builds a new player and reloads
 * every sample.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.sharedPreferences.AppCache;
import com.zenlavex.homemate.util.SoundUtil;
import com.zenlavex.homemate.util.VibratorUtil;
import com.zenlavex.vihomelib.R;

import java.util.HashMap;

public class SoundPlayer {
    public static final int SOUND_TYPE_PRIMARY = 1;
    public static final int SOUND_TYPE_SECONDARY = 2;
    public static final int SOUND_TYPE_TERTIARY = 3;
    public static final int SOUND_TYPE_QUATERNARY = 4;
    /**
     * The pool mixes at most 5 streams, though autoPause before each play normally leaves one
     * sounding.
     */
    private static final int MAX_STREAMS = 5;
    private static volatile SoundPlayer sInstance;
    /**
     * The outer key is a sound type and the inner key a sound id. Only outer key 2 is filled, with
     * inner keys 0, 1 and 2.
     */
    private HashMap<Integer, HashMap<Integer, Integer>> nestedSoundIds = new HashMap<Integer, HashMap<Integer, Integer>>();
    private HashMap<Integer, Integer> alarmSoundIds = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> switchSoundIds = new HashMap<Integer, Integer>();
    private SoundPool soundPool;
    private Context context;
    /**
     * This is the stream id from the last play call, and stopSound stops it. It is 0 if that play
     * failed.
     */
    private int currentStreamId;
    /**
     * 本地音效是否开启
     */
    public static boolean soundEnabled = true;
    /**
     * Only playSwitchSound reads this field; the other play methods fetch their own AudioManager
     * each time.
     */
    public AudioManager audioManager;

    private SoundPlayer(Context context) {
        this.context = context;
        // API 21 and later build the pool with media attributes, while older versions use the
        // older constructor on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        HashMap<Integer, Integer> hashMap;
        try {
            hashMap = new HashMap<>();
            // SoundPool.load is asynchronous and returns a sample id at once, so a play requested
            // before loading finishes may not sound.
            hashMap.put(SOUND_TYPE_PRIMARY, soundPool.load(this.context, R.raw.outhome, 1));
            hashMap.put(0, soundPool.load(this.context, R.raw.inhome, 1));
            hashMap.put(SOUND_TYPE_SECONDARY, soundPool.load(this.context, R.raw.disarm, 1));
            this.nestedSoundIds.put(SOUND_TYPE_SECONDARY, hashMap);
            alarmSoundIds.put(SOUND_TYPE_SECONDARY, soundPool.load(this.context, R.raw.alarm1, 1));
            alarmSoundIds.put(SOUND_TYPE_TERTIARY, soundPool.load(this.context, R.raw.alarm2, 1));
            alarmSoundIds.put(SOUND_TYPE_QUATERNARY, soundPool.load(this.context, R.raw.alarm3, 1));
            alarmSoundIds.put(5, soundPool.load(this.context, R.raw.alarm4, 1));
            alarmSoundIds.put(6, soundPool.load(this.context, R.raw.alarm5, 1));
            alarmSoundIds.put(7, soundPool.load(this.context, R.raw.alarm6, 1));
            switchSoundIds.put(SOUND_TYPE_PRIMARY, soundPool.load(this.context, R.raw.switch_on, 1));
            switchSoundIds.put(SOUND_TYPE_SECONDARY, soundPool.load(this.context, R.raw.switch_off, 1));
            switchSoundIds.put(SOUND_TYPE_TERTIARY, soundPool.load(this.context, R.raw.scene_scale, 1));
            switchSoundIds.put(SOUND_TYPE_QUATERNARY, soundPool.load(this.context, R.raw.device_control, 1));
            // The listener is set after the loads have started and only logs each completion.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    MyLogger.wulog().d("音效加载完成。sampleId：" + sampleId + ",status:" + status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static SoundPlayer getInstance() {
        if (sInstance == null) {
            synchronized (SoundPlayer.class) {
                if (sInstance == null) {
                    // It is always built on the application context, so callers need not pass one.
                    sInstance = new SoundPlayer(ViHomeApplication.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * After release the play methods do nothing because soundPool is null, until getInstance
     * builds a new player.
     */
    public void release() {
        if (nestedSoundIds != null) {
            nestedSoundIds.clear();
            nestedSoundIds = null;
        }
        if (alarmSoundIds != null) {
            alarmSoundIds.clear();
            alarmSoundIds = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        sInstance = null;
    }

    public void stopSound() {
        if (soundPool != null) {
            // Every stream is paused, and then the last started stream is stopped, so a looping
            // alarm ends here.
            soundPool.autoPause();
            soundPool.stop(currentStreamId);
        }
        //停止震动。
        SoundUtil.stopVabrate();
    }

    /**
     * @param soundType nested sound type
     * @param soundId   sound id
     */
    public void playNestedSound(int soundType, int soundId) {
        // The static soundEnabled flag mutes nested sounds and alarms but not switch sounds.
        if (soundPool != null && soundEnabled) {
            // For example, music volume 6 of 15 gives a ratio of 0.4 for both the left and right
            // channels.
            AudioManager am = (AudioManager) context.getSystemService(
                    Context.AUDIO_SERVICE);
            // 当前音量
            float audioCurrentVolume = am
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // 最大音量
            float audioMaxVolume = am
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 0.0--1.0
            float volumnRatio = audioCurrentVolume / audioMaxVolume;
            //先停止播放当前声音，然后再播放
            soundPool.autoPause();
            try {
                // For example, playNestedSound(2, 0) plays inhome. Any other outer type returns a
                // null map, and the resulting exception is caught and logged.
                currentStreamId = soundPool.play(nestedSoundIds.get(soundType).get(soundId), volumnRatio, volumnRatio, 1, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();

                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 播放告警，非循环提示音只播放一次；循环告警会持续响；
     *
     * @param soundType type
     * @param arr       是否循环播放提示音，默认只播放一次
     */
    public void playAlarm(int soundType, boolean... arr) {
        if (soundPool != null && soundEnabled) {
            AudioManager am = (AudioManager) context.getSystemService(
                    Context.AUDIO_SERVICE);
            // 当前音量
            float audioCurrentVolume = am
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // 最大音量
            float audioMaxVolume = am
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 0.0--1.0
            float volumnRatio = audioCurrentVolume / audioMaxVolume;
            soundPool.autoPause();
            try {
                //循环播放
                int loop = (arr.length > 0 && arr[0]) ? -1 : 0;
                // A loop value of -1 repeats until stopSound; 0 plays once. For example,
                // playAlarm(3, true) loops alarm2. Only keys 2 to 7 exist, and any other type ends
                // in the caught exception.
                currentStreamId = soundPool.play(alarmSoundIds.get(soundType), volumnRatio, volumnRatio, 1, loop, 1f);
            } catch (Exception e) {
                e.printStackTrace();

                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 播放开关声音，或者情景声音
     *
     * @param soundType 声音type
     */
    public void playSwitchSound(int soundType) {
        // Switch sounds depend on the app voice setting instead of soundEnabled.
        if (AppCache.getAppVoiceSetting()) {
            if (soundPool != null) {
                // The defaults of 1 over 1 give full volume if audioManager is null.
                float audioCurrentVolume = 1;
                float audioMaxVolume = 1;
                float volumnRatio = 1;
                if (audioManager != null) {
                    // 最大音量
                    audioMaxVolume = audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                if (audioManager != null) {
                    // 当前音量
                    audioCurrentVolume = audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                // 0.0--1.0
                volumnRatio = audioCurrentVolume / audioMaxVolume;
                //先停止播放当前声音，然后再播放
                soundPool.autoPause();
                try {
                    currentStreamId = soundPool.play(switchSoundIds.get(soundType), volumnRatio, volumnRatio, 1, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();

                    MyLogger.commLog().e(e);
                }
            }
        } else {
            MyLogger.hlog().i("关闭了触摸提示音");
        }
        // Vibration does not depend on the voice setting and happens only for type 4 with the
        // vibrate setting on. Every other case logs the vibration-off message, including other
        // types.
        if (soundType == SOUND_TYPE_QUATERNARY && AppCache.getAppVibrateSetting()) {
            VibratorUtil.setVirbrator(ViHomeApplication.getContext());
        } else {
            MyLogger.hlog().i("关闭了触摸震动");
        }

    }
}
