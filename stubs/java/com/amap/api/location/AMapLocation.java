/* Stand-in for the AMap location SDK (com.amap.api.location; not served by any registry): a small working replacement written for this app. */
package com.amap.api.location;

import android.location.Location;

/**
 * One location result: coordinates (from android.location.Location), an error code
 * (0 = success) and the address parts.
 */
public class AMapLocation extends Location {
    /** errorCode of a successful fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** errorCode this stand-in reports when no location is configured (see AMapLocationClient). */
    public static final int ERROR_CODE_NO_LOCATION = 12;

    private int errorCode;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
