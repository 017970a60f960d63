// Stand-in for Baidu's place search: searches the place data file stubs/pois.json by city and keyword.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
    private static List<PoiInfo> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }

    /** Places of the city whose name or address holds the keyword; found only in other cities: those cities. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> inCity = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (PoiInfo p : places()) {
            if (!(p.name.contains(option.keyword) || p.address.contains(option.keyword))) continue;
            if (option.city != null && !option.city.isEmpty() && p.city.startsWith(option.city)) inCity.add(p);
            else otherCities.add(p.city);
        }
        final PoiResult result = new PoiResult();
        if (!inCity.isEmpty()) {
            int from = Math.min(option.pageNum * option.pageCapacity, inCity.size());
            result.allPoi = new ArrayList<>(inCity.subList(from, Math.min(from + option.pageCapacity, inCity.size())));
        } else if (!otherCities.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            result.suggestCityList = new ArrayList<>();
            for (String c : otherCities) result.suggestCityList.add(new CityInfo(c));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /**
     * Baidu's PoiSearch queries its online service. This stub reads the stubs/pois.json resource
     * once and keeps it in a static list for the process. If the resource is missing, the list
     * stays empty, so every search then reports RESULT_NOT_FOUND.
     */
    private static synchronized List<PoiInfo> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("stubs/pois.json")) {
                if (in != null) places.addAll(Arrays.asList(new Gson().fromJson(
                        new InputStreamReader(in, StandardCharsets.UTF_8), PoiInfo[].class)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return places;
    }
}
