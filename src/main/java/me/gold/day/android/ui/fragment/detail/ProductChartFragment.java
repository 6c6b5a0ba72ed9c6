/*
 * Shows one product's title and latest price in a single TextView built in code, as the title, two
 * spaces, then the price.
 */
package me.gold.day.android.ui.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calrenor.day.entity.Optional;

/**
 * 品种名称与最新价
 */
public class ProductChartFragment extends Fragment {

    Optional product;
    TextView quoteView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quoteView = new TextView(getActivity());
        quoteView.setTextSize(18);
        quoteView.setPadding(16, 8, 16, 8);
        showProduct();
        return quoteView;
    }

    public void setProduct(Optional product) {
        this.product = product;
        showProduct();
    }

    /**
     * Called from both onCreateView and setProduct because either may come first; the earlier call
     * does nothing, and whichever comes last fills the text.
     */
    void showProduct() {
        if (quoteView != null && product != null) {
            quoteView.setText(product.getTitle() + "  " + product.getLatest());
        }
    }
}
