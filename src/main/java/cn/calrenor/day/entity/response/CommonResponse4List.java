/*
 * List counterpart of CommonResponse: the element class is plugged into the parameterized type, so
 * data arrives as a List of typed elements, e.g. float[] rows for chart candles; the caller's T is
 * not checked against clazz.
 */
package cn.calrenor.day.entity.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 服务端的列表返回: {"success":..,"errorInfo":..,"data":[..]}
 */
public class CommonResponse4List<T> {

    private boolean success;
    private String errorInfo;
    private List<T> data;

    public static <T> CommonResponse4List<T> fromJson(String json, Class<?> clazz) {
        return new Gson().fromJson(json,
                TypeToken.getParameterized(CommonResponse4List.class, clazz).getType());
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public List<T> getData() {
        return data;
    }
}
