/*
 * Shows a news item in scrolling text: the intent's title appears at once, then the item fetched
 * by the intent's id replaces it with title, author and content.
 */
package me.gold.day.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;

import me.gold.day.android.ui.liveroom.common.entity.MainNewsInfo;
import me.gold.day.android.ui.liveroom.util.StringUtils;

/**
 * 资讯详情: 按编号读取正文
 */
public class NewsDetailActivity extends Activity {

    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new TextView(this);
        contentView.setPadding(24, 24, 24, 24);
        contentView.setText(getIntent().getStringExtra("title"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(contentView);
        setContentView(scrollView);
        HttpUtils.requestAsync(null,
                ApiEndpoints.newsV2ByIdUrl.replace("{ids}", getIntent().getStringExtra("id")), resp -> {
                    CommonResponse<MainNewsInfo> res = resp == null ? null : CommonResponse.fromJson(resp, MainNewsInfo.class);
                    // On a failed or empty reply the provisional title simply stays.
                    if (res != null && res.getData() != null) {
                        MainNewsInfo info = res.getData();
                        // A missing author becomes an empty line rather than the text null.
                        contentView.setText(info.getTitle() + "\n" + StringUtils.defaultIfNull(info.getAuthor(), "") + "\n\n" + info.getContent());
                    }
                });
    }
}
