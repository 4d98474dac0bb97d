/*
 * An Android service that owns the Linphone session for as long as it runs. onCreate starts
 * LinphoneManager and only then publishes the instance; onDestroy clears the instance first, then
 * tears the manager down and empties both callback lists. Core events are fanned out to static
 * lists: registration states Ok and Failed, and call states IncomingReceived, OutgoingInit,
 * Connected, End and Error, become callback methods, while other states are only logged. Because
 * the lists are static, callbacks added before the service starts are kept until it stops.
 */
package net.obrarel.ghtalk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import net.obrarel.ghtalk.callback.PhoneCallback;
import net.obrarel.ghtalk.callback.RegistrationCallback;
import net.obrarel.ghtalk.linphone.LinphoneManager;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListener;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hosts the Linphone core: creates LinphoneManager when it starts and destroys it when it stops.
 * As the core's listener it hands registration and call events to the callbacks added through
 * addRegistrationCallback and addPhoneCallback.
 */
public class LinphoneService extends Service implements CoreListener {
    private static final String TAG = "LinphoneService";

    private static LinphoneService instance;
    /**
     * Copy-on-write lists let a callback be added while an event is being dispatched; the running
     * loop goes over the snapshot taken when it began.
     */
    private static final List<RegistrationCallback> registrationCallbacks = new CopyOnWriteArrayList<>();
    private static final List<PhoneCallback> phoneCallbacks = new CopyOnWriteArrayList<>();

    /** True once the service has created the core, until it stops. */
    public static boolean isReady() {
        return instance != null;
    }

    public static void addRegistrationCallback(RegistrationCallback callback) {
        // Nulls are dropped so dispatch never calls a method on null; adding the same callback
        // twice makes it run twice per event.
        if (callback != null) {
            registrationCallbacks.add(callback);
        }
    }

    public static void addPhoneCallback(PhoneCallback callback) {
        if (callback != null) {
            phoneCallbacks.add(callback);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set only after createAndStart returns, so isReady stays false while the
        // core is being built and if createAndStart throws.
        LinphoneManager.createAndStart(this);
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown so isReady already reports false while the manager is being
        // destroyed.
        instance = null;
        // Skips teardown when no manager was ever created.
        if (LinphoneManager.isInstanceiated()) {
            LinphoneManager.getInstance().destroy();
        }
        // the callbacks belong to this session of the service
        registrationCallbacks.clear();
        phoneCallbacks.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only as a started service.
        return null;
    }

    @Override
    public void onRegistrationStateChanged(Core lc, ProxyConfig cfg, RegistrationState state, String message) {
        Log.i(TAG, "registration " + state + ": " + message);
        // Registration states other than Ok and Failed reach no callback, though the line above
        // still logs them.
        for (RegistrationCallback callback : registrationCallbacks) {
            if (state == RegistrationState.Ok) {
                callback.registrationOk();
            } else if (state == RegistrationState.Failed) {
                callback.registrationFailed();
            }
        }
    }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
        Log.i(TAG, "call " + state + ": " + message);
        for (PhoneCallback callback : phoneCallbacks) {
            switch (state) {
                case IncomingReceived:
                    callback.incomingCall(call);
                    break;
                case OutgoingInit:
                    callback.outgoingInit(call);
                    break;
                case Connected:
                    callback.callConnected(call);
                    break;
                // End and Error both go to callEnd, so a callback cannot tell from the method
                // alone which one happened.
                case End:
                case Error:
                    callback.callEnd(call);
                    break;
                default:
                    break;
            }
        }
    }
}
