/*
 * Keeps the app's background session running: it logs in from start-intent extras, restarts the
 * heartbeat, push, keep-alive and widget services, and reacts to local broadcasts, network and
 * locale changes, reconnects and data-load results. onCreate builds the Login singleton, the
 * handler, receivers, heartbeat, family checker and shake detector. onStartCommand registers this
 * instance with ViCenterServiceManager and hands the slow start-up work to ZenlavexThreadPool. Login
 * results come back through onLoginFinish, which posts EventBus events and a broadcast.
 * Server-load results come back through onLoadServerFinish, which can clear duplicate gateway
 * bindings and force a full reload. onDestroy removes listeners and starts a fresh instance unless
 * the manager or AppTool forbids it.
 */
package com.zenlavex.homemate.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.AppNaviTab;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.broadcastreceiver.PhoneScreenReceiver;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.core.NetChangeHelper;
import com.zenlavex.homemate.core.UserManager;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.core.load.loadserver.LoadServerCache;
import com.zenlavex.homemate.core.load.loadserver.OnLoadServerListener;
import com.zenlavex.homemate.core.load.loadtable.LoadTable;
import com.zenlavex.homemate.core.reconnect.OnReconnectListener;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectAction;
import com.zenlavex.homemate.core.reconnect.ReconnectActionFactory;
import com.zenlavex.homemate.core.reconnect.ReconnectNotifier;
import com.zenlavex.homemate.core.task.HMTask;
import com.zenlavex.homemate.core.task.HMTaskExecutor;
import com.zenlavex.homemate.dao.AppNaviTabDao;
import com.zenlavex.homemate.dao.AppSettingDao;
import com.zenlavex.homemate.dao.BaseDao;
import com.zenlavex.homemate.dao.DeviceDescDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.device.lock.UploadDoorLockConfigTask;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.event.login.Login365Event;
import com.zenlavex.homemate.image.ImageLoader;
import com.zenlavex.homemate.model.GetAppInfo;
import com.zenlavex.homemate.model.GetDeviceDesc;
import com.zenlavex.homemate.model.account.RegisterCache;
import com.zenlavex.homemate.model.automation.LocationAutomation;
import com.zenlavex.homemate.model.base.SingletonHelper;
import com.zenlavex.homemate.model.family.CheckFamilyChange;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.family.QueryFamilys;
import com.zenlavex.homemate.model.heartbeat.HeartbeatCycle;
import com.zenlavex.homemate.model.heartbeat.OnTrickHeatbeatListener;
import com.zenlavex.homemate.model.lock.c1.uploadDoorUser.UploadLockDoorUser;
import com.zenlavex.homemate.model.login.Login;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.OnLoginListener;
import com.zenlavex.homemate.model.main.MainEvent;
import com.zenlavex.homemate.model.message.QueryLatestMessage;
import com.zenlavex.homemate.model.message.QueryUserMessage;
import com.zenlavex.homemate.sharedPreferences.TimeCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.sharedPreferences.WidgetCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.BroadcastUtil;
import com.zenlavex.homemate.util.ClickUtil;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.LoadUtil;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.homemate.util.WifiUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import shake.ShakeDetector;

/**
 * One instance is the callback target for all of these listener interfaces. Anything registered in
 * onCreate or onStartCommand is removed again in removeListeners or onDestroy; otherwise the
 * registries it was added to would still hold the stopped service.
 */
