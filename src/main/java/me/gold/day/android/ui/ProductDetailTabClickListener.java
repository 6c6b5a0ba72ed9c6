/*
 * Handles a tap on one period tab of the product detail chart; the adapter's orientationType tells
 * which bar the tab belongs to. It first sets userTimeType, then ignores the tap while the overlay
 * view is visible. Next it branches on the tab's code. min1 shows the minute chart and hides the
 * kline views. dk_shock checks login and availability and may force landscape. dk_future defers to
 * the activity. Any other code switches to that period and shows the kline views. Unless a branch
 * returns early, the tap becomes the current selection in the activity and in both time adapters,
 * and is tracked with the period's name and code.
 */
package me.gold.day.android.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.view.view.UnionCandleStickChart;

import me.gold.day.android.tools.AnalyticsUtils;
import me.gold.day.android.tools.EventTracker;
import me.gold.day.android.ui.liveroom.util.StringUtils;

class ProductDetailTabClickListener implements View.OnClickListener {

    /**
     * Adapter owning the period list; an orientationType of 1 is tracked as the horizontal bar,
     * any other value as vertical.
     */
    final ProductDetailActivity.PeriodAdapter adapter;
    /**
     * Index of this tab in adapter.periods, fixed when the listener is created.
     */
    final int position;

