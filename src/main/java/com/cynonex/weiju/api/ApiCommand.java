/*
 * Builds REST requests against the configured API host for apartments, unlock credentials, calls,
 * alarms, deploys, elevators, appliances and user tokens, and hands each typed reply back through
 * a callback. Every method builds a URL from the shared API prefix, a path under /V1.0 and, apart
 * from the token request, an access_token query parameter. It may fill a parameter map, then
 * issues one GET, POST, PUT or DELETE through HttpRequester with a ResponseCallback that forwards
 * failure or success to the caller's callback when that callback is not null. Optional values use
 * sentinels: zero times and counts, negative pages, null boxed numbers and empty strings are left
 * out of the request. Methods taking a CommandCallback drop the reply body and signal only
 * success, and requestAccessToken also stores the returned token through setAccessToken.
 */
package com.cynonex.weiju.api;

import android.content.Context;
import android.text.TextUtils;

import com.cynonex.weiju.WeijuCommand;
import com.cynonex.weiju.callback.CommandCallback;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.CommandError;
import com.cynonex.weiju.info.Info;
import com.cynonex.weiju.info.QiuniutTokenInfo;
import com.cynonex.weiju.info.TokenInfo;
import com.cynonex.weiju.info.apartment.ApartmentInfo;
import com.cynonex.weiju.info.apartment.ApartmentInfoList;
import com.cynonex.weiju.info.appliance.ACStatusInfo;
import com.cynonex.weiju.info.appliance.ApplianceInfo;
import com.cynonex.weiju.info.appliance.ApplianceInfoList;
import com.cynonex.weiju.info.appliance.ApplianceStatusInfo;
import com.cynonex.weiju.info.bluetooth.CreateUnlockBluetoothInfo;
import com.cynonex.weiju.info.bluetooth.UnlockBluetoothInfo;
import com.cynonex.weiju.info.elevator.ElevatorInfoList;
import com.cynonex.weiju.info.elevator.ElevatorStatusInfo;
import com.cynonex.weiju.info.face.FaceInfo;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfo;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfoList;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfo;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfoList;
import com.cynonex.weiju.info.security.AlarmInfo;
import com.cynonex.weiju.info.security.AlarmInfoList;
import com.cynonex.weiju.info.security.DeployInfo;
import com.cynonex.weiju.info.security.DeployInfoList;
import com.cynonex.weiju.info.security.IPCInfoList;
import com.cynonex.weiju.info.unlock.CreateUnlockFaceWaveInfo;
import com.cynonex.weiju.info.unlock.CreateUnlockWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockFaceWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockInfo;
import com.cynonex.weiju.info.unlock.UnlockInfoList;
import com.cynonex.weiju.info.unlock.UnlockWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockWaveInfoList;
import com.cynonex.weiju.info.voip.CallInfo;
import com.cynonex.weiju.info.voip.CallInfoList;
import com.cynonex.weiju.info.voip.MonitorInfoList;
import com.cynonex.weiju.info.voip.VoipInfo;
import com.sg.ixrebex.AppSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * Abstract base whose protected final request methods subclasses call but cannot override. It
 * keeps no request state of its own, so each call depends only on its arguments and the API
 * prefix; the only exception is the token passed to the inherited setAccessToken in
 * requestAccessToken. Results reach the caller only through the callback argument, since every
 * method returns void.
 */
public abstract class ApiCommand extends WeijuCommand {

    /**
     * Scheme plus host, read once when the class is initialised from the weiju.api.host setting,
     * so a later change to that setting is not seen here. Every URL in this class begins with this
     * prefix. Most methods use it as part of the format string of String.format, where the path's
     * single %s takes the apartment id.
     */
    private static final String API = "http://" + AppSettings.get("weiju.api.host");

    /**
     * Hands the context to WeijuCommand; the request methods each take their own Context argument
     * and pass that one, not this one, to HttpRequester.
     */
    public ApiCommand(Context context) {
        super(context);
    }

