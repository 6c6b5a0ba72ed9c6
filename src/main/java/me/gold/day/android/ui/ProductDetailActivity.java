/*
 * Product detail screen that wires up whichever views the current layout provides, then keeps a
 * K-line chart fed from the network. Period tabs and the refresh icons go through switchPeriod,
 * which loads rows and, when isDkShock is set and a user is logged in, buy and sell signals into
 * the chart. While resumed, a timer sends message 1 to the handler every five seconds, and
 * onResume refreshes the subscription status and the Tianji-line permission that handleFutureClick
 * checks. Subscribe clicks lead to login, a cancel confirmation or the free-subscribe task.
 */
package me.gold.day.android.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.Optional;
import cn.calrenor.day.entity.Period;
import cn.calrenor.day.entity.TempObject;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.entity.response.CommonResponse4List;
import cn.calrenor.day.http.HttpUtils;
import cn.calrenor.day.resource.R;
import cn.calrenor.day.view.view.UnionCandleStickChart;

import me.gold.day.android.function.p2pmessage.util.UserPreferences;
import me.gold.day.android.service.RequestSigner;
import me.gold.day.android.ui.fragment.detail.ProductChartFragment;
import me.gold.day.android.ui.liveroom.common.entity.MainNewsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 品种详情: 行情、K 线周期、天玑线推送定制与相关资讯; 打开时 intent 的 "product" 为品种
 */
public class ProductDetailActivity extends FragmentActivity {

    static final String TAG = "ProductDetailActivity";

    static final long REFRESH_MILLIS = 5000L;

    /**
     * 当前指标
     */
    static String currentIndicator = "MA";

    final ProductDetailActivity context = this;
    /**
     * Built around this activity; it receives message 1 from the timer and message 0 after a
     * refresh load.
     */
    final ProductDetailHandler handler = new ProductDetailHandler(this);

    Optional product;
    String productName;
    long balance;
    Button subscribeButton;
    View refreshIcon;
    View landRefreshIcon;
    UnionCandleStickChart chart;
    View overlayView;
    View klineOnlyView;
    View klineExtraView;
    View indicatorButton;

    List<Period> periods = new ArrayList<>();
    PeriodAdapter timeAdapter;
    PeriodAdapter landTimeAdapter;
    /**
     * Code of the shown period; it is saved across recreation and used by refresh to reload. It
     * starts at min1, the minute line.
     */
    String currentTimeCode = "min1";
    /**
     * Index of the highlighted tab, pushed into both period adapters in onCreate.
     */
    int selectedTimePosition;
    View selectedTimeView;
    boolean orientationSwitching;
    int userTimeType;

    /**
     * 天玑线权限
     */
    boolean shockAvailable;
    /**
     * Server message shown when permission is refused; null when the request itself failed.
     */
    String shockMessage;

    int listTabIndex;
    MainNewsAdapter mainNewsAdapter;
    ProgressDialog progressDialog;

    /**
     * 定时刷新
     */
    final Runnable timer = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UserPreferences must be ready before anything on this screen reads or writes it.
        UserPreferences.init(this);
        setContentView(R.layout.activity_product_detail);
        // product is required: its id and source build every request URL here.
        product = (Optional) getIntent().getSerializableExtra("product");
        if (savedInstanceState != null) {
            // Restores the shown period and tab after a recreation such as a rotation.
            currentTimeCode = savedInstanceState.getString("currentTimeCode", currentTimeCode);
            selectedTimePosition = savedInstanceState.getInt("selectedTimePosition");
        }
        String[] codes = getResources().getStringArray(R.array.period_codes);
        String[] names = getResources().getStringArray(R.array.period_names);
        // codes and names are parallel arrays, so names must be at least as long as codes.
        for (int i = 0; i < codes.length; i++) {
            periods.add(new Period(codes[i], names[i]));
        }

        subscribeButton = findViewById(R.id.subscribe_button);
        // Subscribe and contact buttons exist only in some layouts; a tag of true means
        // subscribed, which onSubscribeClick reads, so it starts as false.
        if (subscribeButton != null) {
            subscribeButton.setTag(false);
            subscribeButton.setOnClickListener(v -> onSubscribeClick());
            findViewById(R.id.contact_button).setOnClickListener(new ProductDetailButtonClickListener(this));
        }
        refreshIcon = findViewById(R.id.refresh_icon);
        landRefreshIcon = findViewById(R.id.land_refresh_icon);
        for (View icon : new View[]{refreshIcon, landRefreshIcon}) {
            if (icon != null) {
                icon.setOnClickListener(v -> refresh());
            }
        }

