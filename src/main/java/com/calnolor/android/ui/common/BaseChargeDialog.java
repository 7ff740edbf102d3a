/*
 * Dialog that walks the user through three panels in one layout: coin shortage, a product grid,
 * then the payment channels. Subclasses supply the layout and fill the views in initViews.
 * switchPanels hides one panel, shows the next and records the visible one in activePanel.
 * Products are fetched once into a list that the grid adapter shares, and the product tapped there
 * goes into the charge request sent when a channel is chosen.
 */
package com.calnolor.android.ui.common;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.bean.Product;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * 积分不足 / 充值 / 选择支付方式 三个面板的对话框. 充值在服务端创建订单 (CoinsAPI 的 charge 接口);
 * 应用中没有支付 SDK, 订单不会在本机支付, 所以总是提示未支付, 积分不会增加.
 */
public abstract class BaseChargeDialog extends DialogFragment {
    protected TextView tvNeedCoins;
    protected TextView tvLeftCoins;
    protected LinearLayout llCoinNotEnough;
    protected LinearLayout llCharge;
    protected LinearLayout llChargeType;
    GridView gvCharge;
    /**
     * 当前显示的面板
     */
    protected View activePanel;

    private Unbinder unbinder;
    /**
     * The grid adapter holds this same list, so filling it and notifying the adapter is how loaded
     * products appear; the list also acts as the load-once cache.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * Set by a grid tap before the channel panel becomes visible; onChargeTypeClick reads it.
     */
    private Product selectedProduct;

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * 在 {@link #onActivityCreated(Bundle)} 中调用, 此时对话框与视图都已创建
     */
    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding has to come first, because the next lines read llCoinNotEnough and gvCharge.
        unbinder = ButterKnife.bind(this, view);
        activePanel = llCoinNotEnough;
        gvCharge.setAdapter(new ProductAdapter(products, getActivity()));
        // The grid position indexes products directly, so the adapter must show the products in
        // list order.
        gvCharge.setOnItemClickListener((parent, v, position, id) -> onProductSelected(products.get(position)));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * back 为 false 时从 first 切换到 second, 为 true 时从 second 回到 first
     */
    protected void switchPanels(View first, View second, boolean back) {
        // For example, switchPanels(llCharge, llChargeType, false) hides llCharge and shows
        // llChargeType, and the same call with true reverses the change.
        View from = back ? second : first;
        View to = back ? first : second;
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
        activePanel = to;
    }

    void onChargeClick(View view) {
        switchPanels(llCoinNotEnough, llCharge, false);
        // Products are fetched only while the list is empty, so after a non-empty load the grid is
        // reused; an empty response leads to another fetch on the next click.
        if (products.isEmpty()) {
            ServiceProvider.getRetrofit(getActivity()).create(CoinsAPI.class)
                    .queryProductList()
                    .thenAcceptAsync(this::onProductsLoaded, FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }
    }

    void onProductsLoaded(ListResult<Product> result) {
        // The reply can arrive after the dialog has been detached, when getActivity would return
        // null, so nothing is updated unless isAdded holds; a true toastError result also stops
        // the update.
        if (isAdded() && !result.toastError(getActivity())) {
            // Clearing first keeps a repeated load from doubling the grid.
            products.clear();
            products.addAll(result.getList());
            ((ProductAdapter) gvCharge.getAdapter()).notifyDataSetChanged();
        }
    }

    void onProductSelected(Product product) {
        selectedProduct = product;
        switchPanels(llCharge, llChargeType, false);
    }

    void onChargeTypeClick(View view) {
        // Any view other than tv_alipay, which here means tv_wxpay, maps to the wx channel, and
        // the channel string then selects which charge endpoint is called.
        String channel = view.getId() == R.id.tv_alipay ? "alipay" : "wx";
        CoinsAPI api = ServiceProvider.getRetrofit(getActivity()).create(CoinsAPI.class);
        CoinsAPI.PaymentRequest request = new CoinsAPI.PaymentRequest(channel, selectedProduct.product_id, false);
        CompletableFuture<? extends SingleResult<?>> charge = "alipay".equals(channel)
                ? api.queryAliCharge(request) : api.queryWXCharge(request);
        charge.thenAcceptAsync(this::onChargeCreated, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * An activity result of the payment step, as the hosting activity gets it; true once a purchase
     * went through. There is no payment SDK, so a charge is never paid.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    void onChargeCreated(SingleResult<?> result) {
        if (isAdded() && !result.toastError(getActivity())) {
            Toast.makeText(getActivity(), R.string.charge_unpaid, Toast.LENGTH_SHORT).show();
        }
    }
}
