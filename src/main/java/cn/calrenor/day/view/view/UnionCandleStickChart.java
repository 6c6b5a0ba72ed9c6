/*
 * Custom View that scales a list of {open, high, low, close} rows to its own size and draws
 * candles, or a close-price line in minute mode, plus an optional 5-row moving average and, while
 * the static isDkShock is set outside minute mode, buy and sell icons at signal indices. Setters
 * only swap references; callers must invalidate to redraw.
 */
package cn.calrenor.day.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.calrenor.day.res.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * K 线图: 蜡烛(分时为价格线)、指标线(MA), 天玑线模式下画出买卖信号
 */
public class UnionCandleStickChart extends View {

    /**
     * 天玑线模式
     */
    public static boolean isDkShock;

    /**
     * Moving-average window; the line starts at index MA_DAYS so both ends of every segment have a
     * full window.
     */
    static final int MA_DAYS = 5;

    /**
     * 每根 {开, 高, 低, 收}
     */
    List<float[]> candles = new ArrayList<>();
    boolean minute;
    String indicator;
    /**
     * 每个 {蜡烛序号, 1 买 / -1 卖}
     */
    List<int[]> signals = new ArrayList<>();

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnionCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<float[]> candles, boolean minute) {
        this.candles = candles;
        this.minute = minute;
    }

    public void setSignals(List<int[]> signals) {
        this.signals = signals;
    }

    /**
     * @param indicator 指标名, null 时不画指标线
     */
    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(24, 28, 36));
        if (candles.isEmpty()) {
            return;
        }
        // The price range spans every row's high and low.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (float[] candle : candles) {
            max = Math.max(max, candle[1]);
            min = Math.min(min, candle[2]);
        }
        // Each row gets an equal slot and x is its centre, e.g. width 1000 with 50 rows gives step
        // 20 and centres at 10, 30, 50.
        float step = getWidth() / (float) candles.size();
        float top = getHeight() * 0.1f;
        // Prices fill the middle 80% of the height below a 10% margin, and a flat series is
        // clamped to avoid dividing by zero; e.g. height 500, max 110, min 100 gives top 50 and
        // scale 40, so price 105 lands at 50 + 5 * 40 = 250.
        float scale = (getHeight() * 0.8f) / Math.max(max - min, 0.0001f);
        paint.setStrokeWidth(2);
        for (int i = 0; i < candles.size(); i++) {
            float[] candle = candles.get(i);
            float x = step * i + step / 2;
            if (minute) {
                if (i > 0) {
                    paint.setColor(Color.WHITE);
                    // Each close is joined to the previous one, so row 0 draws nothing; minute
                    // mode never draws candle bodies.
                    canvas.drawLine(x - step, top + (max - candles.get(i - 1)[3]) * scale,
                            x, top + (max - candle[3]) * scale, paint);
                }
                continue;
            }
            // A close at or above the open is drawn red, a lower close green.
            paint.setColor(candle[3] >= candle[0] ? Color.rgb(230, 60, 60) : Color.rgb(40, 180, 90));
            canvas.drawLine(x, top + (max - candle[1]) * scale, x, top + (max - candle[2]) * scale, paint);
            // The +1 keeps a body whose open equals its close at least one pixel tall.
            canvas.drawRect(x - step * 0.35f, top + (max - Math.max(candle[0], candle[3])) * scale,
                    x + step * 0.35f, top + (max - Math.min(candle[0], candle[3])) * scale + 1, paint);
        }
        if (indicator != null) {
            paint.setColor(Color.YELLOW);
            for (int i = MA_DAYS; i < candles.size(); i++) {
                canvas.drawLine(step * (i - 1) + step / 2, top + (max - average(i - 1)) * scale,
                        step * i + step / 2, top + (max - average(i)) * scale, paint);
            }
        }
        if (isDkShock && !minute) {
            drawSignals(canvas, step, top, max, scale);
        }
    }

    /**
     * Mean close of the MA_DAYS rows ending at end, so end must be at least MA_DAYS - 1; e.g. end
     * 6 averages rows 2 to 6.
     */
    float average(int end) {
        float sum = 0;
        for (int i = end - MA_DAYS + 1; i <= end; i++) {
            sum += candles.get(i)[3];
        }
        return sum / MA_DAYS;
    }

    void drawSignals(Canvas canvas, float step, float top, float max, float scale) {
        for (int i = 0; i < signals.size(); i++) {
            int[] signal = signals.get(i);
            // Signals whose index is past the loaded rows are skipped, since rows and signals are
            // set independently.
            if (signal[0] >= candles.size()) {
                continue;
            }
            // Only the final signal in the list gets the highlighted icon.
            boolean last = i == signals.size() - 1;
            boolean buy = signal[1] > 0;
            int id = buy ? (last ? ResourceIds.DrawableIds.icon_dk_bottomlaste : ResourceIds.DrawableIds.icon_dk_bottomnor)
                    : (last ? ResourceIds.DrawableIds.icon_dk_toplaste : ResourceIds.DrawableIds.icon_dk_topnor);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), id);
            float[] candle = candles.get(signal[0]);
            float x = step * signal[0] + step / 2 - icon.getWidth() / 2f;
            // Buy icons sit 2px below the candle's low, sell icons 2px above its high.
            float y = buy ? top + (max - candle[2]) * scale + 2 : top + (max - candle[1]) * scale - icon.getHeight() - 2;
            canvas.drawBitmap(icon, x, y, null);
        }
    }
}
