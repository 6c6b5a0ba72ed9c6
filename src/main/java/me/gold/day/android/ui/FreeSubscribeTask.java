/*
 * Asks the server for the user's free subscriptions, then opens the activity's subscribe dialog.
 * The request runs in requestFreeSubscribe on a background thread, behind a loading dialog with
 * empty text. showFreeSubscribeResult runs on the UI thread and decides, from the size of the
 * returned list, whether the dialog is opened as free and what message it carries.
 */
package me.gold.day.android.ui;

import android.os.AsyncTask;

import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.Subscribe;
import cn.calrenor.day.entity.TempObject;
import cn.calrenor.day.entity.response.CommonResponse4List;
import cn.calrenor.day.http.HttpUtils;

import me.gold.day.android.service.RequestSigner;
import me.gold.day.android.ui.liveroom.common.AppLogger;

import java.util.Map;

class FreeSubscribeTask extends AsyncTask<Void, Void, CommonResponse4List<Subscribe>> {

    final ProductDetailActivity activity;

    FreeSubscribeTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected CommonResponse4List<Subscribe> doInBackground(Void... params) {
        return requestFreeSubscribe(params);
    }

    @Override
    protected void onPostExecute(CommonResponse4List<Subscribe> result) {
        showFreeSubscribeResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showNetLoadingProgressDialog("");
    }

    protected CommonResponse4List<Subscribe> requestFreeSubscribe(Void... params) {
        CommonResponse4List<Subscribe> res = null;
        try {
            Map<String, String> map = RequestSigner.getBaseParams(
                    activity.context);
            UserDao userDao = new UserDao(activity.context);
            map.put("userId", userDao.getUser().getUserId());
            map.put("subConType", "3");

            // No subKey is sent here. auth is derived from the map after userId and subConType are
            // in it.
            map.put("auth",
                    RequestSigner.sign(activity.context, map));
            String resp = HttpUtils.request(map,
                    "http://mobile.service.example/user/subscribe/free", null);
            AppLogger.log(ProductDetailActivity.TAG, "res=" + resp);
            res = CommonResponse4List.fromJson(resp,
                    TempObject.class);
        } catch (Exception e) {
            // A failed request or parse leaves res null, which the UI step treats the same as an
            // empty list.
            e.printStackTrace();
        }
        return res;
    }

    protected void showFreeSubscribeResult(CommonResponse4List<Subscribe> result) {
        super.onPostExecute(result);
        activity.hideNetLoadingProgressDialog();
        // The free count is the size of the returned list; for example, three entries give a
        // message containing 3 and pass true. A null result, null data or an empty list all pass
        // false with an empty message.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            activity.showSubscribeDialog(true, "您还有 " + result.getData().size() + " 次免费订阅的机会");
        } else {
            activity.showSubscribeDialog(false, "");
        }
    }
}
