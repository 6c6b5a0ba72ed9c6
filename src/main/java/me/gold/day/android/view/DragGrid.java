/*
 * A GridView with only the two-argument constructor, so it is made by inflating a layout rather
 * than directly in code.
 */
package me.gold.day.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 我的品种的网格
 */
public class DragGrid extends GridView {

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
