/*
 * Flutter plugin that exposes a "sip" method on the com.sg.testMethodChannel channel. The engine
 * binding is stored on attach and supplies the messenger. The channel is created only once an
 * activity attaches, because the handler needs that activity to launch TestActivity. The activity
 * callbacks therefore rely on onAttachedToEngine having run first.
 */
package com.sg.dalvinix;

import android.content.Intent;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class SipPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private FlutterPlugin.FlutterPluginBinding mFlutterPluginBinding;
    private ActivityPluginBinding mActivityPluginBinding;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        mFlutterPluginBinding = binding;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        mFlutterPluginBinding = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        mActivityPluginBinding = binding;
        MethodChannel methodChannel = new MethodChannel(mFlutterPluginBinding.getBinaryMessenger(), "com.sg.testMethodChannel");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        mActivityPluginBinding = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        mActivityPluginBinding = binding;
        // The handler is set again on reattach after a configuration change, in the same way as in
        // onAttachedToActivity.
        MethodChannel methodChannel = new MethodChannel(mFlutterPluginBinding.getBinaryMessenger(), "com.sg.testMethodChannel");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromActivity() {
        mActivityPluginBinding = null;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("sip")) {
            // The four Dart arguments are nested into a bundle so TestActivity can forward them
            // unchanged to SipCallingService.
            Intent intent = SipIntentUtils.createIntent(
                    call.<String>argument("userId"),
                    call.<String>argument("unit"),
                    call.<String>argument("block"),
                    call.<String>argument("condo"));
            intent.setClass(mActivityPluginBinding.getActivity(), TestActivity.class);
            mActivityPluginBinding.getActivity().startActivity(intent);
            // Replies null as soon as the activity is started, so the Dart side gets no call
            // outcome.
            result.success(null);
        }
    }
}
