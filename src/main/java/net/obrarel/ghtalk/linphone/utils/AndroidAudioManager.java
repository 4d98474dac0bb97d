/*
 * Wraps the system AudioManager for a call: constructing it switches the audio mode to
 * in-communication, the route methods turn speakerphone on or off, and destroy turns the speaker
 * off and restores normal mode for when the call session ends.
 */
package net.obrarel.ghtalk.linphone.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Routes call audio to the speaker or the earpiece.
 */
public class AndroidAudioManager {

    private AudioManager audioManager;

    public AndroidAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void routeAudioToSpeaker() {
        audioManager.setSpeakerphoneOn(true);
    }

    public void routeAudioToEarPiece() {
        audioManager.setSpeakerphoneOn(false);
    }

    public boolean isSpeakerOn() {
        return audioManager.isSpeakerphoneOn();
    }

    public void destroy() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
