/*
 * Maps a news type to an activity class name: type 6 to WebActivity, any other to
 * NewsDetailActivity.
 */
package me.gold.day.android.route;

/**
 * 资讯类型对应的页面
 */
public class ActivityRouter {

    public static String getClassName(int type) {
        if (type == 6) {
            return "me.gold.day.android.ui.WebActivity";
        }
        return "me.gold.day.android.ui.NewsDetailActivity";
    }
}
