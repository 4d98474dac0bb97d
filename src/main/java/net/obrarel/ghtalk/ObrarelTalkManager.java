/*
 * Static facade that starts and stops LinphoneService, keeps the SIP account settings, and
 * forwards call, audio, video and registration actions to LinphoneManager, LinphoneUtils and the
 * Linphone Core. The service starts asynchronously after a short delayed post, so methods that
 * need it (addCallback, addRegCallback, addPhoneCallback, login, startRegister) start background
 * threads that poll LinphoneService.isReady() every 80 ms before acting. The expected order is
 * startService, then setAccount, then login and the callback registration. The call, audio and
 * video controls assume the Core already exists and often that a current call exists. All state is
 * static and shared by every caller in the process.
 */
package net.obrarel.ghtalk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;

import java.util.Map;

import net.obrarel.ghtalk.callback.PhoneCallback;
import net.obrarel.ghtalk.callback.RegistrationCallback;
import net.obrarel.ghtalk.linphone.LinphoneManager;
import net.obrarel.ghtalk.linphone.LinphoneUtils;
import net.obrarel.ghtalk.linphone.call.CallManager;
import net.obrarel.ghtalk.linphone.utils.AndroidAudioManager;
import net.obrarel.ghtalk.service.LinphoneService;

import org.linphone.core.AuthInfo;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.CoreException;
import org.linphone.core.ProxyConfig;

public class ObrarelTalkManager {
    private static final String TAG = "ObrarelTalkManager";
    /**
     * Replaced on every startService, stopService and waitServiceStop call; stays null until one
     * of them runs, so getContext and isSpeakerOn fail before that.
     */
    private static Context mContext = null;
    /**
     * Set only inside the delayed start and reset to null at the end of the delayed stop or by
     * waitServiceStop; waitServiceStop treats that reset as its sign that the stop has run.
     */
    private static Intent mLinphoneServiceIntent;
    /**
     * Filled by setAccount and read by login, which refuses to register while any of the three
     * values is null; setUaName also uses it as a prefix.
     */
    private static String mUsername;
    private static String mPassword;
    private static String mServerIP;

    private static RegistrationCallback mRegCallback;
    private static PhoneCallback mPhoneCallback;
    /**
     * Transport name passed to registerUserAuth; the three-argument setAccount sets it to "udp".
     */
    private static String mProtocol;
    /**
     * Expiry saved by unRegister and restored by refreshRegister; -1 when nothing is saved.
     */
    private static int mSavedExpires = -1;
    /**
     * Pending waiter created by addCallback; the thread sets this to null itself once both
     * callbacks are registered, and login waits for that.
     */
    private static volatile ServiceWaitThread mServiceWaitThread;
    private static TextureView mPreviewView;
    private static TextureView mRenderingView;

    /**
     * Copied into LinphoneManager only when the delayed start runs, so setUaName must be called
     * before that to take effect.
     */
    private static String mUaName = "ghtalk";  //< UA名称
    private static String mVersion = "hl-android-12c";
    /**
     * Ring resource id stored by setRing; it starts at -1.
     */
    private static int g_ring_resrounce = -1;

    /**
     * 初始化 ObrarelTalkManager
     * @param context
     */
    public static synchronized void startService(Context context) {
        // The context is replaced even when the service is already ready and nothing else happens.
        mContext = context;
        if (!LinphoneService.isReady()) {
            // A Handler made with no Looper argument binds to the calling thread, so this must run
            // on a thread with a Looper; because of the 10 ms delay, isReady() is still false when
            // this method returns.
            new Handler().postDelayed(()->{
                // The version and UA name are pushed into LinphoneManager statics before the
                // service is started, so the service sees these values.
                LinphoneManager.mVersion = mVersion;
                LinphoneManager.mUaName = mUaName;
                // first service startup
                mLinphoneServiceIntent = new Intent(getContext(), LinphoneService.class);
                mContext.startService(mLinphoneServiceIntent);
            }, 10);
        }
    }

