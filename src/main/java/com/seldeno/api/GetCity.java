/*
 * Looks up the city record that matches a province, a city and an optional area name. Two entry
 * points share the same parameters. request reduces the record to a single integer id, while
 * requestCity returns the City object unchanged. Both wrap the listener in an HttpCallBack, pass
 * it to the inherited request(HttpCallBack), and ignore a null listener.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.City;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;

/**
 * 根据传过来的省、市、县区的名称获取具体的信息
 */
@HttpMethod("GET")
public class GetCity extends SeldeNoBaseRequest<City> {

    //接口名称
    @RequiredParam("m")
    private String m = "getCity";
    //例如：北京、上海、湖南
    @RequiredParam("province")
    private String province;
    //例如: 长沙、太原、深圳（如果是省或直辖市，则city和province的值相同）
    @RequiredParam("city")
    private String city;
    //例如：河东区，河北区（可以为空）
    @OptionalParam("area")
    private String area;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /**
     * 返回区域ID，区域ID无效时返回城市ID，无数据时返回-1
     */
    public void request(final IRequestResult<Integer> requestResult) {
        HttpCallBack<City> callBack = new HttpCallBack<City>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<City> result) {
                if (requestResult != null) {
                    // Stays -1 when the response carried no City, which is the "no data" result
                    // promised above.
                    int cityId = -1;
                    City city = result.getData();
                    if (city != null){
                        cityId = city.areaId;
                        // An areaId of zero or below counts as missing and falls back to cityId.
                        // For example, areaId 0 with cityId 73 yields 73, while areaId 12 yields
                        // 12 regardless of cityId. The fallback value is not checked itself, so a
                        // non-positive cityId is passed on as is.
                        if (cityId <= 0){
                            cityId = city.cityId;
                        }
                    }
                    requestResult.onSuccess("", cityId);
                }
            }
        };
        request(callBack);
    }

    /**
     * Same parameters and request as request(), but the whole City reaches the listener.
     */
    public void requestCity(final IRequestResult<City> requestResult){
        HttpCallBack<City> callBack = new HttpCallBack<City>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<City> result) {
                if (requestResult != null) {
                    // No fallback happens here. The caller receives whatever City the response
                    // holds, possibly null, and must choose between areaId and cityId itself.
                    City city = result.getData();
                    requestResult.onSuccess("", city);
                }
            }
        };
        request(callBack);
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
