/*
 * Envelope for single-object server replies; fromJson builds the parameterized type from the given
 * class so Gson fills data as a real T rather than a map, and a null or empty json yields a null
 * envelope.
 */
package cn.calrenor.day.entity.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 服务端的通用返回: {"success":..,"errorInfo":..,"data":{..}}
 */
public class CommonResponse<T> {

    private boolean success;
    private String errorInfo;
    private T data;

    public static <T> CommonResponse<T> fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json,
                TypeToken.getParameterized(CommonResponse.class, clazz).getType());
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public T getData() {
        return data;
    }
}
