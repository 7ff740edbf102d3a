/*
 * Displays products as grid cells, each with a coin amount and a price. ChargeHolder inflates
 * item_gv_charge and binds its views in createView. onBindPosition then reads the current Product
 * through getData and writes its coin and show_price into the two labels.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Product;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;

import java.util.List;

public class ProductAdapter extends BaseListAdapter<Product> {

    public ProductAdapter(List<Product> lists, Context context) {
        super(lists, context);
    }

    @Override
    protected BaseItemView createItemView() {
        return new ChargeHolder();
    }

    class ChargeHolder extends BaseItemView<Product>{

        @BindView(R.id.tv_coins)
        TextView tvCoins;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rootView)
        LinearLayout rootView;

        @Override
        protected void onBindPosition(int i) {
            tvCoins.setText(getData().coin);
            // The price gets a leading escaped symbol and a fixed ".00" appended, so a show_price
            // of 30 reads as the symbol followed by "30.00".
            tvPrice.setText("\uffe5"+getData().show_price+".00");
        }

        @Override
        public View createView() {
            View v = View.inflate(context, R.layout.item_gv_charge, null);
            ButterKnife.bind(this, v);
            return v;
        }
    }
}