    ProductDetailTabClickListener(ProductDetailActivity.PeriodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // userTimeType is set before the overlay check, so even a tap ignored below changes it: to
        // 4 when orientationType is 1, and to 16 otherwise.
        if (adapter.orientationType == 1) {
            adapter.activity.userTimeType = 4;
        } else {
            adapter.activity.userTimeType = 16;
        }
        if (adapter.activity.overlayView != null && adapter.activity.overlayView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Codes are compared ignoring case, so MIN1 and min1 take the same branch.
        String timeCode = adapter.periods.get(position).getCode();
        if (timeCode.equalsIgnoreCase("min1")) {
            // The indicator is reapplied with its current selected state before the period
            // changes; the same step runs for ordinary period codes.
            if (adapter.activity.indicatorButton != null) {
                if (adapter.activity.indicatorButton.isSelected()) {
                    adapter.activity.switchIndicator(ProductDetailActivity.currentIndicator, true);
                } else {
                    adapter.activity.switchIndicator(ProductDetailActivity.currentIndicator, false);
                }
            }
            // Shock mode is cleared before switching to the minute chart, and the kline-only view
            // is hidden for it.
            UnionCandleStickChart.isDkShock = false;
            adapter.activity.switchPeriod(adapter.activity.getMinutePeriod(), false);
            if (adapter.activity.klineOnlyView != null) {
                adapter.activity.klineOnlyView.setVisibility(View.GONE);
            }
            // The extra view is changed only when isExtraViewEnabled returns true; otherwise it
            // keeps its visibility.
            if (adapter.activity.klineExtraView != null && adapter.activity.isExtraViewEnabled()) {
                adapter.activity.klineExtraView.setVisibility(View.GONE);
            }
        } else {
            if (timeCode.equalsIgnoreCase("dk_shock")) {
                EventTracker
                        .trackEvent(adapter.activity.context,
                                "Tianjixian_VerticalScreen_All",
                                adapter.activity.getProduct()
                                        .getTitle());

                // A logged-out user is sent to login, and the tab is not selected.
                UserDao dao = new UserDao(adapter.activity.context);
                if (!dao.isLogin()) {
                    Intent intent = new Intent(adapter.activity.context, LoginFloatActivity.class);
                    adapter.activity.context.startActivity(intent);
                    return;
                }
                EventTracker.trackEvent(adapter.activity.context,
                                "Tianjixian_VerticalScreen_Login",
                                adapter.activity.getProduct()
                                        .getTitle());
                // When shock is unavailable, the stored shockMessage is shown if it is non-empty,
                // otherwise a network error toast, and the selection stays as it was.
                if (!adapter.activity.shockAvailable) {
                    if (!TextUtils
                            .isEmpty(adapter.activity
                                    .shockMessage)) {
                        adapter.activity
                                .showCusToast(adapter.activity
                                        .shockMessage);
                    } else {
                        adapter.activity
                                .showCusToast("网络异常！");
                    }
                    return;
                }
                //转横屏
                if (Configuration.ORIENTATION_LANDSCAPE != adapter.activity.getResources().getConfiguration().orientation) {
                    if (adapter.activity.currentTimeCode
                            .equalsIgnoreCase("min1")) {
                        adapter.activity.currentTimeCode = "day";
                        adapter.activity.selectedTimePosition = 1;
                    }

                    UnionCandleStickChart.isDkShock = true;
                    //设置横竖屏切换标志位
                    adapter.activity.orientationSwitching = true;
                    //设置用户选择时间周期
                    adapter.activity.userTimeType = 4;
                    //强制转横屏
                    adapter.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    return;
                }
            } else if (timeCode.equalsIgnoreCase("dk_future")) {
                // If handleFutureClick returns true, the selection is left unchanged; if it
                // returns false, the tab is selected below.
                if (adapter.activity.handleFutureClick(v, 2)) {
                    return;
                }
            } else {
                if (adapter.activity.indicatorButton != null) {
                    if (adapter.activity.indicatorButton.isSelected()) {
                        adapter.activity.switchIndicator(ProductDetailActivity.currentIndicator, true);
                    } else {
                        adapter.activity.switchIndicator(ProductDetailActivity.currentIndicator, false);
                    }
                }
                // The analytics label prefers productName over the product title, as in the list
                // item click listener.
                AnalyticsUtils.onEvent(adapter.activity.context,
                        "1003", adapter.activity.productName == null ? adapter.activity.product.getTitle() : adapter.activity.productName);
                // getPeriodByCode turns this tab's code into the period passed to switchPeriod.
                adapter.activity.switchPeriod(adapter.activity.getPeriodByCode(timeCode), false);
                if (adapter.activity.klineOnlyView != null) {
                    adapter.activity.klineOnlyView.setVisibility(View.VISIBLE);
                }
                if (adapter.activity.klineExtraView != null && adapter.activity.isExtraViewEnabled()) {
                    adapter.activity.klineExtraView.setVisibility(View.VISIBLE);
                }
            }
        }
        // From here the tap is committed: currentTimeCode, the selected view and the selected
        // position all move to this tab.
        adapter.activity.currentTimeCode = timeCode;
        // 之前的选中取消选中状态
        if (adapter.activity.selectedTimeView != null) {
            adapter.activity.selectedTimeView.setSelected(false);
        }
        adapter.activity.selectedTimeView = v;
        adapter.activity.selectedTimePosition = position;
        // 当前点击选中选中状态
        if (adapter.activity.selectedTimeView != null) {
            adapter.activity.selectedTimeView.setSelected(true);
        }
        // The portrait and landscape adapters both receive the same index, keeping the two bars on
        // the same tab.
        if (adapter.activity.timeAdapter != null) {
            adapter.activity.timeAdapter
                    .setSelectedPosition(position);
        }
        if (adapter.activity.landTimeAdapter != null) {
            adapter.activity.landTimeAdapter
                    .setSelectedPosition(position);
        }
        // The tracking label is name_code, with a null name becoming empty; for example, a tab
        // named 1H with code h1 gives 1H_h1.
        String timeName = adapter.periods.get(position).getName();
        if (adapter.orientationType == 1) {
            EventTracker.trackEvent(adapter.activity.context,
                    "kline_cycle_horizontal", StringUtils.defaultIfNull(timeName, "") + "_" + timeCode);
        } else {
            EventTracker.trackEvent(adapter.activity.context,
                    "kline_cycle_vertical", StringUtils.defaultIfNull(timeName, "") + "_" + timeCode);
        }
    }
}
