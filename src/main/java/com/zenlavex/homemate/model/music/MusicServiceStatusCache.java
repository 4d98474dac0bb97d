/*
 * Static methods for recording a music service status and releasing cached state by a string.
 */
package com.zenlavex.homemate.model.music;

import com.zenlavex.homemate.model.music.bo.MusicServiceStatus;

public class MusicServiceStatusCache {
    public static void recordMusicServiceStatuses(MusicServiceStatus musicServiceStatus) {
    }
    public static void releaseCache(String s0) {
    }
}
