/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;

import java.util.Locale;

/**
 * The map view. With no renderer, it is a plain coloured panel that shows the camera centre and
 * zoom as text in its bottom-left corner; child views (markers laid over the map in the layout)
 * show as usual. The lifecycle calls keep the camera across onSaveInstanceState/onCreate.
 */
public class MapView extends FrameLayout {
    private static final String STATE_LAT = "com.amap.api.maps.MapView.lat";
    private static final String STATE_LNG = "com.amap.api.maps.MapView.lng";
    private static final String STATE_ZOOM = "com.amap.api.maps.MapView.zoom";

    private final TextView info;
    private AMap map;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#EAF0E4"));
        info = new TextView(context);
        info.setTextColor(Color.parseColor("#666666"));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
            showCamera(map.getCameraPosition());
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        AMap m = getMap();
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            m.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new com.amap.api.maps.model.LatLng(savedInstanceState.getDouble(STATE_LAT),
                            savedInstanceState.getDouble(STATE_LNG)),
                    savedInstanceState.getFloat(STATE_ZOOM, 10f), 0f, 0f)));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || map == null) {
            return;
        }
        CameraPosition c = map.getCameraPosition();
        outState.putDouble(STATE_LAT, c.target.latitude);
        outState.putDouble(STATE_LNG, c.target.longitude);
        outState.putFloat(STATE_ZOOM, c.zoom);
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    void showCamera(CameraPosition c) {
        if (c == null || c.target == null) {
            return;
        }
        info.setText(String.format(Locale.US, "%.6f, %.6f  (zoom %.1f)",
                c.target.latitude, c.target.longitude, c.zoom));
    }
}
