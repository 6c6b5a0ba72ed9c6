/*
 * Starts the animation that carries an item from the other grid back into the user grid. The end
 * point is the window location of userGridView's last visible child. The activity's moveAnimation
 * runs from the given start location with otherGridView as its grid argument. otherAdapter then
 * marks the item's position for removal.
 */
package me.gold.day.android.ui;

import android.view.View;
import android.widget.ImageView;

import cn.calrenor.day.entity.Optional;

class ProductManagerFlyBackRunnable implements Runnable {

    final ProductManagerActivity activity;

    final ImageView imageView;

    /**
     * Window x and y of the starting view, in the two-element form getLocationInWindow fills; the
     * flight starts here.
     */
    final int[] startLocation;

    final Optional item;

    final int position;

    ProductManagerFlyBackRunnable(
            ProductManagerActivity activity,
            ImageView imageView,
            int[] location,
            Optional item,
            int position) {
        this.activity = activity;
        this.imageView = imageView;
        startLocation = location;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            View lastChild = activity.userGridView
                    .getChildAt(activity.userGridView
                            .getLastVisiblePosition());
            int[] endLocation = new int[2];
            // If no child is found, the NullPointerException is caught below, and neither the
            // animation nor the removal mark happens.
            lastChild.getLocationInWindow(endLocation);
            activity.moveAnimation(
                    imageView,
                    startLocation, endLocation,
                    item, activity.otherGridView);
            // Reached only after moveAnimation returns without throwing.
            activity.otherAdapter.setRemove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
