// Stand-in for Baidu's map search SDK: a city suggested when the keyword is found only elsewhere.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;

    public CityInfo(String city) { this.city = city; }
}
