/*
 * Dialog button handler that starts an AddSubscribeTask; isFree tells that task whether to skip
 * the balance check before subscribing.
 */
package me.gold.day.android.ui;

import android.content.DialogInterface;

//订阅弹框
class SubscribeDialogClickListener implements DialogInterface.OnClickListener {

    final ProductDetailActivity activity;

    /**
     * Fixed at construction; true means no balance query and no low-balance dialog.
     */
    final boolean isFree;

    SubscribeDialogClickListener(ProductDetailActivity activity, boolean isFree) {
        this.activity = activity;
        this.isFree = isFree;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddSubscribeTask task = new AddSubscribeTask(this);
        task.execute();
    }

}
