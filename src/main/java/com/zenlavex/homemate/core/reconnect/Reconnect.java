/*
 * Runs reconnect requests one at a time through a single process-wide queue. reconnect() enqueues
 * an action and starts checkReconnect only when the queue was empty; checkReconnect picks the hub
 * or the server route, arms a 35-second watchdog and runs doReconnect. The hub route tests a
 * heartbeat, searches the LAN with SearchGateway or requests a hub key from RequestKeyX, then logs
 * in through ClientLogin; the server route tests a server heartbeat or requests a server key and
 * logs in. Every outcome goes to checkCallback, which pops the head, reports it, also reports
 * queued actions that can share the result, then starts the new head. All asynchronous callbacks
 * read mCurrentReconnectAction, so a result for any other uid is ignored.
 */
package com.zenlavex.homemate.core.reconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.EncryptionUtil;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.MainThreadPoster;
import com.zenlavex.homemate.core.UserManager;
import com.zenlavex.homemate.model.TokenReport;
import com.zenlavex.homemate.model.account.RegisterCache;
import com.zenlavex.homemate.model.base.OnRequestHubKeyListener;
import com.zenlavex.homemate.model.base.OnRequestServerKeyListener;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.base.RequestKeyX;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.gateway.QueryHubOnlineStatus;
import com.zenlavex.homemate.model.heartbeat.Heartbeat;
import com.zenlavex.homemate.model.login.ClientLogin;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.sharedPreferences.SocketModeCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.CmdTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with RequestKeyX as a hub-key or server-key listener only for one key request
 * at a time, and removes itself once a matching result arrives or cancel() runs.
 */
public class Reconnect implements OnRequestHubKeyListener, OnRequestServerKeyListener {

    public static final String SERVER = "server";

    /**
     * Login type stored on an action before the LAN search. onHubKeyResult reads it to choose how
     * a failed key request is handled.
     */
    private static final int LOGIN_TYPE_SEARCH = 0;
    private static final int LOGIN_TYPE_REQUEST_KEY = 1;
    /**
     * The only message code the handler uses. isReconnecting treats a pending message with this
     * code as meaning that a reconnect is in progress.
     */
    private static final int WHAT_TIMEOUT = 1;
    /**
     * Watchdog delay in milliseconds. If no stage calls back within 35000 ms, the handler
     * completes the current action with 10322.
     */
    private static final int TIME_TIMEOUT = 35000;
    private static volatile Reconnect sReconnect;
    /**
     * Guards creation of the singleton and every read or change of mReconnectQue.
     */
    private static final Object LOCK_RECONNECT = new Object();
    /**
     * Pending actions in arrival order. The head is the action being worked on, and it stays
     * queued until checkCallback removes it. A non-empty queue at enqueue time therefore means a
     * reconnect is already running.
     */
    private volatile static LinkedList<ReconnectAction> mReconnectQue = new LinkedList<>();
    private Context mContext;
    /**
     * 查询局域网内主机工具类
     */
    private SearchGateway mSearchGateway;
    /**
     * 请求主机或服务器秘钥工具类
     */
    private RequestKeyX mRequestKeyX;
    /**
     * 登录主机服务器工具类。
     */
    private ClientLogin mClientLogin;
    /**
     * 上一次执行的重连动作，重连结果回调或者未重连。
     */
    private volatile ReconnectAction mCurrentReconnectAction;

    /**
     * Account name read from UserCache at each check and again before each login. The server key
     * request and isServerLogined both use this stored value.
     */
    private String userName;
    private String password;


    /**
     * Handler on the main looper, used only for the timeout watchdog.
     */
    private Handler mHandler;

    /**
     * Builds the searcher, key requester, login helper and handler from the application context,
     * so all of them exist before any reconnect can run.
     */
    private Reconnect() {
        initReconnect(ViHomeApplication.getAppContext());
    }

    /**
     * Lazy singleton. The unlocked null test skips locking on the usual path, and initObject
     * repeats the test under LOCK_RECONNECT so two racing callers create only one instance.
     */
    public static Reconnect getInstance() {
        if (sReconnect == null) {
            initObject();
        }
        return sReconnect;
    }

    private static void initObject() {
        synchronized (LOCK_RECONNECT) {
            if (sReconnect == null) {
                sReconnect = new Reconnect();
            }
        }
    }

    /**
     * 重连。
     *
     * @param reconnectAction 重连动作体。
     */
    public void reconnect(ReconnectAction reconnectAction) {
        // Decided inside the lock but acted on after it, so checkReconnect never runs while
        // LOCK_RECONNECT is held.
        final boolean firstReconnect;
        synchronized (LOCK_RECONNECT) {
            RequestConfig requestConfig = reconnectAction.getRequestConfig();
            if (requestConfig != null) {
                // A request that needs no network can only reach the hub, so a non-zero target is
                // reset to 0 before anything reads it.
                if (requestConfig.isNoNeedNetwork && requestConfig.target != 0) {
                    MyLogger.kLog().w("不需要网络，但requestTarget为服务器，请求配置异常，重新修正。");
                    requestConfig.target = 0;
                }
                // Records the requested target. Later fallbacks compare originalTarget to decide
                // whether switching between hub and server is allowed.
                requestConfig.originalTarget = requestConfig.target;

                int reconnectType = requestConfig.reconnectType;
                // A reconnectType of -1 in the config leaves the action's own type unchanged.
                if (reconnectType != -1) {
                    reconnectAction.setReconnectType(reconnectType);
                }
            }
            // Only the action that finds the queue empty starts work. Later actions wait until
            // checkCallback either reports them as sharers of the current result or reaches them
            // as the next head.
            firstReconnect = mReconnectQue.isEmpty();
            mReconnectQue.add(reconnectAction);
            if (!firstReconnect) {
                MyLogger.commLog().d("Reconnect queue has reconnect action.\nAll reconnect actions are " + mReconnectQue.size());
                MyLogger.kLog().d("start-------加入重连队列");
                for (ReconnectAction action : mReconnectQue) {
                    MyLogger.kLog().d(action);
                }
                MyLogger.kLog().d("end---------加入重连队列");
            }
        }
        if (firstReconnect) {
            checkReconnect(reconnectAction);
        }
    }

