/*
 * Stand-in for the Flutter engine (Flutter's host program, not served by any registry): it owns the
 * messenger and the plugin registry. Adding a plugin attaches it to the engine, and to the activity
 * when one is attached, as the real engine does.
 */
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {

    public class PluginRegistry {
        private final List<FlutterPlugin> plugins = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            // A second plugin of the same class is added and attached again here, unlike Flutter,
            // which logs a warning and skips it.
            plugins.add(plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        public boolean has(Class<? extends FlutterPlugin> type) {
            return get(type) != null;
        }

        public FlutterPlugin get(Class<? extends FlutterPlugin> type) {
            for (FlutterPlugin plugin : plugins) {
                if (type.isInstance(plugin)) {
                    return plugin;
                }
            }
            return null;
        }
    }

    private final BinaryMessenger messenger = new BinaryMessenger();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final PluginRegistry registry = new PluginRegistry();
    private ActivityPluginBinding activityBinding;

    public FlutterEngine(Context context) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), messenger);
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    public ActivityPluginBinding getActivityBinding() {
        return activityBinding;
    }

    public void attachToActivity(Activity activity) {
        activityBinding = new ActivityPluginBinding(activity);
        for (FlutterPlugin plugin : registry.plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : registry.plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    public void destroy() {
        // Plugins still attached to an activity get no onDetachedFromActivity here, unlike
        // Flutter's destroy, which detaches them from the activity first.
        for (FlutterPlugin plugin : new ArrayList<>(registry.plugins)) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        registry.plugins.clear();
    }
}
