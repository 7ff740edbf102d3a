/*
 * Shows the series registration dialog, which offers either an invite-friends panel or, when the
 * user lacks coins, a coin-shortage panel inherited from BaseChargeDialog. The caller stores the
 * series, invitation and coin flag with putArguments before the dialog is shown. onActivityCreated
 * then reads these values back in setupListeners and fills the texts in loadProducts, which
 * depends on the fields setupListeners sets. The invite link is shared through Umeng ShareAction,
 * and the back key steps back one panel before the dialog is allowed to close.
 */
package com.calnolor.android.ui.main.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.bean.Invitation;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ui.common.BaseChargeDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ldk.util.logger.Logger;

public class SeriesRegisterDialog extends BaseChargeDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_curr_total_num)
    TextView tvCurrTotalNum;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    private static final String TAG = "SeriesRegisterDialog";
    /**
     * Stored in onAttach and used for the user lookup, the share thumbnail and toasts, including
     * toasts shown from share callbacks after the dialog is dismissed.
     */
    private Context context;
    private boolean coinNotEnough;
    private VideoSeriesInfo.Series series;
    private Invitation invitation;
    private static final String SERIES_KEY = "series";
    private static final String INVITATION_KEY = "invitation";
    private static final String COIN_NOT_ENOUGH_KEY = "is_coin_not_enough";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must be called before the dialog is shown; all three values are needed later, and a null
     * series or invitation makes setupListeners throw.
     */
    public void putArguments(VideoSeriesInfo.Series series, Invitation invitation, boolean coinNotEnough) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERIES_KEY, series);
        bundle.putSerializable(INVITATION_KEY, invitation);
        bundle.putBoolean(COIN_NOT_ENOUGH_KEY, coinNotEnough);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupListeners runs first because loadProducts reads coinNotEnough, series and
        // invitation, which setupListeners assigns.
        setupListeners();
        loadProducts();
        btnInvite.setOnClickListener(
                SeriesRegisterClickListener.create(this)
        );
    }

    /**
     * Makes the invite panel visible before switching, and passes false to switchPanels where the
     * back-key handler passes true when returning.
     */
    void showInviteView(View v) {
        // 切换到邀请界面
        llInvite.setVisibility(View.VISIBLE);
        switchPanels(llCoinNotEnough, llInvite, false);
    }

    @SuppressLint("SetTextI18n")
    private void loadProducts() {
        int coins;
        // Coin counts are written only when coins are short; the needed amount is the series price
        // in coins.
        if (coinNotEnough) {
            coins = ServiceProvider.getUserManager(context).getUser().coin;
            tvLeftCoins.setText(String.valueOf(coins));
            tvNeedCoins.setText(String.valueOf(series.coin));
        }

        // Shows the invited count over the cap: with 2 invited and a maximum of 5, the text after
        // the label reads 2/5.
        tvCurrTotalNum.setText("邀请好友：" + invitation.invited_user_num + "/" + series.invite_max_num);
        String sss = tvTitle.getContext().getString(R.string.series_invite_desc_suffix);
        tvTotalNum.setText("邀请" + series.invite_max_num + sss);
        tvTitle.setText(series.title);

        // Only one of the two panels is visible: a coin shortage shows llCoinNotEnough, otherwise
        // llInvite is shown.
        llInvite.setVisibility(coinNotEnough ? View.GONE : View.VISIBLE);
        llCoinNotEnough.setVisibility(coinNotEnough ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupListeners() {
        // The coin flag is unboxed from the arguments, so it must have been stored; the null check
        // below covers only series and invitation.
        coinNotEnough = (boolean) getArguments().get(COIN_NOT_ENOUGH_KEY);
        if (getArguments().get(SERIES_KEY) == null || getArguments().get(INVITATION_KEY) == null)
            throw new IllegalArgumentException("series 或invitation 为空！");
        series = (VideoSeriesInfo.Series) getArguments().get(SERIES_KEY);
        invitation = (Invitation)getArguments().get(INVITATION_KEY);
    }

    @OnClick({R.id.tv_wechat, R.id.tv_weixin_circle, R.id.tv_sina})
    public void onViewClicked2(View view) {
        // Each of the three bound ids selects a platform, and the chosen platform decides below
        // whether a thumbnail or a description is attached.
        SHARE_MEDIA  platform = null;
        switch (view.getId()) {
            case R.id.tv_wechat:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.tv_weixin_circle:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_sina:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        // The link is the share_address string followed by the invitation code as the id query
        // parameter.
        String url = getString(R.string.share_address)+"/inviteLink.html?id="+ invitation.invite_code;
        com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(url);
        web.setTitle(series.title);
        // Sina shares get the app logo as a thumbnail; the other platforms get the series brief as
        // a description instead.
        if(platform == SHARE_MEDIA.SINA) {
            web.setThumb(new com.umeng.socialize.media.UMImage(context, R.drawable.logo));
        } else {
            web.setDescription(series.brief);
        }

        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                        Logger.verbose(TAG, "分享开始");
                    }
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Logger.verbose(TAG, "onResult");
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Logger.error(TAG, "onError: " + throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Logger.verbose(TAG, "onCancel");
                        Toast.makeText(context, "取消了", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
        // The dialog closes right after share() starts, without waiting for the callback; the
        // callback's toasts use the stored context.
        dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_series;
    }

    @Override
    protected void initViews() {
        // Back presses are handled on ACTION_DOWN only. Each inner panel steps back one level
        // (charge to coin shortage, charge type to charge, invite to coin shortage) and consumes
        // the key. Any other panel returns false, so the dialog's default back handling applies.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (activePanel == llCharge) {
                        switchPanels(llCoinNotEnough, llCharge, true);
                        return true;
                    } else if (activePanel == llChargeType) {
                        switchPanels(llCharge, llChargeType, true);
                        return true;
                    } else if (activePanel == llInvite) {
                        switchPanels(llCoinNotEnough, llInvite, true);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }
}
