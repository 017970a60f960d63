// Stand-in for Baidu's location SDK: one location fix.
package com.baidu.location;

/**
 * Four fixed values; Baidu's BDLocation has setters, more fields.
 */
public class BDLocation {
    private final double latitude, longitude;
    private final String city, addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getAddrStr() { return addrStr; }
}
