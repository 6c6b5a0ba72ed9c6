/*
 * Runs the add-subscription request on a background thread for the dialog listener that created
 * it. It reads the context, product, balance and button from that listener's activity.
 * onPreExecute shows a loading dialog. requestAddSubscribe then runs in the background: for a paid
 * subscription it first refreshes the activity's balance and stops with null if the balance is
 * under 1000, otherwise it sends a signed request. showAddSubscribeResult runs on the UI thread
 * and turns the outcome into a toast or a balance dialog. The balance field is shared state: it is
 * written in the background and read again on the UI thread, which is how a low balance is told
 * apart from a network failure when both arrive as null.
 */
package me.gold.day.android.ui;

import android.os.AsyncTask;

import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.TempObject;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;
import cn.calrenor.day.resource.R;

import me.gold.day.android.service.AccountBalanceService;
import me.gold.day.android.service.RequestSigner;
import me.gold.day.android.tools.DialogUtils;
import me.gold.day.android.tools.ProductUtils;
import me.gold.day.android.ui.liveroom.common.AppLogger;

import java.util.Map;

class AddSubscribeTask extends AsyncTask<Void, Void, CommonResponse<TempObject>> {

    /**
     * Listener that launched this task; it supplies the activity and whether the subscription is
     * free.
     */
    final SubscribeDialogClickListener parent;

    AddSubscribeTask(SubscribeDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected CommonResponse<TempObject> doInBackground(Void... params) {
        return requestAddSubscribe(params);
    }

    @Override
    protected void onPostExecute(CommonResponse<TempObject> result) {
        showAddSubscribeResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        parent.activity.showNetLoadingProgressDialog("加载中");
    }

    protected CommonResponse<TempObject> requestAddSubscribe(Void... params) {
        CommonResponse<TempObject> res = null;
        try {
            // Free subscriptions skip the balance check entirely. For paid ones, a null or thrown
            // balance query leaves the activity's earlier balance in place, and the exception is
            // swallowed so the request still goes ahead if that stored value is at least 1000.
            if (!parent.isFree) {
                AccountBalanceService balanceService = new AccountBalanceService(parent.activity.context);
                String balance = balanceService.queryBalance(new UserDao(parent.activity.context).getUser());
                if (balance != null) {
                    parent.activity.balance = Long.parseLong(balance);
                }
                // Returning null here makes showAddSubscribeResult show the balance dialog rather
                // than a network error, because it repeats this comparison on the balance stored
                // just above. For example, a queried balance of 999 stops the task, while 1000
                // goes on to subscribe.
                if (parent.activity.balance < 1000L) {
                    return res;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, String> map = RequestSigner.getBaseParams(
                    parent.activity.context);
            UserDao userDao = new UserDao(parent.activity.context);
            map.put("userId", userDao.getUser().getUserId());
            map.put("subConType", "3");

            map.put("subKey",
                    ProductUtils.getSubKey(parent.activity.product));
            map.put("device", "1");
            map.put("months", "1");
            // auth is derived from the map as filled so far, so it is added after every other
            // parameter.
            map.put("auth",
                    RequestSigner.sign(parent.activity.context, map));
            String resp = HttpUtils.request(map,
                    "http://mobile.service.example/user/subscribe/addSub", null);
            AppLogger.log(ProductDetailActivity.TAG, "res=" + resp);
            // Any failure while building, sending or parsing leaves res null, which the UI step
            // reports as a network error.
            res = CommonResponse.fromJson(resp,
                    TempObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    protected void showAddSubscribeResult(CommonResponse<TempObject> result) {
        // Called from onPostExecute on the UI thread, so the loading dialog and views can be
        // touched here.
        super.onPostExecute(result);
        parent.activity.hideNetLoadingProgressDialog();
        // 余额不足
        if (!parent.isFree) {
            // Re-checks the balance written by requestAddSubscribe; a low balance takes priority
            // over the result, which is null in that case.
            if (parent.activity.balance < 1000L) {
                DialogUtils.createBalanceDialog(parent.activity.context).show();
                return;
            }
        }
        if (result != null) {
            if (result.isSuccess()) {
                parent.activity.showCusToast("订阅成功！");
                if (parent.activity.subscribeButton != null) {
                    // Tag true marks the button as subscribed; CancelSubscribeTask sets it back to
                    // false, and SubscribedStatusTask sets it from the server reply.
                    parent.activity.subscribeButton.setTag(true);
                    parent.activity.subscribeButton.setText("取消天玑线推送");
                    parent.activity.subscribeButton
                            .setBackgroundResource(R.drawable.bg_dkpush_btn);
                }
            } else {
                // The server's error text is shown only when it has non-blank content; otherwise a
                // generic failure toast is used.
                if (result.getErrorInfo() != null
                        && result.getErrorInfo().trim().length() > 0) {
                    parent.activity.showCusToast(result.getErrorInfo());
                } else {
                    parent.activity.showCusToast("操作失败！");
                }
            }
        } else {
            parent.activity.showCusToast("网络异常！");
        }
    }

}
