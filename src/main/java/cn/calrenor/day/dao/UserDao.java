/*
 * Persists the logged-in user's id and name in private preferences; a stored id is what isLogin
 * treats as being logged in.
 */
package cn.calrenor.day.dao;

import android.content.Context;
import android.content.SharedPreferences;

import cn.calrenor.day.entity.User;

/**
 * 登录用户, 保存在 SharedPreferences
 */
public class UserDao {

    final SharedPreferences preferences;

    public UserDao(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public User getUser() {
        String userId = preferences.getString("userId", null);
        // Only id and name are stored, so a rebuilt User always has level 0 and a null weixin; a
        // missing name comes back as an empty string.
        return userId == null ? null : new User(userId, preferences.getString("name", ""));
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public void save(User user) {
        preferences.edit().putString("userId", user.getUserId())
                .putString("name", user.getName()).apply();
    }
}
