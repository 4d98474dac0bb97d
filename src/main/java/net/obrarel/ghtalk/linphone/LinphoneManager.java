/*
 * Runs a Linphone Core as a single process-wide instance that createAndStart builds. It copies
 * bundled raw resources into the app's files directory, then creates, configures and starts the
 * core, and calls iterate() on the main thread every 20 ms. A telephony listener tracks cellular
 * calls in mCallGsmON; while that flag is set, SIP calls are paused and incoming ones are declined
 * as busy. mCoreListener auto-answers incoming calls after a preference delay, stops proximity
 * sensing when the last call ends, and defers unrequested video re-invites. destroy() tears
 * everything down and clears the instance, after which the static accessors throw or return null.
 */
package net.obrarel.ghtalk.linphone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import net.obrarel.ghtalk.ObrarelTalkManager;
import net.obrarel.ghtalk.R;
import net.obrarel.ghtalk.linphone.call.CallManager;
import net.obrarel.ghtalk.linphone.utils.AndroidAudioManager;
import net.obrarel.ghtalk.linphone.utils.MediaScanner;

import org.linphone.core.Address;
import org.linphone.core.AuthInfo;
import org.linphone.core.AuthMethod;
import org.linphone.core.Call;
import org.linphone.core.CallLog;
import org.linphone.core.CallStats;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.ConfiguringState;
import org.linphone.core.Content;
import org.linphone.core.Core;
import org.linphone.core.CoreException;
import org.linphone.core.CoreListener;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.EcCalibratorStatus;
import org.linphone.core.Event;
import org.linphone.core.Factory;
import org.linphone.core.Friend;
import org.linphone.core.FriendList;
import org.linphone.core.GlobalState;
import org.linphone.core.InfoMessage;
import org.linphone.core.LogCollectionState;
import org.linphone.core.PayloadType;
import org.linphone.core.PresenceModel;
import org.linphone.core.ProxyConfig;
import org.linphone.core.PublishState;
import org.linphone.core.Reason;
import org.linphone.core.RegistrationState;
import org.linphone.core.SubscriptionState;
import org.linphone.core.Transports;
import org.linphone.core.VersionUpdateCheckResult;
import org.linphone.core.VideoActivationPolicy;

/**
 * The CoreListener callbacks declared on this class are all empty; all call handling lives in
 * mCoreListener. The SensorEventListener side turns proximity readings into a screen-off wake
 * lock.
 */