    /**
     * 停止 ObrarelTalkManager
     * @param context
     */
    public static synchronized void stopService(Context context) {
        mContext = context;
        // The LinphoneUtils instance is stopped at once, before the delayed service stop and even
        // if the service is not ready.
        LinphoneUtils.stopInstance();

        if (LinphoneService.isReady()) {
            // After 200 ms the service is stopped and the intent is cleared whatever happened,
            // which is the signal waitServiceStop polls for.
            new Handler().postDelayed(()-> {
                if (mLinphoneServiceIntent != null) {
                    try {
                        mContext.stopService(mLinphoneServiceIntent);
                    }catch (NullPointerException e){
                        Log.i(TAG, "ObrarelTalkManager stop service mLinphoneServiceIntent stopService catch NullPointerException");
                    }
                }
                mLinphoneServiceIntent = null;
                Log.i(TAG, "ObrarelTalkManager stop service");
            }, 200);
        }
    }

    public static void setUaName(String uaName) {
        // Example: after setAccount("1001", ...), setUaName("door") gives "1001_door"; called
        // before setAccount, the prefix becomes "null_".
        mUaName = mUsername + "_" + uaName;
    }

    public static synchronized void waitServiceStop(Context context) {
        // stopService posts its work with a delay, so a separate thread watches for
        // mLinphoneServiceIntent to become null.
        final boolean serviceReady = LinphoneService.isReady();
        stopService(context);
        // 开线程轮询服务是否已停止，最多等待2秒
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                int stopServiceWait = 0;
                boolean stopFlag = false;
                // At most 100 rounds of 20 ms, about 2000 ms in total; the loop ends early once
                // the intent has been cleared.
                while (stopServiceWait < 2000 && !stopFlag){
                    try {
                        Thread.sleep(20);
                        stopServiceWait+=20;
                        Log.i("waitServiceStop" ,"wait " + stopServiceWait);
                        // The caller's looper is blocked in join, so the delayed stop cannot run
                        // yet; the same stop is done here once its 200 ms delay has passed.
                        if (serviceReady && stopServiceWait == 200 && mLinphoneServiceIntent != null) {
                            mContext.stopService(mLinphoneServiceIntent);
                            mLinphoneServiceIntent = null;
                        }
                        if(mLinphoneServiceIntent == null)
                            stopFlag = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Log.i(TAG, "waitServiceStop finished " + stopServiceWait);
            }});
        th.start();
        try {
            // join makes the caller wait until the polling thread ends, which takes up to about
            // two seconds.
            th.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否初始化完毕
     * @return
     */
    public static boolean isReady() {
        return LinphoneService.isReady();
    }

    /**
     * 设置sip登录账号和密码
     *
     * @param username
     * @param password
     * @param server
     */
    public static void setAccount(String username, String password, String server) {
        // Uses the "udp" transport.
        setAccount(username, password, server, "udp");
    }

    /**
     * 设置sip登录账号和密码
     *
     * @param username
     * @param password
     * @param server
     */
    public static void setAccount(String username, String password, String server, String protocol) {
        mUsername = username;
        mPassword = password;
        mServerIP = server;
        mProtocol = protocol;
    }

    /**
     * 添加注册回调
     *
     * @param registrationCallback
     * @param phoneCallback
     */
    public static void addCallback(RegistrationCallback registrationCallback, PhoneCallback phoneCallback) {
        // When the service is ready both callbacks are added at once; otherwise ServiceWaitThread
        // adds them once it becomes ready.
        if (LinphoneService.isReady()) {
            LinphoneService.addRegistrationCallback(registrationCallback);
            LinphoneService.addPhoneCallback(phoneCallback);
        } else {
            // A second call before the service is ready replaces this reference, but the earlier
            // thread keeps running and still adds its own callbacks.
            mServiceWaitThread = new ServiceWaitThread(registrationCallback, phoneCallback);
            mServiceWaitThread.start();
        }
    }

    /**
     * 添加注册回调
     *
     * @param registrationCallback
     */
    public static void addRegCallback(RegistrationCallback registrationCallback) {
        // The pending thread reads this field when it registers, so a later call made before the
        // service is ready changes which callback gets added.
        mRegCallback = registrationCallback;
        if (LinphoneService.isReady()) {
            LinphoneService.addRegistrationCallback(mRegCallback);
        } else {
            // Polls every 80 ms with no time limit; interruptions are only printed and the polling
            // goes on.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (!LinphoneService.isReady()) {
                            try {
                                Thread.sleep(80);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LinphoneService.addRegistrationCallback(mRegCallback);
                            return;
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 添加通话回调
     *
     * @param callback
     */
    public static void addPhoneCallback(PhoneCallback callback) {
        // Same pattern as addRegCallback: the field is read when the waiting thread registers, so
        // the latest callback wins.
        mPhoneCallback = callback;
        if (LinphoneService.isReady()) {
            LinphoneService.addPhoneCallback(mPhoneCallback);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (!LinphoneService.isReady()) {
                            try {
                                Thread.sleep(80);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LinphoneService.addPhoneCallback(mPhoneCallback);
                            return;
                        }
                    }
                }
            }).start();
        }
    }

    public static void login() {
        // Waits on a background thread for the service and for the callbacks addCallback is still
        // adding (so the registration result is not reported to no one), then registers the account
        // stored by setAccount.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (!LinphoneService.isReady() || mServiceWaitThread != null) {
                        try {
                            Thread.sleep(80);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
                try {
                    // A missing username, password or server raises a RuntimeException on the
                    // background thread; the CoreException handler does not catch it, so the
                    // thread ends with an uncaught exception and the caller is never told.
                    if (mUsername != null && mPassword != null && mServerIP != null) {
                        LinphoneUtils.getInstance().registerUserAuth(mUsername, mPassword, mServerIP, mProtocol);
                    } else {
                        throw new RuntimeException("The sip account is not configured.");
                    }
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void startRegister() {
        // Waits for the service like login does, then runs refreshRegister once from the
        // background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (!LinphoneService.isReady()) {
                        try {
                            Thread.sleep(80);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        refreshRegister();
                        break;
                    }
                }
            }
        }).start();
    }

