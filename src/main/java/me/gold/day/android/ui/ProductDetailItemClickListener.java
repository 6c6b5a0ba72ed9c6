/*
 * Routes taps on the product detail list: the first row switches to a landscape chart, and rows
 * from index 2 open news items. Row 0 acts only in portrait. It records an analytics event, flags
 * an orientation switch, clears the shock flag, sets userTimeType to 4 and forces landscape. Rows
 * at index 2 or more map to mainNewsAdapter entries at position minus 2, and only while list tab 0
 * is selected; row 1 does nothing. The news type chooses the target screen through ActivityRouter
 * and also decides which extras are sent.
 */
package me.gold.day.android.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.resource.R;
import cn.calrenor.day.view.view.UnionCandleStickChart;

import me.gold.day.android.route.ActivityRouter;
import me.gold.day.android.service.NewsLogService;
import me.gold.day.android.tools.AnalyticsUtils;
import me.gold.day.android.tools.EventTracker;
import me.gold.day.android.ui.liveroom.common.entity.MainNewsInfo;
import me.gold.day.android.ui.liveroom.util.StringUtils;

/**
 * 品种详情页面盘面的点击事件
 */
class ProductDetailItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity whose fields and adapters this listener reads and writes.
     */
    final ProductDetailActivity activity;

    ProductDetailItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position == 0) {
            // When the screen is already in landscape the tap does nothing, so the switch flags
            // are not set again.
            if (Configuration.ORIENTATION_LANDSCAPE != activity.getResources().getConfiguration().orientation) {
                // The event label prefers productName and falls back to the product's title when
                // productName is null.
                AnalyticsUtils.onEvent(activity.context, "1004", activity.productName == null ? activity.product.getTitle() : activity.productName);
                //设置横竖屏切换标志位
                activity.orientationSwitching = true;
                UnionCandleStickChart.isDkShock = false;
                //设置用户选择时间周期
                activity.userTimeType = 4;
                //强制转横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (position >= 2) {
            // Rows past the first two map to news only while tab 0 is shown; on any other tab the
            // tap is ignored.
            if (activity.listTabIndex != 0) {
                return;
            }
            // The first two rows are not news, so position 2 is news item 0 and position 5 is item
            // 3. A null item is skipped with no tracking.
            MainNewsInfo info = activity.mainNewsAdapter.getNews(
                    position - 2);
            if (info != null) {
                int type = info.getType();
                // 友盟统计市场咨询详情点击
                AnalyticsUtils.onEvent(activity.context,
                        "1008");
                EventTracker.trackEvent(
                        activity.context,
                        activity.context.getResources().getString(
                                R.string.umeng_product_detail_main_news_click),
                        info.getTypeName());
                // 专业观点
                if (type == 4) {
                    // 友盟统计专业观点点击
                    EventTracker
                            .trackEvent(activity.context,
                                    activity.context
                                            .getResources()
                                            .getString(
                                                    R.string.umeng_professional_click));
                    // 登录判断
                    UserDao dao = new UserDao(activity.context);
                    // Type 4 items require login. A logged-out user is sent to LoginFloatActivity,
                    // and the item is neither opened nor recorded.
                    if (!dao.isLogin()) {
                        // 友盟统计未登录的专业观点点击
                        EventTracker
                                .trackEvent(activity.context,
                                        activity.context
                                                .getResources()
                                                .getString(
                                                        R.string.umeng_professional_click_unlogin));
                        Intent intent = new Intent(activity.context,
                                LoginFloatActivity.class);
                        activity.context.startActivity(intent);
                    } else {
                        // The extras are sent as strings: id and type are concatenated into text,
                        // and author and title default to empty. This is the only branch that
                        // records the item in NewsLogService after opening it.
                        Intent intent = new Intent();
                        intent.setClassName(activity.context,
                                ActivityRouter.getClassName(type));
                        intent.putExtra("author",
                                StringUtils.defaultIfNull(info.getAuthor(), ""));
                        intent.putExtra("id", "" + info.getId());
                        intent.putExtra("title",
                                StringUtils.defaultIfNull(info.getTitle(), ""));
                        intent.putExtra("type", "" + type);
                        activity.startActivity(intent);
                        NewsLogService.record(activity.context,
                                ProductDetailActivity.TAG, info);
                    }
                } else if (type == 6) {
                    // Type 6 items open by url rather than by id, with isNewest set to true.
                    Intent intent = new Intent();
                    intent.setClassName(activity.context,
                            ActivityRouter.getClassName(type));
                    intent.putExtra("title",
                            StringUtils.defaultIfNull(info.getTitle(), ""));
                    intent.putExtra("url",
                            StringUtils.defaultIfNull(info.getUrl(), ""));
                    intent.putExtra("isNewest", true);
                    intent.putExtra("type", "" + type);
                    activity.startActivity(intent);
                } else {
                    // All other types open by id and title, in the class ActivityRouter returns
                    // for the type.
                    Intent intent = new Intent();
                    intent.setClassName(activity.context,
                            ActivityRouter.getClassName(type));
                    intent.putExtra("id", "" + info.getId());
                    intent.putExtra("title",
                            StringUtils.defaultIfNull(info.getTitle(), ""));
                    intent.putExtra("type", "" + type);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
