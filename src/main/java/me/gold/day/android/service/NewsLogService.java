/*
 * Reports that a news item was read, as a signed POST carrying the user id, news id, type and tag;
 * the reply is discarded, so failures go unnoticed.
 */
package me.gold.day.android.service;

import android.content.Context;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.http.HttpUtils;

import me.gold.day.android.ui.liveroom.common.entity.MainNewsInfo;

import java.util.Map;

/**
 * 资讯阅读记录, 发给服务端
 */
public class NewsLogService {

    public static void record(Context context, String tag, MainNewsInfo info) {
        Map<String, String> map = RequestSigner.getBaseParams(context);
        map.put("userId", new UserDao(context).getUser().getUserId());
        map.put("newsId", "" + info.getId());
        map.put("type", "" + info.getType());
        map.put("tag", tag);
        // auth is put last because sign covers every entry already in the map.
        map.put("auth", RequestSigner.sign(context, map));
        HttpUtils.requestAsync(map, ApiEndpoints.operationClickUrl, resp -> { });
    }
}