    public static void newOutgoingCall(String dest, boolean enableVideo) {
        // Any current call is ended before the new invite, so at most one call is placed at a
        // time.
        Call activeCall = LinphoneManager.getLc().getCurrentCall();
        if (activeCall != null) {
            activeCall.terminate();
        }
        // Passing null asks the Core for default parameters for a new call; audio is always on and
        // video follows the argument.
        CallParams params = LinphoneManager.getLc().createCallParams(null);
        // Set parameters
        params.enableAudio(true);
        params.enableVideo(enableVideo);
        // Make call
        LinphoneManager.getLc().inviteWithParams(dest, params);
    }

    /**
     * Each map entry becomes a custom header on the invite; an empty map gives the default
     * parameters, and audio and video are not set here.
     */
    private static void newOutgoingCall(String dest, Map<String, String> headers) {
        Call activeCall = LinphoneManager.getLc().getCurrentCall();
        if (activeCall != null) {
            activeCall.terminate();
        }
        CallParams params = LinphoneManager.getLc().createCallParams(null);
        if (headers.size() > 0) {
            for (String key : headers.keySet()) {
                params.addCustomHeader(key, headers.get(key));
            }
        }
        LinphoneManager.getLc().inviteWithParams(dest, params);
    }

    public static void acceptCall() {
        // When there is no current call, getCurrentCall() returns null and this line throws
        // NullPointerException; pauseCall behaves the same way.
        LinphoneManager.getLc().getCurrentCall().accept();
    }

    public static void pauseCall() {
        LinphoneManager.getLc().getCurrentCall().pause();
    }

    public static void hangUp() {
        LinphoneUtils.getInstance().hangUp();
    }

