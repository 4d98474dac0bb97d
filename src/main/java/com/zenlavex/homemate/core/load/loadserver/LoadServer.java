/*
 * Asks the server for a family's table data with command 4, writes each recognised table into the
 * local database, then reports the family id, the tables written and a result code to every
 * registered listener. loadServer files the request serial against its family id before sending.
 * onBackgroundThreadSuccessResult parses the tables and files the list of written table names
 * under the same serial. The success, failure and async-exception callbacks each end in onResult,
 * which takes both entries out for that serial and notifies listeners. The two serial-keyed maps
 * are reached from more than one callback, so each access holds that map's own monitor.
 */
package com.zenlavex.homemate.core.load.loadserver;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.dao.AbstractBaseDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.FloorDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 登录后从服务器读取家庭的表数据（cmd 4），按表名解析后存入本地数据库，结果通知监听
 */
public class LoadServer extends BaseRequest {
    /**
     * Copy-on-write set: duplicates are ignored, and a listener may remove itself inside
     * onLoadServerFinish without disturbing the loop in onResult, which iterates a snapshot.
     */
    private final Set<OnLoadServerListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Request serial to family id; written in loadServer and removed in onResult, each time under
     * this map's monitor.
     */
    private final Map<Long, String> familyIds = new HashMap<>();

    public LoadServer(Context context) {
        super(context);
    }

    public void addOnLoadServerListener(OnLoadServerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
    private static LoadServer sInstance;
    /**
     * A null context falls back to the application context; a context passed after the first call
     * is ignored.
     */
    public static synchronized LoadServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LoadServer(context == null ? ViHomeApplication.getAppContext() : context);
        }
        return sInstance;
    }
    public Object loadServer(LoadParam loadParam) {
        // A null param or a null familyId both fall back to the current family; loadServerAllData
        // passes null and so loads the current family.
        String familyId = loadParam == null || loadParam.familyId == null ? FamilyManager.getCurrentFamilyId() : loadParam.familyId;
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null family or user id is
            // left out of the request rather than sent as null.
            jsonObject.put("familyId", familyId);
            jsonObject.put("userId", UserCache.getCurrentUserId(mContext));
        } catch (JSONException ignored) {
        }
        // Sent with the remote-only config from RequestConfig.
        RequestCommand requestCommand = new RequestCommand(4, jsonObject, RequestConfig.getOnlyRemoteConfig(), null);
        // Filed before doRequestAsync so the entry already exists when any result callback runs;
        // otherwise onResult could find no family id for the serial.
        synchronized (familyIds) {
            familyIds.put(requestCommand.getSerial(), familyId);
        }
        doRequestAsync(mContext, this, requestCommand);
        // Returns the request serial, boxed as a Long.
        return requestCommand.getSerial();
    }
    public Object loadServerAllData() {
        return loadServer(null);
    }
    public void removeListener(OnLoadServerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only these six table names map to a DAO; any other name gives null, and that table's rows
     * are parsed but not stored.
     */
    private static AbstractBaseDao<?> daoOf(String tableName) {
        switch (tableName) {
            case "device":
                return DeviceDao.getInstance();
            case "deviceStatus":
                return DeviceStatusDao.getInstance();
            case "room":
                return RoomDao.getInstance();
            case "floor":
                return FloorDao.getInstance();
            case "gateway":
                return GatewayDao.getInstance();
            case "userGatewayBind":
                return UserGatewayBindDao.getInstance();
            default:
                return null;
        }
    }

    /**
     * Serial to names of tables written, filled in onBackgroundThreadSuccessResult and drained in
     * onResult under this map's monitor.
     */
    private final Map<Long, List<String>> savedTables = new HashMap<>();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        List<String> saved = new ArrayList<>();
        JSONObject tables = event.getPayloadJson().optJSONObject("tables");
        // With no tables object nothing is filed for the serial, so onResult later reports an
        // empty list.
        if (tables == null) {
            return;
        }
        for (Iterator<String> it = tables.keys(); it.hasNext(); ) {
            String tableName = it.next();
            AbstractBaseDao dao = daoOf(tableName);
            try {
                // A JSONException for one table is logged and the loop moves on to the next table.
                List<?> list = BeanJsonParser.parseDataByType(mContext, null, tableName, tables.getJSONArray(tableName));
                if (dao != null && list != null) {
                    // A table counts as written when at least one row was stored or the server
                    // sent an empty array, since updateListData returns 0 for an empty list.
                    // Example: device with 3 rows gives 3 and is added; room with [] gives 0 but
                    // is empty, so it is added; a table whose write threw gives 0 and is not
                    // empty, so it is left out.
                    if (dao.updateListData((List) list) > 0 || list.isEmpty()) {
                        saved.add(tableName);
                    }
                }
            } catch (JSONException e) {
                MyLogger.kLog().e("table " + tableName + ":" + e);
            }
        }
        // Filed under the response serial so onResult can pair it with the family id filed by
        // loadServer.
        synchronized (savedTables) {
            savedTables.put(event.getSerial(), saved);
        }
    }

    /**
     * Removes both entries for the serial, so each request is reported once and the maps do not
     * keep growing; a missing family id is passed on as null, and a missing table list, as after a
     * failure, becomes an empty list.
     */
    private void onResult(long serial, int result) {
        String familyId;
        synchronized (familyIds) {
            familyId = familyIds.remove(serial);
        }
        List<String> saved;
        synchronized (savedTables) {
            saved = savedTables.remove(serial);
        }
        if (saved == null) {
            saved = new ArrayList<>();
        }
        for (OnLoadServerListener listener : listeners) {
            // Each listener gets its own copy, so one listener changing its list cannot affect the
            // next one.
            listener.onLoadServerFinish(familyId, new ArrayList<>(saved), result);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Success reports result 0, whatever the event itself carries.
        onResult(event.getSerial(), 0);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        // Failure passes on the event's own result code.
        onResult(event.getSerial(), event.getResult());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // An async exception still clears the serial's entries and notifies listeners, the same as
        // a failure.
        onResult(serial, result);
    }
}