public class ViCenterService extends Service implements NetChangeHelper.NetChangeListener,OnLoginListener,
        OnReconnectListener, LoadTable.OnLoadTableListener,
        OnLoadServerListener, QueryLatestMessage.OnQueryLatestMessageListener,QueryUserMessage.OnQueryMessageCommonListener,
        OnTrickHeatbeatListener, CheckFamilyChange.OnFamilyChangedListener, ShakeDetector.ShakeListener, Handler.Callback {

    /**
     * No branch of the local receiver tests this action itself. Intents sent with it are routed by
     * their boolean or typed extras (cancelLogin365, queryLatestMessage, queryUserMessageType and
     * so on) in the else-if chain.
     */
    public final static String VI_CENTER_ACTION = "viCenter_action";
    private BroadcastReceiver localReceiver;
    private PhoneScreenReceiver phoneScreenReceiver;
    private Login login;
    /**
     * Read by onLoginFinish together with startTime to decide whether a login result is posted at
     * once or sent through the handler with a delay.
     */
    private boolean launchShowing;
    /**
     * Set by the init task just before a login from the start intent is launched. onLoginFinish
     * measures the elapsed time from this value.
     */
    private long startTime;
    /**
     * Tracks a pending "Login" action. Only logins started from onStartCommand add it, so
     * onLoginFinish posts Login365Event and the result broadcast only while this action is still
     * present.
     */
    private SingletonHelper actionHelper;
    /**
     * Created lazily by reconnectIfNeeded on its first eligible call and reused afterwards.
     */
    private ReconnectActionFactory reconnectHelper;
    /**
     * Built with this service as its Callback, so delayed LOGIN_RESULT_MSG messages end up in
     * handleMessage on the thread that ran onCreate.
     */
    private Handler handler;
    private static final int LOGIN_RESULT_MSG = 1;
    private HeartbeatCycle heartbeatCycle;
    private CheckFamilyChange familyChecker;
    /**
     * Registered again on every onStartCommand and unregistered in removeListeners; the onShake
     * callback it drives does nothing.
     */
    private ShakeDetector pollHelper;
    /**
     * Cached in onCreate from getAppContext and used by restartWidgetServices and
     * clearDuplicateBindings.
     */
    private Context appContext;
    private LocaleChangeReceiver localeReceiver;
    /**
     * The four widget strings are used both as intent actions and as class names: isServiceRunning
     * compares them with the class names of running services.
     */
    public static final String SINGLE_DEVICE_WIDGET_SERVICE = "com.zenlavex.homemate.common.appwidget.app.SingleDeviceWidgetManageService";
    public static final String DEVICE_WIDGET_SERVICE = "com.zenlavex.homemate.common.appwidget.app.DeviceWidgetManageService";
    public static final String SCENE_WIDGET_SERVICE = "com.zenlavex.homemate.common.appwidget.app.SceneWidgetManageService";
    public static final String SECURITY_WIDGET_SERVICE = "com.zenlavex.homemate.common.appwidget.app.SecurityWidgetManageService";

    private void initHandler() {
        handler = new Handler(this);
    }

    private void initLogin() {
        login = Login.getInstance(getAppContext());
    }

    /**
     * Needs login to exist before any broadcast can arrive, which is why onCreate calls initApp
     * first. The local receiver only hears LocalBroadcastManager broadcasts inside the app. The
     * system screen-off and locale broadcasts go to the two receivers registered through the
     * Context. If the first Context registration throws, the second is skipped and the error is
     * only logged.
     */
    private void registerReceivers() {
        createLocalReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(VI_CENTER_ACTION);
        intentFilter.addAction("LOAD_DATA");
        intentFilter.addAction("tableName");
        intentFilter.addAction("Login365");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);

        phoneScreenReceiver = new PhoneScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);

        localeReceiver = new LocaleChangeReceiver();
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        try {
            registerReceiver(phoneScreenReceiver, screenFilter);
            registerReceiver(localeReceiver, localeFilter);
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Every branch first checks that this instance is still the one ViCenterServiceManager
     * accepts. The branches then form one else-if chain, so an intent that matches several
     * conditions only runs the first of them.
     */
    private void createLocalReceiver() {
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                MyLogger.commLog().d("action:" + action + ",receiver:" + this +",service:" + ViCenterService.this);
                // An older instance that is still alive stops itself here without acting on the
                // intent, so two services never both react to the same broadcast.
                if (!ViCenterServiceManager.getInstance().canBindService(ViCenterService.this)) {
                    MyLogger.kLog().w("存在多个ViCenterService，当前为旧的ViCenterService，不处理任何操作" );
                    stopSelf();
                    return;
                }
                // Saves the start time of background only when the screen turns off while the app
                // is in the foreground, that is, when the user locks the phone with the app open.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    MyLogger.commLog().d("Screen off.");
                    if (AppTool.isAppOnForeground(getAppContext())) {
                        MyLogger.commLog().w("Screen off.User lock the phone.");
                        TimeCache.saveStartBackgroundTime(getAppContext());
                    }
                } else if ("LOAD_DATA".equals(action)) {
                    // Without the loadParam extra this action is silently ignored, while the
                    // "tableName" branch logs an error in the same case.
                    if (intent.hasExtra("loadParam")) {
                        LoadParam loadParam = (LoadParam) intent.getSerializableExtra("loadParam");
                        MyLogger.kLog().d("Ready to load " + loadParam);
                        LoadServer.getInstance(getAppContext()).loadServer(loadParam);
                    }
                } else if ("tableName".equals(action)) {
                    if (intent.hasExtra("loadParam")) {
                        LoadParam loadParam = (LoadParam) intent.getSerializableExtra("loadParam");
                        MyLogger.kLog().d("Ready to load " + loadParam);
                        LoadTable loadTable = LoadTable.getInstance(getAppContext());
                        // The listener is added before load is called, so the finish callback
                        // reaches onLoadTableFinish even when the load completes quickly.
                        loadTable.addOnLoadTableListener(ViCenterService.this);
                        loadTable.load(loadParam);
                    } else {
                        MyLogger.kLog().e("Could not get load param");
                    }
                } else if ("Login365".equals(action)) {
                    // The Login365 action logs in again with the stored user name, the stored MD5
                    // password and the current family. It does not add the "Login" action, so
                    // onLoginFinish only runs its success steps for this login and returns before
                    // the event and the broadcast.
                    String userName = UserCache.getCurrentUserName(context);
                    String md5Password = UserCache.getMd5Password(context,userName);
                    String familyId = FamilyManager.getCurrentFamilyId();
                    MyLogger.kLog().d("Ready to login homemate"
                            + "\nuserName:" + userName
                            + "\nfamilyId:" + familyId);
                    login.addOnLoginListener(ViCenterService.this);
                    LoginParam loginParam = LoginParam.getLoginServerParam(userName,
                            md5Password, familyId);
                    login.login(loginParam);
                } else if (intent.hasExtra("cancelLogin365") &&
                        intent.getBooleanExtra("cancelLogin365", false)) {
                    MyLogger.commLog().w("Cancel login365.");
                    if (login != null) {
                        login.cancelLogin();
                    }
                } else if (intent.hasExtra("queryLatestMessage")
                        && intent.getBooleanExtra("queryLatestMessage", false)) {
                    String familyId = intent.getStringExtra("familyId");
                    QueryLatestMessage queryLatestMessage = QueryLatestMessage.getInstance(getAppContext());
                    queryLatestMessage.addQueryLatestMessageListener(ViCenterService.this);
                    queryLatestMessage.queryLatestMessageByFamilyId(familyId);
                } else if (intent.hasExtra("queryUserMessageType")) {
                    String familyId = intent.getStringExtra("familyId");
                    QueryUserMessage queryUserMessage = QueryUserMessage.getInstance(getAppContext());
                    queryUserMessage.addQueryMessageCommonListener(ViCenterService.this);
                    // With the default of -1, a missing type matches neither value: 0 queries the
                    // current user's common messages and 1 queries security messages for the given
                    // family.
                    int messageType = intent.getIntExtra("queryUserMessageType", -1);
                    if (messageType == 0) {
                        queryUserMessage.queryLatestMessageCommon(UserCache.getCurrentUserId(getAppContext()), familyId);
                    } else if (messageType == 1) {
                        queryUserMessage.queryUserMessageSecurity(familyId);
                    }
                } else if (intent.hasExtra("doubleClickExitApp") &&
                        intent.getBooleanExtra("doubleClickExitApp", false)) {
                    MyLogger.kLog().w("Double click exit app.");
                    // Only detaches the listeners; the service itself keeps running and its
                    // receivers stay registered.
                    removeListeners();
                } else if (intent.hasExtra("getUserFamilyInfo") &&
                        intent.getBooleanExtra("getUserFamilyInfo", false)) {
                    String userId = UserCache.getCurrentUserId(context);
                    MyLogger.kLog().d("Get user(" + userId + ") family info.");
                    queryFamilies(userId);
                } else if (intent.hasExtra("hb")
                        && intent.getBooleanExtra("hb", false)
                        && heartbeatCycle != null) {
                    // A heartbeat request needs both the "hb" flag and an existing cycle. hbNow
                    // defaults to false, so the cycle starts on its normal schedule unless the
                    // sender asks for an immediate beat.
                    heartbeatCycle.startHeartbeatCycle(intent.getBooleanExtra
                            ("hbNow", false));
                }
            }
        };
    }

    /**
     * Reconnects only when a network is up and the phone is not joined to a device's own access
     * point, where the server cannot be reached. The anonymous subclass only passes the result on
     * to its parent class.
     */
    private void reconnectIfNeeded() {

        if (NetUtil.isNetworkEnable(getAppContext())) {
            boolean isDeviceAP = NetUtil.isWifiDeviceAP(getAppContext());
            if (isDeviceAP) {
                MyLogger.commLog().w("Phone connect homemate's ap,don't reconnect.");
            } else {
                if (reconnectHelper == null) {
                    reconnectHelper = new ReconnectActionFactory(getAppContext()) {
                        @Override
                        public void onReconnectResult(ReconnectAction reconnectAction,
                                                      int reconnectType, boolean isSuccess) {
                            super.onReconnectResult(reconnectAction, reconnectType, isSuccess);
                        }
                    };
                }
                reconnectHelper.startReconnect();
            }
        } else {
            MyLogger.commLog().w("Net disconnect,do not reconnect.");
        }
    }

    /**
     * Static so other code can call it. onDestroy calls it, and any exception is printed rather
     * than thrown so teardown continues.
     */
    public static void releaseLocation() {
        try {
            LocationAutomation locationHelper = LocationAutomation.getInstance();
            locationHelper.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the listener registrations made by onCreate, the receiver and onStartCommand. The
     * NetChangeHelper, CheckFamilyChange and ReconnectNotifier listeners are removed separately in
     * onDestroy, so a double-click exit leaves those three attached.
     */
    private void removeListeners() {
        if (login != null) {
            login.removeOnLoginListener(this);
        }
        if (pollHelper != null) {
            pollHelper.unregister();
        }
        LoadTable loadTable = LoadTable.getInstance(getAppContext());
        loadTable.removeListener(this);
        LoadServer loadServer = LoadServer.getInstance(getAppContext());
        loadServer.removeListener(this);
        QueryLatestMessage queryLatestMessage = QueryLatestMessage.getInstance(getAppContext());
        queryLatestMessage.removeQueryLatestMessageListener(this);
        QueryUserMessage queryUserMessage = QueryUserMessage.getInstance(getAppContext());
        queryUserMessage.removeQueryMessageCommonListener(this);
    }

    /**
     * Sent as a normal system broadcast, not through LocalBroadcastManager, so receivers
     * registered outside the local manager can hear it.
     */
    private void sendInitFinishBroadcast() {
        MyLogger.commLog().d();
        Intent intent = new Intent("com.zenlavex.vihometv.service_init_finish_action");
        sendBroadcast(intent);
    }

    /**
     * For each of the four widget services: if no running service has that class name and its
     * WidgetCache flag is set, it is started with an explicit package so the implicit action
     * intent resolves inside this app. A service that is already running or switched off is left
     * alone.
     */
    private void restartWidgetServices() {

        boolean isRunning = isServiceRunning(appContext, DEVICE_WIDGET_SERVICE);
        if (!isRunning) {
            boolean deviceWidgetFlag = WidgetCache.getDeviceWidgetFlag();
            if (deviceWidgetFlag) {
                Intent service = new Intent();
                service.setAction(DEVICE_WIDGET_SERVICE);
                service.setPackage(getPackageName());
                ServiceHelper.startService(appContext, service);
            }
        }

        boolean isSceneRunning = isServiceRunning(appContext, SCENE_WIDGET_SERVICE);
        if (!isSceneRunning) {
            boolean sceneWidgetFlag = WidgetCache.getSceneWidgetFlag();
            if (sceneWidgetFlag) {
                Intent service = new Intent();
                service.setAction(SCENE_WIDGET_SERVICE);
                service.setPackage(getPackageName());
                ServiceHelper.startService(appContext, service);
            }
        }

        boolean isSecurityRunning = isServiceRunning(appContext, SECURITY_WIDGET_SERVICE);
        if (!isSecurityRunning) {
            boolean securityWidgetFlag = WidgetCache.getSecurityWidgetFlag();
            if (securityWidgetFlag) {
                Intent service = new Intent();
                service.setAction(SECURITY_WIDGET_SERVICE);
                service.setPackage(getPackageName());
                ServiceHelper.startService(appContext, service);
            }
        }

        boolean isSingleDeviceWidget = isServiceRunning(appContext, SINGLE_DEVICE_WIDGET_SERVICE);
        if (!isSingleDeviceWidget) {
            boolean singleDeviceWidgetFlag = WidgetCache.getSingleDeviceWidgetFlag();
            if (singleDeviceWidgetFlag) {
                Intent service = new Intent();
                service.setAction(SINGLE_DEVICE_WIDGET_SERVICE);
                service.setPackage(getPackageName());
                ServiceHelper.startService(appContext, service);
            }
        }
    }

    /**
     * Only LOGIN_RESULT_MSG is handled, with the login result in arg1. Returning false lets the
     * Handler's own handleMessage run after it.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case LOGIN_RESULT_MSG:
                MainEvent event = new MainEvent(new Login365Event(message.arg1));
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    /**
     * Order matters: appContext is set before initApp, and initApp creates login and the handler
     * before registerReceivers lets broadcasts arrive. The logged cost covers only those two
     * steps, not the listener set-up that follows.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        long start = System.currentTimeMillis();
        MyLogger.commLog().d("mAppContext:" + getAppContext());
        appContext = getAppContext();
        initApp();
        registerReceivers();
        long cost = System.currentTimeMillis() - start;
        MyLogger.kLog().i("Cost " + cost + "ms");
        actionHelper = new SingletonHelper();
        heartbeatCycle = new HeartbeatCycle(getApplicationContext());
        heartbeatCycle.setOnTrickHeatbeatListener(this);
        familyChecker = CheckFamilyChange.getInstance();
        familyChecker.registerListener(this);
        pollHelper = new ShakeDetector(this);
        pollHelper.setListener(this);
        ReconnectNotifier.getInstance().addListener(this);
        LoadServer loadServer = LoadServer.getInstance(getAppContext());
        loadServer.addOnLoadServerListener(this);
    }

    /**
     * Can run many times for one instance, and START_STICKY restarts it with a null intent, so
     * every intent access below is guarded against null.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (pollHelper != null) {
            pollHelper.register();
        } else {
            pollHelper = new ShakeDetector(this);
            pollHelper.setListener(this);
        }
        // The extra key is spelled "intentSourcce" here and in onDestroy's restart intent; both
        // must match. An empty source later means a start not triggered by that restart.
        final String intentSource;
        if (intent != null && intent.hasExtra("intentSourcce")) {
            intentSource = intent.getStringExtra("intentSourcce");
        } else {
            intentSource = "";
        }
        // Marks this as the current service, so canBindService turns false for any older instance
        // and its receiver stops it on the next broadcast.
        ViCenterServiceManager.getInstance().setService(this);
        // Runs on the thread pool, not the main thread, because it reads the database and settings
        // and starts network requests. It captures the intent and intentSource values of this
        // start command.
        Runnable initTask = new Runnable() {
            @Override
            public void run() {
                loadAppSetting(getAppContext());

                boolean appForeground = AppTool.isAppOnForeground(getAppContext());
                String phoneBrand = Build.BRAND;
                String phoneModel = Build.MODEL;
                int versionCode = AppTool.getAppVersionCode(getAppContext());
                String versionName = AppTool.getAppVersionName(getAppContext());
                // This value only feeds the log line below: the Wi-Fi SSID, or a fixed label for
                // mobile data or for no network.
                String SSID = "";
                if (NetUtil.isNetworkEnable(getAppContext())) {
                    if (NetUtil.isWifiOrEthernet(getAppContext())) {
                        SSID = WifiUtil.getWifiSSID(getAppContext());
                    } else {
                        SSID = "移动网络";
                    }
                } else {
                    SSID = "无网络";
                }
                String uuid = BaseCache.getAppUUID();
                MyLogger.commLog().i("onStartCommand()-Start init. app是否在前台:"
                        + appForeground + "，手机网络：" + SSID + ",version:v" + versionName + "_" + versionCode + ",phone:" + phoneBrand + "_" + phoneModel + ",uuid:" + uuid+",service:"+ViCenterService.this + ",android sdk:"+PhoneUtil.getAndroidSdk(ViCenterService.this));

                long start = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                sendInitFinishBroadcast();
                // Cancels any pending reconnect before a possible fresh login, so the two don't
                // run against the server at the same time.
                Reconnect.getInstance().cancel();
                boolean isLogin = intent != null && intent.getBooleanExtra("login", false);
                MyLogger.kLog().d("Start VicenterService,isLogin=" + isLogin + ",source=" + intentSource);
                // The mere presence of "login" enters this block, but only a true value starts a
                // login. The loginConfig extra supplies the user name and MD5 password.
                if (intent != null && intent.hasExtra("login")) {
                    LoginParam loginParam = null;
                    if (intent.hasExtra("loginConfig")) {
                        loginParam = (LoginParam) intent.getSerializableExtra("loginConfig");
                    }
                    if (isLogin && loginParam != null) {
                        String userName = loginParam.userName;
                        String password = loginParam.md5Password;
                        // Register type 8 may log in without a password
                        if (!StringUtil.isEmpty(userName)
                                && (!StringUtil.isEmpty(password) || RegisterCache.getRegisterType(userName) == 8)) {
                            // A login already in progress is cancelled first, so only the new
                            // request's result reaches onLoginFinish.
                            if (login.isLoginging()) {
                                login.cancelLogin();
                                MyLogger.kLog().e("正在登陆，取消上一次登陆操作。");
                            }
                            LoadUtil.clearAllLoadDataListener(getAppContext());
                            // Clears old load listeners and records the "Login" action before the
                            // call, so onLoginFinish recognises the result as one it must report.
                            actionHelper.addAction("Login");
                            login.addOnLoginListener(ViCenterService.this);
                            login.login(loginParam);
                        } else {
                            // Without a usable user name, or with no password on an account whose
                            // register type is not 8, the current user's account is exited instead
                            // of logging in.
                            UserManager.getInstance(getAppContext()).exitAccount(UserCache.getCurrentUserId(getAppContext()));
                        }
                    }
                }
                long cost = System.currentTimeMillis() - start;
                MyLogger.commLog().d("Finish init.Cost " + cost + "ms");

                Intent pushService = new Intent();
                String pushServiceName = "com.zenlavex.homemate.push.InfoPushService";
                pushService.setClassName(ViCenterService.this, pushServiceName);
                ServiceHelper.startService(ViCenterService.this, pushService);
                NetChangeHelper.getInstance(getAppContext()).addListener(ViCenterService.this);
                // The heartbeat is stopped before it is restarted so only one cycle runs. For
                // example, a sticky restart with a null intent, or a login intent with no source,
                // beats at once. A restart from onDestroy carries the source "ViCenterService" and
                // waits for the normal interval.
                heartbeatCycle.stopHeartbeatCycle();
                if (UserManager.getInstance(getAppContext()).isLogined()) {
                    boolean startNow;
                    if (intent == null || (isLogin && TextUtils.isEmpty(intentSource))) {
                        startNow = true;
                    } else {
                        startNow = false;
                    }
                    heartbeatCycle.startHeartbeatCycle(startNow);
                } else {
                    MyLogger.kLog().w("User is logout");
                    heartbeatCycle.startHeartbeatCycle(false);
                }
                // Runs last in the task; queryDeviceDescs and loadAppSetting at the top both
                // consult ClickUtil.isFastDoubleClick(10000).
                queryDeviceDescs();
            }
        };
        ZenlavexThreadPool.getInstance().submitTask(initTask);
        // MoonService is stopped and then started again so it restarts fresh, and keep-alive is
        // started too, but only for a logged-in user. This runs on the calling thread while the
        // init task may still be running.
        if (UserManager.getInstance(getAppContext()).isLogined()) {
            Intent moonIntent = new Intent(ViCenterService.this, MoonService.class);
            stopService(moonIntent);
            ServiceHelper.startService(ViCenterService.this, moonIntent);
            KeepLiveHelper.startKeepLive(getApplicationContext());
        } else {
            MyLogger.kLog().w("User is logout,don't start moonService.");
        }
        // Runs on every start command, so a widget service that has died is brought back on the
        // next start.
        restartWidgetServices();
        login.addOnLoginListener(this);
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent; the init task treats that case as "start the heartbeat now".
        return START_STICKY;
    }

    /**
     * Listeners go first so no callback reaches a dying instance. A replacement is started only if
     * this instance is still the accepted one and AppTool.isStopService is false; its intent is
     * tagged with the source "ViCenterService". The two Context receivers are unregistered after
     * that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        NetChangeHelper.getInstance(getAppContext()).removeListener(this);
        CheckFamilyChange.getInstance().unregisterListener(this);
        releaseLocation();
        if (ViCenterServiceManager.getInstance().canBindService(this) && !AppTool.isStopService(this)) {
            MyLogger.commLog().e("Restart VicenterService.");
            Intent serviceIntent = new Intent(this, ViCenterService.class);
            serviceIntent.putExtra("intentSourcce", "ViCenterService");
            ServiceHelper.startService(this, serviceIntent);
        }
        unregisterReceiver(phoneScreenReceiver);
        unregisterReceiver(localeReceiver);
        ReconnectNotifier.getInstance().removeListener(this);
        MyLogger.kLog().e("ViCenterService destroy"+this);
    }

    /**
     * Each step has its own try block, so a failure to unregister one receiver does not stop the
     * others or the database release.
     */
    private void unregisterAllReceivers() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        try {
            unregisterReceiver(phoneScreenReceiver);
            unregisterReceiver(localeReceiver);
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        try {
            BaseDao.releaseDB();
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Prefers the context held by ViHomeApplication and falls back to this service's application
     * context when that is still null.
     */
    private Context getAppContext() {
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            context = getApplicationContext();
        }
        return context;
    }

    /**
     * Skipped when ClickUtil.isFastDoubleClick(10000) is true. Otherwise it asks for descriptions
     * newer than the latest update time stored in DeviceDescDao. The result callback here ignores
     * the outcome.
     */
    private void queryDeviceDescs() {
        if (ClickUtil.isFastDoubleClick(10000)) {
            return;
        }
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        long updateTime = deviceDescDao.selLatestUpdateTime();
        GetDeviceDesc getDeviceDesc = new GetDeviceDesc() {
            @Override
            public void onGetDeviceDescsResult(int resultCode, String jsondata) {
            }
        };
        String source = AppTool.getSource(getAppContext());
        getDeviceDesc.startGetDeviceDescs(source, updateTime);
    }

    /**
     * Returns at the first voice-default tab found for this source and app version: true only when
     * PhoneUtil.isCN() holds, otherwise false. No such tab, or an empty list, also gives false.
     */
    private boolean hasVoiceNaviTab() {
        AppNaviTabDao dao = new AppNaviTabDao();
        List<AppNaviTab> tabs = dao.getNaviTabs(Constant.SOURCE, AppTool.getAppVersionCode(getAppContext()));
        if (!CollectionUtils.isEmpty(tabs)) {
            for (int index = 0; index < tabs.size(); index++) {
                if (isVoiceDefaultTab(tabs.get(index))) {
                    if (PhoneUtil.isCN()) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * AppTool.initApp runs before Login.getInstance and the handler are created.
     */
    private void initApp() {
        AppTool.initApp(getAppContext());
        initLogin();
        initHandler();
    }

    /**
     * Static and exception-safe: any failure inside the location check is printed and swallowed.
     */
    public static void checkLocationAutomation2() {
        LocationAutomation locationHelper = null;
        try {
            locationHelper = LocationAutomation.getInstance();
            locationHelper.checkLocationAutomation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The network state is only logged. Whether to reconnect depends on the login state here and
     * on reconnectIfNeeded's own network and access-point checks.
     */
    @Override
    public void onNetChanged() {
        int netStatus = NetUtil.judgeNetConnect(getAppContext());
        MyLogger.commLog().d("Current net status is " + NetUtil.getNetStateStr(netStatus));
        if (UserManager.getInstance(getAppContext()).isLogined()) {
            reconnectIfNeeded();
        } else {
            MyLogger.kLog().w("User is logout,don't reconnect.");
        }
    }

    /**
     * Scans up to Integer.MAX_VALUE running services for an exact class-name match. On newer
     * Android, getRunningServices reports only the caller's own services, which is enough for the
     * app's widget services. An empty list returns false.
     */
    public static boolean isServiceRunning(Context context, String name) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices.size() <= 0) {
            return false;
        }
        for (int i = 0, size = runningServices.size(); i < size; i++) {
            String serviceName = runningServices.get(i).service.getClassName().toString();
            if (serviceName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Result 0 moves the duplicate-binding check and a possible reload to the thread pool, because
     * it does database work. Any other result except 12 restarts the heartbeat on its normal
     * schedule, and 12 leaves it as it is.
     */
    @Override
    public void onLoadServerFinish(final String familyId, final List<String> tableNames, final int result) {
        MyLogger.commLog().d("tableNames:" + tableNames + ",result:" + result+",this:"+this);

        if (result == 0) {
            ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
                @Override
                public void run() {
                    reloadFamilyDataIfNeeded(familyId, tableNames);
                }
            });

        } else if (result != 12) {
            if (heartbeatCycle != null) {
                heartbeatCycle.startHeartbeatCycle(false);
            }
        }
    }

    /**
     * Only logs the outcome; the value printed as "hasData" is the forceSync flag.
     */
    @Override
    public void onLoadTableFinish(final LoadTarget loadTarget, final boolean forceSync, final int result) {
        MyLogger.commLog().d("loadTarget:" + loadTarget
                + ",hasData:" + forceSync
                + ",result:" + result);
    }

    /**
     * Location automation and MainEvent(15) run on every successful login, including untracked
     * ones. The event and the broadcast are sent only for a login that added the "Login" action,
     * and that action is removed before they are sent so a second callback returns early.
     */
    @Override
    public void onLoginFinish(int result) {

        // Holds the same value as result, so the broadcast's two extras are always equal.
        int serverLoginResult = result;
        if (result == 0) {
            MyLogger.kLog().d("Login success,ready to check location automation.");
            checkLocationAutomation2();
            MainEvent event = new MainEvent(15);
            EventBus.getDefault().post(event);
        }
        if (actionHelper.isActionRemoved("Login")) {
            MyLogger.kLog().d("Login action is removed or not start.");
            return;
        }
        actionHelper.removeAction("Login");
        long useTime = Math.abs(System.currentTimeMillis() - startTime);
        // When this branch is taken, only one delayed message is kept (older ones are removed). It
        // carries the result in arg1 and reaches handleMessage after time + 1000 ms, where it is
        // posted as the same Login365Event.
        if (launchShowing && useTime <= 0L && result == 12) {
            // Still on the launch screen: delay the password error result for the main screen
            long time = 0L - useTime;
            MyLogger.commLog().w("还在Launch界面已经回调登录密码错误结果，等待" + time + "ms时间后通知主界面");
            handler.removeMessages(LOGIN_RESULT_MSG);
            Message message = handler.obtainMessage(LOGIN_RESULT_MSG);
            message.arg1 = result;
            handler.sendMessageDelayed(message, time + 1000);
        } else {
            MainEvent event = new MainEvent(new Login365Event(result));
            EventBus.getDefault().post(event);
        }
        sendLoginResultBroadcast(result, serverLoginResult);
    }

    /**
     * Queries the user's families starting from 0. Only a successful result posts
     * HomeViewRefreshEvent(2); failures are dropped.
     */
    private void queryFamilies(String userId) {
        QueryFamilys queryFamilys = new QueryFamilys() {
            @Override
            public void onQueryFamilysResult(BaseEvent baseEvent) {
                if (baseEvent != null && baseEvent.isSuccess()) {
                    EventBus.getDefault().post(new HomeViewRefreshEvent(2));
                }
            }
        };
        queryFamilys.queryFamilys(userId, 0);
    }

    @Override
    public void onQueryFail(int result) {
        
    }

    /**
     * Skipped, with ClickUtil's time cleared, when called again within 10000 ms. Otherwise it sets
     * up image loading and requests app info changed since the stored last update time. The
     * listener is set before the request starts so the result isn't missed.
     */
    public void loadAppSetting(Context c) {
        if (ClickUtil.isFastDoubleClick(10000)) {
            ClickUtil.clearTime();
            return;
        }
        ImageLoader.getInstance().initImageConfig(c);
        GetAppInfo getAppInfo = new GetAppInfo();
        getAppInfo.setOnGetAppInfoListener(new GetAppInfo.OnGetAppInfoListener() {
            @Override
            public void onGetAppInfoResult(final int errorCode, String errorMsg) {
                MyLogger.kLog().w("errorCode:" + errorCode + ",errorMessage:" + errorMsg);
                if (errorCode == 0) {
                    String source = Constant.SOURCE;
                    AppSettingDao appSettingDao = new AppSettingDao();
                    // On success the Android settings for this source are reloaded from the
                    // database into the static sAppSetting before "init_appsetting" is broadcast,
                    // so receivers read the new value.
                    ViHomeApplication.sAppSetting = appSettingDao.getAppSettingInfo(source, "Android");
                    MyLogger.hlog().d("Get AppSetting is " + ViHomeApplication.sAppSetting);
                    Intent intent = new Intent("init_appsetting");
                    BroadcastUtil.sendBroadcast(getAppContext(), intent);
                }
            }
        });
        AppSettingDao appSettingDao = new AppSettingDao();
        String lastUpdateTime = appSettingDao.getLastUpdateTime();
        String source = AppTool.getSource(ViHomeApplication.getAppContext());
        getAppInfo.startGetAppInfos(source, lastUpdateTime);
    }

    /**
     * Sent as a normal broadcast with both result codes as extras.
     */
    private void sendLoginResultBroadcast(int result, int serverLoginResult) {
        MyLogger.commLog().d("result:" + result + " serverLoginResult:" + serverLoginResult);
        Intent intent = new Intent("com.zenlavex.vihometv.login_finish_action");
        intent.putExtra("loginResult", result);
        intent.putExtra("loginServerResult", serverLoginResult);
        sendBroadcast(intent);
    }

    /**
     * Runs three tasks in a chain: upload all C1 lock door users, then UploadDoorLockConfigTask,
     * then a possible re-login. The first task calls taskFinish only from the upload callback, so
     * the next task waits for the upload result.
     */
    @Override
    public void onReconnectSuccess(final ReconnectAction reconnectAction) {
        MyLogger.kLog().d("服务器重连成功，上传本地C1门锁记录到服务器");
        HMTaskExecutor hmTaskExecutor = new HMTaskExecutor();
        HMTaskExecutor taskResult = hmTaskExecutor.addTask(new HMTask() {
            @Override
            public void execute() {
                UploadLockDoorUser uploadLockDoorUser = new UploadLockDoorUser(getAppContext()) {
                    @Override
                    public void onUploadDoorUserResult(int result) {
                        super.onUploadDoorUserResult(result);
                        taskFinish();
                    }
                };
                uploadLockDoorUser.uploadAllLockDoorUser();
            }
        }).addTask(new UploadDoorLockConfigTask());

        taskResult.addTask(new HMTask() {
            @Override
            public void execute() {
                // When the reconnect did not come from a successful heartbeat, the socket was
                // rebuilt, so a full login with the current server parameters reloads all data. A
                // null action skips this.
                if (reconnectAction != null && !reconnectAction.isHBSuccess){
                    MyLogger.kLog().d("Socket重连成功，需要重新读取所有数据");
                    Login.getInstance(getAppContext()).login(LoginParam.getCurrentLoginServerParam(getAppContext()));
                }
                taskFinish();
            }
        }).start();

    }

    /**
     * The first heartbeat tick after start skips the keep-alive check; every later tick runs it.
     */
    @Override
    public void onTrickHeartbeat(boolean isFirst) {
        MyLogger.kLog().d("firstTrick:" + isFirst);
        if (!isFirst) {
            KeepLiveHelper.checkKeepLive(getAppContext(), "ViCenterService");
        }
    }

    /**
     * An inner class, so it can call reconnectIfNeeded. A language change triggers a reconnect
     * only for a logged-in user.
     */
    class LocaleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                MyLogger.kLog().i("onReceive Action=" + intent.getAction());
            } else {
                MyLogger.kLog().i("onReceive Action=null");
            }
            if (intent != null && intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                MyLogger.kLog().i("Phone Lnguage Change");
                if (UserManager.getInstance(context).isLogined()) {
                    reconnectIfNeeded();
                } else {
                    MyLogger.kLog().w("User is logout");
                }
            }
        }
    }


    /**
     * Posts a refresh for the current family only when at least one latest message came back; a
     * null or empty list posts nothing.
     */
    @Override
    public void onLatestMessage(List<MessageLast> messageLastList) {
        if (messageLastList != null && messageLastList.size() > 0) {
            EventBus.getDefault().post(new ViewEvent(FamilyManager.getCurrentFamilyId(), 6, "messageLast",0));
        }
    }

    /**
     * An empty or null family list sends the user to the join-family screen; a non-empty list is
     * only logged.
     */
    @Override
    public void onFamilyChanged(List<Family> familys) {
        MyLogger.kLog().d("familyList:" + familys);
        if (CollectionUtils.isEmpty(familys)) {
            FamilyManager.gotoFamilyJoinActivity(this);
        }
    }

    /**
     * Only the security list decides whether to post the refresh event; commonList is not used
     * here.
     */
    @Override
    public void onQuerySecuritySuccess(List<MessageSecurity> securityList, List<MessageCommon> commonList) {
        if (CollectionUtils.isNotEmpty(securityList)) {
            EventBus.getDefault().post(new ViewEvent(FamilyManager.getCurrentFamilyId(), 10, "messageSecurity",0));
        }
    }

    @Override
    public void onQuerySecurityFail(int failType) {

    }

    @Override
    public void onShake() {

    }


    /**
     * Runs on the thread pool. Duplicate bindings are checked only when the loaded tables include
     * "userGatewayBind". A full reload runs when duplicates were found or a reload record already
     * exists for this family, and the record is removed first so the reload isn't repeated.
     */
    private void reloadFamilyDataIfNeeded(String familyId, List<String> tableNames) {

        List duplicatedBinds = null;
        if (tableNames.contains("userGatewayBind")) {
           duplicatedBinds = clearDuplicateBindings(familyId);
        }

        if (CollectionUtils.isNotEmpty(duplicatedBinds) || LoadServerCache.isReloadServerAllDataRecord(familyId)) {
            MyLogger.kLog().d("需要重新读取当前家庭所有数据.familyId:" + familyId);
            LoadServerCache.removeReloadServerAllDataRecord(familyId);
            LoadServer.getInstance(getAppContext()).loadServerAllData();
        }
    }

    /**
     * Example: other families hold (F2,U1), (F3,U1) and (F2,U2). familyIds becomes [F2,F3], uids
     * becomes [U1,U2], and the binds (F2,U1) and (F2,U2) are cleared; only the first bind seen for
     * each uid is cleared. Each family in familyIds gets a reload record. The method returns
     * familyIds, or null when there are no such binds.
     */
    private List<String> clearDuplicateBindings(String familyId) {
        List<UserGatewayBind> otherUserGatewayBindList = UserGatewayBindDao.getInstance().selOtherFamilySameUid(familyId);
        if (CollectionUtils.isNotEmpty(otherUserGatewayBindList)) {
            List<UserGatewayBind> deleteUserGatewayBinds = new ArrayList<>(1);
            List<String> uids = new ArrayList<>(1);
            List<String> familyIds = new ArrayList<>(1);
            for (UserGatewayBind bind : otherUserGatewayBindList) {
                String currentBindFamilyId = bind.getFamilyId();
                String currentBindFamilyUid = bind.getUid();
                if (!familyIds.contains(currentBindFamilyId)) {
                    familyIds.add(currentBindFamilyId);
                }
                if (!uids.contains(currentBindFamilyUid)) {
                    uids.add(currentBindFamilyUid);
                    deleteUserGatewayBinds.add(bind);
                }
            }
            for (String currentFamilyId : familyIds) {
                LoadServerCache.saveReloadServerAllDataRecord(currentFamilyId);
            }
            for (UserGatewayBind currentUserGatewayBind : deleteUserGatewayBinds) {
                GatewayTool.clearGateway(appContext, currentUserGatewayBind.getFamilyId(),
                        currentUserGatewayBind.getUid());
            }
            MyLogger.kLog().d("本地数据库其他家庭与当前家庭设备重复的绑定关系有:" + otherUserGatewayBindList);
            MyLogger.kLog().w("需要重新读取所有数据的家庭：:" + familyIds);
            MyLogger.kLog().w("需要删除的设备：" + uids);
            MyLogger.kLog().w("需要删除的绑定关系：" + deleteUserGatewayBinds);

            return familyIds;
        }
        return null;
    }

    /**
     * Splits viewId on "|": "id|voice_default" gives ["id","voice_default"] and matches, ignoring
     * case. "id|a|b" has three parts and a null viewId leaves viewKey empty, so both return false.
     * Exceptions are logged and also give false.
     */
    private boolean isVoiceDefaultTab(AppNaviTab navi) {
        String voiceTag = "voice_default";
        String viewKey = "";
        try {
            String viewId = navi.getViewId();
            if (viewId != null) {
                String[] arr = viewId.split("\\|");
                if (arr.length == 2 && "id".equals(arr[0])) {
                    viewKey = arr[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        if (voiceTag.equalsIgnoreCase(viewKey)) {
            return true;
        }
        return false;
    }
}