    /**
     * 打开/关闭麦克风，此方法只与音频有关
     *
     * @param enable 为true时关闭麦克风
     */
    public static void openMic(boolean enable) {
        // The argument is inverted: openMic(true) calls enableMic(false), as the doc comment says.
        LinphoneUtils.getInstance().enableMic(!enable);
    }

    public static int toggleMic() {
        // Returns 0 when the mic was on and has now been turned off, and 1 when it has been turned
        // on.
        if (getLC().micEnabled()) {
            LinphoneUtils.getInstance().enableMic(false);
            return 0;
        } else {
            LinphoneUtils.getInstance().enableMic(true);
            return 1;
        }
    }

    public static void enableMic(boolean enable) {
        LinphoneUtils.getInstance().enableMic(enable);
    }

    /**
     * 设置麦克风增益（dB）
     * @param gain
     */
    public static void setMicGainDb(float gain) {
        LinphoneUtils.getInstance().setMicGainDB(gain);
    }

    /**
     * 播放本地文件
     * @param path  文件路径
     */
    public static void playLocal(String path) {
        LinphoneUtils.getInstance().playLocal(path);
    }

    public static int toggleSpeaker() {
        return LinphoneUtils.getInstance().toggleSpeaker();
    }

    public static void enableSpeaker(boolean isSpeaker) {
        if (isSpeaker) {
            LinphoneUtils.getInstance().openSpeaker();
        } else {
            LinphoneUtils.getInstance().closeSpeaker();
        }
    }

    /**
     * 返回扬声器的状态
     *
     * @return
     */
    public static boolean isSpeakerOn() {
        // Reads the Android system speakerphone flag directly, so it needs a non-null context from
        // startService.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    public static void enableVideo() {
        LinphoneManager.enableVideo(true, true);
    }

    public static void disableVideo() {
        LinphoneManager.enableVideo(false, false);
    }

    public static void cancelAccounts() {

        // Removes every auth info and then every proxy config, without turning registration off
        // first as clearAllAccount does.
        AuthInfo[] authInfoList = LinphoneManager.getLc().getAuthInfoList();
        for (AuthInfo authInfo : authInfoList) {
            LinphoneManager.getLc().removeAuthInfo(authInfo);
        }

        ProxyConfig[] proxyConfigList = LinphoneManager.getLc().getProxyConfigList();
        for (ProxyConfig proxyConfig : proxyConfigList) {
            LinphoneManager.getLc().removeProxyConfig(proxyConfig);
        }
    }

    public static void clearAllAccount() {
        Core core = LinphoneManager.getLc();
        // Registration is turned off on each proxy and committed with done() before the lists are
        // cleared; the call log is cleared too, which cancelAccounts leaves alone.
        for (ProxyConfig proxyConfig : core.getProxyConfigList()) {
            proxyConfig.enableRegister(false);
            proxyConfig.done();
        }
        core.clearAllAuthInfo();
        core.clearProxyConfig();
        core.clearCallLogs();
    }

    public static void refreshRegister() {
        // Without a default proxy config there is nothing to refresh.
        if (LinphoneManager.getLc().getDefaultProxyConfig() == null) {
            return;
        }
        if (mSavedExpires >= 0) {
            LinphoneManager.getLc().getDefaultProxyConfig().setExpires(mSavedExpires);
            mSavedExpires = -1;
        }
        // When registration is already on, every registration is refreshed; when it is off,
        // turning it on and committing with done() starts the registration.
        if (LinphoneManager.getLc().getDefaultProxyConfig().registerEnabled()) {
            LinphoneManager.getLc().refreshRegisters();
        } else {
            LinphoneManager.getLc().getDefaultProxyConfig().enableRegister(true);
            LinphoneManager.getLc().getDefaultProxyConfig().done();
        }
    }

    /**
     * 关闭默认代理配置的注册
     */
    @Deprecated
    public static void unregister() {
        if (LinphoneManager.getLc().getDefaultProxyConfig() == null) {
            return;
        }
        LinphoneManager.getLc().getDefaultProxyConfig().enableRegister(false);
        LinphoneManager.getLc().getDefaultProxyConfig().done();
    }