        final ListView listView = findViewById(R.id.main_list);
        // With a list present the board is inflated as a list header; otherwise it is already in
        // the layout as R.id.board.
        final View board = listView == null ? findViewById(R.id.board)
                : getLayoutInflater().inflate(R.layout.product_board, listView, false);
        chart = board.findViewById(R.id.chart);
        overlayView = board.findViewById(R.id.overlay_view);
        klineOnlyView = board.findViewById(R.id.kline_only_view);
        klineExtraView = board.findViewById(R.id.kline_extra_view);
        indicatorButton = board.findViewById(R.id.indicator_button);
        // One toggle shows or hides both the indicator line and the extra K-line panel.
        indicatorButton.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            switchIndicator(currentIndicator, v.isSelected());
            klineExtraView.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
        });
        final View crossLine = board.findViewById(R.id.cross_line_chart);
        // A long press shows the cross line, and ACTION_UP or ACTION_CANCEL hides it; the touch
        // listener returns false so the long-click and click listeners still fire.
        chart.setOnLongClickListener(v -> {
            crossLine.setVisibility(View.VISIBLE);
            return true;
        });
        chart.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                crossLine.setVisibility(View.GONE);
            }
            return false;
        });
        if (listView != null) {
            TextView newsTitle = new TextView(this);
            newsTitle.setText("相关资讯");
            newsTitle.setPadding(16, 12, 16, 12);
            listView.addHeaderView(board);
            listView.addHeaderView(newsTitle);
            mainNewsAdapter = new MainNewsAdapter();
            listView.setAdapter(mainNewsAdapter);
            listView.setOnItemClickListener(new ProductDetailItemClickListener(this));
            // A chart tap is passed on as a click on the board header at position 0 and handled by
            // ProductDetailItemClickListener.
            chart.setOnClickListener(v -> listView.performItemClick(board, 0, 0));
            loadNews();
        }

        GridView timeGrid = findViewById(R.id.time_grid);
        if (timeGrid != null) {
            timeAdapter = new PeriodAdapter(this, periods, 0);
            timeGrid.setAdapter(timeAdapter);
        }
        GridView landTimeGrid = findViewById(R.id.land_time_grid);
        if (landTimeGrid != null) {
            landTimeAdapter = new PeriodAdapter(this, periods, 1);
            landTimeGrid.setAdapter(landTimeAdapter);
        }
        // Both adapters share the periods list; only those whose grid exists receive the restored
        // selection.
        for (PeriodAdapter adapter : new PeriodAdapter[]{timeAdapter, landTimeAdapter}) {
            if (adapter != null) {
                adapter.setSelectedPosition(selectedTimePosition);
            }
        }
        // Extra K-line controls are hidden for the minute line.
        klineOnlyView.setVisibility("min1".equalsIgnoreCase(currentTimeCode) ? View.GONE : View.VISIBLE);

        // The chart fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ProductChartFragment()).commit();
        }
        // currentTimeCode must be one of the period_codes, since switchPeriod reads the period's
        // code.
        switchPeriod(getPeriodByCode(currentTimeCode), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscription status and permission are checked only when logged in; otherwise
        // shockAvailable keeps its last value.
        if (new UserDao(this).isLogin()) {
            new SubscribedStatusTask(this).execute();
            checkShockAvailable();
        }
        // post runs the timer at once, so the first tick happens on resume.
        handler.post(timer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the timer stops the five-second ticks while the screen is paused; without this
        // the loop would keep running after the screen is left.
        handler.removeCallbacks(timer);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTimeCode", currentTimeCode);
        outState.putInt("selectedTimePosition", selectedTimePosition);
    }

    Optional getProduct() {
        return product;
    }

    /**
     * Logged out opens login, a true tag asks to confirm cancelling, and otherwise
     * FreeSubscribeTask runs.
     */
    void onSubscribeClick() {
        if (!new UserDao(this).isLogin()) {
            startActivity(new Intent(this, LoginFloatActivity.class));
        } else if (Boolean.TRUE.equals(subscribeButton.getTag())) {
            new AlertDialog.Builder(this)
                    .setMessage("确定取消天玑线推送定制？")
                    .setPositiveButton("确定", new CancelSubscribeDialogListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            new FreeSubscribeTask(this).execute();
        }
    }

    /**
     * With isFree the server's msg is shown, otherwise the fixed monthly price of 1000 gold beans;
     * the listener receives isFree to act on confirmation.
     */
    void showSubscribeDialog(boolean isFree, String msg) {
        new AlertDialog.Builder(this)
                .setTitle("天玑线推送定制")
                .setMessage(isFree ? msg : "订阅一个月需要 1000 金豆")
                .setPositiveButton("确定", new SubscribeDialogClickListener(this, isFree))
                .setNegativeButton("取消", null)
                .show();
    }

    void showNetLoadingProgressDialog(String msg) {
        // One progress dialog is created lazily and reused, so repeated calls change its message
        // instead of stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    void hideNetLoadingProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    void showCusToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    Period getMinutePeriod() {
        return getPeriodByCode("min1");
    }

    /**
     * Case-insensitive linear search that returns null when no period has the code.
     */
    Period getPeriodByCode(String code) {
        for (Period period : periods) {
            if (period.getCode().equalsIgnoreCase(code)) {
                return period;
            }
        }
        return null;
    }

    boolean isExtraViewEnabled() {
        return indicatorButton != null && indicatorButton.isSelected();
    }

    void switchIndicator(String indicator, boolean show) {
        // A null indicator turns the line off in the chart.
        chart.setIndicator(show ? indicator : null);
        refreshChart();
    }

    /**
     * 读取周期的图表数据; refresh 为刷新按钮的重新读取, 完成后由消息 0 停止转动并重画, 否则读取时显示遮罩
     */
    void switchPeriod(final Period period, final boolean refresh) {
        // No overlay on refresh, where the spinning icons show progress instead.
        if (!refresh && overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        // Minute mode is decided by the code and also keeps signals from being requested.
        final boolean minute = "min1".equalsIgnoreCase(period.getCode());
        String query = "?cycle=" + period.getCode();
        // Rows arrive as four-float arrays; a failed reply leaves the old data in place but still
        // hides the overlay and finishes the refresh.
        HttpUtils.requestAsync(null, ApiEndpoints.marketCycleCurrentUrl.replace("{goodsId}", product.getId()) + query, resp -> {
            CommonResponse4List<float[]> res = resp == null ? null : CommonResponse4List.fromJson(resp, float[].class);
            if (res != null && res.getData() != null) {
                chart.setData(res.getData(), minute);
            }
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            if (refresh) {
                handler.sendEmptyMessage(0);
            } else {
                refreshChart();
            }
        });
        // Signals load in parallel with the rows, so either reply can arrive first; the chart
        // skips signals beyond the rows it holds.
        if (UnionCandleStickChart.isDkShock && !minute && new UserDao(this).isLogin()) {
            // Adds product and user ids to the same cycle query, e.g. code c, product 7 and user
            // u1 give ?cycle=c&id=7&userId=u1.
            query += "&id=" + product.getId() + "&userId=" + new UserDao(this).getUser().getUserId();
            HttpUtils.requestAsync(null, ApiEndpoints.tianjiSelectUrl + query, resp -> {
                CommonResponse4List<int[]> res = resp == null ? null : CommonResponse4List.fromJson(resp, int[].class);
                if (res != null && res.getData() != null) {
                    chart.setSignals(res.getData());
                    refreshChart();
                }
            });
        }
    }

    void refreshChart() {
        // Only invalidates; onDraw reads whatever data and indicator the chart holds at that
        // moment.
        chart.invalidate();
    }

    /**
     * 刷新按钮: 转动, 重新读取当前周期
     */
    void refresh() {
        // Each icon turns endlessly in 800 ms cycles about its own centre until the reload
        // finishes.
        for (View icon : new View[]{refreshIcon, landRefreshIcon}) {
            if (icon != null) {
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(800);
                rotate.setRepeatCount(Animation.INFINITE);
                icon.startAnimation(rotate);
            }
        }
        switchPeriod(getPeriodByCode(currentTimeCode), true);
    }

    /**
     * 读取最新价到 product
     *
     * @param type 1 定时刷新
     */
    void refreshQuotes(int type) {
        // Copies only the latest price into the shared product object; its id, title and source
        // stay as received.
        HttpUtils.requestAsync(null, ApiEndpoints.marketLatestUrl.replace("{ids}", product.getId()), resp -> {
            CommonResponse<Optional> res = resp == null ? null : CommonResponse.fromJson(resp, Optional.class);
            if (res != null && res.getData() != null) {
                product.setLatest(res.getData().getLatest());
            }
        });
    }

    /**
     * Asks the server for the user's Tianji-line permission; a failed or unsuccessful reply sets
     * it false, and the error text is kept for handleFutureClick's toast.
     */
    void checkShockAvailable() {
        Map<String, String> map = RequestSigner.getBaseParams(this);
        // Called only after an isLogin check, since it reads the stored user id.
        map.put("userId", new UserDao(this).getUser().getUserId());
        map.put("auth", RequestSigner.sign(this, map));
        HttpUtils.requestAsync(map, ApiEndpoints.imCheckTjxAuthUrl, resp -> {
            CommonResponse<TempObject> res = resp == null ? null : CommonResponse.fromJson(resp, TempObject.class);
            shockAvailable = res != null && res.isSuccess();
            shockMessage = res == null ? null : res.getErrorInfo();
        });
    }

    /**
     * 天玑预判: 未登录或无天玑线权限时拦下点击(返回 true), 否则切换到该周期
     */
    boolean handleFutureClick(View v, int type) {
        if (!new UserDao(this).isLogin()) {
            startActivity(new Intent(this, LoginFloatActivity.class));
            return true;
        }
        if (!shockAvailable) {
            // An empty or missing server message falls back to the network-error toast.
            showCusToast(TextUtils.isEmpty(shockMessage) ? "网络异常！" : shockMessage);
            return true;
        }
        // dk_future must be among the period codes.
        switchPeriod(getPeriodByCode("dk_future"), false);
        return false;
    }

    void loadNews() {
        // First page of 20 items for the product's source.
        String url = ApiEndpoints.newsV2ListUrl.replace("{sourceId}", product.getSource())
                .replace("{page}", "1").replace("{count}", "20");
        HttpUtils.requestAsync(null, url, resp -> {
            CommonResponse4List<MainNewsInfo> res = resp == null ? null : CommonResponse4List.fromJson(resp, MainNewsInfo.class);
            if (res != null && res.getData() != null) {
                // The adapter's list is replaced, not merged.
                mainNewsAdapter.news = res.getData();
                mainNewsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 周期标签
     */
    static class PeriodAdapter extends BaseAdapter {

        final ProductDetailActivity activity;
        final List<Period> periods;
        /**
         * 1 横屏
         */
        final int orientationType;
        /**
         * Position drawn as activated; setSelectedPosition stores it and redraws the grid.
         */
        int selectedPosition;

        PeriodAdapter(ProductDetailActivity activity, List<Period> periods, int orientationType) {
            this.activity = activity;
            this.periods = periods;
            this.orientationType = orientationType;
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return periods.size();
        }

        @Override
        public Period getItem(int position) {
            return periods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused, with its text, state and listener reset on every bind
            // so nothing carries over.
            TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
            view.setText(periods.get(position).getName());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            view.setTextColor(activity.getResources().getColorStateList(R.color.tab_text, null));
            // Only the tab at selectedPosition is activated.
            view.setActivated(position == selectedPosition);
            // A new listener on each bind carries this adapter and the current position to
            // ProductDetailTabClickListener.
            view.setOnClickListener(new ProductDetailTabClickListener(this, position));
            return view;
        }
    }

    /**
     * 相关资讯
     */
    class MainNewsAdapter extends BaseAdapter {

        /**
         * Replaced whole by loadNews; starts empty so the list shows only its headers until news
         * arrives.
         */
        List<MainNewsInfo> news = new ArrayList<>();

        MainNewsInfo getNews(int position) {
            // Bounds-checked lookup that returns null for a position past the end instead of
            // throwing.
            return position < news.size() ? news.get(position) : null;
        }

        @Override
        public int getCount() {
            return news.size();
        }

        @Override
        public MainNewsInfo getItem(int position) {
            return news.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // As an inner class it builds views with the activity's context field.
            TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
            view.setPadding(16, 12, 16, 12);
            view.setText("[" + news.get(position).getTypeName() + "] " + news.get(position).getTitle());
            return view;
        }
    }
}
