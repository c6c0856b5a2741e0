/* Stand-in for the AMap location SDK (com.amap.api.location; not served by any registry): a small working replacement written for this app. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. This stand-in has no positioning engine: startLocation() reports, on the main
 * thread, the location given by Java system properties:
 * <ul>
 * <li>stubs.location.latitude, stubs.location.longitude (degrees). When both are set and parse,
 * errorCode is 0; otherwise errorCode is 12 (no location) with latitude/longitude 0.0.</li>
 * <li>stubs.location.address (default empty): the full address (getAddress).</li>
 * <li>stubs.location.province, .city, .district, .street, .streetNum (default empty). When all of
 * these are empty, the street part carries the full address, so code that joins the parts still
 * shows it.</li>
 * </ul>
 * With onceLocation the listener gets one result; otherwise one result per interval (at least
 * 1 s) until stopLocation().
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            AMapLocation location = currentLocation();
            boolean once = option.isOnceLocation();
            if (once) {
                started = false;
            }
            for (AMapLocationListener l : new ArrayList<AMapLocationListener>(listeners)) {
                l.onLocationChanged(location);
            }
            if (!once && started && !destroyed) {
                main.postDelayed(this, Math.max(1000L, option.getInterval()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option.copy();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        main.removeCallbacks(tick);
        started = true;
        main.post(tick);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listeners.clear();
    }

    static AMapLocation currentLocation() {
        AMapLocation l = new AMapLocation("stub");
        Double lat = parse(System.getProperty("stubs.location.latitude"));
        Double lng = parse(System.getProperty("stubs.location.longitude"));
        String address = prop("stubs.location.address");
        l.setTime(System.currentTimeMillis());
        if (lat != null && lng != null) {
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10f);
            l.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        } else {
            l.setLatitude(0.0);
            l.setLongitude(0.0);
            l.setErrorCode(AMapLocation.ERROR_CODE_NO_LOCATION);
        }
        l.setAddress(address);
        String province = prop("stubs.location.province");
        String city = prop("stubs.location.city");
        String district = prop("stubs.location.district");
        String street = prop("stubs.location.street");
        String streetNum = prop("stubs.location.streetNum");
        if ((province + city + district + street + streetNum).length() == 0) {
            street = address;
        }
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        l.setStreet(street);
        l.setStreetNum(streetNum);
        return l;
    }

    private static String prop(String name) {
        String v = System.getProperty(name);
        return v == null ? "" : v;
    }

    private static Double parse(String s) {
        if (s == null) {
            return null;
        }
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
