/*
 * Fetches a user's balance with a blocking GET to the user-point endpoint, so it must run off the
 * main thread; it returns the data string, or null when the reply is empty or not successful.
 */
package me.gold.day.android.service;

import android.content.Context;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.entity.User;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;

import java.io.IOException;

/**
 * 用户余额(金豆)
 */
public class AccountBalanceService {

    final Context context;

    public AccountBalanceService(Context context) {
        this.context = context;
    }

    public String queryBalance(User user) throws IOException {
        String resp = HttpUtils.request(null,
                ApiEndpoints.userPointUrl.replace("{userId}", user.getUserId()), null);
        CommonResponse<String> res = CommonResponse.fromJson(resp, String.class);
        return res != null && res.isSuccess() ? res.getData() : null;
    }
}
