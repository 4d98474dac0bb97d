/*
 * Collects integer codes for music playback in nested static classes, one per kind of value:
 * player state, sound effect, audio source, play mode, control command, song source, collection,
 * service status, volume and payment type. Numbers repeat across classes; 0 is STATE_PAUSE,
 * CLASSICAL and ControlType.PAUSE, so a value only has meaning together with its class. A few
 * further codes and two key strings sit directly on the outer class.
 */
package com.zenlavex.homemate.constant;

public class MusicConstant {

    /**
     * STATE_PAUSE and STATE_PLAY use the same 0 and 1 as ControlType.PAUSE and PLAY.
     */
    public static class State {
        /**
         * 暂停
         */
        public static final int STATE_PAUSE = 0;
        /**
         * 播放
         */
        public static final int STATE_PLAY = 1;
        /**
         * 空闲
         */
        public static final int STATE_IDLE = 2;
    }

    /**
     * Each effect is CLASSICAL plus an offset, so the codes run from 0 to 12 with no gaps.
     * Declaration order differs from numeric order: MODERN is 1 and ROCK is 2.
     */
    public static class AudioEffect {
        /**
         * 古典乐
         */
        public static final int CLASSICAL = 0;
        /**
         * 摇滚乐
         */
        public static final int ROCK = CLASSICAL + 2;

        /**
         * 流行乐
         */
        public static final int POPULAR = CLASSICAL + 3;

        /**
         * 现代乐
         */
        public static final int MODERN = CLASSICAL + 1;

        /**
         * 舞曲
         */
        public static final int DANCE = CLASSICAL + 4;

        /**
         * 民族乐
         */
        public static final int NATIVE = CLASSICAL + 5;

        /**
         * 爵士乐
         */
        public static final int JAZZINESS = CLASSICAL + 6;

        /**
         * 嘻哈
         */
        public static final int HIP_HOP = CLASSICAL + 7;

        /**
         * 金属乐
         */
        public static final int METAL = CLASSICAL + 8;
        /**
         * 民谣
         */
        public static final int BALLAD = CLASSICAL + 9;
        /**
         * neon风格
         */
        public static final int WAVES = CLASSICAL + 10;
        /**
         * 强化器风格
         */
        public static final int INTENSIFIER = CLASSICAL + 11;
        /**
         * 自定义
         */
        public static final int CUSTOM = CLASSICAL + 12;
    }

    /**
     * Sources are numbered from 1; this class defines no 0.
     */
    public static class AudioSource {
        public static final int LOCAL = 1;
        public static final int EXTERNAL = 2;
        public static final int BLE = 3;
        public static final int ONLINE = 4;

    }

    /**
     * Modes are numbered from 1 to 4; this class defines no 0.
     */
    public static class PlayMode {
        /**
         * 随机
         */
        public static final int MODEL_RANDOM = 1;
        /**
         * 循环
         */
        public static final int MODEL_CYCLE = 2;
        /**
         * 单曲循环
         */
        public static final int MODEL_SINGLE = 3;
        /**
         * 顺序播放
         */
        public static final int MODEL_ORDER = 4;
    }

    /**
     * 0 means muted, 1 means not muted.
     */
    public static class Volume {
        public static final int MUTE = 0;
        public static final int UN_MUTE = 1;
    }

    /**
     * Codes 0 to 12 pick which control is sent; they are a separate value space from State and
     * PlayMode.
     */
    public static class ControlType {
        /**
         * 暂停歌曲
         */
        public static final int PAUSE = 0;
        /**
         * 播放歌曲
         */
        public static final int PLAY = 1;
        /**
         * 播放模式
         */
        public static final int PLAY_MODE = 2;
        /**
         * 静音
         */
        public static final int MUTE = 3;
        /**
         * 取消静音
         */
        public static final int NOT_MUTE = 4;
        /**
         * 音量控制
         */
        public static final int VOLUME = 5;
        /**
         * 上一首
         */
        public static final int PLAY_PRE_SONG = 6;
        /**
         * 下一首
         */
        public static final int PLAY_NEXT_SONG = 7;
        /**
         * 停止歌曲
         */
        public static final int STOP = 8;
        /**
         * 音频来源
         */
        public static final int AUDIO_SOURCE = 9;
        /**
         * 音效
         */
        public static final int AUDIO_EFFECT = 10;
        /**
         * 定时
         */
        public static final int SCHEDULE = 11;
        /**
         * 当前歌曲当前位置
         */
        public static final int CURRENT_POSITION = 12;
    }

    /**
     * 0 to 2 select where songs are taken from.
     */
    public static class SongSource {
        /**
         * SD卡
         */
        public static final int SDCARD = 0;
        /**
         * 用户收藏歌曲
         */
        public static final int COLLECTION = 1;
        /**
         * 当前歌单列表
         */
        public static final int CURRENT_SONG_LIST = 2;

    }

    public static class Collect {
        /**
         * 未收藏
         */
        public static final int NOT_COLLECTED = 0;
        /**
         * 已经收藏
         */
        public static final int COLLECTED = 1;
    }

    /**
     * 0 to 2 give the subscription status, with 2 meaning expired.
     */
    public static class MusicService {
        /**
         * 尚未开通
         */
        public static final int MUSIC_SERVICE_NOT_OPENED = 0;
        /**
         * 已开通
         */
        public static final int MUSIC_SERVICE_OPENED = 1;
        /**
         * 到期
         */
        public static final int MUSIC_SERVICE_EXPIRE = 2;
    }

    /**
     * DEFAULT_VOLUME is a volume amount, while the other two are an off/on switch in the same
     * class.
     */
    public static class MusicVolume {
        /**
         * 默认音量
         */
        public static final int DEFAULT_VOLUME = 80;
        /**
         * 音量关闭
         */
        public static final int MUSIC_VOLUME_OFF = 0;
        /**
         * 音量打开
         */
        public static final int MUSIC_VOLUME_ON = 1;
    }

    /**
     * 0 selects plain payment and 1 selects QR-code payment.
     */
    public static class MusicWeChatType {
        /**
         * 音乐服务支付
         */
        public static final int MUSIC_PAY_TYPE = 0;
        /**
         * 音乐服务二维码支付
         */
        public static final int MUSIC_PAY_QRCODE_TYPE = 1;
    }

    /**
     * 本地源
     * 咪咕音乐源
     */
    public static final int LOACAL_SOURCE = 10000; // 本地
    /**
     * MIGU_SOURCE is 1, while LOACAL_SOURCE above is 10000.
     */
    public static final int MIGU_SOURCE = 1;  // 咪咕音乐

    public static final int UID_TYPE = 3;  //app在线音乐用户唯一标志
    public static final String KEY = "YOUR_MUSIC_KEY";
    public static final String KEY_LINUX = "YOUR_MUSIC_KEY_LINUX";
    /**
     * Names ending in VALUE1 and VALUE2 form two separate sets. The VALUE1 set holds 0 and 1; the
     * VALUE2 set holds 0, 1, 2 and 3 across ORDER_PLAY, PLAY_LIST, START_PLAY and PLAY_TAG.
     */
    public static final int PAUSE_VALUE1 = 0;
    public static final int START_PLAY_VALUE1 = 1;
    public static final int START_PLAY_VALUE2 = 2;
    public static final int ORDER_PLAY_VALUE2 = 0;
    public static final int PLAY_LIST_VALUE2 = 1;
    public static final int PLAY_TAG_VALUE2 = 3;
}
