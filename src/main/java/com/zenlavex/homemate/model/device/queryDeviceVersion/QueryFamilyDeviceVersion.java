/*
 * Asks the server for new firmware versions of a family's devices, at most 30 devices per request.
 * request copies the caller's list into a queue, takes the first page, and sends command 275.
 * Every reply, success or failure, reaches handle, which parses deviceNewVersionArray, fills uids,
 * and adds the records to the accumulator. If the reply succeeded and devices remain, handle sends
 * the next page; otherwise it calls onQueryResult once. All paging state lives in instance lists,
 * so one instance should run only one query at a time.
 */
package com.zenlavex.homemate.model.device.queryDeviceVersion;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.util.BeanCloneUtil;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryFamilyDeviceVersion extends BaseRequest{

    private String familyId;
    private String uid;
    /**
     * Records gathered across all pages; cleared only when request starts a new query.
     */
    private List<DeviceNewVersionInfo> allDeviceNewVersionInfoList = new ArrayList<>();
    /**
     * Queue of devices not yet sent; sliceOnePageList removes from its front, which is what makes
     * the paging loop in handle end.
     */
    private ArrayList<DeviceVersion> allRequestDeviceList = new ArrayList<>();
    /**
     * The page currently in flight: getRequestObject serializes it and matchUid reads it when its
     * reply arrives.
     */
    private List<DeviceVersion> onePagedeviceVersionList = new ArrayList<>();
    private static final int ONE_PAGE_COUNT = 30;
    private static final String DEVICE_VERSION_ARRAY = "deviceVersionArray";
    private static final String DEVICE_NEW_VERSION_LIST = "deviceNewVersionArray";

    /**
     * Requires a non-null list, because addAll is called on it.
     */
    public void request(String familyId, String uid, List<DeviceVersion> requestDeviceVersionList) {
        this.familyId = familyId;
        this.uid = uid;
        this.allDeviceNewVersionInfoList.clear();
        allRequestDeviceList.clear();
        allRequestDeviceList.addAll(requestDeviceVersionList);
        // Slicing must come before getRequestObject, because the request body is built only from
        // the current page.
        sliceOnePageList();
        RequestCommand requestCommand = CommandFactory.create(275,
                getRequestObject());
        cmd = requestCommand.getCommand();
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * Moves up to ONE_PAGE_COUNT devices from the queue into the page list, in order; for example
     * 65 devices go out as pages of 30, 30 and 5. An empty queue leaves the page list as it was.
     */
    private void sliceOnePageList() {
        if(CollectionUtils.isNotEmpty(allRequestDeviceList)) {
            int count = 0;
            onePagedeviceVersionList.clear();
            Iterator<DeviceVersion> iterator = allRequestDeviceList.iterator();
            // Stops at 30 devices or when the queue runs out, whichever comes first.
            while (iterator.hasNext() && count < ONE_PAGE_COUNT) {
                DeviceVersion deviceVersion = iterator.next();
                onePagedeviceVersionList.add(deviceVersion);
                iterator.remove();
                count++;
            }
        }
    }

    @Override
    protected final JSONObject getRequestObject() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("familyId", familyId);
            requestObject.put("uid", uid);
            JSONArray jsonArray = new JSONArray();
            if (!CollectionUtils.isEmpty(onePagedeviceVersionList)) {
                for (DeviceVersion deviceVersion : onePagedeviceVersionList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("targetType", deviceVersion.getTargetType());
                    jsonObject.put("target", deviceVersion.getTarget());
                    jsonObject.put("firmwareTypeArray", deviceVersion.getFirmwareArray());
                    jsonArray.put(jsonObject);
                }
            }
            // deviceVersionArray is always present, even as an empty array when the page list is
            // empty.
            requestObject.put(DEVICE_VERSION_ARRAY, jsonArray);
        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned and sent.
            e.printStackTrace();
        }
        return requestObject;
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent baseEvent) {
        super.onMainThreadFailResult(baseEvent);
        handle(baseEvent);
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent baseEvent) {
        super.onMainThreadSuccessResult(baseEvent);
        handle(baseEvent);
    }

    private void handle(BaseEvent baseEvent) {
        unregisterEvent(this);
        // Starts at 1 so a null event counts as a failure, which stops the paging and reports 1.
        int result = 1;
        List<DeviceNewVersionInfo> deviceNewVersionInfoList = null;
        if (baseEvent != null) {
            result = baseEvent.getResult();
        }
        if (baseEvent != null && baseEvent.getResult() == 0) {
            JSONObject jsonObject = baseEvent.getPayloadJson();
            if (jsonObject != null) {
                String infoList = jsonObject.optString(DEVICE_NEW_VERSION_LIST);
                // An empty string or a literal "[]" leaves the list null, so nothing is added for
                // this page.
                if(!TextUtils.isEmpty(infoList) && !infoList.equals("[]")) {
                    deviceNewVersionInfoList = Json.get().toList(infoList, DeviceNewVersionInfo[].class);
                }
            }
        }
        // Runs against the page just answered, before sliceOnePageList replaces it with the next
        // one.
        matchUid(onePagedeviceVersionList, deviceNewVersionInfoList);
        if(CollectionUtils.isNotEmpty(deviceNewVersionInfoList)) {
            allDeviceNewVersionInfoList.addAll(deviceNewVersionInfoList);
        }
        //当请求结果返回成功 且还有剩余未请求数据 继续请求
        if(CollectionUtils.isNotEmpty(allRequestDeviceList) && result == 0) {
            // Same send sequence as in request, with the queue already shortened by the pages sent
            // before.
            sliceOnePageList();
            RequestCommand requestCommand = CommandFactory.create(275,
                    getRequestObject());
            cmd = requestCommand.getCommand();
            doRequestAsync(mContext, this, requestCommand);
        } else {
            //请求结果有失败  或是 allRequestDeviceList 不存在  最后返回结果
            onQueryResult(result, BeanCloneUtil.cloneTo(allDeviceNewVersionInfoList));
        }
    }

    /**
     * 拼上各个子设备uid
     * @param deviceVersionList
     * @param deviceNewVersionInfoList
     */
    private void matchUid(List<DeviceVersion> deviceVersionList, List<DeviceNewVersionInfo> deviceNewVersionInfoList) {
        // For each record with targetType 0, copies the uid of the page device whose target equals
        // the record's target. If several devices match, the last one wins. Does nothing when
        // either list is null or empty.
        if(CollectionUtils.isNotEmpty(deviceVersionList) && CollectionUtils.isNotEmpty(deviceNewVersionInfoList)) {
            for (DeviceNewVersionInfo deviceNewVersionInfo : deviceNewVersionInfoList) {
                //如果是类型是本设备 则 匹配uid
                if(deviceNewVersionInfo.getTargetType() == 0) {
                    String target = deviceNewVersionInfo.getTarget();
                    for (DeviceVersion deviceVersion : deviceVersionList) {
                        if(target.equals(deviceVersion.getTarget())){
                            deviceNewVersionInfo.setUid(deviceVersion.getUid());
                        }

                    }
                }

            }

        }
    }

    /**
     * Empty hook for subclasses; receives the final result code (0 on success) and every record
     * collected across pages.
     */
    public void onQueryResult(int result, List<DeviceNewVersionInfo> deviceNewVersionInfoList) {
    }

}
