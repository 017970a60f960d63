/*
 * Turns a JSON string into an instance of the given class using a fresh Gson for each call. Gson
 * throws JsonSyntaxException on malformed text and returns null for null input.
 */
package com.renrabex.sz.utils;

import com.google.gson.Gson;

/**
 * JSON 工具类
 */
public class JsonUtils {

    /**
     * 将JSON字符串解析成指定的实体类
     * @param str
     *     json字符
     * @param type
     *     指定的实体Bean
     * @return 返回一个实体类
     */
    public static <T> T parseJson(String str, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(str, type);
    }

}
