/*
 * Handles a button on the product detail page by either showing a popup or starting a data load.
 * The popup appears only when the stored weixinValue preference is non-empty and the member level
 * is exactly 10. Otherwise a DataLoadTask is started. While DataLoadTask.isRunning is set, only a
 * waiting dialog is shown, so this listener does not start a second load.
 */
package me.gold.day.android.ui;

import android.text.TextUtils;
import android.view.View;

import cn.calrenor.day.api.MemberLevelManager;

import me.gold.day.android.function.p2pmessage.util.UserPreferences;
import me.gold.day.android.task.DataLoadTask;
import me.gold.day.android.tools.DialogUtils;

class ProductDetailButtonClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailButtonClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(UserPreferences
                .getString("weixinValue"))
                && MemberLevelManager
                .getInstance(
                        activity.context).getLevel() == 10) {
            DialogUtils.showPopup(activity.context, null,
                    view, 0);
        } else {
            if (!DataLoadTask.isRunning) {
                DataLoadTask task = new DataLoadTask(activity.context);
                task.execute();
            } else {
                activity.context.showNetLoadingProgressDialog(
                        "请稍候.....");
            }
        }
    }
}