    /**
     * 判断是否可以心跳检测主机。
     *
     * @param context 上下文。
     * @param uid     主机uid。
     * @return true：可以。false：不可以。
     */
    public boolean canTestHubHeartbeat(Context context, String uid) {
        // Returns true when GatewayTool reports a successful hub login for this uid. In that case
        // a heartbeat is tried before a full hub reconnect.
        return GatewayTool.isHubLoginSuccess(context, uid);
    }

    /**
     * 某client是否是服务器重连中。
     *
     * @return true：服务器重连中。false：不是服务器重连中。
     */
    public boolean isServerReconnecting() {
        // Returns true only while the watchdog is armed, the queue is non-empty and the current
        // action's target is 1, which the code's own comment marks as the server.
        synchronized (LOCK_RECONNECT) {
            if (isReconnecting()) {
                //正在重连
                if (!mReconnectQue.isEmpty()) {
                    //重连队列不为空
                    if (mCurrentReconnectAction != null) {
                        //上一次执行的重连动作不为空。
                        RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
                        if (requestConfig != null) {
                            //请求配置对象不为空。
                            if (requestConfig.target == 1) {
                                //与服务器重连中。
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 服务器是否重连成功
     */
    public boolean canTestServerHeartbeat() {
        // Both the socket and UserManager must report success before a server heartbeat can
        // replace a full key request and login.
        return MinaSocket.getInstance().isServerConnected() && UserManager.getInstance(mContext).isLoginSuccess();
    }

    /****************************************************取消重连动作 开始**********************************************************/

    /**
     * 取消所有重连。
     */
    public void cancel() {
        // Stops every running stage (search, key requests, login) and the watchdog, then empties
        // the queue. mCurrentReconnectAction is left as it was.
        MyLogger.kLog().e("取消所有重连");
        if (mSearchGateway != null) {
            mSearchGateway.stopSearch();
        }
        // initReconnect always sets mRequestKeyX, so it is called here without a null check.
        mRequestKeyX.cancelAllRequestKey();
        removeRequestKeyListener(true);
        removeRequestKeyListener(false);
        if (mClientLogin != null) {
            mClientLogin.cancelLogin();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clear();
    }

    /**
     * Drops the queued actions without notifying their listeners and without stopping any running
     * stage.
     */
    public void clear() {
        synchronized (LOCK_RECONNECT) {
            mReconnectQue.clear();
        }
    }

    /****************************************************取消重连动作结束**********************************************************/


    /****************************************************重连判断开始**********************************************************/

    /**
     * 检查重连。
     * 1：网络不可用时，回调所有需要网络的重连动作。
     * 2：连接移动网络且仅限本地操作时，结束重连。
     * 3：检查账号密码。
     *
     * @param reconnectAction 重连动作体。
     */
    private void checkReconnect(ReconnectAction reconnectAction) {
        // Decides which action actually runs next and on which route. With no network (netType 0),
        // every action that needs the network is failed first and the surviving head becomes
        // current; otherwise the passed action becomes current.
        MyLogger.commLog().d("reconnectAction:" + reconnectAction);
        int netType = NetUtil.judgeNetConnect(mContext);
        if (netType == 0) {
            //网络不可用。
            callbackNetError();
            // After callbackNetError only actions that need no network remain. The head may
            // therefore differ from the argument, or the queue may now be empty.
            ReconnectAction nextReconnectAction = getNextReconnectAction();
            MyLogger.kLog().d("网络异常，回调所有需要网络环境才能操作的重连动作。当前重连动作：" + nextReconnectAction);
            mCurrentReconnectAction = nextReconnectAction;
            boolean noNextReconnectAction = mCurrentReconnectAction == null;
            if (!noNextReconnectAction) {
                reconnectAction = mCurrentReconnectAction;
            } else {
                MyLogger.commLog().i("没有需要等待重连操作");
                return;
            }
        } else {
            mCurrentReconnectAction = reconnectAction;
        }
        // Read from the action just made current, and effectively final, so the Runnable below can
        // capture it.
        String uid = mCurrentReconnectAction.getUid();
        RequestConfig requestConfig = reconnectAction.getRequestConfig();
        if (requestConfig == null) {
            MyLogger.kLog().e("requestConfig is null.");
            // Without a config the request cannot be routed. Reporting result 1 also pops the
            // action and moves on to the next one.
            checkCallback(uid, 1, false);
            return;
        }
        int state = requestConfig.state;
        // netType 2 with state 1 fails at once, as the inline comment describes. The code is 10349
        // when isRemoteError holds and 1 otherwise; actions that need no network are exempt.
        if (netType == 2 && state == 1 && !requestConfig.isNoNeedNetwork) {
            //连接移动网络，但当前请求只能与主机通信
            MyLogger.kLog().d("连接移动网络，但当前请求只能与主机通信，回调：仅限本地操作");
            int errorCode = isRemoteError(reconnectAction) ? 10349 : 1;
            checkCallback(uid, errorCode, false);
            return;
        }
        userName = UserCache.getCurrentUserName(mContext);
        password = UserCache.getMd5Password(mContext, userName);
        // Only type 0 needs credentials. An empty password is still accepted when RegisterCache
        // returns register type 8.
        if (reconnectAction.getReconnectType() == 0) {
            //正在登陆，但无账号密码。登录失败。
            if (StringUtil.isEmpty(userName) || (StringUtil.isEmpty(password) && RegisterCache.getRegisterType(userName) != 8)) {
                MyLogger.kLog().w("重连发现账号密码异常");
                // Fails with result 12 before the watchdog is armed.
                checkCallback(uid, 12, false);
                return;
            }
        }

        // Armed before the asynchronous work starts, so an action whose stages never call back is
        // failed after TIME_TIMEOUT ms.
        checkReconnectTimeout();
        boolean tryLocalFirst = isTryLocalFirst(netType, requestConfig);
        // Overwrites both target and originalTarget. Later fallbacks therefore see the route
        // chosen here, not the one first requested.
        setCurrentReconnectActionRequestTarget(tryLocalFirst ? 0 : 1);
        final boolean isTryLocalFirst = tryLocalFirst;
        // Heartbeat, search and key work are moved off the main thread. Callers already on a
        // worker thread run the work inline.
        if (MainThreadPoster.isMainThread()) {
            ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
                @Override
                public void run() {
                    doReconnect(mCurrentReconnectAction, uid, isTryLocalFirst);
                }
            });
        } else {
            doReconnect(mCurrentReconnectAction, uid, isTryLocalFirst);

        }
    }

    /**
     * 是否优先尝试本地。
     *
     * @param netType       网络类型。
     * @param requestConfig 请求配置。
     * @return true：优先尝试本地，false：不尝试本地。
     */
    private boolean isTryLocalFirst(int netType, RequestConfig requestConfig) {
        // Returns true when state is 1, or when state is 0 and the request either needs no network
        // or targets 0 on netType 1. For example, state 0 with target 0 on netType 2 gives false,
        // so the server is tried first. State 2 always gives false.
        int state = requestConfig.state;
        return (state == 1
                || (state != 2
                && state == 0
                && (requestConfig.isNoNeedNetwork || (requestConfig.target == 0 && netType == 1))));
    }

    /**
     * 设置当前重连动作的请求目标及原始请求目标。
     *
     * @param target 请求目标。
     */
    private void setCurrentReconnectActionRequestTarget(int target) {
        // Uses the command's config when a command exists, otherwise the action's own config, and
        // stores it back on the action so both hold the same target. A missing config changes
        // nothing.
        if (mCurrentReconnectAction != null) {
            RequestCommand command = mCurrentReconnectAction.getCommand();
            RequestConfig requestConfig;
            if (command != null) {
                requestConfig = command.getRequestConfig();
            } else {
                requestConfig = mCurrentReconnectAction.getRequestConfig();
            }
            if (requestConfig != null) {
                requestConfig.target = target;
                requestConfig.originalTarget = target;
                mCurrentReconnectAction.setRequestConfig(requestConfig);
            } else {
                MyLogger.kLog().e("requestConfig is null.");
            }
        }
    }

    /**
     * 设置重连动作的请求目标。
     *
     * @param reconnectAction 重连动作体。
     * @param target          请求目标。
     */
    private void setTarget(ReconnectAction reconnectAction, int target) {
        // Changes only target. originalTarget keeps the route chosen in checkReconnect, and the
        // fallback checks depend on that.
        RequestConfig requestConfig = reconnectAction.getRequestConfig();
        if (requestConfig != null) {
            requestConfig.target = target;
        } else {
            MyLogger.kLog().w("requestConfig is null." + reconnectAction);
        }
    }

    /**
     * 执行重连动作。
     *
     * @param reconnectAction 重连动作体。
     * @param uid             uid。
     * @param isLocal         是否本地。
     */
    private void doReconnect(ReconnectAction reconnectAction, String uid, boolean isLocal) {
        // Four routes. A hub whose login already succeeded gets a heartbeat, otherwise a full hub
        // reconnect. A server that is connected and logged in gets a heartbeat, otherwise a server
        // key request followed by a login.
        if (isLocal) {
            if (canTestHubHeartbeat(mContext, uid)) {
                //局域网可以心跳测试主机是否成功。
                doHubHeartbeat(reconnectAction, uid);
            } else {
                //局域网不能心跳测试主机是否成功。
                reconnectHub(reconnectAction, uid);
            }
        } else {
            if (canTestServerHeartbeat()) {
                //外网可以心跳测试服务器是否成功。
                doServerHeartbeat(reconnectAction, uid);
            } else {
                //外网不可以心跳测试服务器。
                reconnectServer(reconnectAction);
            }
        }
    }

    /**
     * 连接服务器。
     * 请求服务器秘钥，成功后登录到服务器。
     */
    private void reconnectServer(ReconnectAction reconnectAction) {
        // The listener is added before the request so the result cannot be missed;
        // onServerKeyResult removes it again.
        if (mCurrentReconnectAction != null) {
            mRequestKeyX.addRequestServerKeyListener(this);
            setTarget(reconnectAction, 1);
            reconnectAction.setCurrentTarget(1);
            // Type 1 only re-requests the key, passing isObtainServerDomain, and finishes in
            // onServerKeyResult without logging in. Other types go through doReconnectServerKey
            // and log in afterwards.
            if (mCurrentReconnectAction.getReconnectType() == 1) {
                mRequestKeyX.requestServerKey(userName, false, reconnectAction.isObtainServerDomain, null);
            } else {
                doReconnectServerKey();
            }
        }

    }

    /**
     * 连接主机。
     * 1：搜索本地主机
     *
     * @param reconnectAction 重连动作体。
     * @param uid             主机uid。
     */
    private void reconnectHub(final ReconnectAction reconnectAction, String uid) {
        if (reconnectAction != null) {
            setTarget(reconnectAction, 0);
            reconnectAction.setCurrentTarget(0);
            // Rejects local-only requests that are off Wi-Fi or Ethernet. This check is needed
            // here because heartbeat failures and server-key fallbacks also arrive at this method.
            if (!reconnectAction.getRequestConfig().isNoNeedNetwork && !NetUtil.isWifiOrEthernet(mContext) && reconnectAction.getRequestConfig().state == 1) {
                //设置了仅限本地操作，但当前网络非wifi或者网线，结束重连
                MyLogger.kLog().d("设置了仅限本地操作，但当前网络非wifi或者网线，结束重连");
                checkCallback(uid, isRemoteError(reconnectAction) ? 10349 : 1, false);
                return;
            }
            // Marks the search route. onHubKeyResult uses the login type to choose how to handle a
            // failure.
            reconnectAction.setLoginType(LOGIN_TYPE_SEARCH);
            // Requests that need no network skip the LAN search and ask for the hub key directly
            // with a local-only config.
            if (reconnectAction.getRequestConfig().isNoNeedNetwork) {
                //重连发现不需要网络，直接请求网关key
                mRequestKeyX.addRequestHubKeyListener(this);
                mRequestKeyX.requestHubKey(uid, true, RequestConfig.getOnlyLocalConfig(true));
            } else {
                //需要网络，搜索局域网网关
                doSearchGateway();
            }

        } else {
            MyLogger.kLog().w("reconnectAction is null." + "uid:" + uid);
        }
    }

    /**
     * 判断是否是远程错误。
     *
     * @param reconnectAction 重连动作体。
     * @return true：是远程错误，false：不是远程错误。
     */
    private boolean isRemoteError(ReconnectAction reconnectAction) {
        // Every choice between 10349 and another error code in this class depends on this check of
        // the action's command.
        return reconnectAction != null && CmdTool.isCanToastRemoteError(reconnectAction.getCommand());
    }

    /**
     * 判断是否需要网络。
     *
     * @param requestConfig 请求配置对象。
     * @return true：不需要网络，false：需要网络。
     */
    private boolean isNoNeedNetwork(RequestConfig requestConfig) {
        return requestConfig != null && requestConfig.isNoNeedNetwork;
    }

    /***************************************************重连操作*****************************************************/

    /**
     * 获取重连动作体。
     *
     * @return 重连动作体。
     */
    private ReconnectAction getNextReconnectAction() {
        // Reads the head without removing it. The head stays queued until checkCallback removes
        // it.
        synchronized (LOCK_RECONNECT) {
            if (!mReconnectQue.isEmpty()) {
                return mReconnectQue.getFirst();
            }
        }
        return null;
    }

    private void doSearchGateway() {
        mSearchGateway.search();
    }

    private void doHubHeartbeat(final ReconnectAction action, final String uid) {
        MyLogger.kLog().i("Test hub heartbeat is ok?");
        // Builds a new config for the probe with state 1 and target 0, copying only
        // isNoNeedNetwork from the action.
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 1;
        requestConfig.type = 2;
        requestConfig.target = 0;
        if (action != null && action.getRequestConfig() != null) {
            requestConfig.isNoNeedNetwork = action.getRequestConfig().isNoNeedNetwork;
        }
        new Heartbeat(mContext) {
            @Override
            public void onHubHeartbeatResult(int result, String reUid) {
                super.onHubHeartbeatResult(result, reUid);
                MyLogger.kLog().d("reUid:" + reUid + ",result:" + result);
                // Unregisters itself so each probe reports only once.
                unregisterEvent(this);
                // On success, socket mode 0 is saved for the hub and the action completes as a
                // local result. On failure, a full hub reconnect starts with the returned uid.
                if (result == 0) {
                    action.isHBSuccess = true;
                    SocketModeCache.saveSocketMode(mContext, reUid, 0);
                    checkCallback(reUid, result, true);
                } else {
                    reconnectHub(action, reUid);
                }
            }
        }.startHubHeartbeat(uid, requestConfig);

    }

    private void doServerHeartbeat(final ReconnectAction action, final String uid) {
        MyLogger.kLog().d("Test server heartbeat is ok ?");
        // Config for the probe: state 2, target 1.
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 2;
        requestConfig.type = 2;
        requestConfig.target = 1;
        new Heartbeat(mContext) {
            @Override
            public void onServerHeartbeatResult(int result) {
                super.onServerHeartbeatResult(result);
                MyLogger.kLog().d("result:" + result + ",uid:" + uid);
                stopProcessResult();

                // On success, the token is reported, socket mode 1 is saved for a non-empty uid,
                // the action completes and ReconnectNotifier is told. On failure, a full server
                // reconnect starts.
                if (result == 0) {
                    action.isHBSuccess = true;
                    reportToken();
                    if (!TextUtils.isEmpty(uid)) {
                        SocketModeCache.saveSocketMode(mContext, uid, 1);
                    }
                    checkCallback(uid, result, false);
                    ReconnectNotifier.getInstance().notifyResult(action, result);
                } else {
                    //心跳测试失败，尝试重连。
                    reconnectServer(action);
                }
            }
        }.startServerHeartbeat(requestConfig);
    }

    private void doReconnectServerKey() {
        MyLogger.commLog().d();
        // Full key request, with the second argument true and no domain fetch. The result arrives
        // in onServerKeyResult, which then logs in.
        mRequestKeyX.requestServerKey(userName, true, false, null);
    }

    /**
     * 判断是否正在重连。
     */
    private boolean isReconnecting() {
        // The pending timeout message also serves as the in-progress flag. callback() removes it,
        // so the flag clears as soon as any result is reported.
        return mHandler.hasMessages(WHAT_TIMEOUT);
    }


    /****************************************************重连回调开始**********************************************************/

    /**
     * 重连回调
     */
    private void checkCallback(String reconnectUid, int result, boolean isLocal) {
        // Central completion step. A result whose uid differs from the current action's uid is
        // dropped, which filters out late callbacks from earlier actions.
        MyLogger.commLog().d("Before checkCallback " + reconnectUid + " reconnect result is " + result + ",isLocal:" + isLocal + "\nmCurrentReconnectAction:" + mCurrentReconnectAction);
        if (mCurrentReconnectAction != null) {
            String uid = mCurrentReconnectAction.getUid();
            if (uid != null && uid.equals(reconnectUid)) {
                //当前重连的uid和回调重连结果的uid一致，说明当前重连的结果可以回调出去。
                int netType = NetUtil.judgeNetConnect(mContext);
                synchronized (LOCK_RECONNECT) {
                    //移除当前重连action。
                    if (!mReconnectQue.isEmpty()) {
                        try {
                            MyLogger.kLog().d("start-----------回调重连结果前队列");
                            for (ReconnectAction action : mReconnectQue) {
                                MyLogger.kLog().d(action);
                            }
                            MyLogger.kLog().d("end-------------回调重连结果前队列");
                            // The current action is the queue head, so removing the first element
                            // removes it.
                            mReconnectQue.removeFirst();
                        } catch (Exception e) {
                            MyLogger.commLog().e(e);
                        }
                    }
                }
                int callbackResult = result;
                // For an action that needs the network, a failure while offline becomes 10319. For
                // example, result 1 with netType 0 and isNoNeedNetwork false gives 10319. A result
                // of 0 is never changed.
                if (mCurrentReconnectAction != null && !isNoNeedNetwork(mCurrentReconnectAction.getRequestConfig()) && result != 0 && netType == 0) {
                    //当前重连动作需要网络，但设备没网络，回调网络异常
                    callbackResult = 10319;
                }
                callback(mCurrentReconnectAction, callbackResult, isLocal);
                // While offline, every other action that needs the network is failed now instead
                // of being tried one by one.
                if (netType == 0) {
                    //网络异常，回调所有需要网络才能操作的重连动作。
                    callbackNetError();
                }
                synchronized (LOCK_RECONNECT) {
                    // Passes the original result, not callbackResult, so sharing actions receive
                    // the raw code.
                    checkCallbackOther(result, isLocal);
                }
                // Continues with the new head, so the queue drains one action at a time;
                // checkReconnect is entered again from here.
                ReconnectAction nextReconnectAction = getNextReconnectAction();
                mCurrentReconnectAction = nextReconnectAction;
                if (mCurrentReconnectAction != null) {
                    checkReconnect(mCurrentReconnectAction);
                } else {
                    MyLogger.commLog().i("没有需要等待重连操作。nextReconnectAction：" + nextReconnectAction);
                }
            } else {
                MyLogger.commLog().e("checkCallback object is error." + "curUid:" + uid + ",uid:" + reconnectUid);
            }
        }
    }


    /**
     * 回调队列中可共用当前重连结果的其他重连动作，并将其移出队列。
     *
     * @param result 当前重连结果。
     * @param isHub  是否为主机重连结果。
     */
    private void checkCallbackOther(int result, boolean isHub) {
        // Always called under LOCK_RECONNECT from checkCallback. Matches are collected first and
        // removed afterwards, because removing while iterating the LinkedList would throw
        // ConcurrentModificationException.
        ReconnectAction reconnectAction = mCurrentReconnectAction;
        if (reconnectAction == null) {
            MyLogger.kLog().e("mCurrentReconnectAction is null");
            return;
        }
        RequestConfig curRequestConfig = reconnectAction.getRequestConfig();
        if (curRequestConfig == null) {
            MyLogger.kLog().e("curRequestConfig is null");
            return;
        }

        int state = curRequestConfig.state;
        String uid = reconnectAction.getUid();
        ArrayList<ReconnectAction> list = new ArrayList<>();
        // On success, matching depends on the current state. State 1 shares with same-uid state-1
        // actions that have equal isNoNeedNetwork. State 2 shares with every state-0 or state-2
        // action, whatever its uid. Otherwise isHub decides between same-uid state-0/1 actions and
        // any state-0/2 actions.
        if (result == 0) {
            if (state == 1) {
                //当前action为本地操作，所回调结果针对本地操作有效。回调相同uid下仅限本地操作action。
                for (ReconnectAction action : mReconnectQue) {
                    //根据uid匹配是否要回调。
                    if (uid.equals(action.getUid())) {
                        RequestConfig newRequestConfig = action.getRequestConfig();
                        if (newRequestConfig != null) {
                            //state相同，添加回调队列。
                            if (newRequestConfig.state == state && curRequestConfig.isNoNeedNetwork == newRequestConfig.isNoNeedNetwork) {
                                list.add(action);
                            }
                        } else {
                            MyLogger.kLog().e("requestConfig is null.");
                        }
                    }
                }

            } else if (state == 2) {
                //服务器操作。其他的state为0的或者state为2的都有效。
                for (ReconnectAction action : mReconnectQue) {
                    RequestConfig newRequestConfig = action.getRequestConfig();
                    if (newRequestConfig != null) {
                        int newState = newRequestConfig.state;
                        if (newState == 2 || newState == 0) {
                            list.add(action);
                        }
                    } else {
                        MyLogger.kLog().e("requestConfig is null.");
                    }
                }
            } else {
                //不限操作。
                for (ReconnectAction action : mReconnectQue) {
                    //根据uid匹配是否要回调。
                    String newUid = action.getUid();
                    RequestConfig newRequestConfig = action.getRequestConfig();
                    if (newRequestConfig != null) {
                        int newState = newRequestConfig.state;
                        if (curRequestConfig.isNoNeedNetwork == newRequestConfig.isNoNeedNetwork) {
                            if (isHub) {
                                if (StringUtil.isEqual(uid, newUid) && (newState == 1 || newState == 0)) {
                                    //和回调的action uid一致，并且state相同为本地、默认操作时，添加回调队列。
                                    list.add(action);
                                }
                            } else {
                                if (newState == 2 || newState == 0) {
                                    list.add(action);
                                }
                            }
                        }
                    } else {
                        MyLogger.kLog().e("requestConfig is null.");
                    }
                }
            }
        } else {
            // On failure, an action is matched by route when there is network and the result is
            // not 10319, or when the queued action needs no network. In every other case it is
            // failed without further checks.
            int netType = NetUtil.judgeNetConnect(mContext);
            boolean haveNet = netType != 0;
            for (ReconnectAction action : mReconnectQue) {
                String newUid = action.getUid();
                RequestConfig newRequestConfig = action.getRequestConfig();
                if (newRequestConfig != null) {
                    int newState = newRequestConfig.state;
                    if ((haveNet && result != 10319) || newRequestConfig.isNoNeedNetwork) {
                        // A current action that needs no network shares its failure only with
                        // same-uid actions that also need no network.
                        if (curRequestConfig.isNoNeedNetwork) {
                            //仅与网关版本相关。
                            if (newRequestConfig.isNoNeedNetwork && StringUtil.isEqual(uid, newUid)) {
                                list.add(action);
                            }
                        } else {
                            if (!newRequestConfig.isNoNeedNetwork) {
                                if (state == 1) {
                                    //当前action为本地操作，所回调结果针对本地操作有效。回调相同uid下仅限本地操作action。
                                    if (newState == 1 && StringUtil.isEqual(uid, newUid)) {
                                        list.add(action);
                                    }
                                } else if (state == 2) {
                                    //当前action为服务器操作，所回调结果针对服务器操作有效。回调所有state为服务器action。
                                    if (newState == 2) {
                                        list.add(action);
                                    } else if (newState == 0 && netType == 2) {
                                        list.add(action);
                                    }
                                } else if (newState == 2 || newState == 0) {
                                    //不限操作state默认为0。
                                    list.add(action);
                                } else if (StringUtil.isEqual(uid, newUid)) {
                                    list.add(action);
                                }

                            }
                        }

                    } else {
                        //无网络或网络异常，且当前需要网络，直接回调。
                        list.add(action);
                    }

                } else {
                    MyLogger.kLog().e("requestConfig is null.");
                }
            }
        }

        //所有操作回调以下错误码。
        MyLogger.commLog().i("All other reconnect callback actions:" + list.size());
        if (!list.isEmpty()) {
            MyLogger.kLog().d("start----------回调的其他重连");
            for (ReconnectAction action : list) {
                MyLogger.kLog().d(action);
            }
            MyLogger.kLog().d("end------------回调的其他重连");
            // Sharing actions receive the current result code and the isHub flag unchanged.
            for (ReconnectAction action : list) {
                callback(action,
                        result, isHub);
                try {
                    mReconnectQue.remove(action);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                }
            }
        }
    }

    /**
     * 回调所有需要网络才能操作的重连动作。
     */
    private void callbackNetError() {
        // Fails with 10319 every queued action whose isNoNeedNetwork() is false. The queue head
        // can be among them, which is why checkReconnect reads the head again afterwards.
        MyLogger.commLog().d("Net error,callback now");
        synchronized (LOCK_RECONNECT) {
            if (mReconnectQue != null && !mReconnectQue.isEmpty()) {
                List<ReconnectAction> list = new ArrayList<>();
                for (ReconnectAction action : mReconnectQue) {
                    if (action != null && !action.isNoNeedNetwork()) {
                        list.add(action);
                    }
                }

                if (CollectionUtils.isNotEmpty(list)) {
                    for (ReconnectAction action : list) {
                        callback(action,
                                10319, false);
                        // Removal happens in a second loop so the queue is never changed while it
                        // is being iterated.
                        mReconnectQue.remove(action);
                    }
                }
            }
        }
    }


    private void callback(ReconnectAction reconnectAction, int result, boolean isHub) {
        // Any report clears the watchdog, including reports for sharing actions.
        stopCheckReconnectTimeout();
        if (reconnectAction != null) {
            if (reconnectAction.getReconnectListener() != null) {
                ReconnectListener reconnectListener = reconnectAction.getReconnectListener();
                // Type 1 actions receive onReRequestKeyResult. All other actions receive
                // onReconnectResult with the isHub flag.
                if (reconnectAction.getReconnectType() == 1) {
                    reconnectListener.onReRequestKeyResult(reconnectAction, result);
                } else {
                    reconnectListener.onReconnectResult(reconnectAction, result, isHub);
                }
            }
        }
    }

    /******************************请求服务器秘钥回调*********************************/

    @Override
    public void onServerKeyResult(String serverKey, int result) {
        // The key is written to the log only after passing through EncryptionUtil.
        String logServerKey = EncryptionUtil.encryptedString(true, serverKey);
        MyLogger.commLog().d("server result:" + result + ",key:" + logServerKey);
        if (mCurrentReconnectAction == null) {
            MyLogger.commLog().e("mCurrentReconnectAction is null");
            return;
        }
        RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
        if (requestConfig != null) {
            // The result is ignored unless the current action may use the server and is currently
            // routed to target 1. A result that arrives while the action is on the hub route does
            // nothing.
            if (requestConfig.state == 1) {
                MyLogger.kLog().e("当前重连action仅仅支持本地操作，不处理申请服务器密钥结果。" + mCurrentReconnectAction);
                return;
            } else if (requestConfig.target != 1) {
                MyLogger.kLog().e("当前重连action正在跟网关通信，不处理申请服务器密钥结果。" + mCurrentReconnectAction);
                return;
            }
        }
        // The listener is removed only after the guards, so an ignored result leaves it registered
        // for the result still awaited.
        removeRequestKeyListener(false);
        mCurrentReconnectAction.setReconnectServerResult(result);
        String uid = mCurrentReconnectAction.getUid();
        // Type 1 only wanted the key, so the key result is its final result.
        if (mCurrentReconnectAction.getReconnectType() == 1) {
            checkCallback(uid, result, false);
        } else {
            // Credentials are read again before logging in. ClientLogin's onLoginServerResult
            // completes the action.
            if (result == 0) {
                userName = UserCache.getCurrentUserName(mContext);
                password = UserCache.getMd5Password(mContext, userName);
                LoginParam loginParam = LoginParam.getLoginServerParam(userName, password, FamilyManager.getCurrentFamilyId());
                mClientLogin.login(loginParam);
            } else {
                if (requestConfig != null) {
                    // Falls back to the hub only on Wi-Fi or Ethernet, for a state-0 action whose
                    // chosen route was the server. If the hub login for this uid already
                    // succeeded, the action completes as a local success with socket mode 0;
                    // otherwise a hub reconnect starts.
                    if (NetUtil.isWifiOrEthernet(mContext)
                            && requestConfig.state == 0
                            && requestConfig.originalTarget == 1) {
                        if (GatewayTool.isHubLoginSuccess(mContext, uid)) {
                            //申请服务器密钥失败，本到socket正在连接且登录状态为成功
                            MyLogger.kLog().d("申请服务器密钥失败，本到socket正在连接且登录状态为成功，不再局域网重连主机，回调重连成功");
                            SocketModeCache.saveSocketMode(mContext, uid, 0);
                            checkCallback(uid, 0, true);
                        } else {
                            //当前连接wifi且允许本地重连
                            MyLogger.kLog().d("连接wifi且允许本地重连，当重连服务器失败时尝试本地重连");
                            reconnectHub(mCurrentReconnectAction, uid);
                        }
                    } else {
                        checkCallback(uid, result, false);
                    }

                } else {
                    // No callback is made on this path, so only the watchdog ends the action.
                    MyLogger.kLog().e("requestConfig is null,stop reconnect.");
                }
            }
        }
    }

    /******************************请求主机秘钥回调*********************************/

    @Override
    public void onHubKeyResult(String uid, String hubKey, int result) {
        MyLogger.commLog().d("uid:" + uid + ",result:" + result + ",key:" + EncryptionUtil.encryptedString(true, hubKey));

        if (mCurrentReconnectAction == null) {
            MyLogger.commLog().e("mCurrentReconnectAction is null");
            return;
        }
        RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
        if (requestConfig != null) {
            // Mirrors the server guards. A state-2 action, or one routed away from target 0,
            // ignores hub key results.
            if (requestConfig.state == 2) {
                MyLogger.kLog().e("当前重连action仅仅支持远程操作，不处理申请网关密钥结果。" + mCurrentReconnectAction);
                return;
            } else if (requestConfig.target != 0) {
                MyLogger.kLog().e("当前重连action正在跟服务器通信，不处理申请网关密钥结果。" + mCurrentReconnectAction);
                return;
            }
        }
        removeRequestKeyListener(true);
        // Any failure for an action that needs the network saves socket mode 1 for this uid before
        // the fallbacks below.
        boolean isSocketSwitchToServer = result != 0 && requestConfig != null && !requestConfig.isNoNeedNetwork;
        if (isSocketSwitchToServer) {
            SocketModeCache.saveSocketMode(mContext, uid, 1);
        }
        int loginType = mCurrentReconnectAction.getLoginType();
        if (result == 0) {
            userName = UserCache.getCurrentUserName(mContext);
            password = UserCache.getMd5Password(mContext, userName);
            LoginParam loginParam = LoginParam.getLoginHubParam(uid,
                    userName, password, FamilyManager.getCurrentFamilyId());
            RequestConfig newRequestConfig;
            // LoginParam decides whether this is a hub login. A hub login gets a local-only config
            // that keeps the action's isNoNeedNetwork; otherwise a remote-only config is used.
            if (loginParam.isLoginHub()) {
                newRequestConfig = RequestConfig.getOnlyLocalConfig();
                if (mCurrentReconnectAction.getRequestConfig() != null) {
                    newRequestConfig.isNoNeedNetwork = mCurrentReconnectAction.getRequestConfig().isNoNeedNetwork;
                }
            } else {
                newRequestConfig = RequestConfig.getOnlyRemoteConfig();
            }

            mClientLogin.login(loginParam, newRequestConfig);
        } else {
            // With login type 1, a failed key request on Wi-Fi or Ethernet is retried through a
            // LAN search. Off those networks, a state-1 action fails; other actions fall back to
            // the server or report a result.
            if (loginType == LOGIN_TYPE_REQUEST_KEY) {
                MyLogger.commLog().w("Request " + uid + " key is failed,try do search ");
                if (NetUtil.isWifiOrEthernet(mContext)) {
                    mCurrentReconnectAction.setLoginType(LOGIN_TYPE_SEARCH);
                    doSearchGateway();
                } else {
                    if (requestConfig.state == 1) {
                        checkCallback(uid, isRemoteError(mCurrentReconnectAction) ? 10349 : 1, false);
                    } else {
                        if (isServerLogined()) {
                            MyLogger.commLog().w("Request " + uid + " key fail and server is not login,checkCallback fail now.");
                            checkCallback(uid, 0, false);
                        } else {
                            // Switching to the server is allowed only when the route chosen in
                            // checkReconnect was the hub (originalTarget 0).
                            if (requestConfig.originalTarget == 0) {

                                MyLogger.commLog().w("Request " + uid + " key fail and user not login server,try server.");
                                setTarget(mCurrentReconnectAction, 1);
                                mCurrentReconnectAction.setCurrentTarget(1);
                                doReconnect(mCurrentReconnectAction, uid, false);
                            } else {
                                MyLogger.kLog().w("服务器、本地均重连失败，回调重连结果");
                                checkCallback(uid, 1, false);
                            }
                        }
                    }
                }
            } else {
                // After a failed key request on the search route, a state-0 action completes with
                // 0 if the server is already logged in, and otherwise tries the server when
                // originalTarget is 0. Other states report the raw failure.
                if (requestConfig.state == 0) {
                    if (isServerLogined()) {
                        MyLogger.commLog().i("Request " + uid + " key fail but user has been logined server,checkCallback success now.");
                        checkCallback(uid, 0, false);
                    } else {
                        if (requestConfig.originalTarget == 0) {
                            MyLogger.commLog().w("Request " + uid + " key fail and user not login server,try server.");
                            setTarget(mCurrentReconnectAction, 1);
                            mCurrentReconnectAction.setCurrentTarget(1);
                            doReconnect(mCurrentReconnectAction, uid, false);
                        } else {
                            MyLogger.commLog().w("Request " + uid + " key fail and server is not login,checkCallback fail now");
                            checkCallback(uid, result, false);
                        }
                    }

                } else {
                    checkCallback(uid, result, false);
                }
            }
        }
    }


    /**
     * 是否登录服务器成功。
     *
     * @return true:登录成功，否则false。
     */
    private boolean isServerLogined() {
        // Uses the userName field, so it reflects the account read at the most recent check or
        // login.
        return MinaSocket.getInstance().isServerConnected() && UserCache.getLoginStatus(mContext, userName) == 0;
    }

    /**
     * 上报token。
     */
    private void reportToken() {
        // The report result is only logged.
        new TokenReport(mContext) {
            @Override
            public void onTokenReportResult(int result) {
                MyLogger.commLog().d("onTokenReportResult()-result=" + result);
            }
        }.startTokenReport();
    }

    /**************************************请求密钥监听器*******************************/

    private void removeRequestKeyListener(boolean isHub) {
        if (mRequestKeyX != null) {
            if (isHub) {
                mRequestKeyX.removeRequestHubKeyListener(this);
            } else {
                mRequestKeyX.removeRequestServerKeyListener(this);
            }
        }
    }

    /****************************************************重连判断结束**********************************************************/


    /****************************************************内部逻辑开始**********************************************************/

    private void initReconnect(Context appContext) {
        // mContext must be set before the helpers below are built, because each of them is created
        // from it.
        mContext = appContext;
        initSearchGateway();
        initRequestKey();
        initLogin();
        initHandler();
    }

    private void initHandler() {
        // Uses the main looper, so a timeout's checkCallback runs on the main thread, while the
        // other paths run on worker threads.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHAT_TIMEOUT) {
                    //操作超时处理
                    MyLogger.commLog().e("Reconnect timeout." + "\nmCurrentReconnectAction:" + mCurrentReconnectAction);
                    // The timeout completes the current action with 10322, which also starts the
                    // next queued action.
                    if (mCurrentReconnectAction != null && mCurrentReconnectAction.getUid() != null) {
                        checkCallback(mCurrentReconnectAction.getUid(), 10322, false);
                    } else {
                        MyLogger.kLog().e(mReconnectQue);
                    }
                }
            }
        };
    }

    /**
     * 重连超时。
     */
    private void checkReconnectTimeout() {
        // Clearing first keeps at most one pending timeout, even when checkReconnect runs again
        // for the next action.
        stopCheckReconnectTimeout();
        mHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, TIME_TIMEOUT);
    }

    /**
     * 停止检查超时。
     */
    private void stopCheckReconnectTimeout() {
        if (mHandler != null) {
            // Removes every message and callback on mHandler, not only WHAT_TIMEOUT; this class
            // posts nothing else to it.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initLogin() {

        mClientLogin = new ClientLogin(mContext) {
            @Override
            public void onLoginHubResult(String uid, int result) {
                MyLogger.commLog().d("uid:" + uid + ",result:" + result);

                // Hub login results always complete as local results.
                checkCallback(uid, result, true);
            }

            @Override
            protected void onHubVersionIdChanged(String uid, boolean isAdmin) {
                MyLogger.kLog().w(uid + " is reset.");
            }

            @Override
            public void onLoginServerResult(String userId, int result) {
                MyLogger.commLog().d("userId:" + userId + ",result:" + result);
                if (result == 0) {
                    reportToken();
                }
                // Server login results carry a userId, not a hub uid, so the current action's uid
                // is passed to satisfy the uid match in checkCallback.
                if (mCurrentReconnectAction != null && mCurrentReconnectAction.getUid() != null) {
                    // checkCallback moves on to the next action, so the finished one is kept for the notifier
                    ReconnectAction reconnectAction = mCurrentReconnectAction;
                    checkCallback(reconnectAction.getUid(), result, false);
                    if (result == 0) {
                        ReconnectNotifier.getInstance().notifyResult(reconnectAction, result);
                    }
                } else {
                    MyLogger.commLog().e("mCurrentReconnectAction:" + mCurrentReconnectAction);
                }
                if (result == 0) {
                    // After a successful server login, the hub online status for the current
                    // family is queried; the result is used only by the base class.
                    queryHubOnline();
                }
            }
        };
    }

    private void queryHubOnline() {
        new QueryHubOnlineStatus() {
            @Override
            protected void onQueryHubOnlineStatusResult(int result, Map<String, Integer> Statues) {
                super.onQueryHubOnlineStatusResult(result, Statues);
                stopProcessResult();
            }
        }.queryHubOnlineStatus(FamilyManager.getCurrentFamilyId());
    }

    /**
     * 初始化请求秘钥。
     */
    private void initRequestKey() {
        // RequestKeyX is a shared instance, which is why this class adds and removes itself as a
        // listener for each request.
        mRequestKeyX = RequestKeyX.getInstance(mContext);
    }

    /**
     * 初始化查找网关。
     */
    private void initSearchGateway() {
        mSearchGateway = new SearchGateway(mContext) {
            /**
             * 回调搜索结果。
             */
            @Override
            public void onSearch(final List<GatewayInfo> gatewayInfos) {
                MyLogger.commLog().i("Search hub result." + "gatewayInfos:" + gatewayInfos + "\n mCurrentReconnectAction:" + mCurrentReconnectAction);
                if (mCurrentReconnectAction != null && mCurrentReconnectAction.getUid() != null) {
                    final String uid = mCurrentReconnectAction.getUid();
                    final RequestConfig requestConfig = mCurrentReconnectAction.getRequestConfig();
                    if (!isFoundDeviceAtLocal(uid, gatewayInfos)) {
                        //局域网内未找到网关。
                        ZenlavexThreadPool.getInstance().submitSocketTask(new Runnable() {
                            @Override
                            public void run() {
                                MinaSocket.getInstance().disconnect(uid);
                            }
                        });
                        // A state-1 action cannot leave the LAN. It fails with 10349 or 10258 and
                        // records that code as the hub result.
                        if (requestConfig != null && requestConfig.state == 1) {
                            //只能本地操作，且局域网内未找到目标网关
                            int errorCode = isRemoteError(mCurrentReconnectAction) ? 10349 : 10258;
                            MyLogger.commLog().w("Could not found " + uid + " at local and can not switch to server,checkCallback now.");
                            mCurrentReconnectAction.setReconnectHubResult(errorCode);
                            checkCallback(uid, errorCode, false);
                        } else {
                            // Only an action whose chosen route was the hub may switch to the
                            // server. Actions that need the network save socket mode 1, and an
                            // already logged-in server completes the action with 0 without
                            // reconnecting.
                            if (requestConfig != null && requestConfig.originalTarget == 0) {
                                MyLogger.commLog().w("Could not found " + uid + " at local,try to server");
                                setTarget(mCurrentReconnectAction, 1);
                                mCurrentReconnectAction.setCurrentTarget(1);
                                if (!requestConfig.isNoNeedNetwork) {
                                    SocketModeCache.saveSocketMode(Reconnect.this.mContext, uid, 1);
                                }
                                if (isServerLogined()) {
                                    //服务器已经登录，回调操作成功
                                    MyLogger.kLog().i("Found app has been connected server,callback now.");
                                    checkCallback(uid, 0, false);
                                } else {
                                    doReconnect(mCurrentReconnectAction, uid, false);
                                }
                            } else {
                                MyLogger.kLog().w("服务器、本地均重连失败，回调重连结果");
                                // Reports the code that onServerKeyResult stored when the server
                                // was tried first, so the caller sees the server failure.
                                checkCallback(uid, mCurrentReconnectAction.getReconnectServerResult(), false);
                            }
                        }
                    } else {
                        //局域网内找到网关。
                        MyLogger.kLog().i("本地搜索到主机" + uid + ",本地重连");
                        RequestConfig newRequestConfig = RequestConfig.getOnlyLocalConfig();
                        // The gateway was found on the LAN, so the hub key is requested with a
                        // local-only config that keeps isNoNeedNetwork; onHubKeyResult then logs
                        // in.
                        newRequestConfig.isNoNeedNetwork = requestConfig.isNoNeedNetwork;
                        //申请网关密钥，成功后登录到网关。
                        mRequestKeyX.addRequestHubKeyListener(Reconnect.this);
                        mRequestKeyX.requestHubKey(uid, true, newRequestConfig);
                    }

                } else {
                    MyLogger.kLog().e("mCurrentReconnectAction is null or uid is empty." + "mCurrentReconnectAction:" + mCurrentReconnectAction);
                }
            }
        };
    }

    /**
     * 在gatewayInfos中查找是否存在该设备。
     */
    private boolean isFoundDeviceAtLocal(String uid, List<GatewayInfo> gatewayInfos) {
        // A null or empty list counts as not found. Uids are compared with StringUtil.isEqual.
        if (CollectionUtils.isNotEmpty(gatewayInfos)) {
            for (GatewayInfo gatewayInfo : gatewayInfos) {
                if (StringUtil.isEqual(uid, gatewayInfo.uid)) {
                    //找到设备。
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前重连队列是否为空。
     *
     * @return true：当前重连队列为空。
     */
    private boolean isEmptyReconnectQueue() {
        synchronized (LOCK_RECONNECT) {
            return mReconnectQue == null || mReconnectQue.isEmpty();
        }
    }
    /****************************************************内部逻辑结束**********************************************************/

}
