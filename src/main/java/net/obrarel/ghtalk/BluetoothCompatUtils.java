package net.obrarel.ghtalk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The Bluetooth permissions a call's audio route needs: BLUETOOTH_CONNECT from Android 12 on,
 * BLUETOOTH before.
 */
public class BluetoothCompatUtils {

    /** A permission request that ended without an answer (the result arrays are empty). */
    public static class PermissionException extends Exception {
        public PermissionException(String message) {
            super(message);
        }
    }

    private static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.BLUETOOTH};
    }

    public static boolean hasBluetoothPermission(Context context) {
        for (String permission : permissions()) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult with requestCode. */
    public static void checkAndRequestBluetoothPermission(Activity activity, int requestCode) {
        activity.requestPermissions(permissions(), requestCode);
    }

    /** True when every permission asked for was granted. */
    public static boolean onRequestPermissionsResult(String[] permissions, int[] grantResults) throws PermissionException {
        if (permissions.length == 0 || grantResults.length == 0) {
            throw new PermissionException("Bluetooth permission request was cancelled");
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
