/*
 * Switches audio between earpiece and speaker from the proximity sensor. createSenssor registers a
 * listener once. While an object is near the sensor, audio goes to the handset; when it moves
 * away, the user's stored handset setting is restored. releaseSensor unregisters and clears the
 * manager, so a later createSenssor registers again.
 */
package com.obvalin.teatalk.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.utils.AudioSupport;

/**
 * 传感器
 */
public class TSensorManager {

    private SensorManager sensorManager;
    private Sensor proximitySensor;

    public void createSenssor() {
        // The null check makes repeat calls do nothing until releaseSensor runs. The speaker
        // helper is initialised before the first routing call can happen.
        if (sensorManager == null) {
            AudioSupport.initSpeaker();
            sensorManager = (SensorManager) RCSAppContext.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE);

            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_GAME);
        }

    }

    /**
     * Only proximity events are handled. Other sensor types fall through the switch without
     * effect.
     */
    SensorEventListener sensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_PROXIMITY:
                    // 距离值小于最大范围时表示有物体靠近传感器，此时需要自动转换为听筒播放模式
                    if (event.values[0] >= 0 && event.values[0] < proximitySensor.getMaximumRange()) {
                        routeAudioToHandset();
                    } else {
                        updateAudioRoute();
                    }
                    break;
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    // 手机远离时恢复到当前设置的听筒或者扬声器状态
    private void updateAudioRoute() {
        // If the app context, the setting manager or the user setting is missing, the current
        // route is left unchanged.
        if (RCSAppContext.getInstance() != null &&
                RCSAppContext.getInstance().getSettingManager() != null &&
                RCSAppContext.getInstance().getSettingManager().getUserSetting() != null) {
            boolean useHandset = RCSAppContext.getInstance().getSettingManager().getUserSetting().isUseHandset();
            if (useHandset) {
                //设置声音播放的方式
                AudioSupport.speakOnFalse();
            } else {
                AudioSupport.speakOnTrue();
            }
        }
    }

    // 手机靠近时强制使用听筒
    private void routeAudioToHandset() {
        // 路由音频到听筒
        AudioSupport.speakOnFalse();
    }

    public void releaseSensor() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // Cleared even when nothing was registered, so the next createSenssor starts over.
        sensorManager = null;
    }

}
