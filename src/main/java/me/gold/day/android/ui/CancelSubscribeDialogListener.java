/*
 * Dialog button handler that starts a CancelSubscribeTask, which reaches the activity through this
 * listener; the dialog and the clicked button are ignored.
 */
package me.gold.day.android.ui;

import android.content.DialogInterface;

//取消订阅弹框
class CancelSubscribeDialogListener implements DialogInterface.OnClickListener {

    final ProductDetailActivity activity;

    CancelSubscribeDialogListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CancelSubscribeTask task = new CancelSubscribeTask(this);
        task.execute();
    }
}
