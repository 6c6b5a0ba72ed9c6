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

    final ProductDetailActivity.PeriodAdapter holder;
    final int position;

    ProductDetailTabClickListener(ProductDetailActivity.PeriodAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.orientationType == 1) {
            holder.activity.userTimeType = 4;
        } else {
            holder.activity.userTimeType = 16;
        }
        if (holder.activity.overlayView != null && holder.activity.overlayView.getVisibility() == View.VISIBLE) {
            return;
        }
        String timeCode = holder.periods.get(position).getCode();
        if (timeCode.equalsIgnoreCase("min1")) {
            if (holder.activity.indicatorButton != null) {
                if (holder.activity.indicatorButton.isSelected()) {
                    holder.activity.switchIndicator(ProductDetailActivity.currentIndicator, true);
                } else {
                    holder.activity.switchIndicator(ProductDetailActivity.currentIndicator, false);
                }
            }
            UnionCandleStickChart.isDkShock = false;
            holder.activity.switchPeriod(holder.activity.getMinutePeriod(), false);
            if (holder.activity.klineOnlyView != null) {
                holder.activity.klineOnlyView.setVisibility(View.GONE);
            }
            if (holder.activity.klineExtraView != null && holder.activity.isExtraViewEnabled()) {
                holder.activity.klineExtraView.setVisibility(View.GONE);
            }
        } else {
            if (timeCode.equalsIgnoreCase("dk_shock")) {
                EventTracker
                        .trackEvent(holder.activity.context,
                                "Tianjixian_VerticalScreen_All",
                                holder.activity.getProduct()
                                        .getTitle());

                UserDao dao = new UserDao(holder.activity.context);
                if (!dao.isLogin()) {
                    Intent intent = new Intent(holder.activity.context, LoginFloatActivity.class);
                    holder.activity.context.startActivity(intent);
                    return;
                }
                EventTracker.trackEvent(holder.activity.context,
                                "Tianjixian_VerticalScreen_Login",
                                holder.activity.getProduct()
                                        .getTitle());
                if (!holder.activity.shockAvailable) {
                    if (!TextUtils
                            .isEmpty(holder.activity
                                    .shockMessage)) {
                        holder.activity
                                .showCusToast(holder.activity
                                        .shockMessage);
                    } else {
                        holder.activity
                                .showCusToast("网络异常！");
                    }
                    return;
                }
                //转横屏
                if (Configuration.ORIENTATION_LANDSCAPE != holder.activity.getResources().getConfiguration().orientation) {
                    if (holder.activity.currentTimeCode
                            .equalsIgnoreCase("min1")) {
                        holder.activity.currentTimeCode = "day";
                        holder.activity.selectedTimePosition = 1;
                    }

                    UnionCandleStickChart.isDkShock = true;
                    //设置横竖屏切换标志位
                    holder.activity.orientationSwitching = true;
                    //设置用户选择时间周期
                    holder.activity.userTimeType = 4;
                    //强制转横屏
                    holder.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    return;
                }
            } else if (timeCode.equalsIgnoreCase("dk_future")) {
                if (holder.activity.handleFutureClick(v, 2)) {
                    return;
                }
            } else {
                if (holder.activity.indicatorButton != null) {
                    if (holder.activity.indicatorButton.isSelected()) {
                        holder.activity.switchIndicator(ProductDetailActivity.currentIndicator, true);
                    } else {
                        holder.activity.switchIndicator(ProductDetailActivity.currentIndicator, false);
                    }
                }
                AnalyticsUtils.onEvent(holder.activity.context,
                        "1003", holder.activity.productName == null ? holder.activity.product.getTitle() : holder.activity.productName);
                holder.activity.switchPeriod(holder.activity.getPeriodByCode(timeCode), false);
                if (holder.activity.klineOnlyView != null) {
                    holder.activity.klineOnlyView.setVisibility(View.VISIBLE);
                }
                if (holder.activity.klineExtraView != null && holder.activity.isExtraViewEnabled()) {
                    holder.activity.klineExtraView.setVisibility(View.VISIBLE);
                }
            }
        }
        holder.activity.currentTimeCode = timeCode;
        // 之前的选中取消选中状态
        if (holder.activity.selectedTimeView != null) {
            holder.activity.selectedTimeView.setSelected(false);
        }
        holder.activity.selectedTimeView = v;
        holder.activity.selectedTimePosition = position;
        // 当前点击选中选中状态
        if (holder.activity.selectedTimeView != null) {
            holder.activity.selectedTimeView.setSelected(true);
        }
        if (holder.activity.timeAdapter != null) {
            holder.activity.timeAdapter
                    .setSelectedPosition(position);
        }
        if (holder.activity.landTimeAdapter != null) {
            holder.activity.landTimeAdapter
                    .setSelectedPosition(position);
        }
        String timeName = holder.periods.get(position).getName();
        if (holder.orientationType == 1) {
            EventTracker.trackEvent(holder.activity.context,
                    "kline_cycle_horizontal", StringUtils.defaultIfNull(timeName, "") + "_" + timeCode);
        } else {
            EventTracker.trackEvent(holder.activity.context,
                    "kline_cycle_vertical", StringUtils.defaultIfNull(timeName, "") + "_" + timeCode);
        }
    }
}
