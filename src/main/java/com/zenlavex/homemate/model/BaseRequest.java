/*
 * Base for requests to a host or server: each send records its serial, and only replies whose
 * serial is still recorded are handled. A reply enters onResponse. If the subclass declares a
 * public onEventMainThread taking a BaseEvent subclass, the reply is rebuilt as that type, posted
 * on the default EventBus and the subclass ends the serial itself. Otherwise the serial is
 * removed, the success hook runs on the calling thread, and the success or fail hook runs on the
 * main thread through a Handler. Send failures come through onSendFailed and end in
 * onAsyncException on the main thread.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.socket.MinaSocket;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 向主机或服务器发请求的基类：记下发出命令的serial，只处理自己serial的返回；
 * 返回通过EventBus事件（子类的onEventMainThread）或onResponse交给子类。
 */
public class BaseRequest {
    protected Context mContext;
    protected int cmd;
    /**
     * Serials still awaiting a reply; several can be pending at once, and the concurrent set lets
     * threads add, remove and look them up without a lock.
     */
    protected final Set<Long> mSerials = new CopyOnWriteArraySet<>();
    protected EventDataListener eventDataListener;
    /**
     * Bound to the main looper, so messages and posted runnables run on the UI thread whatever
     * thread created the request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        mContext = context;
    }

    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    public void setEventDataListener(final BaseResultListener baseResultListener) {
        // Wraps the other listener type in an EventDataListener that forwards each result; null
        // clears the listener.
        this.eventDataListener = baseResultListener == null ? null : new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                baseResultListener.onResultReturn(baseEvent);
            }
        };
    }

    /**
     * 发送请求：记下serial，有onEvent方法的子类注册到EventBus接收返回
     */
    /**
     * 请求的json内容，由子类给出
     */
    protected JSONObject getRequestObject() {
        // Returns a new empty JSONObject unless a subclass overrides it.
        return new JSONObject();
    }

    protected void doRequestAsync(Context context, BaseRequest request, RequestCommand requestCommand) {
        // A null command is logged and dropped: no serial is recorded, nothing is sent and no
        // callback follows.
        if (requestCommand == null) {
            MyLogger.commLog().e("doRequestAsync()-requestCommand is null");
            return;
        }
        mContext = context;
        cmd = requestCommand.getCmd();
        // Recorded before sending, so a reply that arrives quickly still passes needProcess.
        mSerials.add(requestCommand.getSerial());
        // Registers the given request on the default EventBus, which need not be this object.
        registerEvent(request);
        request(requestCommand);
    }

    protected void request(RequestCommand requestCommand) {
        MinaSocket.getInstance().sendRequest(this, requestCommand);
    }

    protected void registerEvent(Object subscriber) {
        // EventBus throws when a subscriber has no onEvent methods; that is caught, so plain
        // requests still send. A subscriber already registered is skipped, so repeated sends
        // register it only once.
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (RuntimeException e) {
            // 没有onEvent方法的请求不需要注册
        }
    }

