/*
 * Holds the process-wide Android Context in a static field and exposes one eagerly created
 * instance through build(). onCreate then uses that context to start logging, the caches, the
 * socket helper, the database, the report singletons, device statistics and the image loader.
 * setContext must be called before onCreate or getApplicationInfo, since both read the static
 * context.
 */
package com.zenlavex.homemate.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.usage.stats.DeviceStatisticsManager;

import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.dao.BaseDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.image.ImageLoader;
import com.zenlavex.homemate.model.OOReport;
import com.zenlavex.homemate.model.PropertyReport;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.socket.SocketHelper;

import java.util.Locale;

public class ViHomeApplication {

    public static AppSetting sAppSetting;
    private boolean isActive = false;
    /**
     * Created when the class loads, so build() always returns this same object and isActive acts
     * as a single flag for the process.
     */
    private static ViHomeApplication sVihomeApplication = new ViHomeApplication();
    public static Context context;

    public static ViHomeApplication build() {
        return sVihomeApplication;
    }

    /**
     * getAppContext, getContext and getInstance all return the same static context, which stays
     * null until setContext runs.
     */
    public static Context getAppContext() {
        return context;
    }


    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ViHomeApplication.context = context;
    }

    public ApplicationInfo getApplicationInfo() {
        return getContext().getApplicationInfo();
    }

    public static Context getInstance() {
        return getContext();
    }


    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        this.isActive = active;
    }


    public void onCreate() {

        long startOnCreate = System.currentTimeMillis();
        // MyLogger and BaseCache receive the context first, before any logging or cache access
        // below depends on it.
        MyLogger.setContext(getContext());
        BaseCache.setContext(getContext());

        MyLogger.kLog().i("Start HomeMate");

        // The log tag takes Constant.SOURCE as it is at this moment, so SOURCE must already be set
        // for the tag to carry it.
        MyLogger.kLog().setTag(Constant.SOURCE);
        SocketHelper.init();
        BaseDao.initDB(getContext());
        // KeyCache is cleared on every start, as UserApi.init also does.
        KeyCache.clear(getContext());
        OOReport.getInstance(getContext()).ressetContext(getContext());
        PropertyReport.getInstance(getContext());
        DeviceStatisticsManager.getInstance();
        //ImageLoader Set
        ImageLoader.getInstance().initImageConfig(getContext());

        // Logs how long initialisation took, measured from startOnCreate.
        MyLogger.kLog().i("Cost " + (System.currentTimeMillis() - startOnCreate)
                + "ms");
        Log.d("LanguageUtil", "onCreate: " + Locale.getDefault());
    }

}