    /**
     * 将注册过期时间设为0并刷新注册，以发送注销信息
     */
    public static void unRegister() {
        if (LinphoneManager.getLc().getDefaultProxyConfig() == null) {
            return;
        }
        // An expiry of 0 followed by a refresh sends a REGISTER that SIP treats as removing the
        // binding, while the proxy config stays in place.
        if (mSavedExpires < 0) {
            mSavedExpires = LinphoneManager.getLc().getDefaultProxyConfig().getExpires();
        }
        LinphoneManager.getLc().getDefaultProxyConfig().setExpires(0);
        LinphoneManager.getLc().getDefaultProxyConfig().refreshRegister();
    }

    /**
     * 发送消息
     *
     * @param to      要接受者的sip
     * @param message 消息内容
     */
    public static void sendMessage(String to, String message) {
        LinphoneManager.getInstance().sendMessage(to, message);
    }

    public static void sendDTMF(String key) {
        LinphoneManager.getInstance().sendDTMF(key);
    }

    /**
     * 切换摄像头
     */
    public static void switchCamera() {
        LinphoneManager.getInstance().switchCamera();
    }

    /**
     * 设置注册的过期时间
     * @param RegExpire
     */
    public static void setRegExpire(int RegExpire) {
        LinphoneManager.getInstance().setRegExpire(RegExpire);
    }

    /**
     * 设置首选视频尺寸
     *
     * @param preferredVideoSize
     */
    public static void setPreferredVideoSize(String preferredVideoSize) {
        LinphoneManager.getInstance().setPreferredVideoSize(preferredVideoSize);
    }

    /**
     * 设置带宽
     * @param bandwidth
     */
    public static void setBandwidth(int bandwidth) {
        LinphoneManager.getInstance().setBandwidth(bandwidth);
    }

    /**
     * 设置要上报的静态图像并开启静态图像视频
     * @param jpgUrl   要上报的图片路径
     */
    public static void sendVideoAsImage(String jpgUrl) {
        // The image path is set before static-image mode is switched on, so the mode starts with
        // this picture.
        LinphoneManager.getInstance().setVideoImage(jpgUrl);
        LinphoneManager.getInstance().videoStaticImage(true);
    }

    /**
     * 将前置摄像头设置为启动后首选的设备
     */
    public static void setFrontCamAsDefault() {
        LinphoneManager.getInstance().setFrontCamAsDefault();
    }

    /**
     * 开启静态图片视频
     */
    public static void enableStaticImageVideo() {
        LinphoneManager.getInstance().videoStaticImage(true);
    }

    /**
     * 将后置摄像头设置为启动后首选的设备
     */
    public static void setBackCamAsDefault() {
        LinphoneManager.getInstance().setBackCamAsDefault();
    }

    /**
     * 设置来电铃声资源
     * @param resrounce
     */
    public static void setRing(int resrounce) {
        g_ring_resrounce = resrounce;
    }

    public static boolean existCall() {
        // Checks that the manager instance exists first, so no call is made on one that was never
        // created; it then returns false.
        return LinphoneManager.isInstanceiated()
                && LinphoneManager.getInstance().existCall();
    }

    public static Context getContext() {
        return mContext;
    }

    private static void setRingSound(int resid) {
        // 正数为铃声资源，负数关闭铃声
        if (resid > 0) {
            LinphoneManager.getInstance().setRingSound(resid);
        }
        if (resid < 0) {
            LinphoneManager.getInstance().enableRing(false);
        }
    }

    public static boolean getVideoEnabled() {
        boolean status = false;
        Core lc = LinphoneManager.getLc();
        // Returns false without a Core; otherwise video counts only when it is both supported and
        // enabled.
        if (lc == null) {
            return status;
        }
        status = LinphoneManager.getLc().videoSupported() && LinphoneManager.getLc().videoEnabled();
        return status;
    }

