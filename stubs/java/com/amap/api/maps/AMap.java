/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * The map controller of a MapView. There is no map renderer: the camera is tracked as a
 * CameraPosition and shown as text by the MapView. moveCamera/animateCamera update it and then,
 * on the main thread, tell the OnCameraChangeListener that was set when the call was made
 * (onCameraChange, then onCameraChangeFinish — after the duration for animateCamera) and finally
 * the CancelableCallback.
 */
public class AMap {
    /** Told when the camera moves. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Told when an animateCamera call ends. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 10f, 0f, 0f);
    private OnCameraChangeListener cameraListener;
    private boolean myLocationEnabled;
    private boolean destroyed;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws no "my location" layer, so the style is ignored. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        change(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        change(update, durationMs, callback);
    }

    void destroy() {
        destroyed = true;
        cameraListener = null;
        main.removeCallbacksAndMessages(null);
    }

    private void change(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        if (update == null || destroyed) {
            return;
        }
        final CameraPosition position = update.applyTo(camera);
        camera = position;
        mapView.showCamera(position);
        final OnCameraChangeListener listener = cameraListener;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        listener.onCameraChange(position);
                    }
                }
            });
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, Math.max(0L, Math.min(durationMs, 5000L)));
    }
}
