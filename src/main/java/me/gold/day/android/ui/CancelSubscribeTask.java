/*
 * Sends the cancel-subscription request for the activity's current product on a background thread
 * and reflects the answer in the subscribe button. onPreExecute shows the loading dialog.
 * requestCancelSubscribe builds and signs the parameter map, then parses the reply.
 * showCancelSubscribeResult runs from onPostExecute on the UI thread; it hides the dialog and
 * shows a toast. Unlike the add task, there is no balance check, and no device or months values
 * are sent.
 */
package me.gold.day.android.ui;

import android.os.AsyncTask;

import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.TempObject;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;
import cn.calrenor.day.resource.R;

import me.gold.day.android.service.RequestSigner;
import me.gold.day.android.tools.ProductUtils;
import me.gold.day.android.ui.liveroom.common.AppLogger;

import java.util.Map;

class CancelSubscribeTask extends AsyncTask<Void, Void, CommonResponse<TempObject>> {

    /**
     * Dialog listener that started the task; its activity supplies the context, product and
     * button.
     */
    final CancelSubscribeDialogListener parent;

    CancelSubscribeTask(CancelSubscribeDialogListener parent) {
        this.parent = parent;
    }

    @Override
    protected CommonResponse<TempObject> doInBackground(Void... params) {
        return requestCancelSubscribe(params);
    }

    @Override
    protected void onPostExecute(CommonResponse<TempObject> result) {
        showCancelSubscribeResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        parent.activity.showNetLoadingProgressDialog("加载中");
    }

    protected CommonResponse<TempObject> requestCancelSubscribe(Void... params) {
        CommonResponse<TempObject> res = null;
        try {
            Map<String, String> map = RequestSigner.getBaseParams(
                    parent.activity.context);
            UserDao userDao = new UserDao(parent.activity.context);
            map.put("userId", userDao.getUser().getUserId());
            map.put("subConType", "3");

            map.put("subKey",
                    ProductUtils.getSubKey(parent.activity.product));
            // auth is derived from the map after userId, subConType and subKey are already in it.
            map.put("auth",
                    RequestSigner.sign(parent.activity.context, map));
            String resp = HttpUtils.request(map,
                    "http://mobile.service.example/user/subscribe/cancleSub", null);
            AppLogger.log(ProductDetailActivity.TAG, "res=" + resp);
            // Any exception along the way leaves res null, which is reported on the UI thread as a
            // network error.
            res = CommonResponse.fromJson(resp,
                    TempObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    protected void showCancelSubscribeResult(CommonResponse<TempObject> result) {
        super.onPostExecute(result);
        parent.activity.hideNetLoadingProgressDialog();
        if (result != null) {
            if (result.isSuccess()) {
                parent.activity.showCusToast("取消成功！");
                if (parent.activity.subscribeButton != null) {
                    // Tag false marks the button as not subscribed, the same meaning
                    // AddSubscribeTask and SubscribedStatusTask use.
                    parent.activity.subscribeButton.setTag(false);
                    parent.activity.subscribeButton.setText("天玑线推送定制");
                    parent.activity.subscribeButton
                            .setBackgroundResource(R.drawable.login_bg_btn_ok);
                }
            } else {
                // A missing or blank server message falls back to a generic failure toast.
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
