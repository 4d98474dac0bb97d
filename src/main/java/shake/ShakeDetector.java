/*
 * Detects shakes from accelerometer readings and calls ShakeListener.onShake when the change
 * between readings, scaled by elapsed time, exceeds a threshold. That threshold falls as the shake
 * sensitivity stored in VoiceCache rises. The constructor registers with the sensor service
 * immediately, and unregister stops delivery.
 */
package shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenlavex.homemate.sharedPreferences.VoiceCache;
import com.zenlavex.homemate.util.ClickUtil;

/**
 * Description:摇晃手机检测
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * 最低阀值
     */
    private final static int BASE_THRESHOLD = 2000;

    private final static int MIN_INTERVAL = 70;

    private Sensor sensor;

    private SensorManager sensorManager;

    private float lastX;

    private float lastY;

    private float lastZ;

    private long lastTime;

    private ShakeListener listener;

    private Context context;

    /**
     * setListener must be called before a qualifying shake, since onSensorChanged calls the
     * listener without a null check.
     */
    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }

    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // 当前时间
        long curTime = System.currentTimeMillis();

        // 时间间隔
        long interva = curTime - lastTime;

        //防止时间太短
        if (interva < MIN_INTERVAL) {
            return;
        }

        // lastTime advances only for events at least MIN_INTERVAL ms apart, so interva is at least
        // 70 and the division below never divides by zero.
        lastTime = curTime;

        // 三个方向的读数
        float dx, dy, dz;
        float[] values = event.values;
        dx = values[0];
        dy = values[1];
        dz = values[2];

        // 本次三个方向的读数与上次事件的三个方向的读数之差;
        float disX = dx - lastX;
        float disY = dy - lastY;
        float disZ = dz - lastZ;

        // 将本次三个方向的读数存入存入上次读数变量
        lastX = dx;
        lastY = dy;
        lastZ = dz;

        double diff = Math.sqrt(disX * disX + disY * disY + disZ
                * disZ);

        // Speed is the size of the change per millisecond times 10000, and the threshold is 2000
        // plus 60 for each point the sensitivity is below 100. Example: sensitivity 50 gives a
        // threshold of 5000, so a change of 40 over 80 ms (40/80*10000 = 5000) triggers, provided
        // ClickUtil.isFastDoubleClick(1000) returns false.
        if (diff / interva * 10000 >= BASE_THRESHOLD + (100 - VoiceCache.getShakeSensitivity(context)) * 60
                && !ClickUtil.isFastDoubleClick(1000)) {
            listener.onShake();
        }
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public interface ShakeListener {

        public void onShake();
    }

}
