/*
 * Lets the user move products between their own grid and a grid of one source's products by
 * tapping. onCreate restores the user's list from shared preferences and loads the first source,
 * and onPause writes that list back. loadSource fills the other grid with the source's products
 * minus those the user already has. A tap runs fly, which appends the item to the opposite adapter
 * as a hidden last cell and posts a runnable; moveAnimation slides a bitmap copy of a cell between
 * two window locations. ProductAdapter's visible flag and removePosition keep cells hidden while a
 * copy is in flight.
 */
package me.gold.day.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.entity.Optional;
import cn.calrenor.day.entity.response.CommonResponse4List;
import cn.calrenor.day.http.HttpUtils;
import cn.calrenor.day.resource.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import me.gold.day.android.view.DragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种管理: 我的品种与各来源的品种, 点击在两者间移动
 */
public class ProductManagerActivity extends Activity {

    /**
     * Posts the delayed fly runnables; the no-argument Handler binds to the looper of the thread
     * that creates the activity.
     */
    final Handler handler = new Handler();

    SourceAdapter sourceAdapter;
    View selectedView;
    /**
     * Index into sources; onCreate leaves it at 0, so the first entry of product_sources is loaded
     * first.
     */
    int selectedPosition;
    String selectedSource;

    DragGrid userGridView;
    GridView otherGridView;
    ProductAdapter userAdapter;
    ProductAdapter otherAdapter;
    /**
     * fly ignores every tap while this is true.
     */
    boolean isMoving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        findViewById(R.id.back_button).setOnClickListener(new ProductManagerBackClickListener(this));
        // Each source string is passed as all three constructor arguments.
        List<Optional> sources = new ArrayList<>();
        for (String source : getResources().getStringArray(R.array.product_sources)) {
            sources.add(new Optional(source, source, source));
        }
        sourceAdapter = new SourceAdapter(this, sources);
        ((GridView) findViewById(R.id.source_grid)).setAdapter(sourceAdapter);

        // Reads the list saved by onPause; with nothing saved the default "[]" yields an empty
        // list, so a first run starts with an empty grid.
        List<Optional> mine = new Gson().fromJson(getSharedPreferences("products", MODE_PRIVATE)
                .getString("mine", "[]"), new TypeToken<List<Optional>>() { }.getType());
        userAdapter = new ProductAdapter(this, mine);
        otherAdapter = new ProductAdapter(this, new ArrayList<Optional>());
        userGridView = findViewById(R.id.user_grid);
        userGridView.setAdapter(userAdapter);
        // Both grids send taps to fly, which tells the direction by comparing the grid reference
        // with userGridView.
        userGridView.setOnItemClickListener((parent, view, position, id) -> fly(userGridView, view, position));
        otherGridView = findViewById(R.id.other_grid);
        otherGridView.setAdapter(otherAdapter);
        otherGridView.setOnItemClickListener((parent, view, position, id) -> fly(otherGridView, view, position));

