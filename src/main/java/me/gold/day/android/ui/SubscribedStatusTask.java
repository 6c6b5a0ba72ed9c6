/*
 * Checks on a background thread whether the user is subscribed to the activity's product and sets
 * the subscribe button to match. fetchSubscribeStatus builds and signs the request, then parses
 * the reply. updateSubscribeButton runs from onPostExecute: a successful reply sets the subscribed
 * state, and any other non-null reply sets not subscribed. No loading dialog or toast is shown, so
 * the check runs silently.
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

class SubscribedStatusTask extends AsyncTask<Void, Void, CommonResponse<TempObject>> {

    final ProductDetailActivity activity;

    SubscribedStatusTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CommonResponse<TempObject> doInBackground(Void... params) {
        return fetchSubscribeStatus(params);
    }

    @Override
    protected void onPostExecute(CommonResponse<TempObject> result) {
        updateSubscribeButton(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected CommonResponse<TempObject> fetchSubscribeStatus(Void... params) {
        CommonResponse<TempObject> res = null;
        try {
            Map<String, String> map = RequestSigner.getBaseParams(
                    activity.context);
            UserDao userDao = new UserDao(activity.context);
            map.put("userId", userDao.getUser().getUserId());
            map.put("subConType", "3");

            map.put("subKey",
                    ProductUtils.getSubKey(activity.product));
            // auth is derived from the map after the user, type and product key are in it.
            map.put("auth",
                    RequestSigner.sign(activity.context, map));
            String resp = HttpUtils.request(map,
                    "http://mobile.service.example/user/subscribe/isSubed", null);
            AppLogger.log(ProductDetailActivity.TAG, "res=" + resp);
            // A failed request or parse leaves res null.
            res = CommonResponse.fromJson(resp,
                    TempObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    protected void updateSubscribeButton(CommonResponse<TempObject> result) {
        super.onPostExecute(result);
        // A null result changes nothing, so after a network error the button keeps its earlier
        // text and tag.
        if (result != null) {
            // isSuccess alone decides the state; an unsuccessful reply is read as not subscribed
            // rather than as an error.
            if (result.isSuccess()) {
                if (activity.subscribeButton != null) {
                    activity.subscribeButton.setText("取消天玑线定制");
                    // Tag true matches what AddSubscribeTask sets after subscribing; the false tag
                    // below matches what CancelSubscribeTask sets.
                    activity.subscribeButton.setTag(true);
                    activity.subscribeButton
                            .setBackgroundResource(R.drawable.bg_dkpush_btn);
                }
            } else {
                if (activity.subscribeButton != null) {
                    activity.subscribeButton.setText("天玑线推送定制");
                    activity.subscribeButton.setTag(false);
                    activity.subscribeButton
                            .setBackgroundResource(R.drawable.login_bg_btn_ok);
                }
            }
        }
    }
}
