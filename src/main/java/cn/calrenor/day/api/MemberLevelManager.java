/*
 * Stores the member level as an int in a private preferences file, reached through one shared
 * instance that getInstance creates on first use; getLevel gives 0 until setLevel has run.
 */
package cn.calrenor.day.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 会员等级, 保存在 SharedPreferences
 */
public class MemberLevelManager {

    private static MemberLevelManager instance;

    final SharedPreferences preferences;

    private MemberLevelManager(Context context) {
        // The application context is kept, so the shared instance never holds the caller's
        // Activity; contexts passed on later calls are ignored.
        preferences = context.getApplicationContext().getSharedPreferences("member", Context.MODE_PRIVATE);
    }

    public static synchronized MemberLevelManager getInstance(Context context) {
        if (instance == null) {
            instance = new MemberLevelManager(context);
        }
        return instance;
    }

    public int getLevel() {
        return preferences.getInt("level", 0);
    }

    public void setLevel(int level) {
        preferences.edit().putInt("level", level).apply();
    }
}
