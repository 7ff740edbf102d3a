/*
 * Lets the user withdraw coins at ten coins per yuan. The typed amount is capped at the cached
 * balance and converted live. The withdraw button opens a confirmation dialog, whose listener
 * calls onWithdrawConfirmed, which sends the request. The result reaches onWithdrawResult through
 * WithdrawResultConsumer; on success it deducts the coins from the cached user, returns RESULT_OK
 * and closes. Two slip views dim the backdrop as they are dragged away.
 */
package com.calnolor.android.ui.main.me.coins;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.input.ValueRangeInputFilter;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import kotlin.jvm.functions.Function1;

import ldk.util.slipview.SlipEdge;
import ldk.util.slipview.SlipRootView;

import retrofit2.Retrofit;

public class WithdrawActivity extends Activity {

    /**
     * Set in onCreate. requestWithdraw and submitFeedback create their services from it, so
     * neither may run before onCreate.
     */
    private Retrofit api;

    @BindView(R.id.et_coins)
    EditText etCoins;

    @BindView(R.id.tv_price)
    TextView tvMoney;

    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;

    @BindView(R.id.slip_vertical)
    SlipRootView verticalSlipView;

    @BindView(R.id.slip_root_view)
    SlipRootView horizontalSlipView;

    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;

    @BindView(R.id.btn_withdraw) Button btnWithdraw;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        api = ServiceProvider.getRetrofit(this);
        // Puts the cursor after any text already in the field.
        etCoins.setSelection(etCoins.length());

        etCoins.requestFocus();

        // When no user is cached, the balance label keeps its layout text and no range filter is
        // installed on the amount field.
        final User user = ServiceProvider.getUserManager(this).getUser();
        if (user!=null){
            tvMyCoins.setText(String.valueOf(user.coin));
        }
        // The status bar was made translucent above, so the root is padded down by its height to
        // keep the content below it.
        int navigationBarHeight = horizontalSlipView.getStatusBarHeight();
        flRootView.setPadding(0, navigationBarHeight, 0, 0);
        // Dims the background as the sliding view moves away
        final Function1<Float, Void> o = new Function1<Float, Void>() {
            @Override
            public Void invoke(Float aFloat) {
                // Offset 0 gives alpha (int)(255 × 1 × 0.6) = 153, offset 0.5 gives 76 (from
                // 76.5), and offset 1 gives 0, a fully clear backdrop.
                float alpha1 = 1 - aFloat;
                flRootView.setBackgroundColor(Color.argb((int) (255 * alpha1 * 0.6), 0, 0, 0));
                return null;
            }
        };
        horizontalSlipView.setOffsetChangeFunction(o);
        verticalSlipView.setOffsetChangeFunction(o);
        verticalSlipView.setEdge(SlipEdge.Edges.verticalEdge());
        verticalSlipView.setDragEdge(false);

        // Bounds the filter to 0 and the user's coin balance.
        if (user != null)
            etCoins.setFilters(new InputFilter[]{
                new ValueRangeInputFilter(0, user.coin)});
    }


    @OnTextChanged(value = R.id.et_coins, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPointChanged() {

        // Ten coins make one yuan: typing 25 shows "2.5 元". The button is enabled only for a
        // positive amount, so an empty field, read as 0, disables it.
        tvMoney.setText(String.valueOf(getInputCoins()/10f)+" 元");
        btnWithdraw.setEnabled(getInputCoins()>0);
    }

    @OnClick({R.id.btn_withdraw, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                // The amount is captured now, so the dialog text and the later request use this
                // value even if the field changes while the dialog is open.
                final int coins = getInputCoins();
                DialogUtils.showTwoButtonDialog(this, "你确认提现" + coins + "积分，等同于" + coins / 10f + "元人民币？", "取消", "确认", null, 
                        WithdrawClickListener.create(this, coins));
                break;

            case R.id.iv_close:
                horizontalSlipView.finishActivity();
                break;
        }
    }

    /**
     * Called by WithdrawClickListener when the dialog's confirm button is pressed.
     */
    void onWithdrawConfirmed(int coins, View view) {
        requestWithdraw(coins);
    }
    
    private void requestWithdraw(int coins) {
        final CoinsAPI service = api.create(CoinsAPI.class);
        final CompletableFuture<SingleResult<String>>
            withdrawResultFuture = service.coinWithdraw(new CoinsAPI.WithdrawRequest(coins, coins));

        // The consumer judges the withdraw result on the FutureUtils executor, and an
        // exception at any stage reaches the shared handler.
        withdrawResultFuture
            .thenAcceptAsync(WithdrawResultConsumer.create(this, coins), FutureUtils.getExecutor())
            .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Reached through WithdrawResultFunction. When toastError returns false, the result string is
     * sent as the feedback text, and the stage of that call is returned.
     */
    CompletionStage submitFeedback(SingleResult result) {
        if (result.toastError(this)) {
            // A future that never completes stops the rest of the chain
            return new CompletableFuture();
        }

        final String resultStr = (String) result.getResult();
        final UserInfoEditAPI.FeedBack feedBack = new UserInfoEditAPI.FeedBack(resultStr, null);
        return api.create(UserInfoEditAPI.class).feedback(feedBack);
    }

    /**
     * Called by WithdrawResultConsumer on the FutureUtils executor, with the amount captured when
     * the user confirmed.
     */
    void onWithdrawResult(int coins, SingleResult result) {
        if (result.toastError(this)) {
            return;
        }

        Toast.makeText(this, "提现申请已完成！", Toast.LENGTH_SHORT).show();
        final User u = ServiceProvider.getUserManager(this).getUser();
        // Lowers the in-memory balance by the withdrawn amount: 100 coins minus a 30-coin
        // withdrawal leaves 70.
        u.coin -= coins;
        // Returns the launching intent with RESULT_OK so the caller can tell that the withdrawal
        // went through.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private int getInputCoins() {
        final String str = etCoins.getText().toString();
        // Length is checked first because Integer.parseInt throws on an empty string, so an empty
        // field reads as 0.
        return etCoins.length() > 0 ? Integer.parseInt(str) : 0;
    }
}
