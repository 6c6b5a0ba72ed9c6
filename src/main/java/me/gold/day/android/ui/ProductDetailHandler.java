/*
 * Main-thread Handler that refreshes the product detail activity's chart and quotes when it
 * receives messages. A message with what 0 stops the portrait and landscape refresh-icon
 * animations and redraws the chart. A message with what 1 redraws the chart, refreshes quotes and
 * hands the current product to the chart fragment. Other codes are ignored.
 */
package me.gold.day.android.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.calrenor.day.resource.R;

import me.gold.day.android.ui.fragment.detail.ProductChartFragment;

class ProductDetailHandler extends Handler {

    final ProductDetailActivity activity;

    ProductDetailHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Either icon may be null, so each one is checked separately before its animation
                // is cleared.
                if (activity.refreshIcon != null) {
                    activity.refreshIcon.clearAnimation();
                }
                activity.refreshChart();
                if (activity.landRefreshIcon != null) {
                    activity.landRefreshIcon.clearAnimation();
                }
                activity.refreshChart();
                break;
            case 1:
                View view = activity.context.findViewById(R.id.cross_line_chart);
                boolean crossLineVisible = false;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    crossLineVisible = true;
                }
                // 十字线显示时不刷新图表
                if (!crossLineVisible) {
                    activity.refreshChart();
                }
                // Quotes are refreshed even while the cross line is showing; only the chart redraw
                // is held back.
                activity.refreshQuotes(1);
                Fragment fragment = activity.getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container);
                // instanceof also covers an empty container, where findFragmentById returns null;
                // only a chart fragment receives the product.
                if (fragment instanceof ProductChartFragment) {
                    ((ProductChartFragment) fragment).setProduct(activity.product);
                }
                break;
        }
    }
}