    public static Account getAcctInfo() {
        Account account = null;
        // Returns null when no default proxy config exists; otherwise the fields come from the
        // auth info that the proxy finds for itself.
        ProxyConfig proxyConfig = LinphoneManager.getLc().getDefaultProxyConfig();
        if(proxyConfig==null) {
            return null;
        }
        AuthInfo hcAuthInfo = proxyConfig.findAuthInfo();
        String username = hcAuthInfo.getUsername();
        String domain = hcAuthInfo.getDomain();
        String server = proxyConfig.getServerAddr();
        String password =hcAuthInfo.getPasswd();
        account = new Account();
        account.setDomain(domain);
        account.setServer(server);
        account.setUsername(username);
        account.setPassword(password);

        return account;
    }

    public static void setAndroidVideoWindow(TextureView[] rviews, TextureView[] lviews) {
        // Only the first element of each array is used; an empty array throws
        // ArrayIndexOutOfBoundsException before any window is set.
        mRenderingView = rviews[0];
        mPreviewView = lviews[0];
        getLC().setNativeVideoWindowId(mRenderingView);
        getLC().setNativePreviewWindowId(mPreviewView);
    }

    public static void onDestroy() {
        // Drops the stored views and detaches both native windows from the Core.
        mPreviewView = null;
        mRenderingView = null;
        getLC().setNativeVideoWindowId(null);
        getLC().setNativePreviewWindowId(null);
    }

    private static void setVideoWindow(Object w) {
        LinphoneManager.getLc().setNativeVideoWindowId(w);
    }
    private static void removeVideoWindow() {
        Core lc = LinphoneManager.getLc();
        // Only this remover checks for a missing Core; the other window helpers call getLc()
        // directly.
        if (lc != null)
            lc.setNativeVideoWindowId(null);
    }
    private static void setPreviewWindow(Object w) {
        LinphoneManager.getLc().setNativePreviewWindowId(w);
    }
    private static void removePreviewWindow() {
        LinphoneManager.getLc().setNativePreviewWindowId(null);
    }
    public static Core getLC() {
        // Unlike getLc() used elsewhere, this can return null, and callers such as toggleMic and
        // onDestroy use it without a check.
        return LinphoneManager.getLcIfManagerNotDestroyOrNull();
    }
    public static void playDtmf(ContentResolver contentResolver, char number) {
        LinphoneManager.getLc().playDtmf(number, -1);
    }
    public static synchronized AndroidAudioManager getAudioManager() {
        return LinphoneManager.getAudioManager();
    }
    public static synchronized CallManager getCallManager() {
        return LinphoneManager.getCallManager();
    }
    public static void enableProximitySensing(boolean enable) {
        LinphoneManager.getInstance().enableProximitySensing(enable);
    }

    /**
     * Waits for the service and then adds both callbacks passed to addCallback.
     */
    private static class ServiceWaitThread extends Thread {
        private RegistrationCallback mRegistrationCallback;
        private PhoneCallback mPhoneCallback;

        ServiceWaitThread(RegistrationCallback registrationCallback, PhoneCallback phoneCallback) {
            mRegistrationCallback = registrationCallback;
            mPhoneCallback = phoneCallback;
        }

        @Override
        public void run() {
            // Thread was built without a Runnable, so super.run() does nothing here.
            super.run();
            while (true) {
                if (!LinphoneService.isReady()) {
                    try {
                        sleep(80);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait with a RuntimeException, and the callbacks
                        // are never added.
                        throw new RuntimeException("waiting thread sleep() has been interrupted");
                    }
                } else {
                    LinphoneService.addPhoneCallback(mPhoneCallback);
                    LinphoneService.addRegistrationCallback(mRegistrationCallback);
                    // Clears the shared reference only while it still points to this waiter, so a
                    // newer waiter from addCallback stays visible to login.
                    if (mServiceWaitThread == this) {
                        mServiceWaitThread = null;
                    }
                    break;
                }
            }
        }
    }
}
