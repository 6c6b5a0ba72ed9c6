/*
 * Starts the animation that carries an item from the user grid to the other grid, mirroring
 * ProductManagerFlyBackRunnable with the grids swapped. The end point is the window location of
 * otherGridView's last visible child. moveAnimation receives userGridView as its grid argument.
 * userAdapter then marks the item's position for removal.
 */
package me.gold.day.android.ui;

import android.view.View;
import android.widget.ImageView;

import cn.calrenor.day.entity.Optional;

class ProductManagerFlyRunnable implements Runnable {

    final ProductManagerActivity activity;
    final ImageView imageView;
    final int[] startLocation;
    final Optional item;
    final int position;

    ProductManagerFlyRunnable(
            ProductManagerActivity activity,
            ImageView imageView,
            int[] startLocation,
            Optional item,
            int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.startLocation = startLocation;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            View lastChild = activity.otherGridView
                    .getChildAt(activity.otherGridView
                            .getLastVisiblePosition());
            int[] endLocation = new int[2];
            // A missing last child throws here; like any exception in this block, it is printed,
            // and both the animation and the removal mark are skipped.
            lastChild.getLocationInWindow(endLocation);
            activity.moveAnimation(
                    imageView,
                    startLocation, endLocation,
                    item, activity.userGridView);
            // Reached only after moveAnimation returns without throwing.
            activity.userAdapter.setRemove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
