/*
 * Replaces only null with the default; an empty string is returned unchanged.
 */
package me.gold.day.android.ui.liveroom.util;

public class StringUtils {

    public static String defaultIfNull(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
