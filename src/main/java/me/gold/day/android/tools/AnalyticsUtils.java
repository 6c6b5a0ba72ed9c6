/*
 * Records an event only as an info log line tagged "Analytics", with the labels printed as an
 * array.
 */
package me.gold.day.android.tools;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * 统计事件, 写入应用日志
 */
public class AnalyticsUtils {

    public static void onEvent(Context context, String eventId, String... labels) {
        Log.i("Analytics", eventId + " " + Arrays.toString(labels));
    }
}
