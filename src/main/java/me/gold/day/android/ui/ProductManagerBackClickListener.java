/*
 * Closes the product manager screen when its back view is tapped, by finishing the activity passed
 * in.
 */
package me.gold.day.android.ui;

import android.view.View;

class ProductManagerBackClickListener implements View.OnClickListener {

    final ProductManagerActivity activity;

    ProductManagerBackClickListener(ProductManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
