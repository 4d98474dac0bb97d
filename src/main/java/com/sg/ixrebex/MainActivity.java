package com.sg.ixrebex;

import com.sg.dalvinix.SipPlugin;
import com.sg.ixrebex.channel.AndroidUniquePlugin;
import com.sg.ixrebex.channel.SSPayPlugin;
import com.sg.xw.qrcode.XWQRCodeChannel;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Flutter host: adds the app's plugins to the engine.
 */
public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new AndroidUniquePlugin());
        flutterEngine.getPlugins().add(new SSPayPlugin());
        flutterEngine.getPlugins().add(new XWQRCodeChannel());
        flutterEngine.getPlugins().add(new SipPlugin());
    }
}
