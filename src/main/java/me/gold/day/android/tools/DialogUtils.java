/*
 * Dialog helpers: a plain balance-shortfall alert, and a focusable popup showing a title with the
 * weixin value saved in UserPreferences.
 */
package me.gold.day.android.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.gold.day.android.function.p2pmessage.util.UserPreferences;
import me.gold.day.android.ui.liveroom.util.StringUtils;

public class DialogUtils {

    /**
     * 余额不足
     */
    public static Dialog createBalanceDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle("余额不足")
                .setMessage("订阅天玑线推送需要 1000 金豆, 您的金豆不足")
                .setPositiveButton("确定", null)
                .create();
    }

    /**
     * 客服微信弹窗, 显示在 anchor 所在窗口的中间
     *
     * @param title 标题, null 时为"客服微信"
     */
    public static PopupWindow showPopup(Context context, String title, View anchor, int yOffset) {
        TextView text = new TextView(context);
        // The weixin is read when the popup is shown, so it must have been saved beforehand, as
        // DataLoadTask does.
        text.setText(StringUtils.defaultIfNull(title, "客服微信") + ": " + UserPreferences.getString("weixinValue"));
        text.setBackgroundColor(0xFFFFFFFF);
        text.setTextColor(0xFF333333);
        text.setPadding(24, 24, 24, 24);
        // Focusable and touchable outside, so a tap outside dismisses it.
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // Gravity.CENTER places it in the middle of the anchor's window, and yOffset shifts it
        // from there.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, yOffset);
        return popup;
    }
}
