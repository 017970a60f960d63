// Stand-in for Baidu's map SDK: a coordinate.
package com.baidu.mapapi.model;

public class LatLng {
    public double latitude, longitude;
}
