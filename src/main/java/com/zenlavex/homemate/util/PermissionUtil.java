/*
 * Checks a runtime permission against the application context; when no context is available yet,
 * the permission is reported as not granted.
 */
package com.zenlavex.homemate.util;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zenlavex.homemate.application.ViHomeApplication;

/**
 * 应用是否已有某权限
 */
public class PermissionUtil {
    public static boolean hasPermission(String permission) {
        return ViHomeApplication.getContext() != null
                && ContextCompat.checkSelfPermission(ViHomeApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