    protected void unregisterEvent(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected boolean needProcess(long serial) {
        // True only while the serial is pending.
        return mSerials.contains(serial);
    }

    /**
     * 返回是否已被处理过（serial已不在等待中）
     */
    protected boolean isUpdateData(long serial, int result) {
        // True once the serial is no longer pending, whether it was handled or stopped.
        return !mSerials.contains(serial);
    }

    public void stopRequest(long serial) {
        // Ends only this serial; later replies with it are ignored while other pending serials
        // remain.
        mSerials.remove(serial);
    }

    public void stopRequest() {
        // Clears every serial and unregisters this request from EventBus, so any later reply fails
        // needProcess.
        mSerials.clear();
        unregisterEvent(this);
    }

    public static void stopRequests(BaseRequest... requests) {
        // A null array and null entries are skipped.
        if (requests != null) {
            for (BaseRequest request : requests) {
                if (request != null) {
                    request.stopRequest();
                }
            }
        }
    }

    /**
     * 停止处理返回结果
     */
    public void stopProcessResult() {
        stopRequest();
    }

    /**
     * 请求的返回：先在当前线程交给onBackgroundThreadSuccessResult，再到主线程按结果回调
     */
    public void onResponse(final BaseEvent event) {
        // Replies for unknown or stopped serials end here.
        if (!needProcess(event.getSerial())) {
            return;
        }
        // When the subclass receives typed events, the reply is posted on EventBus and the serial
        // stays pending; the subclass must call stopRequest itself, or later replies with this
        // serial are still accepted.
        BaseEvent typedEvent = typedEvent(event);
        if (typedEvent != null) {
            EventBus.getDefault().post(typedEvent);
            return;
        }
        // Removed before the hooks run, so a duplicate reply with this serial is ignored.
        stopRequest(event.getSerial());
        if (event.getResult() == 0) {
            // Runs on the thread that delivered the reply, before the main-thread hook, so storing
            // data finishes before the UI is told.
            onBackgroundThreadSuccessResult(event);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Result 0 means success, as in BaseEvent.isSuccess; any other code goes to
                // onMainThreadFailResult.
                if (event.getResult() == 0) {
                    onMainThreadSuccessResult(event);
                } else {
                    onMainThreadFailResult(event);
                }
            }
        });
    }

    /**
     * 子类用onEventMainThread(XxxEvent)接收返回时的事件类型（serial由它自己结束），否则null
     */
    private Class<?> eventType() {
        // getMethods lists only public methods, inherited ones included, in no particular order,
        // so with several matching methods whichever comes first is used.
        for (Method method : getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if ("onEventMainThread".equals(method.getName()) && types.length == 1
                    && BaseEvent.class.isAssignableFrom(types[0]) && types[0] != BaseEvent.class) {
                return types[0];
            }
        }
        return null;
    }

    /**
     * 返回转成子类接收的事件
     */
    private BaseEvent typedEvent(BaseEvent event) {
        Class<?> type = eventType();
        if (type == null) {
            return null;
        }
        try {
            BaseEvent typedEvent;
            try {
                // A public no-argument constructor is tried first; if the type lacks one, a public
                // (int, long, String, int) constructor is used instead.
                typedEvent = (BaseEvent) type.getConstructor().newInstance();
            } catch (NoSuchMethodException e) {
                typedEvent = (BaseEvent) type.getConstructor(int.class, long.class, String.class, int.class)
                        .newInstance(event.getCmd(), event.getSerial(), event.getUid(), event.getResult());
            }
            // setResponse then overwrites cmd, serial, uid, result and payload, so subclasses that
            // parse the payload in setPayloadJson fill their fields here.
            typedEvent.setResponse(event);
            return typedEvent;
        } catch (Exception e) {
            // Any reflection failure, including a type with neither constructor, is logged and
            // returns null, so onResponse falls back to the generic hooks.
            MyLogger.commLog().e("typedEvent()-" + type + ":" + e);
            return null;
        }
    }

    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
    }

    protected void onMainThreadSuccessResult(BaseEvent event) {
    }

    protected void onMainThreadFailResult(BaseEvent event) {
    }

    /**
     * 命令没能发出：结束这个serial（用事件接收返回的子类在onEventMainThread里自己结束）并交给onAsyncException
     */
    public void onSendFailed(final String uid, final long serial, final int result) {
        // Typed-event subclasses keep the serial, as in onResponse, and must end it themselves.
        if (eventType() == null) {
            stopRequest(serial);
        }
        // onAsyncException always runs on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onAsyncException(uid, serial, result);
            }
        });
    }

    /**
     * 发送失败（未连接、超时等）
     */
    protected void onAsyncException(String uid, long serial, int result) {
    }

    protected void sendMessage(Message message) {
        mHandler.sendMessage(message);
    }

    protected void sendFailMessage(int what, int result) {
        // The message code goes in what and the result in arg1; onHandleMessage receives both on
        // the main thread.
        Message message = mHandler.obtainMessage(what);
        message.arg1 = result;
        mHandler.sendMessage(message);
    }

    /**
     * Empty default for subclasses that send messages through sendMessage or sendFailMessage.
     */
    protected void onHandleMessage(Message msg) {
    }
}
