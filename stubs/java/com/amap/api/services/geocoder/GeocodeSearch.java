/* Stand-in for the AMap search SDK (com.amap.api.services; not served by any registry): a small working replacement written for this app. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Geocoding. There is no geocoding service behind this stand-in: reverse geocoding answers with
 * code 1000 (success) and an address made from Java system properties —
 * stubs.location.address (formatted address; default: the query coordinates as text) and
 * stubs.location.province / .city / .district (default empty).
 */
public class GeocodeSearch {
    /** Coordinate type of AMap (GCJ-02). */
    public static final String AMAP = "autonavi";

    /** Result code of a successful search. */
    public static final int CODE_SUCCESS = 1000;

    /** Receives search answers on the main thread. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers later, on the main thread, through the listener. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = addressFor(query == null ? null : query.getPoint());
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onRegeocodeSearched(new RegeocodeResult(query, address), CODE_SUCCESS);
                }
            }
        });
    }

    static RegeocodeAddress addressFor(LatLonPoint point) {
        RegeocodeAddress a = new RegeocodeAddress();
        String text = System.getProperty("stubs.location.address");
        if (text == null || text.length() == 0) {
            text = point == null ? ""
                    : String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        }
        a.setFormatAddress(text);
        a.setProvince(System.getProperty("stubs.location.province"));
        a.setCity(System.getProperty("stubs.location.city"));
        a.setDistrict(System.getProperty("stubs.location.district"));
        return a;
    }
}
