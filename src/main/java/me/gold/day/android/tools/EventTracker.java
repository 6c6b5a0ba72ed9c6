/*
 * Forwards an event and its labels unchanged to AnalyticsUtils.onEvent.
 */
package me.gold.day.android.tools;

import android.content.Context;

/**
 * 统计事件, 写入应用日志
 */
public class EventTracker {

    public static void trackEvent(Context context, String event, String... labels) {
        AnalyticsUtils.onEvent(context, event, labels);
    }
}
