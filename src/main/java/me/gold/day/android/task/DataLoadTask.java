/*
 * Fetches the member's level and contact weixin with a signed POST in the background, stores both
 * locally, then on the main thread shows the contact popup for level 10 or the server's message
 * otherwise. The static isRunning is true from onPreExecute until onPostExecute.
 */
package me.gold.day.android.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.api.MemberLevelManager;
import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.User;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;

import me.gold.day.android.function.p2pmessage.util.UserPreferences;
import me.gold.day.android.service.RequestSigner;
import me.gold.day.android.tools.DialogUtils;

import java.util.Map;

/**
 * 读取会员等级与客服微信, 10 级会员弹出微信, 否则提示服务端的消息
 */
public class DataLoadTask extends AsyncTask<Void, Void, CommonResponse<User>> {

    public static boolean isRunning;

    final Context context;

    public DataLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        isRunning = true;
    }

    @Override
    protected CommonResponse<User> doInBackground(Void... params) {
        try {
            Map<String, String> map = RequestSigner.getBaseParams(context);
            User user = new UserDao(context).getUser();
            // A logged-out user is still sent, with an empty userId.
            map.put("userId", user == null ? "" : user.getUserId());
            map.put("auth", RequestSigner.sign(context, map));
            return CommonResponse.fromJson(HttpUtils.request(map, ApiEndpoints.levelCheckUrl, null), User.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(CommonResponse<User> result) {
        isRunning = false;
        if (result == null) {
            Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        User member = result.getData();
        if (member != null) {
            // Level and weixin are saved before the popup, since showPopup reads the weixin from
            // UserPreferences.
            MemberLevelManager.getInstance(context).setLevel(member.getLevel());
            UserPreferences.putString("weixinValue", member.getWeixin());
        }
        if (member != null && member.getLevel() == 10) {
            // The context must be an Activity here; its decor view anchors the centred popup.
            DialogUtils.showPopup(context, null,
                    ((Activity) context).getWindow().getDecorView(), 0);
        } else {
            Toast.makeText(context, result.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
