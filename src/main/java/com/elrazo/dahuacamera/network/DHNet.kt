/*
 * Sends camera-service requests through one shared Retrofit client. Each suspend function passes
 * its parameter map unchanged to the DHApi method of the same name and returns that call's result.
 * The client is created on the first call and reused after that, so no setup call is needed first.
 * Callers must build each map with the keys and value types their DHApi method expects.
 */
package com.elrazo.dahuacamera.network

import com.elrazo.homelifesdk.Debugger
import com.sg.ixrebex.AppSettings
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class DHNet {
    companion object {
        /**
         * SYNCHRONIZED lazy means the Retrofit and OkHttp stack is built once, by whichever thread
         * calls first, and every later call reuses it. The logging level is read only at that
         * moment, so changing Debugger.debuggerStatus afterwards does not change it.
         */
        private val instance: DHApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Gson turns each response body into the type DHApi declares. Connect and read each
            // time out after 60 seconds, and logging records full bodies only when debugging is
            // on.
            Retrofit.Builder()
                .baseUrl(AppSettings.get("dahua.openapi.url"))
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(HttpLoggingInterceptor().setLevel(if(Debugger.debuggerStatus) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DHApi::class.java)
        }
        /**
         * Every wrapper suspends until its request finishes. Failures from DHApi reach the caller
         * unchanged, because nothing here catches them.
         */
        suspend fun bindUser(maps: HashMap<String,Any?>)   = instance.bindUser(maps)
        suspend fun userToken(maps: HashMap<String,Any?>)  = instance.userToken(maps)
        suspend fun deviceList(maps: HashMap<String,Any?>) = instance.deviceList(maps)
        suspend fun shareDeviceLists(maps: HashMap<String,Any?>) = instance.shareDeviceLists(maps)
        suspend fun checkBindOrNot(maps: HashMap<String,Any?>) = instance.checkBindOrNot(maps)
        suspend fun checkDeviceOnline(maps: HashMap<String, Any?>) = instance.checkDeviceOnline(maps)

        /**
         * The map is not copied or checked here, so changing it while a request runs affects what
         * gets sent.
         */
        suspend fun bindDevice(maps: HashMap<String,Any?>) = instance.bindDevice(maps)
        suspend fun ctrlPtz(maps: HashMap<String,Any?>) = instance.ctrlPtz(maps)
        suspend fun bindDeviceInfo(maps: HashMap<String,Any?>) = instance.bindDeviceInfo(maps)
        suspend fun modifyDeviceAlarmStatus(maps: HashMap<String,Any?>) = instance.modifyDeviceAlarmStatus(maps)
        suspend fun frameReverseStatus(maps: HashMap<String,Any?>) = instance.frameReverseStatus(maps)
        suspend fun modifyFrameReverseStatus(maps: HashMap<String,Any?>) = instance.modifyFrameReverseStatus(maps)
        suspend fun recoverSDCard(maps: HashMap<String,Any?>) = instance.recoverSDCard(maps)
        suspend fun currentDeviceWifi(maps: HashMap<String, Any?>) = instance.currentDeviceWifi(maps)
        suspend fun timeZoneQueryByWeek(maps: HashMap<String, Any?>) = instance.timeZoneQueryByWeek(maps)
        suspend fun wifiAround(maps: HashMap<String, Any?>) = instance.wifiAround(maps)
        suspend fun controlDeviceWifi(maps: HashMap<String, Any?>) = instance.controlDeviceWifi(maps)
        suspend fun setDeviceAlarmRegion(maps: HashMap<String, Any?>) = instance.setDeviceAlarmRegion(maps)
        suspend fun setDeviceAlarmSensitivity(maps: HashMap<String, Any?>) = instance.setDeviceAlarmSensitivity(maps)
        suspend fun deviceAlarmPlan(maps: HashMap<String, Any?>) = instance.deviceAlarmPlan(maps)
        suspend fun setAlarmPlanConfig(maps: HashMap<String, Any?>) = instance.setAlarmPlanConfig(maps)
        suspend fun querySomeYearMonthRecords(maps: HashMap<String, Any?>) = instance.querySomeYearMonthRecords(maps)
        suspend fun queryLocalRecordNum(maps: HashMap<String, Any?>) = instance.queryLocalRecordNum(maps)
        suspend fun queryRecordListsRange(maps: HashMap<String, Any?>) = instance.queryRecordListsRange(maps)
        suspend fun changeTimeZone(maps: HashMap<String, Any?>) = instance.changeTimeZone(maps)
        suspend fun deviceOpenList(maps: HashMap<String, Any?>) = instance.deviceOpenList(maps)
        /**
         * This is the last wrapper. A new endpoint needs both a DHApi method and a matching
         * one-line wrapper here.
         */
        suspend fun deviceOpenDetailList(maps: HashMap<String, Any?>) = instance.deviceOpenDetailList(maps)
    }
}
