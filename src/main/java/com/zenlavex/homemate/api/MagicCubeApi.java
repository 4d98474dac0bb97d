/*
 * Thin wrappers over the infrared code library's request classes. Each method fills one request
 * object with its arguments and passes the caller's IRequestResult to its request call, so results
 * come back only through that callback. init hands the library the static context inherited from
 * ZenlavexApi.
 */
package com.zenlavex.homemate.api;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.seldeno.api.GetAcIrByCmd;
import com.seldeno.api.GetAcStatus;
import com.seldeno.api.GetBrands;
import com.seldeno.api.GetDefaultACStatus;
import com.seldeno.api.GetMKeys;
import com.seldeno.api.GetRemoteIds;
import com.seldeno.app.data.AcIr;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RemoteList;

/**
 * 魔方（红外码库）接口：品牌、遥控器、红外码和空调状态
 */
public class MagicCubeApi extends ZenlavexApi {

    /**
     * @param appKey 码库的appKey，请求签名用
     * @param source 来源
     */
    public static void init(String appKey, String source) {
        // context is ZenlavexApi's static field. It is read at class load and replaced by
        // initHomeMateSDK.
        KookongSDK.init(context, appKey, source);
    }

    /**
     * Brands are filtered by device type and country code. The BrandList result is delivered
     * through requestResult.
     */
    public static void getBrandListFromNet(int deviceType, String countryCode, IRequestResult<BrandList> requestResult) {
        GetBrands getBrands = new GetBrands();
        getBrands.setDeviceType(deviceType);
        getBrands.setCountryCode(countryCode);
        getBrands.request(requestResult);
    }

    /**
     * Lists the remote ids for one brand of a device type in the given country.
     */
    public static void getAllRemoteIds(int deviceType, int brandId, String countryCode, IRequestResult<RemoteList> requestResult) {
        GetRemoteIds getRemoteIds = new GetRemoteIds();
        getRemoteIds.setDeviceType(deviceType);
        getRemoteIds.setBrandId(brandId);
        getRemoteIds.setCountryCode(countryCode);
        getRemoteIds.request(requestResult);
    }

    /**
     * @param deviceType 遥控器类型（红外码按遥控器id查询，与类型无关）
     */
    public static void getIRDataById(String rid, int deviceType, IRequestResult<IrDataList> requestResult) {
        GetMKeys getMKeys = new GetMKeys();
        // The single rid is wrapped in brackets to form a one-element list; for example, 123 is
        // sent as [123].
        getMKeys.setRids("[" + rid + "]");
        getMKeys.request(requestResult);
    }

    /**
     * Asks for the air-conditioner state held for this rid together with deviceId.
     */
    public static void getAcStatus(String rid, String deviceId, IRequestResult<ACStateV2> requestResult) {
        GetAcStatus getAcStatus = new GetAcStatus();
        getAcStatus.setRid(rid);
        getAcStatus.setDeviceId(deviceId);
        getAcStatus.request(requestResult);
    }

    /**
     * Asks for a remote's default air-conditioner state; no device id is involved.
     */
    public static void getDefaultAcStatus(String rid, IRequestResult<ACStateV2> requestResult) {
        GetDefaultACStatus getDefaultACStatus = new GetDefaultACStatus();
        getDefaultACStatus.setRid(rid);
        getDefaultACStatus.request(requestResult);
    }

    /**
     * @param save 1时码库保存命令后的空调状态
     */
    public static void getACIrByCmd(String rid, String cmd, String value, int save, String deviceId, IRequestResult<AcIr> requestResult) {
        // Asks for an AcIr for applying cmd with value on the remote, passing deviceId along with
        // save.
        GetAcIrByCmd getAcIrByCmd = new GetAcIrByCmd();
        getAcIrByCmd.setRid(rid);
        getAcIrByCmd.setCmd(cmd);
        getAcIrByCmd.setValue(value);
        getAcIrByCmd.setSave(save);
        getAcIrByCmd.setDeviceId(deviceId);
        getAcIrByCmd.request(requestResult);
    }
}
