/* Stand-in for the AMap search SDK (com.amap.api.services; not served by any registry): a small working replacement written for this app. */
package com.amap.api.services.geocoder;

/** The answer to a forward geocoding request; the app never asks for one, so it carries nothing. */
public class GeocodeResult {
    public GeocodeResult() {
    }
}
