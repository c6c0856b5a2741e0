/* Stand-in for the AMap search SDK (com.amap.api.services; not served by any registry): a small working replacement written for this app. */
package com.amap.api.services.geocoder;

/** The address found for a point. Missing parts are empty strings, never null. */
public class RegeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = nz(formatAddress);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = nz(province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = nz(city);
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = nz(district);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