    /**
     * Lists the user's apartments with cursor paging: page is sent as cursor, size as count only
     * when it is not null, and startTime as start_time only when it is non-zero. For example page
     * 2, size null and startTime 0 give /V1.0/apartments?access_token=T&cursor=2, and size 20 adds
     * &count=20. Unlike the apartment-scoped lists, a negative page is sent as given rather than
     * raised to 0.
     */
    protected final void getApartmentList(Context context, String accessToken, int page, Integer size, long startTime,
                                          final InfoCallback<ApartmentInfoList> resultCallback) {
        String url = API + "/V1.0/apartments?access_token=" + accessToken + "&cursor=" + page;
        // size is boxed so null can mean "no count"; a size of 0 is still sent as &count=0.
        if(size != null){
            url = url + "&count=" + size;
        }
        if (startTime != 0) {
            url += "&start_time=" + startTime;
        }
        // The reply is typed as ApartmentInfoList and forwarded as received. Each branch checks
        // resultCallback, so a null callback still sends the request but discards its outcome; the
        // same pattern repeats in every method below.
        HttpRequester.get(context, url , ApartmentInfoList.class, new ResponseCallback<ApartmentInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApartmentInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    /**
     * Posts community_id, device_code and group to the elevator command endpoint, putting all
     * three in the map even when a string is null or empty. The parsed Info reply is not handed
     * on: the CommandCallback only learns that the call succeeded.
     */
    protected final void sendElevatorCommand(Context context, String accessToken, int communityId, String group, String deviceCode, final CommandCallback resultCallback) {
        String url = API + "/V1.0/elevators?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("community_id", communityId);
        params.put("device_code", deviceCode);
        params.put("group", group);

        HttpRequester.post(context, url, params, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });

    }

    /**
     * Fetches a storage token for the signed-in user; no apartment id is needed, only the access
     * token, and the QiuniutTokenInfo reply is forwarded unchanged.
     */
    protected final void getStorageToken(Context context, String accessToken, final InfoCallback<QiuniutTokenInfo> resultCallback) {
        String url = API + "/V1.0/users/storage?access_token="+ accessToken ;
        HttpRequester.get(context,url, QiuniutTokenInfo.class, new ResponseCallback<QiuniutTokenInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(QiuniutTokenInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Pages the apartment's unlock waves. type is added only when it is 0 or 1, so any other
     * value, such as -1, sends no type filter. page and size are always present, with negatives
     * raised to 0: page -1, size 10 and type 1 give ?access_token=T&type=1&page=0&size=10.
     */
    protected final void getUnlockWaves(Context context, String accessToken, String deploy_id, int type, int page, int size, final InfoCallback<UnlockWaveInfoList> resultCallback) {
        // deploy_id fills the %s in the path before the query is appended; a null id appears as
        // the text null in the path, as String.format prints it.
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/waves", deploy_id) + "?access_token=" + accessToken;
        if(type == 0 || type == 1){
            url = url + "&type="+ type ;
        }

        // Raising a negative page to 0 keeps the parameter present, so the query always carries a
        // page value.
        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        // size 0 is sent as 0 here, unlike the time-bounded lists, which omit size unless it is
        // positive.
        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }
        HttpRequester.get(context, url, UnlockWaveInfoList.class, new ResponseCallback<UnlockWaveInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockWaveInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    /**
     * Pages the call records of an apartment with the rules of getUnlockWaves but no type filter:
     * page and size are always in the query, and a negative value for either is sent as 0, so size
     * 0 always reaches the server.
     */
    protected final void getCalls(Context context, String accessToken, String deploy_id, int page, int size, final InfoCallback<CallInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/calls", deploy_id) + "?access_token=" + accessToken;
        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }
        HttpRequester.get(context, url, CallInfoList.class, new ResponseCallback<CallInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(CallInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    /**
     * Creates a QR code unlock credential for the apartment and returns the created
     * UnlockQrcodeInfo. type is always posted, while effect_time, expired_time and count are
     * posted only when non-zero and remark only when non-empty. As a result 0 and "" mean "leave
     * the field out", and a literal zero can never be sent for the times or count.
     */
    protected final void createUnlockQrcode(Context context, String accessToken, String deploy_id, int count, int type, String remark, long effectTime, long expiredTime, final InfoCallback<UnlockQrcodeInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/qrcode",deploy_id) +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        // Example: effectTime 0, expiredTime 1700 and count 3 post type, expired_time and count,
        // but no effect_time key.
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        if (count != 0) {
            params.put("count", count);
        }

        // TextUtils.isEmpty returns true for both null and "", so either leaves remark out.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        HttpRequester.post(context, url, params, UnlockQrcodeInfo.class, new ResponseCallback<UnlockQrcodeInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockQrcodeInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Lists appliances of an apartment. The appliances string is added as the type query parameter
     * only when non-empty, so null or "" returns appliances of every type.
     */
    protected final void getApplianceList(Context context, String accessToken, String adid, int page, int size, String appliances, final InfoCallback<ApplianceInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/appliances", adid) +"?access_token="+ accessToken;
        if(!TextUtils.isEmpty(appliances)){
            url = url + "&type=" + appliances;
        }
        // Forwards the ApplianceInfoList unchanged on success and the CommandError on failure.
        HttpRequester.get(context,url, ApplianceInfoList.class, new ResponseCallback<ApplianceInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApplianceInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Time-bounded variant of getUnlockWaves. start_time and end_time are added only when non-zero
     * and page is raised to 0 when negative, but size is added only when positive, so 0 or a
     * negative size leaves it out instead of sending 0. Example: type 0, startTime 100, endTime 0,
     * page 1 and size 0 give &type=0&start_time=100&page=1.
     */
    protected final void getUnlockWaveList(Context context, String accessToken, String deploy_id, int type, long startTime, long endTime, int page, int size, final InfoCallback<UnlockWaveInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/waves", deploy_id) + "?access_token=" + accessToken;
        if(type == 0 || type == 1){
            url = url + "&type="+ type ;
        }

        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }

        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        // Unlike getUnlockWaves, which sends size=0 for 0 or negatives, this omits size entirely.
        if (size > 0) {
            url = url + "&size=" + size;
        }

        HttpRequester.get(context, url, UnlockWaveInfoList.class, new ResponseCallback<UnlockWaveInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockWaveInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Creates a Bluetooth unlock credential. Unlike the QR code and wave creators it posts no
     * type, and with effectTime, expiredTime and count all zero the posted map is empty.
     */
    protected final void createUnlockBluetooth(Context context, String accessToken, String deploy_id, int count, long effectTime, long expiredTime, final InfoCallback<CreateUnlockBluetoothInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/bluetooth", deploy_id) +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        if (count != 0) {
            params.put("count", count);
        }

        // The reply type, CreateUnlockBluetoothInfo, differs from the UnlockBluetoothInfo that
        // getUnlockBluetooth reads from the same path.
        HttpRequester.post(context, url, params, CreateUnlockBluetoothInfo.class, new ResponseCallback<CreateUnlockBluetoothInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(CreateUnlockBluetoothInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    
    /**
     * Binds an apartment from encrypted data and returns the bound ApartmentInfo. The URL has no
     * apartment id, since the apartment is not known before binding. encrypt_data is posted when
     * non-empty, and place only when it is 0 or 1.
     */
    protected final void bindApartmentCode(Context context, String accessToken, String encrypt_data, int place, final InfoCallback<ApartmentInfo> resultCallback) {

        String url = API + "/V1.0/apartments/code_bind" + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
        // Null or empty data leaves the key out, so the body may hold only place or nothing at
        // all.
        if (encrypt_data != null && !TextUtils.isEmpty(encrypt_data)) {
            params.put("encrypt_data", encrypt_data);
        }

        // Any place other than 0 or 1, such as 2 or -1, is dropped instead of being sent.
        if (place == 0 || place == 1) {
            params.put("place", place);
        }

        
        HttpRequester.post(context, url, params, ApartmentInfo.class, new ResponseCallback<ApartmentInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApartmentInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Posts ac settings for one appliance and returns the resulting ACStatusInfo. Each setting is
     * a boxed type, so null leaves its key out while 0 is still sent. For example, status 1,
     * temperature 26.5f and the rest null post only status and temperature.
     */
    protected final void updateAcStatus(Context context, String accessToken, String deploy_id, int ac_id, Integer status, Integer mode, Float temperature, Integer direction, Integer wind, final InfoCallback<ACStatusInfo> resultCallback) {

        // ac_id is appended after the formatted prefix, which ends in a slash: deploy_id 12 and
        // ac_id 5 give .../apartments/12/appliances/5/ac?access_token=T.
        String url = String.format(API + "/V1.0/apartments/%s/appliances/", deploy_id) + ac_id + "/ac" +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
        if (status != null){
            params.put("status", status);
        }

        if (mode != null){
            params.put("mode", mode);
        }


        // temperature is a Float, so fractional settings such as 26.5 are posted as given.
        if (temperature != null){
            params.put("temperature", temperature);
        }

        if (direction != null){
            params.put("direction", direction);
        }
        
        if (wind != null){
            params.put("wind", wind);
        }

        // The update goes out as POST, whereas updateAppliance uses PUT for the appliance itself.
        HttpRequester.post(context, url, params, ACStatusInfo.class, new ResponseCallback<ACStatusInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ACStatusInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Opens a door by device code. A non-empty deployId selects the apartment-scoped path
     * .../apartments/{deployId}/unlocks/command, while a null or empty one keeps the global
     * /V1.0/unlocks/command. The body is the same either way, community_id and device_code, and
     * success carries no data.
     */
    protected final void sendUnlockCommand(Context context, String accessToken, String deployId, int communityId, String deviceCode, final CommandCallback resultCallback) {
        String url = API + "/V1.0/unlocks/command" + "?access_token=" + accessToken;
        if (!TextUtils.isEmpty(deployId)) {
            // Replaces the URL built just above rather than appending to it, so the query holds
            // the token once.
            url = String.format(API + "/V1.0/apartments/%s/unlocks/command", deployId) + "?access_token=" + accessToken;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("community_id", communityId);
        params.put("device_code", deviceCode);
        // Both paths post the same map, so only the URL tells the server which apartment, if any,
        // the command belongs to.
        HttpRequester.post(context, url,params, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    // Posts the optional direct, start and end values to the given elevator of the apartment.
    protected final void queryElevatorRecords(Context context, String accessToken, String adid, int elevator_id, String direct , String start , String end, final CommandCallback resultCallback) {
        // Targets elevators/{elevator_id} under the apartment, the same path getElevatorStatus
        // reads with GET; here the request is a POST and only success is reported.
        String url = String.format(API + "/V1.0/apartments/%s/elevators/", adid) + elevator_id + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        // Each of direct, start and end is left out when null or empty, so a call with all three
        // empty posts an empty map.
        if(!TextUtils.isEmpty(direct)){
            params.put("direct", direct);
        }

        if(!TextUtils.isEmpty(start)){
            params.put("start", start);
        }

        if(!TextUtils.isEmpty(end)){
            params.put("end", end);
        }
        
        HttpRequester.post(context, url, params, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Edits an appliance with a PUT to appliances/{appliance_id} and forwards the updated
     * ApplianceInfo. Only non-empty strings go into the body, so this method cannot set a field to
     * the empty string. With every field empty, the body is empty.
     */
    protected final void updateAppliance(Context context, String accessToken, String adid, int appliance_id, String type, String name, String position, String description, final InfoCallback<ApplianceInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/appliances/", adid)+appliance_id +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        
        if(!TextUtils.isEmpty(type)){
            params.put("type", type);
        }

        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }

        if(!TextUtils.isEmpty(position)){
            params.put("position", position);
        }

        if(!TextUtils.isEmpty(description)){
            params.put("description", description);
        }
        

        // PUT is used here while the ac sub-path in updateAcStatus takes POST.
        HttpRequester.put(context, url, params, ApplianceInfo.class, new ResponseCallback<ApplianceInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApplianceInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Time-bounded call history, following getUnlockWaveList without the type filter. Zero times
     * are omitted, a negative page becomes 0, and size is sent only when above 0. Example:
     * startTime 0, endTime 900, page -2 and size 15 give &end_time=900&page=0&size=15.
     */
    protected final void getCallList(Context context, String accessToken, String deploy_id, long startTime, long endTime, int page, int size, final InfoCallback<CallInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/calls", deploy_id) + "?access_token=" + accessToken;

        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }

        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        if (size > 0) {
            url = url + "&size=" + size;
        }

        HttpRequester.get(context, url, CallInfoList.class, new ResponseCallback<CallInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(CallInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }


    /**
     * Creates a wave unlock credential by POST on the same path getUnlockWaves reads with GET. The
     * field rules match createUnlockQrcode: type is always posted, times and count only when
     * non-zero, and remark only when non-empty.
     */
    protected final void createUnlockWave(Context context, String accessToken, String deploy_id, long effectTime, long expiredTime, int count, int type, String remark, final InfoCallback<CreateUnlockWaveInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/waves", deploy_id) +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        // type is posted even when 0, unlike the list calls, which add type only for 0 or 1.
        params.put("type", type);
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        if (count != 0) {
            params.put("count", count);
        }

        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        HttpRequester.post(context, url, params, CreateUnlockWaveInfo.class, new ResponseCallback<CreateUnlockWaveInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(CreateUnlockWaveInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Creates an unlock password and returns the UnlockPasswordInfo. Unlike the other creators it
     * posts count unconditionally, so a count of 0 goes out as 0. Effect and expiry times still
     * drop out when zero, and remark when empty.
     */
    protected final void createUnlockPassword(Context context, String accessToken, String deploy_id, long effectTime, long expiredTime, int count, String remark, final InfoCallback<UnlockPasswordInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/passwords", deploy_id) +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
        params.put("count", count);
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        HttpRequester.post(context, url, params, UnlockPasswordInfo.class, new ResponseCallback<UnlockPasswordInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockPasswordInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Creates the apartment's face wave credential at a path that carries no id. getUnlockFaceWave
     * reads and deleteUnlockFaceWave deletes the same path. Only the two times are posted, each
     * when non-zero, so both zero posts an empty map.
     */
    protected final void createUnlockFaceWave(Context context, String accessToken, String deploy_id, long effectTime, long expiredTime, final InfoCallback<CreateUnlockFaceWaveInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/face/wave", deploy_id) +"?access_token="+ accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        HttpRequester.post(context, url, params, CreateUnlockFaceWaveInfo.class, new ResponseCallback<CreateUnlockFaceWaveInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(CreateUnlockFaceWaveInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Unbinds by sending DELETE to the apartment resource itself; the Info reply is discarded and
     * the CommandCallback gets a bare success.
     */
    protected final void unbindApartment(Context context, String accessToken, String deploy_id, final CommandCallback resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.delete(context, url,  Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });

    }

    /**
     * Reads one apartment. The path is built by concatenation instead of String.format, with the
     * same result: deploy_id 12 gives /V1.0/apartments/12?access_token=T, and null gives the text
     * null.
     */
    protected final void getApartment(Context context, String accessToken, String deploy_id, final InfoCallback<ApartmentInfo> resultCallback) {
        String url = API + "/V1.0/apartments/" + deploy_id + "?access_token=" + accessToken;
        HttpRequester.get(context, url, ApartmentInfo.class, new ResponseCallback<ApartmentInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApartmentInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Registers face images for unlocking and returns a FaceInfo. url_list is added whenever it is
     * not null, even when empty. The times are added when non-zero and remark when non-empty, as
     * in the other creators.
     */
    protected final void createUnlockFace(Context context, String accessToken, String deploy_id, String remark, long effectTime, long expiredTime, List<String> url_list, final InfoCallback<FaceInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/face", deploy_id) + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        // Only null drops the list; an empty list is still put into the map.
        if (url_list != null ) {
            params.put("url_list", url_list);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        
        // Unlike the map-based posts, the body is first turned into a JSON string by json-lib's
        // JSONObject.fromObject, which writes url_list as a JSON array and the numbers as JSON
        // numbers. HttpRequester then receives that string instead of the map.
        HttpRequester.post(context, url, JSONObject.fromObject(params).toString(), FaceInfo.class, new ResponseCallback<FaceInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(FaceInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    
    /**
     * Posts encrypt_data to the apartment's unlock code endpoint and reports only success. The key
     * is always put into the map, even for null or empty data, in contrast to bindApartmentCode,
     * which leaves it out.
     */
    protected final void createUnlockCode(Context context, String accessToken, String deploy_id, String encrypt_data, final CommandCallback resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/code", deploy_id) + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
        params.put("encrypt_data", encrypt_data);
        
        HttpRequester.post(context, url, params, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Reads one wave by id. waveid is a String here, while deleteUnlockWave takes an int; both are
     * appended after the prefix, which ends in a slash.
     */
    protected final void getUnlockWave(Context context, String accessToken, String deploy_id, String waveid, final InfoCallback<UnlockWaveInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/waves/", deploy_id) + waveid +"?access_token="+ accessToken;
        HttpRequester.get(context, url, UnlockWaveInfo.class, new ResponseCallback<UnlockWaveInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockWaveInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    

    /**
     * Binds an apartment by address instead of by code. city, community and address are always put
     * into the body, empty or not, and the bound ApartmentInfo is returned.
     */
    protected final void bindApartmentInfo(Context context, String accessToken, String city, String community, String address, final InfoCallback<ApartmentInfo> resultCallback) {

        String url = API + "/V1.0/apartments/info_bind" + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        
        params.put("city", city);
        params.put("community", community);
        params.put("address", address);
        
        HttpRequester.post(context, url, params, ApartmentInfo.class, new ResponseCallback<ApartmentInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApartmentInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Requests a user access token. It is the only method that needs no existing token: the URL
     * carries no access_token, and the credentials travel in the POST body. grant_type, client_id,
     * client_secret, uuid, user_id and type are always sent, and user_remark only when non-empty.
     */
    protected final void requestAccessToken(Context context, String grantType, String clientId, String clientSecret, String uuid, String userId, int type, String userRemark, final CommandCallback resultCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("grant_type", grantType);
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("uuid", uuid);
        params.put("user_id", userId);
        params.put("type", type);
        if (userRemark != null && !TextUtils.isEmpty(userRemark)) {
            params.put("user_remark", userRemark);
        }

        // The endpoint is written inline, and unlike every other method the call does not append
        // an access_token query.
        HttpRequester.post(context, API + "/V1.0/users/access_token", params, TokenInfo.class, new ResponseCallback<TokenInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(TokenInfo result) {
                // The new token is handed to setAccessToken before the callback fires, so anything
                // run from onSuccess happens after it is stored. The token itself is not passed to
                // the CommandCallback.
                setAccessToken(result.getAccess_token());
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Fetches the user's VoIP details. Like getStorageToken, it is user scoped and needs only the
     * token.
     */
    protected final void getVoipInfo(Context context, String accessToken, final InfoCallback<VoipInfo> resultCallback) {

        String url = API + "/V1.0/users/voip" + "?access_token=" + accessToken;
        HttpRequester.get(context,url, VoipInfo.class, new ResponseCallback<VoipInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(VoipInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    

    /**
     * Pages the alarms of an apartment. As in getCalls, page and size are always present, and a
     * negative value for either is sent as 0.
     */
    protected final void getAlarmList(Context context, String accessToken, String deploy_id, int page, int size, final InfoCallback<AlarmInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/alarms", deploy_id) + "?access_token=" + accessToken;
        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }
        HttpRequester.get(context, url, AlarmInfoList.class, new ResponseCallback<AlarmInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(AlarmInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    

    /**
     * Deletes one wave by its numeric id. Unlike unbindApartment, it passes the Info reply on to
     * an InfoCallback.
     */
    protected final void deleteUnlockWave(Context context, String accessToken, String deploy_id, int waveid, final InfoCallback<Info> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/waves/", deploy_id) + waveid +"?access_token="+ accessToken;
        HttpRequester.delete(context, url,  Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    
    /**
     * Sends an unlock for a device group. It always uses the global /V1.0/unlocks/command path,
     * never the apartment-scoped one, and adds group to the community_id and device_code body that
     * sendUnlockCommand posts.
     */
    protected final void sendGroupUnlockCommand(Context context, String accessToken, String group,int communityId, String deviceCode, final CommandCallback resultCallback) {
        String url = API + "/V1.0/unlocks/command" + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("community_id", communityId);
        params.put("device_code", deviceCode);
        params.put("group", group);
        HttpRequester.post(context, url,params, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Alarm history within a time range: start_time and end_time are added only when non-zero,
     * page is raised to 0 when negative, and size is added only when positive. For example
     * startTime 0, endTime 500, page 0 and size 20 give &end_time=500&page=0&size=20.
     */
    protected final void getAlarmListByTime(Context context, String accessToken, String deploy_id, long startTime, long endTime, int page, int size, final InfoCallback<AlarmInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/alarms", deploy_id) + "?access_token=" + accessToken;

        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }

        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        // A size of 0 here omits the parameter, while getAlarmList would send size=0.
        if (size > 0) {
            url = url + "&size=" + size;
        }

        HttpRequester.get(context, url, AlarmInfoList.class, new ResponseCallback<AlarmInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(AlarmInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Lists the monitors of an apartment in one request, with no paging parameters.
     */
    protected final void getMonitorList(Context context, String accessToken, String deploy_id, final InfoCallback<MonitorInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/monitors", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, MonitorInfoList.class, new ResponseCallback<MonitorInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(MonitorInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Builds the same body as createUnlockFace, including the JSON string form, but sends it with
     * PUT to the same path, so only the HTTP verb separates create from update.
     */
    protected final void updateUnlockFace(Context context, String accessToken, String deploy_id, String remark, long effectTime, long expiredTime, List<String> url_list, final InfoCallback<FaceInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/face", deploy_id) + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
       
       
        if (effectTime != 0) {
            params.put("effect_time", effectTime);
        }

        if (expiredTime != 0) {
            params.put("expired_time", expiredTime);
        }

        // A non-null url_list is always sent as given, so passing an empty list sends an empty
        // array rather than leaving the key out.
        if (url_list != null ) {
            params.put("url_list", url_list);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }

        HttpRequester.put(context, url,JSONObject.fromObject(params).toString(), FaceInfo.class, new ResponseCallback<FaceInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(FaceInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads one call record; callid is appended as given after calls/.
     */
    protected final void getCallInfo(Context context, String accessToken, String deploy_id, String callid, final InfoCallback<CallInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/calls/", deploy_id) +callid+ "?access_token=" + accessToken;
        HttpRequester.get(context, url, CallInfo.class, new ResponseCallback<CallInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(CallInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });


    }

    /**
     * Pages unlock records under the getCalls rules: page and size are always present and never
     * negative, since negatives are replaced by 0.
     */
    protected final void getUnlockList(Context context, String accessToken, String deploy_id, int page, int size, final InfoCallback<UnlockInfoList> resultCallback) {

        String url = String.format(API + "/V1.0/apartments/%s/unlocks", deploy_id) + "?access_token=" + accessToken;
        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }
        HttpRequester.get(context, url, UnlockInfoList.class, new ResponseCallback<UnlockInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    /**
     * Deletes one password with DELETE on passwords/{passwordid}; getUnlockPassword reads the same
     * path with GET.
     */
    protected final void deleteUnlockPassword(Context context, String accessToken, String deploy_id, int passwordid, final InfoCallback<Info> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/passwords/", deploy_id) + passwordid +"?access_token="+ accessToken;
        HttpRequester.delete(context, url, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Changes the apartment's security mode with a PUT to deploys and reports only success. mode
     * is always sent, including 0, while password is added only when non-empty.
     */
    protected final void setDeployMode(Context context, String accessToken, String deploy_id, int mode, String password, final CommandCallback resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/deploys", deploy_id) + "?access_token=" + accessToken;
        Map<String, Object> params = new HashMap<String, Object>();
        
        params.put("mode", mode);

        // A null or empty password leaves the key out, so the body then holds mode alone.
        if(!TextUtils.isEmpty(password)){
            params.put("password", password);
        }
        
        HttpRequester.put(context, url, params, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Time-bounded unlock records, following getAlarmListByTime: zero times are omitted, a
     * negative page is sent as 0, and size is left out unless it is above 0.
     */
    protected final void getUnlockListByTime(Context context, String accessToken, String deploy_id, long startTime, long endTime, int page, int size, final InfoCallback<UnlockInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks", deploy_id) + "?access_token=" + accessToken;

        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }

        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        if (page >= 0) {
            url = url + "&" + "page=" + page;
        } else {
            url = url + "&" + "page=" + 0;
        }

        if (size > 0) {
            url = url + "&size=" + size;
        }

        HttpRequester.get(context, url, UnlockInfoList.class, new ResponseCallback<UnlockInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads the deploy state at deploys/current; getDeployList reads deploys itself, and
     * setDeployMode writes to it.
     */
    protected final void getCurrentDeploy(Context context, String accessToken, String deploy_id, final InfoCallback<DeployInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/deploys/current", deploy_id) +"?access_token="+ accessToken;
        HttpRequester.get(context, url, DeployInfo.class, new ResponseCallback<DeployInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(DeployInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads one alarm whose id is a String appended after alarms/.
     */
    protected final void getAlarmInfo(Context context, String accessToken, String deploy_id, String alarmid, final InfoCallback<AlarmInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/alarms/", deploy_id) + alarmid + "?access_token=" + accessToken;
        HttpRequester.get(context, url, AlarmInfo.class, new ResponseCallback<AlarmInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(AlarmInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads one password record at the path deleteUnlockPassword deletes, using the same int id.
     */
    protected final void getUnlockPassword(Context context, String accessToken, String deploy_id, int passwordid, final InfoCallback<UnlockPasswordInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/passwords/", deploy_id) + passwordid +"?access_token="+ accessToken;
        HttpRequester.get(context, url, UnlockPasswordInfo.class, new ResponseCallback<UnlockPasswordInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockPasswordInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Lists deploy entries from the deploys path that setDeployMode sends PUT to.
     */
    protected final void getDeployList(Context context, String accessToken, String deploy_id, final InfoCallback<DeployInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/deploys", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, DeployInfoList.class, new ResponseCallback<DeployInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(DeployInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads one unlock record by a String id appended after unlocks/.
     */
    protected final void getUnlockInfo(Context context, String accessToken, String deploy_id, String unlockid, final InfoCallback<UnlockInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/", deploy_id) + unlockid + "?access_token=" + accessToken;
        HttpRequester.get(context, url, UnlockInfo.class, new ResponseCallback<UnlockInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads one elevator's status with GET on elevators/{elevatorid}, the path
     * queryElevatorRecords posts to.
     */
    protected final void getElevatorStatus(Context context, String accessToken, String deploy_id, int elevatorid, final InfoCallback<ElevatorStatusInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/elevators/", deploy_id) + elevatorid +"?access_token="+ accessToken;
        HttpRequester.get(context, url, ElevatorStatusInfo.class, new ResponseCallback<ElevatorStatusInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ElevatorStatusInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads the apartment's ipcs resource as an IPCInfoList in one request, without paging.
     */
    protected final void getIpcList(Context context, String accessToken, String deploy_id, final InfoCallback<IPCInfoList> resultCallback) {

        String url = String.format(API + "/V1.0/apartments/%s/ipcs", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, IPCInfoList.class, new ResponseCallback<IPCInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(IPCInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    /**
     * Reads one appliance's status at appliances/{applianceid}, the path updateAppliance writes
     * with PUT; updateAcStatus uses the deeper ac sub-path instead.
     */
    protected final void getApplianceStatus(Context context, String accessToken, String deploy_id, int applianceid, final InfoCallback<ApplianceStatusInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/appliances/", deploy_id) + applianceid +"?access_token="+ accessToken;
        HttpRequester.get(context, url, ApplianceStatusInfo.class, new ResponseCallback<ApplianceStatusInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ApplianceStatusInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Lists all passwords of the apartment in one request, with no paging or filters.
     */
    protected final void getUnlockPasswordList(Context context, String accessToken, String deploy_id, final InfoCallback<UnlockPasswordInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/passwords", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, UnlockPasswordInfoList.class, new ResponseCallback<UnlockPasswordInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockPasswordInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Deletes one QR code whose int id is appended after qrcode/, and forwards the Info reply.
     */
    protected final void deleteUnlockQrcode(Context context, String accessToken, String deploy_id, int qrcodeid, final InfoCallback<Info> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/qrcode/", deploy_id) + qrcodeid +"?access_token="+ accessToken;
        HttpRequester.delete(context, url, Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Deletes the face wave at the id-less path that createUnlockFaceWave posts to, and forwards
     * the Info reply.
     */
    protected final void deleteUnlockFaceWave(Context context, String accessToken, String deploy_id, final InfoCallback<Info> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/face/wave", deploy_id) +"?access_token="+ accessToken;
        HttpRequester.delete(context, url,  Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads one QR code from the path that deleteUnlockQrcode deletes.
     */
    protected final void getUnlockQrcode(Context context, String accessToken, String deploy_id, int qrcodeid, final InfoCallback<UnlockQrcodeInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/qrcode/", deploy_id) + qrcodeid +"?access_token="+ accessToken;
        HttpRequester.get(context, url, UnlockQrcodeInfo.class, new ResponseCallback<UnlockQrcodeInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockQrcodeInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads the face wave from the id-less path it shares with its create and delete methods.
     */
    protected final void getUnlockFaceWave(Context context, String accessToken, String deploy_id, final InfoCallback<UnlockFaceWaveInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/face/wave", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, UnlockFaceWaveInfo.class, new ResponseCallback<UnlockFaceWaveInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockFaceWaveInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Lists the apartment's elevators from the elevators path, whose id-suffixed form
     * getElevatorStatus reads.
     */
    protected final void getElevatorList(Context context, String accessToken, String deploy_id, final InfoCallback<ElevatorInfoList> resultCallback) {

        String url = String.format(API + "/V1.0/apartments/%s/elevators", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, ElevatorInfoList.class, new ResponseCallback<ElevatorInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(ElevatorInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });

    }

    /**
     * Deletes the Bluetooth credential at the id-less bluetooth path that createUnlockBluetooth
     * posts to, and forwards the Info reply.
     */
    protected final void deleteUnlockBluetooth(Context context, String accessToken, String deploy_id,   final InfoCallback<Info> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/bluetooth", deploy_id) +"?access_token="+ accessToken;
        HttpRequester.delete(context, url,  Info.class, new ResponseCallback<Info>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(Info result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Reads the Bluetooth credential from that same path, typed as UnlockBluetoothInfo rather than
     * the CreateUnlockBluetoothInfo the create call returns.
     */
    protected final void getUnlockBluetooth(Context context, String accessToken, String deploy_id,   final InfoCallback<UnlockBluetoothInfo> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/bluetooth", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, UnlockBluetoothInfo.class, new ResponseCallback<UnlockBluetoothInfo>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockBluetoothInfo result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Lists the apartment's QR codes from the path that createUnlockQrcode posts to, without
     * paging.
     */
    protected final void getUnlockQrcodeList(Context context, String accessToken, String deploy_id,   final InfoCallback<UnlockQrcodeInfoList> resultCallback) {
        String url = String.format(API + "/V1.0/apartments/%s/unlocks/qrcode", deploy_id) + "?access_token=" + accessToken;
        HttpRequester.get(context, url, UnlockQrcodeInfoList.class, new ResponseCallback<UnlockQrcodeInfoList>() {
            @Override
            public void onFailure(CommandError commandError) {
                if (resultCallback != null) {
                    resultCallback.onFailure(commandError);
                }
            }

            @Override
            public void onSuccess(UnlockQrcodeInfoList result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

     /**
      * Reads the face path with GET; the reply is typed as a single FaceInfo, the same type the
      * create and update calls return.
      */
     protected final void getFaceList(Context context, String accessToken, String deploy_id,   final InfoCallback<FaceInfo> resultCallback) {
           String url = String.format(API + "/V1.0/apartments/%s/unlocks/face", deploy_id) + "?access_token=" + accessToken;
           HttpRequester.get(context, url, FaceInfo.class, new ResponseCallback<FaceInfo>() {
               @Override
               public void onFailure(CommandError commandError) {
                   if (resultCallback != null) {
                       resultCallback.onFailure(commandError);
                   }
               }

               @Override
               public void onSuccess(FaceInfo result) {
                   if (resultCallback != null) {
                       resultCallback.onSuccess(result);
                   }
               }
           });
       }

      /**
       * Sends DELETE to the face path with no id, the path the create, update and list calls also
       * use, and forwards the Info reply.
       */
      protected final void deleteUnlockFace(Context context, String accessToken, String deploy_id,   final InfoCallback<Info> resultCallback) {
            String url = String.format(API + "/V1.0/apartments/%s/unlocks/face", deploy_id) +"?access_token="+ accessToken;
            HttpRequester.delete(context, url,  Info.class, new ResponseCallback<Info>() {
                @Override
                public void onFailure(CommandError commandError) {
                    if (resultCallback != null) {
                        resultCallback.onFailure(commandError);
                    }
                }

                @Override
                public void onSuccess(Info result) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(result);
                    }
                }
            });
        }

}
