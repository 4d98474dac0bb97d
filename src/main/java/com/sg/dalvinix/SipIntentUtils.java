/*
 * Defines the layout the push receiver, plugin, test screen and services share: call data lives in
 * one Bundle nested under KEY_EXTRA_BUNDLE. Two createBundle overloads build either the SIP form
 * (user, unit, block, condo) or the Ezviz form (user, call id, device id). createIntent wraps a
 * bundle, getBundle unwraps it, and the getters read single fields. A getter for a key that the
 * bundle's form lacks returns null, as Bundle.getString does.
 */
package com.sg.dalvinix;

import android.content.Intent;
import android.os.Bundle;

public class SipIntentUtils {

    /**
     * This is the outer extra key; every other key lives inside the nested bundle, not on the
     * intent itself.
     */
    final static String KEY_EXTRA_BUNDLE = "key_extra_bundle";
    final static String KEY_EXTRA_USER_ID = "key_extra_user_id";
    final static String KEY_EXTRA_CONDO = "key_extra_condo";
    final static String KEY_EXTRA_BLOCK = "key_extra_block";
    final static String KEY_EXTRA_UNIT = "key_extra_unit";
    /**
     * 是否自动接听
     */
    final static String KEY_EXTRA_AUTO_ACCEPT = "key_extra_accept";

    // 萤石扩展
    final static String KEY_EXTRA_CALL_ID = "key_extra_call_id";
    final static String KEY_EXTRA_EZVIZ_DEV_ID = "key_extra_ezviz_dev_id";

    public static Bundle createBundle(String userId, String unit, String block, String condo) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXTRA_USER_ID, userId);
        bundle.putString(KEY_EXTRA_UNIT, unit);
        bundle.putString(KEY_EXTRA_BLOCK, block);
        bundle.putString(KEY_EXTRA_CONDO, condo);
        return bundle;
    }

    /**
     * Differs from the SIP overload only by arity, so the three-string form leaves unit, block and
     * condo unset.
     */
    public static Bundle createBundle(String userId, String callId, String ezvizDevId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXTRA_USER_ID, userId);
        bundle.putString(KEY_EXTRA_CALL_ID, callId);
        bundle.putString(KEY_EXTRA_EZVIZ_DEV_ID, ezvizDevId);
        return bundle;
    }

    public static Intent createIntent(String userId, String unit, String block, String condo) {
        return new Intent().putExtra(KEY_EXTRA_BUNDLE, createBundle(userId, unit, block, condo));
    }


    public static Intent createIntent(Bundle bundle) {
        return new Intent().putExtra(KEY_EXTRA_BUNDLE, bundle);
    }

    /**
     * Returns null if the intent was not built through createIntent.
     */
    public static Bundle getBundle(Intent intent) {
        return intent.getBundleExtra(KEY_EXTRA_BUNDLE);
    }

    public static String getUserId(Bundle bundle) {
        return bundle.getString(KEY_EXTRA_USER_ID);
    }

    public static String getUnit(Bundle bundle) {
        return bundle.getString(KEY_EXTRA_UNIT);
    }

    public static String getBlock(Bundle bundle) {
        return bundle.getString(KEY_EXTRA_BLOCK);
    }

    public static String getCondo(Bundle bundle) {
        return bundle.getString(KEY_EXTRA_CONDO);
    }

    public static String getCallId(Bundle bundle) {
        return bundle.getString(KEY_EXTRA_CALL_ID);
    }

    public static String getEzvizDeviceId(Bundle bundle) {
        return bundle.getString(KEY_EXTRA_EZVIZ_DEV_ID);
    }

    /**
     * Formats only the SIP fields, so for an Ezviz bundle unit, block and condo print as null.
     */
    public static String bundleToString(Bundle bundle) {
        return "user_id:" + getUserId(bundle) + ",unit:" + getUnit(bundle) + ",block:" + getBlock(bundle) + ",condo:" + getCondo(bundle);
    }

    public static String ezvizBundleToString(Bundle bundle) {
        return "user_id:" + getUserId(bundle) + ",callId:" + getCallId(bundle) + ",ezvizDeviceId:" + getEzvizDeviceId(bundle);
    }

}
