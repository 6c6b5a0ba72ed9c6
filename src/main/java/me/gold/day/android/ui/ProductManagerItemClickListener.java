/*
 * Selects one source in the product manager's source list and loads it.
 */
package me.gold.day.android.ui;

import android.view.View;

class ProductManagerItemClickListener implements View.OnClickListener {

    final ProductManagerActivity.SourceAdapter adapter;
    final int position;

    /**
     * 选择
     *
     * @param position 点击位置
     */

    ProductManagerItemClickListener(
            ProductManagerActivity.SourceAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only one source view is highlighted at a time: the previous one is cleared before this
        // view takes its place.
        if (adapter.activity.selectedView != null) {
            adapter.activity.selectedView.setSelected(false);
        }
        adapter.activity.selectedView = v;
        adapter.activity.selectedPosition = position;
        // The source comes from the adapter's list at this listener's fixed position and is then
        // passed to loadSource.
        adapter.activity.selectedSource = adapter.sources
                .get(position).getSource();
        if (adapter.activity.selectedView != null) {
            adapter.activity.selectedView.setSelected(true);
        }
        // The adapter is told the new position as well as the view, so its own selection state
        // matches the highlighted view.
        adapter.activity.sourceAdapter.setSelectedPosition(position);
        adapter.activity
                .loadSource(adapter.activity.selectedSource);
    }
}
