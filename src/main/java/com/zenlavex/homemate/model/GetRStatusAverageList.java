/*
 * Fetches averaged sensor readings for one device over a time window and turns them into chart
 * data for today, yesterday and the day before. starGetRStatus fills the signed request parameters
 * through initData, can read cached rows from RstatusAverageDao on a pool thread, and then sends
 * the HTTP request; a successful non-empty reply is saved back to the DAO. Both paths feed
 * dealResult, which sorts rows into days as minute-of-day Entry points and uses getXushi to cut
 * each day at gaps over ten minutes, with getXuxian filling the gaps. Results reach the single
 * OnGetRStatusListener, possibly twice per start and off the main thread.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.RstatusAverageDao;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.util.BaseUtil;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.HmacSha256Util;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HttpMethod("GET")
@RestMethodExtUrlParam("getRStatusAverageList")
@RestMethodUrl("https://api.example/")
public class GetRStatusAverageList extends HMHttpRequest<ArrayList<RStatusAverage>> {

    private static final int WHAT_DEAL_RESULT = 1;
    /**
     * 参数
     */
    @OptionalParam("timestamp")
    private long timestamp;
    @OptionalParam("random")
    private String random;
    @OptionalParam("sessionId")
    private String sessionId;
    @OptionalParam("deviceId")
    private String deviceId;
    @OptionalParam("sign")
    private String sign;
    /**
     * startTime and endTime bound both the server query and the local DAO query in loadLocalDate;
     * starGetRStatus must set them before initData, because createSign reads them.
     */
    @OptionalParam("startTime")
    private long startTime;
    @OptionalParam("endTime")
    private long endTime;

    /**
     * Created fresh in initData, so loadLocalDate can only run after starGetRStatus has called
     * initData.
     */
    private RstatusAverageDao rstatusAverageDao;
    /**
     * Set this before starGetRStatus: dealResult and the empty-data branch call it directly.
     */
    private OnGetRStatusListener onGetRStatusListener;


    /**
     * 用会话密钥对请求参数做 HmacSha256 签名，没有密钥时返回空串
     *
     * @return
     */
    private String createSign() {
        // Pairs are joined with '&' in this fixed order and empty string fields are left out, so
        // with no deviceId the text begins with '&endTime='.
        StringBuilder sb = new StringBuilder();
        // The secret is looked up by sessionId, so initData must read sessionId before it calls
        // this method.
        String key = KeyCache.getSecretKey(ViHomeApplication.getAppContext(), sessionId);
        if (StringUtil.isEmpty(key)) {
            return "";
        }
        if (!TextUtils.isEmpty(deviceId)) {
            sb.append("deviceId=").append(deviceId);
        }
        sb.append("&endTime=").append(endTime);
        if (!TextUtils.isEmpty(random)) {
            sb.append("&random=").append(random);
        }
        sb.append("&startTime=").append(startTime);
        if (!TextUtils.isEmpty(sessionId)) {
            sb.append("&sessionId=").append(sessionId);
        }
        sb.append("&timestamp=").append(timestamp);
        // The key is appended as the last pair and is also used as the HMAC key below.
        sb.append("&key=").append(key);
        String sign = HmacSha256Util.hmacSha256(key, sb.toString());
        return sign;
    }

    private void dealResult(List<RStatusAverage> results) {
        ArrayList<Entry> todayList = new ArrayList<>();
        Map<Float, Float> todayMap = new HashMap<>();
        ArrayList<Entry> yesterdayList = new ArrayList<>();
        Map<Float, Float> yesterdayMap = new HashMap<>();
        ArrayList<Entry> theDayBeforYes = new ArrayList<>();
        Map<Float, Float> theDayBeforYesMap = new HashMap<>();
        // Each day is a closed range from its start to its end timestamp; rows outside all three
        // ranges are dropped.
        long todayStart = DateUtil.getTodayStart(System.currentTimeMillis());
        long todayEnd = DateUtil.getTodayEnd(System.currentTimeMillis());
        long yesStart = DateUtil.getDateBeforeStart(1);
        long yesEnd = DateUtil.getDateBeforeEnd(1);
        long theDayBeforYesStart = DateUtil.getDateBeforeStart(2);
        long theDayBeforYesEnd = DateUtil.getDateBeforeEnd(2);

        // Walking from the last index to the first turns a newest-first list into entries in
        // ascending time, which getXushi relies on when it measures gaps between neighbours.
        for (int i = results.size() - 1; i >= 0; i--) {
            RStatusAverage rStatusAverage = results.get(i);
            int hour = DateUtil.getHour(rStatusAverage.getCreateTime());
            int min = DateUtil.getMinute(rStatusAverage.getCreateTime());
            float y = rStatusAverage.getAverage();
            // x is minutes since midnight, e.g. a row created at 14:35 gives 14*60+35 = 875, so
            // every day's points share one 0 to 1439 axis.
            float x = (hour * 60 + min);
            Entry entry = new Entry(x, y);
            // The day before yesterday is tested first, then yesterday, then today; the maps are
            // keyed by x, so two rows in the same minute keep only the value put last.
            if (rStatusAverage.getCreateTime() >= theDayBeforYesStart && rStatusAverage.getCreateTime() <= theDayBeforYesEnd) {
                theDayBeforYes.add(entry);
                theDayBeforYesMap.put(entry.getX(), entry.getY());
            } else if (rStatusAverage.getCreateTime() >= yesStart && rStatusAverage.getCreateTime() <= yesEnd) {
                yesterdayList.add(entry);
                yesterdayMap.put(entry.getX(), entry.getY());
            } else if (rStatusAverage.getCreateTime() >= todayStart && rStatusAverage.getCreateTime() <= todayEnd) {
                todayList.add(entry);
                todayMap.put(entry.getX(), entry.getY());
            }
        }

        // The map order is today, yesterday, the day before, and the getXushi results in the
        // varargs follow the same order.
        ArrayList<Map<Float, Float>> list = new ArrayList<>();

        list.add(todayMap);
        list.add(yesterdayMap);
        list.add(theDayBeforYesMap);
        onGetRStatusListener.onGetAppInfoResult(0, "", list, todayMap, getXushi(todayList), getXushi(yesterdayList), getXushi(theDayBeforYes));

    }

    /**
     * 遍历处理点，如果跟上个点x值超过10分钟，单独处理
     *
     * @param entryList
     * @return
     */
    private List<List<List<Entry>>> getXushi(ArrayList<Entry> entryList) {
        // The result holds the segment list first and, when any split exists, the bridge list
        // second; an empty input gives an empty result with neither.
        List<List<List<Entry>>> resultList = new ArrayList<>();
        if(entryList.isEmpty()){
            return resultList;
        }
        List<List<Entry>> xushiList = new ArrayList<>();
        List<List<Entry>> lineList = new ArrayList<>();
        ArrayList<Integer> splitArry = new ArrayList<>();
        for (int i = 0; i < entryList.size(); i++) {
            Entry entry = entryList.get(i);
            // A split index marks an entry more than ten minutes after the one before it, e.g. x
            // values 0,5,10,30,35 split at index 3.
            if (i > 0 && entry.getX() - entryList.get(i - 1).getX() > 10) {
                splitArry.add(i);
            }
        }
        if(splitArry.isEmpty()){
            // With no gap the whole day is one segment and no bridge list is added.
            xushiList.add(entryList);
            resultList.add(xushiList);

        }else if(splitArry.size() == 1){
            // With one split at s the segments are [0,s) and [s,size), and the bridge is built
            // from entries s-1 and s; in the example this gives [0,5,10], [30,35] and a bridge
            // from 10 to 30. These subLists are views of entryList.
            xushiList.add(entryList.subList(0,splitArry.get(0)));
            List<Entry> list = getXuxian(entryList.subList(splitArry.get(0) - 1, splitArry.get(0) + 1));
            if(list != null && !list.isEmpty()) {
                lineList.add(list);
            }
            xushiList.add(entryList.subList(splitArry.get(0), entryList.size()));
            resultList.add(xushiList);
            resultList.add(lineList);

        }else {
            // For splits s0..sn the segments are [0,s0), then [s(i-1),si) for each later split,
            // and finally [sn,size); e.g. splits 3 and 7 in ten entries give [0,3), [3,7) and
            // [7,10). Every split adds one bridge.
            for (int i = 0; i < splitArry.size(); i++) {
                Integer integer = splitArry.get(i);
                if(i == 0){
                    xushiList.add(entryList.subList(0,integer));
                    List<Entry> list = getXuxian(entryList.subList(integer - 1, integer+1));
                    if(list != null && !list.isEmpty()) {
                        lineList.add(list);
                    }
                }else if(i == splitArry.size() - 1){
                    xushiList.add(entryList.subList(splitArry.get(i - 1),integer));
                    List<Entry> list = getXuxian(entryList.subList(integer-1,integer+1));
                    if(list != null && !list.isEmpty()) {
                        lineList.add(list);
                    }
                    xushiList.add(entryList.subList(integer,entryList.size()));

                }else {
                    xushiList.add(entryList.subList(splitArry.get(i - 1),integer));
                    List<Entry> list = getXuxian(entryList.subList(integer-1,integer+1));
                    if(list != null && !list.isEmpty()) {
                        lineList.add(list);
                    }
                }
            }
            resultList.add(xushiList);
            resultList.add(lineList);
        }
        return resultList;
    }



    /**
     * Builds points every ten minutes on a straight line between two entries; any list that does
     * not hold exactly two entries gives an empty list.
     */
    public List<Entry> getXuxian(List<Entry> list) {
        ArrayList<Entry> lineList = new ArrayList<>();
        if (list == null || list.size() != 2) {
            return lineList;
        }
        Entry entry1 = list.get(0);
        Entry entry2 = list.get(1);
        // Gaps under 20 return the input pair itself, so gaps of 10 to 20 minutes from getXushi
        // come back unfilled.
        if (entry2.getX() - entry1.getX() < 20) {
            return list;
        }
        lineList.add(entry1);
        // The cast happens before the division, so count is a whole number of ten-minute steps:
        // e.g. (10,2) to (40,5) gives count 3 and yStep 1, which produces (20,3) and (30,4), stops
        // at x 40, and then appends the end point.
        int count = (int) (entry2.getX() - entry1.getX()) / 10;
        float yStep = (entry2.getY() - entry1.getY()) * 10 / (entry2.getX() - entry1.getX());

        float tempx = entry1.getX();
        float tempy = entry1.getY();
        for (int i = 0; i < count; i++) {
            Entry entry = new Entry();
            tempx += 10;
            entry.setX(tempx);
            tempy += yStep;
            entry.setY(tempy);
            // Stopping at or past the end point ensures entry2 is added exactly once, after the
            // loop.
            if (entry.getX() >= entry2.getX()) {
                break;
            }
            lineList.add(entry);
        }
        lineList.add(entry2);
        return lineList;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // A new timestamp and random value are made on every start, and the sign is computed last
        // because it covers sessionId, timestamp, random and the window fields.
        Context appContext = ViHomeApplication.getContext();
        sessionId = SessionIdCache.getServerSessionId(appContext);
        timestamp = System.currentTimeMillis();
        random = BaseUtil.getCode();
        sign = createSign();
        rstatusAverageDao = new RstatusAverageDao();
    }

    public void loadLocalDate() {
        // The cached query runs on a pool thread; an empty or null cache gives no callback, so
        // then only the network reply reports.
        ZenlavexThreadPool.getInstance().submitJsonTask(new Runnable() {
            @Override
            public void run() {
                List<RStatusAverage> list = rstatusAverageDao.selRstatusAverageOrderDesc(deviceId, startTime, endTime);
                if (list != null && !list.isEmpty()) {
                    dealResult(list);
                }
            }
        });
    }

    /**
     * 设置监听器
     */
    public void setOnGetAppInfoListener(OnGetRStatusListener onGetRStatusListener) {
        this.onGetRStatusListener = onGetRStatusListener;
    }

    /**
     * The fields are set before initData because the signature covers them; with isLoadLocal, the
     * cached result may reach the listener before or after the network result.
     */
    public void starGetRStatus(String deviceID, long startTime, long endTime, boolean isLoadLocal) {
        deviceId = deviceID;
        this.startTime = startTime;
        this.endTime = endTime;
        initData();
        if (isLoadLocal) {
            loadLocalDate();
        }
        HttpCallBack<ArrayList<RStatusAverage>> callBack = new HttpCallBack<ArrayList<RStatusAverage>>() {
            @Override
            public void onSuccess(final HttpResult<ArrayList<RStatusAverage>> httpResult) {
                // A null result reports code 1 with no chart data.
                if (null == httpResult) {
                    if (null != onGetRStatusListener) {
                        onGetRStatusListener.onGetAppInfoResult(1, "http result is null.", null, null);
                    }
                } else {
                    if (httpResult.getStatus() == 0) {

                        // Saving and chart building run on a pool thread, so the listener is
                        // called off this callback's thread.
                        ZenlavexThreadPool.getInstance().submitJsonTask(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if(null != httpResult.getData() && !httpResult.getData().isEmpty()) {
                                        RstatusAverageDao rstatusAverageDao = new RstatusAverageDao();
                                        // Rows are stored under the deviceID argument and then
                                        // charted; any exception here is reported as code 1.
                                        rstatusAverageDao.updSensorData(deviceID, httpResult.getData());

                                        dealResult(httpResult.getData());
                                    }else {
                                        // Empty or missing data reports code 0 with null maps and
                                        // no segment lists.
                                        onGetRStatusListener.onGetAppInfoResult(0, "", null, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (null != onGetRStatusListener) {
                                        onGetRStatusListener.onGetAppInfoResult(1, "response data fail to cast to json.", null, null);
                                    }
                                }
                            }
                        });
                    } else {
                        if (null != onGetRStatusListener) {
                            // A non-zero server status is passed on as the error code, together
                            // with the server message.
                            onGetRStatusListener.onGetAppInfoResult(httpResult.getStatus(), httpResult.getMessage(), null, null);
                        }
                    }
                }
            }


            @Override
            public void onFail(int errorNo, String strMsg) {
                // Transport failures pass errorNo and the message through unchanged; nothing is
                // logged when no listener is set.
                if (null != onGetRStatusListener) {
                    MyLogger.sLog().e("errorCode:" + errorNo + " msg:" + strMsg);
                    onGetRStatusListener.onGetAppInfoResult(errorNo, strMsg, null, null);
                }
            }
        };
        request(callBack);
    }


    /**
     * 监听器
     */
    public interface OnGetRStatusListener {
        /**
         * errorCode 0 marks success; from dealResult, entryList holds three getXushi results for
         * today, yesterday and the day before, while the other paths pass null maps and no
         * entryList, including a code 0 reply that has no rows.
         */
        void onGetAppInfoResult(int errorCode, String msg, ArrayList<Map<Float, Float>> list, Map<Float, Float> todayMap, List<List<List<Entry>>>... entryList);
    }


}
