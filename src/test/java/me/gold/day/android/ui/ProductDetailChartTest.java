package me.gold.day.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.calrenor.day.view.view.UnionCandleStickChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * Jobs 4 to 8: refresh, periods, 天玑线 and the board row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailChartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
        UnionCandleStickChart.isDkShock = false;
    }

    @Test
    public void opensWithTheMinuteLineAndNewsFromTheServer() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        assertTrue(StubServer.requests.contains("/markets/AUTD/cycle/current?cycle=min1"));
        assertEquals("金价早盘小幅走高", activity.mainNewsAdapter.getNews(0).getTitle());
    }
}
