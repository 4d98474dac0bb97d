package net.obrarel.ghtalk.linphone;

import android.content.Context;

import net.obrarel.ghtalk.linphone.utils.AndroidAudioManager;

import org.linphone.core.AuthInfo;
import org.linphone.core.Call;
import org.linphone.core.Config;
import org.linphone.core.Core;
import org.linphone.core.CoreException;
import org.linphone.core.Factory;
import org.linphone.core.ProxyConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Account, call and audio actions on the running core, and copying the raw resources the core
 * reads into the app's files.
 */
public class LinphoneUtils {

    private static LinphoneUtils instance;

    public static synchronized LinphoneUtils getInstance() {
        if (instance == null) {
            instance = new LinphoneUtils();
        }
        return instance;
    }

    public static synchronized void stopInstance() {
        instance = null;
    }

    /**
     * Replaces the core's accounts with name@host and registers it; protocol is the transport
     * (udp, tcp or tls).
     */
    public void registerUserAuth(String name, String password, String host, String protocol) throws CoreException {
        Core core = LinphoneManager.getLc();
        for (ProxyConfig cfg : core.getProxyConfigList()) {
            core.removeProxyConfig(cfg);
        }
        core.clearAllAuthInfo();
        AuthInfo authInfo = Factory.instance().createAuthInfo(name, null, password, null, null, host);
        core.addAuthInfo(authInfo);
        ProxyConfig cfg = core.createProxyConfig();
        cfg.setIdentityAddress(Factory.instance().createAddress("sip:" + name + "@" + host));
        cfg.setServerAddr("sip:" + host + ";transport=" + protocol);
        cfg.enableRegister(true);
        core.addProxyConfig(cfg);
        core.setDefaultProxyConfig(cfg);
    }

    public void hangUp() {
        Core core = LinphoneManager.getLc();
        Call call = core.getCurrentCall();
        if (call != null) {
            call.terminate();
        }
    }

    public void enableMic(boolean enable) {
        LinphoneManager.getLc().enableMic(enable);
    }

    public void setMicGainDB(float gain) {
        LinphoneManager.getLc().setMicGainDb(gain);
    }

    /** Plays the file into the call instead of the microphone. */
    public void playLocal(String path) {
        LinphoneManager.getLc().setPlayFile(path);
    }

    /** Switches between speaker and earpiece; 1 when the speaker is now on, 0 otherwise. */
    public int toggleSpeaker() {
        AndroidAudioManager audio = LinphoneManager.getAudioManager();
        if (audio.isSpeakerOn()) {
            audio.routeAudioToEarPiece();
            return 0;
        }
        audio.routeAudioToSpeaker();
        return 1;
    }

    public void openSpeaker() {
        LinphoneManager.getAudioManager().routeAudioToSpeaker();
    }

    public void closeSpeaker() {
        LinphoneManager.getAudioManager().routeAudioToEarPiece();
    }

    public static Config getConfig(Context context) {
        return LinphoneManager.getLc().getConfig();
    }

    /** Copies the raw resource to target (a path, or a name in the app's files) unless it is there. */
    public static void copyIfNotExist(Context context, int resourceId, String target) throws IOException {
        File file = new File(target);
        if (!file.isAbsolute()) {
            file = new File(context.getFilesDir(), target);
        }
        if (!file.exists()) {
            copy(context, resourceId, file);
        }
    }

    /** Copies the raw resource to the named file in the app's files, replacing it. */
    public static void copyFromPackage(Context context, int resourceId, String target) throws IOException {
        copy(context, resourceId, new File(context.getFilesDir(), target));
    }

    private static void copy(Context context, int resourceId, File file) throws IOException {
        try (InputStream in = context.getResources().openRawResource(resourceId);
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
    }
}
