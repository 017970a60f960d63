// Stand-in for Baidu's map search SDK: one place (read from stubs/pois.json).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name, address, city;
    public LatLng location;
}
