/*
 * Starts SSPayActivity from Flutter over the "com.sg.elraZo.sspay" channel and sends its outcome
 * back as the reply to the "navigateSSPay" call. The pending reply is held in mResult between
 * onMethodCall and onActivityResult, and request code 120551 ties the two together. The plugin
 * registers as an activity-result listener on every activity attachment and removes itself on
 * detachment. Only one payment can be pending at a time: a new call fails the earlier one with an
 * "interrupt" error.
 */
package com.sg.ixrebex.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sg.ixrebex.ui.SSPayActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

public class SSPayPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {

    private FlutterPluginBinding mFlutterPluginBinding;
    private ActivityPluginBinding mActivityPluginBinding;
    /**
     * Reply for the payment in flight, or null when none is waiting. It is set in onMethodCall and
     * is answered and cleared in onActivityResult.
     */
    private MethodChannel.Result mResult;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        mFlutterPluginBinding = binding;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        mFlutterPluginBinding = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        mActivityPluginBinding = binding;
        // The listener must be in place before a payment starts, so that the result for request
        // 120551 reaches onActivityResult.
        mActivityPluginBinding.addActivityResultListener(this);

        new MethodChannel(mFlutterPluginBinding.getBinaryMessenger(), "com.sg.elraZo.sspay")
                .setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        mActivityPluginBinding.removeActivityResultListener(this);
        mActivityPluginBinding = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        mActivityPluginBinding = binding;
        mActivityPluginBinding.addActivityResultListener(this);

        new MethodChannel(mFlutterPluginBinding.getBinaryMessenger(), "com.sg.elraZo.sspay")
                .setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivity() {
        mActivityPluginBinding.removeActivityResultListener(this);
        mActivityPluginBinding = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("navigateSSPay")) {
            // 上次的 Result 没有回调，返回 interrupt 错误
            if (mResult != null) {
                mResult.error("interrupt", "Payment interrupted", null);
                mResult = null;
            }

            String url = call.argument("url");
            // The Dart map argument arrives as a raw HashMap and is passed whole to the activity
            // as a Serializable extra.
            HashMap uobInfo = call.argument("uobInfo");

            Intent intent = new Intent(mActivityPluginBinding.getActivity(), SSPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putSerializable("uobInfo", uobInfo);
            intent.putExtras(bundle);

            // 缓存当前 Result，在 onActivityResult 中回调
            mResult = result;
            // This request code must match the check in onActivityResult. The Dart call stays
            // pending until the started activity finishes.
            mActivityPluginBinding.getActivity().startActivityForResult(intent, 120551);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 120551) {
            if (mResult != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK, the integer "result" extra is returned, or 0 when it is
                    // absent. Any other result code, such as RESULT_CANCELED when the user backs
                    // out, replies with -1.
                    int paymentResult = data.getIntExtra("result", 0);
                    mResult.success(paymentResult);
                } else {
                    mResult.success(-1);
                }
                mResult = null;
            }

            // Returns true for request 120551 even when no reply was pending, which marks the
            // request as handled by this listener.
            return true;
        } else {
            return false;
        }
    }

}