public class LinphoneManager implements CoreListener,
        SensorEventListener {

    private final static String TAG = "LinphoneManager";
    /**
     * Used for the UDP, TCP and TLS ports alike when initLibLinphone sets the core transports.
     */
    private static final int LINPHONE_CORE_RANDOM_PORT = -1;
    /**
     * Passed with mVersion to setUserAgent in startLibLinphone, so changing either one must happen
     * before createAndStart.
     */
    public static String mUaName = "newetone";
    public static String mVersion = "hl-android";


    //core
    private Core mLc;
    /**
     * Built in the constructor, added to the core as the last step of initLibLinphone, and removed
     * again in doDestroy.
     */
    private CoreListenerStub mCoreListener;
    private Context mServiceContext;

    private String mLPConfigXsd = null;
    private String mLinphoneFactoryConfigFile = null;
    /**
     * Main config file that the core reads and writes; copyAssetsFromPackage creates it from
     * R.raw.linphonerc_default only when it is absent.
     */
    public String mLinphoneConfigFile = null;
    private String mLinphoneRootCaFile = null;
    private String mRingSoundFile = null;
    private String mRingBackSoundFile = null;
    private String mPauseSoundFile = null;
    private String mChatDatabaseFile = null;
    private String mStaticImg = null;



    /**
     * Drives the 20 ms iterate loop that startLibLinphone creates; it is cancelled in both
     * destroyManager and doDestroy.
     */
    private Timer mTimer;


    /**
     * Set by destroy and reset by the constructor. getInstance uses it to choose its exception
     * message, and getLcIfManagerNotDestroyOrNull uses it to return null instead of throwing.
     */
    private static boolean sExited;
    /**
     * Assigned only by createAndStart and cleared in the finally block of doDestroy.
     */
    private static LinphoneManager instance;

    //manager
    private CallManager mCallManager;
    private final MediaScanner mMediaScanner;
    private final LinphonePreferences mPrefs;

    private AndroidAudioManager mAudioManager;

    //sensor
    private PowerManager mPowerManager;
    private Sensor mProximity;
    private SensorManager mSensorManager;
    /**
     * Created in initLibLinphone and acquired while the sensor reports something near, so the
     * screen turns off during a call held to the ear.
     */
    private PowerManager.WakeLock mProximityWakelock;  //手机靠近控制
    /**
     * Keeps enableProximitySensing from registering the sensor listener twice, or unregistering
     * and releasing when nothing was registered.
     */
    private boolean mProximitySensingEnabled;


    //phone state
    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;
    private CallStateListener mPhoneStateListenerS12;
    /**
     * True while the phone reports a ringing or off-hook cellular call; checked by mCoreListener
     * before it accepts or auto-answers SIP calls.
     */
    private boolean mCallGsmON;
    /**
     * Set only when a registration actually took place, so destroyManager unregisters only a
     * listener that exists.
     */
    private boolean callStateListenerRegistered = false;

    /**
     * A new timer is created for each auto-answered incoming call; the field holds the most
     * recently created one, which destroyManager cancels.
     */
    private Timer mAutoAnswerTimer;
    /**
     * Joins TelephonyCallback with its CallStateListener interface so that one anonymous object
     * can be passed to registerTelephonyCallback. It is instantiated only on Android S and later.
     */
    private abstract static class CallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    }



    /**
     * Computes every resource path, turns on log collection, and looks up system services. It also
     * registers for cellular call state and builds mCoreListener. The core itself is not created
     * here; startLibLinphone does that afterwards.
     */
    public LinphoneManager(Context context){
        mServiceContext = context;

        sExited = false;

        // All resources live in the app's private files directory, so mLinphoneFactoryConfigFile
        // becomes that directory followed by "/linphonerc".
        String basePath = mServiceContext.getFilesDir().getAbsolutePath();
        mLPConfigXsd = basePath + "/lpconfig.xsd";
        mLinphoneFactoryConfigFile = basePath + "/linphonerc";
        mLinphoneConfigFile = basePath + "/.linphonerc";
        mLinphoneRootCaFile = basePath + "/rootca.pem";
        mRingSoundFile = basePath + "/oldphone_mono.wav";
        mRingBackSoundFile = basePath + "/ringback.wav";
        mPauseSoundFile = basePath + "/toy_mono.wav";
        mChatDatabaseFile = basePath + "/linphone-history.db";
        mStaticImg = basePath + "/staticimg.jpg";

        // Log collection and debug mode use the same files directory and the tag "ghtalk" for the
        // whole Factory, not just this manager.
        Factory.instance().setLogCollectionPath(basePath);
        Factory.instance().enableLogCollection(LogCollectionState.Enabled);
        Factory.instance().setDebugMode(true,"ghtalk");

        mPrefs = LinphonePreferences.instance();

        mPowerManager = (PowerManager) mServiceContext.getSystemService(Context.POWER_SERVICE);


        mSensorManager = (SensorManager) mServiceContext.getSystemService(Context.SENSOR_SERVICE);
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        mTelephonyManager = (TelephonyManager) mServiceContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener used on versions below S; both listeners forward the raw state integer to
        // phoneCallProcess.
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                phoneCallProcess(state);
            }
        };
        // TelephonyCallback exists only from Android S onward, so on older versions
        // mPhoneStateListenerS12 stays null and is never used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPhoneStateListenerS12 = new CallStateListener() {
                @Override
                public void onCallStateChanged(int state) {
                    phoneCallProcess(state);
                }
            };
        }

        // In a freshly built instance the flag is still false, so this block always runs once per
        // construction.
        if(callStateListenerRegistered == false){
            TelephonyManager telephonyManager = (TelephonyManager) mServiceContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On S and later, registration happens only with READ_PHONE_STATE granted. Without
                // it, no listener is registered and mCallGsmON never changes from cellular events.
                if (ContextCompat.checkSelfPermission(mServiceContext, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The main executor delivers callbacks on the main thread, so phoneCallProcess
                    // and the call pausing it triggers run there.
                    telephonyManager.registerTelephonyCallback(mServiceContext.getMainExecutor(), mPhoneStateListenerS12);
                    callStateListenerRegistered = true;
                }
            }else{
                telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                callStateListenerRegistered = true;
            }
        }


        mCallManager = new CallManager(mServiceContext);
        mMediaScanner = new MediaScanner(mServiceContext);
        // The listener that actually reacts to core events; initLibLinphone adds it to mLc once
        // configuration is finished.
        mCoreListener = new CoreListenerStub(){
            @Override
            public void onGlobalStateChanged(Core core, GlobalState state, String message) {
                Log.i(TAG, "New global state [" + state + "]");
            }

            @Override
            public void onConfiguringStatus(Core core,
                                            ConfiguringState state, String message) {
                Log.d(TAG, "[Manager] Remote provisioning status = " + state.toString() + " (" + message + ")");
            }

            @Override
            public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
                Log.i(TAG, "callState: New call state [" + state + "]");
                // An incoming call that is not the current call and replaces another one is an
                // attended transfer. Returning here skips the busy decline and the auto-answer
                // below.
                if (state == Call.State.IncomingReceived && !call.equals(core.getCurrentCall())) {
                    if (call.getReplacedCall() != null) {
                        // attended transfer
                        return;
                    }
                }

                // While a cellular call is ringing or active, every incoming SIP call, including
                // early media, is rejected with Busy and not processed further.
                if (state == Call.State.IncomingReceived || state == Call.State.IncomingEarlyMedia) {
                    if(getCallGsmON()){
                        if(mLc != null){
                            call.decline(Reason.Busy);
                        }
                        return;
                    }
                }

                // Auto-answer incoming calls after the configured delay when no GSM call is active
                if (state == Call.State.IncomingReceived
                        && LinphonePreferences.instance().isAutoAnswerEnabled()
                        && !getCallGsmON()) {

                    // Runs on the "Auto answer" timer thread once the delay expires, not on the
                    // main thread.
                    TimerTask lTask = new TimerTask() {
                        @Override
                        public void run() {
                            // When the task fires, it re-checks that the core still exists and
                            // holds at least one call before accepting and routing audio to the
                            // speaker.
                            if (mLc != null && mLc.getCallsNb() > 0) {
                                mCallManager.acceptCall(call);
                                mAudioManager.routeAudioToSpeaker();
                            }
                        }
                    };
                    mAutoAnswerTimer = new Timer("Auto answer");
                    // Timer.schedule takes milliseconds, so a preference value of 3000 answers
                    // about three seconds after IncomingReceived.
                    mAutoAnswerTimer.schedule(lTask, mPrefs.getAutoAnswerTime());
                }else if (state == Call.State.End || state == Call.State.Error) {
                    // Only when the last call ends or fails is proximity sensing switched off,
                    // which also releases the wake lock; with another call still up, the sensor
                    // stays on.
                    if (mLc.getCallsNb() == 0) {
                        enableProximitySensing(false);
                    }
                } else if (state == Call.State.UpdatedByRemote) {
                    // If we are receiving a re-invite when in call and video capable, defer update
                    boolean remoteVideo = call.getRemoteParams().videoEnabled();
                    boolean localVideo = call.getCurrentParams().videoEnabled();
                    boolean autoAcceptCameraPolicy = LinphonePreferences.instance().shouldAutomaticallyAcceptVideoRequests();
                    // Deferral happens only when the remote side asks for video, the call has none
                    // yet, the preferences do not auto-accept video, and there is no conference.
                    // deferUpdate leaves the re-invite unanswered instead of letting the core
                    // answer it automatically.
                    if (remoteVideo && !localVideo && !autoAcceptCameraPolicy && mLc.getConference() == null) {
                        call.deferUpdate();
                    }
                }

            }

            @Override
            public void onFriendListCreated(Core core, FriendList friendList) {

            }

            @Override
            public void onFriendListRemoved(Core core, FriendList friendList) {

            }

            @Override
            public void onVersionUpdateCheckResultReceived(Core core, VersionUpdateCheckResult result,
                                                           String version, String url) {
            }
        };
    }

    /**
     * set the telephony state to offhook or not.
     * @param ringing telephone state
     */
    private void phoneCallProcess(int ringing) {
        // Ringing and off-hook both count as a busy cellular line, idle clears it, and any other
        // value is ignored.
        switch (ringing) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.i(TAG, "[Manager] Phone state is ringing");
                setCallGsmON(true);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.i(TAG, "[Manager] Phone state is off hook");
                setCallGsmON(true);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                Log.i(TAG, "[Manager] Phone state is idle");
                setCallGsmON(false);
                break;
            default:
                break;
        }

    }


    /**
     * Unregisters the telephony listener with the same API that registered it, then destroys the
     * helpers and cancels both timers. Stopping the core is left to doDestroy, which destroy calls
     * afterwards.
     */
    private synchronized void destroyManager() {
        Log.w(TAG, "[Manager] Destroying Manager");

        if (mTelephonyManager != null && callStateListenerRegistered) {
            Log.i(TAG, "[Manager] Unregistering phone state listener");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(mServiceContext, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    mTelephonyManager.unregisterTelephonyCallback(mPhoneStateListenerS12);
                }
            }else{
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            callStateListenerRegistered = false;
        }

        if (mCallManager != null) {
            mCallManager.destroy();
        }

        if (mMediaScanner != null) {
            mMediaScanner.destroy();
        }

        if (mAudioManager != null){
            mAudioManager.destroy();
        }

        if(mTimer != null){
            mTimer.cancel();
        }
        if(mAutoAnswerTimer != null){
            mAutoAnswerTimer.cancel();
        }




    }


    /**
     * Only one manager may exist; a second call before destroy throws. The preferences receive the
     * context before the constructor runs, because the constructor and the core listener read
     * LinphonePreferences. The core is created and started before the instance is returned.
     */
    public synchronized static final LinphoneManager createAndStart(Context context) {
        if (instance != null) {
            throw new RuntimeException("Linphone Manager is already initialized");
        }
        new LinphoneContext(context);
        LinphonePreferences.instance().setContext(context);
        Factory.instance().setLogCollectionPath(context.getFilesDir().getAbsolutePath());

        instance = new LinphoneManager(context);
        instance.startLibLinphone(context);

        return instance;
    }

    /**
     * Unlike getLc, this returns null rather than throwing when the manager was never created or
     * is already destroyed.
     */
    public synchronized static Core getLcIfManagerNotDestroyOrNull() {
        if (!sExited && instance != null) {
            return getLc();
        }
        Log.e(TAG, "Trying to get linphone core while LinphoneManager already destroyed or not created");
        return null;
    }

    public final static boolean isInstanceiated() {
        return instance != null;
    }

    /**
     * Throws through getInstance when there is no manager. Returns null if startLibLinphone failed
     * before createCore succeeded, or after doDestroy.
     */
    public  final synchronized static Core getLc() {
        return getInstance().mLc;
    }



    /**
     * The two exception messages tell apart a manager that was destroyed from one that was never
     * created.
     */
    public synchronized static final LinphoneManager getInstance() {
        if (instance != null) return instance;
        if (sExited) {
            throw new RuntimeException("Linphone Manager was already destroyed. "
                    + "Better use getLcIfManagerNotDestroyed and check returned value");
        }
        throw new RuntimeException("Linphone Manager should be created before accessed");
    }


    /**
     * Assets are copied first because createCore reads the config files. The context is added as a
     * core listener through a cast, so the context passed in must implement CoreListener. An
     * exception from any step is logged and leaves the manager without a running scheduler.
     */
    private synchronized void startLibLinphone(Context context) {
        try {
            copyAssetsFromPackage();
            mLc = Factory.instance().createCore(mLinphoneConfigFile, mLinphoneFactoryConfigFile, context);
            mLc.setUserAgent(mUaName, mVersion);
            mLc.addListener((CoreListener) context);
            try {
                // A CoreException from configuration is only logged, so the core is still started
                // below with whatever settings were applied before the failure.
                initLibLinphone();
            } catch (CoreException e) {
                Log.e(TAG, e.toString());
            }
            mLc.start();


            // The TimerTask runs on the timer's thread but posts iterate() to the main looper, so
            // the core is always iterated on the main thread.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mLc != null) {
                                mLc.iterate();
                            }
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            };
            mTimer = new Timer("Linphone Scheduler");
            // No initial delay and a 20 ms period give about fifty iterate() calls per second for
            // as long as the timer lives.
            mTimer.schedule(timerTask, 0, 20);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,"startLibLinphone: cannot start linphone");
        }
    }

    private synchronized void initLibLinphone() throws CoreException {
        mAudioManager = new AndroidAudioManager(mServiceContext);
        // The core starts with no ringtone; enableRing(true) or setRingSound later points it at
        // mRingSoundFile.
        mLc.setRing(null);
        mLc.setRemoteRingbackTone(mRingBackSoundFile);
        mLc.setRootCa(mLinphoneRootCaFile);
        mLc.setPlayFile(mPauseSoundFile);
        mLc.setChatDatabasePath(mChatDatabaseFile);
        mLc.setStaticPicture(mStaticImg);

        mLc.enableVideoPreview(false);
        setPreferredVideoSize("qvga");
        setFrontCamAsDefault();

        mLc.enableDnsSrv(false);

        // The core's incoming-call timeout, in seconds, for calls that are left unanswered.
        mLc.setIncTimeout(40);

        mLc.setNetworkReachable(true);

        mLc.enableEchoCancellation(false);
        mLc.enableEchoLimiter(false);
        Log.i(TAG, "LinphoneManager.initLibLinphone: disable EC, and disable EC limiter");

        mLc.enableAdaptiveRateControl(true);
        // Stored in the "audio" section of the config under codec_bitrate_limit, next to the
        // adaptive rate control enabled above.
        LinphoneUtils.getConfig(mServiceContext).setInt("audio", "codec_bitrate_limit", 36);

        //video
        VideoActivationPolicy pol = getLc().getVideoActivationPolicy();
        // With both flags set, video is offered on outgoing calls and accepted on incoming ones;
        // enableVideo then turns on capture and display.
        pol.setAutomaticallyInitiate(true);
        pol.setAutomaticallyAccept(true);
        getLc().setVideoActivationPolicy(pol);
        enableVideo(true,true);

        setCodecMime();

        Transports tp = getLc().getTransports();
        tp.setUdpPort(LINPHONE_CORE_RANDOM_PORT);
        tp.setTcpPort(LINPHONE_CORE_RANDOM_PORT);
        tp.setTlsPort(LINPHONE_CORE_RANDOM_PORT);
        getLc().setTransports(tp);

        // The core thus starts each run with no accounts, credentials or call history carried over
        // from the config file.
        clearAllAuthUser();

        mCallGsmON = false;
        // The tag is the package name followed by ";manager_proximity_sensor".
        mProximityWakelock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, mServiceContext.getPackageName() + ";" + "manager_proximity_sensor");

        mLc.addListener(mCoreListener);
    }


    private void clearAllAuthUser() throws CoreException {

        // Registration is disabled and committed with done() on every proxy config before they are
        // cleared, so each account stops registering before it is removed.
        ProxyConfig[] proxy = mLc.getProxyConfigList();
        for(ProxyConfig cfg: proxy){
            cfg.enableRegister(false);
            cfg.done();
        }

        mLc.clearAllAuthInfo();
        mLc.clearProxyConfig();
        mLc.clearCallLogs();

    }

    public boolean getCallGsmON() {
        return mCallGsmON;
    }

    /**
     * Turning the flag on pauses every SIP call through ObrarelTalkManager.getLC(). Turning it off
     * only clears the flag and does not resume those calls.
     */
    public void setCallGsmON(boolean on) {
        mCallGsmON = on;
        if (on) {
            ObrarelTalkManager.getLC().pauseAllCalls();
        }
    }

    /**
     * Static and acting on the singleton's core, so it throws if no manager exists.
     */
    public static void enableVideo(boolean vcEnabled,boolean displayEnabled) {
        getLc().enableVideoCapture(vcEnabled);
        getLc().enableVideoDisplay(displayEnabled);
    }

    /**
     * Audio names are lower-cased before matching, so "PCMU" and "opus" are enabled while "speex"
     * is disabled. The video match is case-sensitive and keeps only names containing "H264" or
     * "VP8".
     */
    private void setCodecMime() {
        // enable only pcmu, pcma and opus
        PayloadType[] pts = mLc.getAudioPayloadTypes();
        for (PayloadType pt: pts) {
            String mimeType = pt.getMimeType().toLowerCase();
            boolean enable = false;
            if (mimeType.contains("pcmu")
                    || mimeType.contains("pcma")
                    || mimeType.contains("opus")) {
                enable = true;
            }
            Log.i(TAG, ".setCodecMime: mime: " + pt.getMimeType()
                    +" rate: " + pt.getNormalBitrate() + " enable: " + enable);
            pt.enable(enable);
        }

        for (PayloadType pt: mLc.getVideoPayloadTypes()) {
            boolean enable = false;
            if (pt.getMimeType().contains("H264")|| pt.getMimeType().contains("VP8")) {
                enable = true;
            }
            pt.enable(enable);
            Log.i(TAG,".setCodecMime: mime: " + pt.getMimeType()
                    +" rate: " + pt.getNormalBitrate() + " enable: "+ enable);
        }
    }

    public MediaScanner getMediaScanner() {
        return mMediaScanner;
    }

    public synchronized static AndroidAudioManager getAudioManager() {
        return getInstance().mAudioManager;
    }

    public synchronized static CallManager getCallManager() {
        return getInstance().mCallManager;
    }


    /**
     * copyIfNotExist leaves existing files untouched, so changes the core writes to its config
     * file survive later starts.
     */
    private void copyAssetsFromPackage() throws IOException {
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.oldphone_mono,mRingSoundFile);
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.ringback,mRingBackSoundFile);
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.toy_mono,mPauseSoundFile);
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.linphonerc_default,mLinphoneConfigFile);
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.linphonerc_factory,new File(mLinphoneFactoryConfigFile).getName());
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.lpconfig, mLPConfigXsd);
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.rootca, mLinphoneRootCaFile);
        LinphoneUtils.copyIfNotExist(mServiceContext, R.raw.staticimg, mStaticImg);
    }

    /**
     * destroyManager runs first, then sExited is set so accessors report destruction, and
     * doDestroy stops the core and clears the instance. A second call returns at once because
     * instance is already null.
     */
    public synchronized void destroy() {
        if (instance == null) return;
        destroyManager();
        sExited = true;
        instance.doDestroy();
    }

    /**
     * The finally block clears mLc and instance even when removing the listener or stopping the
     * core throws, so createAndStart can be called again.
     */
    private void doDestroy() {
        try {
            mLc.removeListener(mCoreListener);
            mTimer.cancel();
            mLc.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mLc = null;
            instance = null;
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with a zero timestamp are ignored.
        if (event.timestamp == 0) return;

        if ((isProximitySensorNearby(event))) {
            // Wake locks are reference-counted by default, so isHeld guards keep a single acquire
            // matched by a single release.
            if (!mProximityWakelock.isHeld()) mProximityWakelock.acquire();
        } else {
            if (mProximityWakelock.isHeld()) mProximityWakelock.release();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        return;
    }


    /**
     * Both directions are idempotent. Disabling also releases the wake lock so the screen can turn
     * back on.
     */
    public void enableProximitySensing(boolean enable) {
        if (enable) {
            if (!mProximitySensingEnabled) {
                mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
                mProximitySensingEnabled = true;
            }
        } else {
            if (mProximitySensingEnabled) {
                mSensorManager.unregisterListener(this);
                mProximitySensingEnabled = false;

                if (mProximityWakelock.isHeld()) mProximityWakelock.release();
            }
        }
    }

    public void sendMessage(String toName, String messText) {

        ProxyConfig cfg = getLc().getDefaultProxyConfig();
        // The address is built as "sip:<toName>@<domain>" from the default proxy config, so a
        // default account must be configured before calling this.
        Address addr = Factory.instance().createAddress("sip:" + toName +"@" + cfg.getDomain());
        ChatRoom chatRoom = getLc().getChatRoom(addr);
        ChatMessage msg = chatRoom.createEmptyMessage();
        msg.addTextContent(messText);
        chatRoom.sendChatMessage(msg);
    }


    /**
     * Sends the digits on the current call only; with no call it does nothing.
     */
    public void sendDTMF(String dtmf) {
        Call call = getLc().getCurrentCall();
        if (call != null) {
            call.sendDtmfs(dtmf);
        }
    }

    /**
     * 摄像头切换
     */
    public void switchCamera() {
        try {
            String currentDevice = getLc().getVideoDevice();
            String[] devices = getLc().getVideoDevicesList();
            int currentIndex = 0;

            // currentIndex becomes the position of the active device, or the list length when it
            // is not found.
            for (String d: devices) {
                if (d.equals(currentDevice)) {
                    break;
                }
                currentIndex++;
            }

            String newDevice;
            // Index 1 goes to device 0; any other index goes to device 1 when there are two or
            // more devices. For example, with ["Front","Back"], "Back" goes to "Front" and "Front"
            // goes to "Back". With one device, index 1 means not found and index 0 means the
            // device itself, so the choice falls back to device 0.
            if (currentIndex == 1) {
                newDevice = devices[0];
            } else if (devices.length > 1) {
                newDevice = devices[1];
            } else {
                newDevice = devices[currentIndex];
            }
            getLc().setVideoDevice(newDevice);

            Call call = getLc().getCurrentCall();
            if (call == null) {
                Log.w(TAG, "[Call Manager] Trying to switch camera while not in call");
                return;
            }

            // Updating with null params makes the ongoing call pick up the new device; without a
            // call, only the core's selected device changes.
            call.update(null);
        }catch (ArithmeticException | ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "[Call Manager] [Video] Cannot switch camera: no camera");
        }
    }

    /**
     * Picks the first device whose name contains "Front"; when none matches, the current device
     * stays selected.
     */
    public void setFrontCamAsDefault(){
        String device = null;
        for (String d: getLc().getVideoDevicesList()) {
            Log.e(TAG,"setFrontCamAsDefault:" + d);
            if (d.contains("Front")) {
                device =  d;
                break;
            }
        }
        if(device != null){
            getLc().setVideoDevice(device);
        }
    }

    /**
     * Same as setFrontCamAsDefault, but matches "Back".
     */
    public void setBackCamAsDefault(){
        String device = null;
        for (String d: getLc().getVideoDevicesList()) {
            Log.e(TAG,"setBackCamAsDefault:" + d);
            if (d.contains("Back")) {
                device =  d;
                break;
            }
        }
        if(device != null){
            getLc().setVideoDevice(device);
        }
    }



    /**
     * Every CoreListener callback below is an empty implementation kept to satisfy the interface.
     */
    @Override
    public void onAuthenticationRequested(Core lc, AuthInfo authInfo, AuthMethod method) {}

    @Override
    public void onConfiguringStatus(Core lc, ConfiguringState state, String message) {}

    @Override
    public void onGlobalStateChanged(Core lc, GlobalState state, String message) {}


    @Override
    public void onRegistrationStateChanged(Core lc, ProxyConfig cfg, RegistrationState state, String message) {

    }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String msg) {

    }

    @Override
    public void onCallStatsUpdated(Core lc, Call call, CallStats stats) {}

    @Override
    public void onCallEncryptionChanged(Core lc, Call call, boolean mediaEncryptionEnabled, String authenticationToken) {}


    @Override
    public void onNotifyReceived(Core lc, Event linphoneEvent, String notifiedEvent, Content body) {}

    @Override
    public void onTransferStateChanged(Core lc, Call transfered, Call.State s) {}

    @Override
    public void onSubscriptionStateChanged(Core lc, Event linphoneEvent, SubscriptionState state) {}

    @Override
    public void onNotifyPresenceReceivedForUriOrTel(Core lc, Friend lf, String uriOrTel, PresenceModel model) {}

    @Override
    public void onMessageReceived(Core lc, ChatRoom cr, ChatMessage message) {}

    @Override
    public void onMessageReceivedUnableDecrypt(Core lc, ChatRoom cr, ChatMessage message) {}

    @Override
    public void onNewSubscriptionRequested(Core core, Friend friend, String url) {}

    @Override
    public void onBuddyInfoUpdated(Core lc, Friend lc_friend) {}

    @Override
    public void onCallLogUpdated(Core lc, CallLog newcl) {}

    @Override
    public void onChatRoomStateChanged(Core lc, ChatRoom cr, ChatRoom.State state) {}

    @Override
    public void onQrcodeFound(Core lc, String result) {}


    @Override
    public void onCallCreated(Core core, Call call) {

    }

    @Override
    public void onDtmfReceived(Core lc, Call call, int dtmf) {}

    @Override
    public void onIsComposingReceived(Core lc, ChatRoom cr) {}

    @Override
    public void onMessageSent(Core lc, ChatRoom cr, ChatMessage message) {}

    @Override
    public void onPublishStateChanged(Core lc, Event ev, PublishState state) {}

    @Override
    public void onInfoReceived(Core lc, Call call, InfoMessage msg) {}

    @Override
    public void onSubscribeReceived(Core lc, Event lev, String subscribeEvent, Content body) {}

    @Override
    public void onReferReceived(Core core, String referTo) {}

    @Override
    public void onNotifyPresenceReceived(Core lc, Friend lf) {}

    @Override
    public void onNetworkReachable(Core core, boolean reachable) {}

    @Override
    public void onFriendListCreated(Core core, FriendList friendList) {}

    @Override
    public void onFriendListRemoved(Core core, FriendList friendList) {}

    @Override
    public void onChatRoomRead(Core core, ChatRoom chatRoom) {

    }

    @Override
    public void onChatRoomSubjectChanged(Core core, ChatRoom chatRoom) {

    }

    @Override
    public void onLogCollectionUploadProgressIndication(Core core, int offset, int total) {

    }

    @Override
    public void onLogCollectionUploadStateChanged(Core core, Core.LogCollectionUploadState state, String info) {

    }

    @Override
    public void onVersionUpdateCheckResultReceived(Core core, VersionUpdateCheckResult result, String version, String url) {

    }

    @Override
    public void onEcCalibrationResult(Core core, EcCalibratorStatus status, int delayMs) {

    }

    @Override
    public void onEcCalibrationAudioInit(Core core) {

    }

    @Override
    public void onEcCalibrationAudioUninit(Core core) {

    }

    /**
     * True only while the core has a current call; a call that is paused and not current does not
     * count.
     */
    public boolean existCall(){
        if(mLc.getCurrentCall() != null){
            return true;
        }
        return false;
    }

    /**
     * Takes a size name such as the "qvga" that initLibLinphone passes in.
     */
    public void setPreferredVideoSize(String videoSizeName) {
        mLc.setPreferredVideoSizeByName(videoSizeName);
    }

    /**
     * The same kbps value limits both upload and download.
     */
    public void setBandwidth(int kbps) {
        mLc.setUploadBandwidth(kbps);
        mLc.setDownloadBandwidth(kbps);
    }

    /**
     * 私有静态视频替换
     */
    public void videoStaticImage(boolean enable) {
        // Selects the device whose name contains "StaticImage", which shows the picture set
        // through setStaticPicture. Disabling goes to the front camera, not back to the previously
        // used device.
        if (enable) {
            String device = null;
            for (String d: getLc().getVideoDevicesList()) {
                Log.e(TAG,"videoStaticImage:" + d);
                if (d.contains("StaticImage")) {
                    device =  d;
                    break;
                }
            }
            if(device != null){
                getLc().setVideoDevice(device);
            }
        }else{
            setFrontCamAsDefault();
        }
    }

    /**
     * 设置注册过期时间
     */
    public void setRegExpire(int sec){
        // Changes the expiry on the default proxy config only, so a default account must exist.
        mLc.getDefaultProxyConfig().setExpires(sec);
    }

    /**
     * 更新私有视频
     */
    public void setVideoImage(String path) {
        // Replaces the picture shown by the static-image video device, which mStaticImg supplied
        // at startup.
        mLc.setStaticPicture(path);
    }

    /**
     * 设置铃声
     */
    public void setRingSound(int ringId){
        // Copies the chosen raw resource under the ring file's name, then points the core ring at
        // mRingSoundFile. An IOException is ignored, so the ring setting is left unchanged.
        try {
            LinphoneUtils.copyFromPackage(mServiceContext,ringId,"oldphone_mono.wav");
            enableRing(true);
        }catch (IOException e){

        }
    }

    /**
     * 设置是否有声音
     */
    public void enableRing(boolean enable) {
        // Passing null to setRing turns ringing off.
        if (enable) {
            mLc.setRing(mRingSoundFile);
        } else {
            mLc.setRing(null);
        }
    }



    private Boolean isProximitySensorNearby(final SensorEvent event) {
        // Using 4.001 makes a reading of exactly 4 cm count as near.
        float threshold = 4.001f; // <= 4 cm is near
        final float distanceInCm = event.values[0];
        final float maxDistance = event.sensor.getMaximumRange();
        org.linphone.core.tools.Log.d("[Manager] Proximity sensor report [" + distanceInCm + "] , for max range [" + maxDistance + "]");
        // Sensors whose maximum range is at or below the threshold report only "near" or "max".
        // The threshold then drops to the max, so with a max of 1.0 a reading of 0 is near and 1.0
        // is far. With a max of 5, a reading of 3 is near and 5 is far.
        if (maxDistance <= threshold) {
            threshold = maxDistance;
        }
        return distanceInCm < threshold;
    }

    /**
     * When the preference asks for it, the first device containing "Front" is used. Otherwise, or
     * when no such device exists, the first device in the list is used.
     */
    public void resetCameraFromPreferences() {
        if (mLc == null) return;

        boolean useFrontCam = LinphonePreferences.instance().useFrontCam();
        String firstDevice = null;

        for (String camera : mLc.getVideoDevicesList()) {
            if (firstDevice == null) {
                firstDevice = camera;
            }

            if (useFrontCam && camera.contains("Front")) {
                Log.i(TAG, "[Manager] Found front facing camera: " + camera);
                mLc.setVideoDevice(camera);
                return;
            }
        }

        Log.i(TAG, "[Manager] Using first camera available: " +  firstDevice);
        mLc.setVideoDevice(firstDevice);
    }


}