        // Needs product_sources to have at least one entry, since selectedPosition is still at its
        // default of 0 here.
        selectedSource = sources.get(selectedPosition).getSource();
        loadSource(selectedSource);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves under the same key that onCreate reads; apply writes in the background without
        // blocking the pause.
        getSharedPreferences("products", MODE_PRIVATE).edit()
                .putString("mine", new Gson().toJson(userAdapter.items)).apply();
    }

    /**
     * 读取来源的品种到另一网格, 除去我的品种
     */
    void loadSource(String source) {
        // The source text is put into the {source} placeholder of goodsUrl exactly as given.
        HttpUtils.requestAsync(null, ApiEndpoints.goodsUrl.replace("{source}", source), resp -> {
            // A null response or null data leaves others empty, and that empty list still replaces
            // the other grid's contents.
            CommonResponse4List<Optional> res = resp == null ? null : CommonResponse4List.fromJson(resp, Optional.class);
            List<Optional> others = new ArrayList<>();
            if (res != null && res.getData() != null) {
                for (Optional product : res.getData()) {
                    // Products already in the user's grid are skipped by id; e.g. owning A and
                    // receiving A, B, C leaves B and C.
                    if (userAdapter.indexOf(product.getId()) < 0) {
                        others.add(product);
                    }
                }
            }
            // Assigns a new list instead of clearing the old one, so items from a previous source
            // are dropped; the notify is what makes the grid redraw.
            otherAdapter.items = others;
            otherAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 点击的品种加到另一网格末尾(飞行结束前隐藏), 其复制飞过去
     */
    void fly(GridView gridView, View view, int position) {
        if (isMoving) {
            return;
        }
        boolean fromMine = gridView == userGridView;
        Optional item = (fromMine ? userAdapter : otherAdapter).getItem(position);
        // Snapshots the tapped cell at its current size, so a copy can move across the screen
        // while the real cells change underneath.
        Bitmap copy = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(copy));
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(copy);
        int[] startLocation = new int[2];
        // Window coordinates, the same system moveAnimation uses for margins in the decor view.
        view.getLocationInWindow(startLocation);
        ProductAdapter target = fromMine ? otherAdapter : userAdapter;
        // Hiding first makes the appended item show as an empty slot until the copy lands;
        // setVisible does not redraw by itself, the notify below does.
        target.setVisible(false);
        target.items.add(item);
        target.notifyDataSetChanged();
        // Posting instead of running now gives the grid a layout pass to create the new last cell
        // before the runnable runs.
        handler.postDelayed(fromMine
                ? new ProductManagerFlyRunnable(this, imageView, startLocation, item, position)
                : new ProductManagerFlyBackRunnable(this, imageView, startLocation, item, position), 50L);
    }

    void moveAnimation(ImageView moveView, int[] startLocation, int[] endLocation,
                       Optional item, GridView clickGridView) {
        // Adding the copy to the decor view lets it travel across both grids above all other
        // content.
        ViewGroup parentGroup = (ViewGroup) getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        params.leftMargin = startLocation[0];
        params.topMargin = startLocation[1];
        parentGroup.addView(moveView, params);
        // Moves by the difference of the two locations; e.g. start (100, 400) and end (300, 120)
        // give a shift of 200 right and 280 up.
        TranslateAnimation animation = new TranslateAnimation(0, endLocation[0] - startLocation[0],
                0, endLocation[1] - startLocation[1]);
        animation.setDuration(300L);
        animation.setAnimationListener(new ProductManagerAnimationListener(this, parentGroup, moveView, clickGridView));
        moveView.startAnimation(animation);
    }

    /**
     * Builds or rebinds a cell for both adapters. convertView is cast without a check, so it must
     * be a TextView made here earlier. selected sets the activated state that the tab_text colour
     * list and the item background can react to. Padding is in pixels, and getColorStateList with
     * a theme argument needs API level 23.
     */
    static TextView itemView(Activity activity, View convertView, String text, boolean selected) {
        TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setBackgroundResource(R.drawable.bg_product_item);
        view.setTextColor(activity.getResources().getColorStateList(R.color.tab_text, null));
        view.setActivated(selected);
        return view;
    }

    /**
     * 品种来源
     */
    static class SourceAdapter extends BaseAdapter {

        final ProductManagerActivity activity;
        final List<Optional> sources;
        /**
         * Highlighted source cell, kept apart from the activity's own selectedPosition;
         * setSelectedPosition refreshes the grid to move the highlight.
         */
        int selectedPosition;

        SourceAdapter(ProductManagerActivity activity, List<Optional> sources) {
            this.activity = activity;
            this.sources = sources;
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sources.size();
        }

        @Override
        public Optional getItem(int position) {
            return sources.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = itemView(activity, convertView, sources.get(position).getTitle(), position == selectedPosition);
            // A new listener is set on every bind because a recycled cell may now show another
            // position.
            view.setOnClickListener(new ProductManagerItemClickListener(this, position));
            return view;
        }
    }

    /**
     * 品种网格: setVisible(false) 隐藏飞来的末项, setRemove 标记飞走的一项, remove 删去它
     */
    static class ProductAdapter extends BaseAdapter {

        final Activity activity;
        List<Optional> items;
        /**
         * When false, the last cell is drawn invisible, which is the slot a flying copy lands on.
         */
        boolean visible = true;
        /**
         * -1 means no cell is marked; a marked cell is drawn invisible until remove deletes it.
         */
        int removePosition = -1;

        ProductAdapter(Activity activity, List<Optional> items) {
            this.activity = activity;
            this.items = items;
        }

        /**
         * Only sets the flag; the caller must notify the adapter for the grid to redraw.
         */
        void setVisible(boolean visible) {
            this.visible = visible;
        }

        void setRemove(int position) {
            removePosition = position;
            notifyDataSetChanged();
        }

        /**
         * Deletes the marked item, if there is one, and clears the mark; without a prior setRemove
         * it only refreshes. Items after the mark move down one index.
         */
        void remove() {
            if (removePosition >= 0) {
                items.remove(removePosition);
            }
            removePosition = -1;
            notifyDataSetChanged();
        }

        /**
         * Linear search comparing ids with equals; returns the first match or -1, the value
         * loadSource tests.
         */
        int indexOf(String id) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId().equals(id)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Optional getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = itemView(activity, convertView, items.get(position).getTitle(), false);
            // INVISIBLE keeps the cell's space, so the grid does not shift; e.g. with three items
            // and visible false, position 2 is hidden, and removePosition 0 hides position 0 as
            // well.
            boolean hidden = position == removePosition || (!visible && position == items.size() - 1);
            view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            return view;
        }
    }
}
