/*
 * Finishes a product-move animation on the manager screen by removing the moving view and updating
 * the two grids' adapters. isMoving is set to true when the animation starts and to false once the
 * adapters have been updated at its end, marking a move in progress.
 */
package me.gold.day.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import me.gold.day.android.view.DragGrid;

class ProductManagerAnimationListener implements Animation.AnimationListener {

    final ProductManagerActivity activity;
    final ViewGroup parentGroup;
    final View view;
    final GridView gridView;

    ProductManagerAnimationListener(
            ProductManagerActivity activity,
            ViewGroup parentGroup,
            View view,
            GridView gridView) {
        this.activity = activity;
        this.parentGroup = parentGroup;
        this.view = view;
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.isMoving = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The temporary view is detached from its parent before the adapters change.
        parentGroup.removeView(view);
        // When gridView is a DragGrid, otherAdapter becomes visible and refreshes while
        // userAdapter removes its pending item; any other grid swaps these two roles.
        if (gridView instanceof DragGrid) {
            activity.otherAdapter
                    .setVisible(true);
            activity.otherAdapter
                    .notifyDataSetChanged();
            activity.userAdapter.remove();
        } else {
            activity.userAdapter
                    .setVisible(true);
            activity.userAdapter
                    .notifyDataSetChanged();
            activity.otherAdapter.remove();
        }
        // Reset only after both adapters are updated, ending the move.
        activity.isMoving = false;
    }
}
