/*
 * Asks the server, over the generic command 313 channel, to refresh the status of devices in the
 * current family, and writes the returned values into the local device-status store.
 * queryRefreshData builds a list of device ids: either every device of one fixed type in the
 * family, or a single given id. getCmd wraps that list in a JSON envelope, and request sends it.
 * The base class then calls one of the main-thread result handlers, which stop result processing
 * and notify onPlatformResult, an empty hook for subclasses. The hook receives null for failure,
 * for no devices, for a mismatched namespace or for a non-zero status.
 */
package com.zenlavex.homemate.model.thirdplatform.sweeper;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.HMGson;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatformRefreshQuery extends BaseRequest {

    /**
     * Sent as the namespace of every request and compared with the namespace of the reply, so a
     * reply to any other namespace on the same command counts as a failure.
     */
    public static final String REQUEST_SPACE = "Skill.DeviceStatusListRefresh";

    public ThirdPlatformRefreshQuery() {
        // Command number the base class uses; getCmd passes the same 313 to CommandFactory, so
        // both places must change together.
        cmd = Cmd.VIHOME_CMD_QUERY_THIRD_PLATFORM;
    }

    /**
     * Builds the inner JSON from the namespace, a new random requestId, the version, the current
     * user and family, the device ids and the language. It serializes that JSON and stores the
     * string under the single key request of an outer object. A null or empty list gives an empty
     * deviceIds array, and a JSONException gives a null result.
     */
    public RequestCommand getCmd(List<String> deviceIds) {
        try {
            String userId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
            String familyId = FamilyManager.getCurrentFamilyId();
            JSONArray jsonArray = new JSONArray();
            if (CollectionUtils.isNotEmpty(deviceIds)) {
                for (String deviceId : deviceIds) {
                    jsonArray.put(deviceId);
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("namespace", REQUEST_SPACE);
            // The UUID object is stored as is and becomes its string form when the JSON is
            // serialized, so each call carries a different id.
            jsonObject.put("requestId", UUID.randomUUID());
            jsonObject.put("version", "1");
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("deviceIds", jsonArray);
            jsonObject.put("language", "zh");

            JSONObject jsonObject1 = new JSONObject();
            // The inner request travels as a JSON string rather than as a nested object, and the
            // reply's response field is likewise a string that is parsed a second time.
            jsonObject1.put("request", jsonObject.toString());
            RequestCommand requestCommand = CommandFactory.create(mContext, jsonObject1, Cmd.VIHOME_CMD_QUERY_THIRD_PLATFORM,
                    CommandFactory.DEFAULT_FLAG, null);
            return requestCommand;
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return null;
    }

    /**
     * Empty here; override it to receive the reply. It gets the bean only when the namespace
     * matches and the status is 0, and null on every other path.
     */
    public void onPlatformResult(QuerySweeperRefreshBean querySweeperRefreshBean) {

    }

    @Override
    protected final void onMainThreadFailResult(BaseEvent event) {
        super.onMainThreadFailResult(event);
        stopProcessResult();
        onPlatformResult(null);
    }

    @Override
    protected final void onMainThreadSuccessResult(BaseEvent event) {
        super.onMainThreadSuccessResult(event);
        stopProcessResult();
        try {
            JSONObject jsonObject = event.getPayloadJson();
            // A missing response gives an empty string, which Gson turns into null, so the
            // namespace check below routes it to the failure path.
            String response = jsonObject.optString("response");
            QuerySweeperRefreshBean querySweeperRefreshBean = HMGson.getInstance().getGson().fromJson(response, QuerySweeperRefreshBean.class);
            if (querySweeperRefreshBean == null || !REQUEST_SPACE.equals(querySweeperRefreshBean.getNamespace())) {
                onPlatformResult(null);
            } else {
                // Status 0 marks success; any other value reports null without touching the
                // database.
                if (querySweeperRefreshBean.getStatus() == 0) {
                    //状态更新数据库
                    if (querySweeperRefreshBean.getDevices() != null && !querySweeperRefreshBean.getDevices().isEmpty()) {
                        for (int i = 0; i < querySweeperRefreshBean.getDevices().size(); i++) {
                            DeviceStatus deviceStatus = querySweeperRefreshBean.getDevices().get(i);
                            if (deviceStatus != null) {
                                // Loads the stored status for the device, overwrites its four
                                // values with those from the reply and writes them back, then
                                // updates the online flag in a separate call. Any exception in
                                // this loop is caught below, logged and reported as null.
                                Action action = DeviceStatusDao.getInstance().selDeviceStatus(deviceStatus.getDeviceId());
                                action.setValue1(deviceStatus.getValue1());
                                action.setValue2(deviceStatus.getValue2());
                                action.setValue3(deviceStatus.getValue3());
                                action.setValue4(deviceStatus.getValue4());
                                DeviceStatusDao.getInstance().updDeviceStatus(action.getDeviceId(), action.getValue1(), action.getValue2(), action.getValue3(), action.getValue4());
                                DeviceStatusDao.getInstance().updDeviceOnline(deviceStatus.getDeviceId(), deviceStatus.getOnline());
                            }
                        }
                    }
                    // The hook receives the bean only after every device has been written, so code
                    // reacting to it reads the new values from the database.
                    onPlatformResult(querySweeperRefreshBean);
                } else {
                    onPlatformResult(null);
                }
            }

        } catch (Exception e) {
            MyLogger.commLog().e(e);
            onPlatformResult(null);
        }
    }

    /**
     * 获取所有的设备刷新一次
     */
    public void queryRefreshData() {
        // Only devices of this single type in the current family are refreshed; when there are
        // none, no request is sent and the hook gets null at once.
        List<String> devIds = DeviceDao.getInstance().getDeviceIdsByType(FamilyManager.getCurrentFamilyId(),
                19999012);
        //没有扫地机不处理
        if (devIds == null || devIds.isEmpty()) {
            onPlatformResult(null);
            return;
        }
        request(getCmd(devIds));
    }

    @Override
    public void stopProcessResult() {
        super.stopProcessResult();
    }

    /**
     * 获取单个的设备刷新一次
     */
    public void queryRefreshData(String deviceId) {
        // Wraps the one id in a list so it goes through the same getCmd; unlike the no-argument
        // overload, this path has no empty check.
        List<String> list = new ArrayList<String>();
        list.add(deviceId);
        request(getCmd(list));
    }
}
