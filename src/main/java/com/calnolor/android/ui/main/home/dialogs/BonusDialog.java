/*
 * Dialog for awarding coins to the creator of a post or question, identified by two required
 * arguments. After the view is created it queries the remaining coin balance. onCoinsLoaded caps
 * the amount at min(90, balance), hides the loading overlay and shows the balance. The edit text
 * and seek bar are kept in step, and the complete button's selected state marks an amount of at
 * least 1. Only a selected button sends the bonus request. While it runs the overlay is shown
 * again; success toasts and dismisses.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.view.BaseDialog;
import com.calnolor.android.view.input.ValueRangeInputFilter;
import ldk.util.logger.Logger;

public class BonusDialog extends BaseDialog {

    private static final String TAG = "BonusDialog";

    @BindView(R.id.tv_left_num)
    TextView tvLeftNum;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.fl_loading)
    FrameLayout pbLoading;
    @BindView(R.id.tv_max_value)
    TextView tvMaxValue;

    private String postId;
    private String creatorId;
    private int maxValue;

    CoinsAPI coinsApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both "question_or_post_id" and "user_id" must be non-empty, or onCreate throws
        // IllegalArgumentException.
        this.postId = getArguments().getString("question_or_post_id");
        this.creatorId = getArguments().getString("user_id");

        if (TextUtils.isEmpty(postId) || TextUtils.isEmpty(creatorId)) {
            throw new IllegalArgumentException("mPostId is " + postId + ", and mPostCreatorId is " + creatorId);
        }
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bonus, container);

        ButterKnife.bind(this, view);

        // coinsApi is created here, before any click can reach onClickComplete, which uses it.
        coinsApi = ServiceProvider.getRetrofit(getActivity()).create(CoinsAPI.class);
        etInput.clearFocus();
        // The balance reply is handed to BonusResultConsumer on FutureUtils' executor, and
        // failures go to FutureUtils.exceptionHandler.
        coinsApi.queryAdminLeftCoin()
                .thenAcceptAsync(BonusResultConsumer.create(this),
                        FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from onInputTextChanged fires this with fromUser false. The check
                // keeps that from writing the text back and looping.
                if (fromUser) {
                    // Amounts snap to multiples of five once the max is at least 5. For example,
                    // with max 90 a progress of 47 gives 45 and 3 gives 0; with max 3 a progress
                    // of 2 stays 2.
                    if (maxValue >= 5) {
                        // 五的倍数
                        setInputText(String.valueOf((progress / 5 * 5)));
                    } else {
                        setInputText(String.valueOf(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        return view;
    }

    void onCoinsLoaded(SingleResult<Integer> result) {

        // When toastError returns true, the method stops here, so the loading overlay stays
        // visible and no max is set.
        if (result.toastError(getActivity())) return;

        Integer coins = result.getResult();
        // A null balance counts as 0.
        int leftCoins = (coins == null) ? 0 : coins;
        // Examples: a balance of 200 gives a max of 90, 3 gives 3, and 0 gives 0.
        setMaxValue(Math.min(90, leftCoins));
        pbLoading.setVisibility(View.GONE);
        tvLeftNum.setText(String.valueOf(leftCoins));


        // Below 5 coins the max is still set, but no default amount is filled in. With 3 coins,
        // for example, the input stays empty and the button stays unselected.
        if (leftCoins < 5) {
            Logger.verbose(TAG, "没有足够的积分: %d", leftCoins);
            return;
        }
        // leftCoins is at least 5 on this line, so min(1, leftCoins) is 1 and the input starts at
        // 1.
        setInputText(String.valueOf(Math.min(1, leftCoins)));
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputTextChanged(Editable text) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which deselects the button.
            // For example, "" or "0" leaves it unselected, while "12" selects it and moves the
            // seek bar to 12.
            int i = Integer.valueOf(text.toString());
            btnComplete.setSelected(i >= 1);
            // The progress set here reaches onProgressChanged with fromUser false, so it does not
            // rewrite the text.
            seekbar.setProgress(i);
        } catch (NumberFormatException e) {
            btnComplete.setSelected(false);
        }
    }

    private void setInputText(String text) {
        etInput.setText(text);
        // Moves the cursor to the end of the new text.
        etInput.setSelection(text.length());
    }

    private void setMaxValue(int maxValue) {
        // With a max of 0 the max label keeps whatever text it already had.
        if (maxValue >= 1) {
            tvMaxValue.setText(String.valueOf(maxValue));
        }

        // Typed input is limited through a ValueRangeInputFilter bounded by 0 and maxValue.
        etInput.setFilters(new InputFilter[]{new ValueRangeInputFilter(0, maxValue)});

        seekbar.setMax(maxValue);
        // The seek bar listener reads this value to decide whether to snap to multiples of five.
        this.maxValue = maxValue;
    }

    @OnClick(R.id.btn_complete)
    public void onClickComplete(View v) {
        // The selected state acts as the enabled flag. Only onInputTextChanged sets it, and only
        // for values of at least 1.
        if (!btnComplete.isSelected()) {
            return;
        }

        pbLoading.setVisibility(View.VISIBLE);
        // A selected button means the last text change parsed as an integer of at least 1, and
        // this parses that same text.
        int value = Integer.valueOf(etInput.getText().toString());
        Logger.verbose(TAG, "value is %d", value);
        // The response and any failure are passed together to BonusResultBiConsumer on
        // FutureUtils' executor.
        coinsApi.adminBonusPost(new CoinsAPI.BonusRequest(postId, creatorId, value))
                .whenCompleteAsync(BonusResultBiConsumer.create(this),
                        FutureUtils.getExecutor());
    }

    /**
     * The dialog toasts and dismisses only when there is no throwable and toastError reports no
     * error. The overlay is hidden in every case, so after a failure the user can press complete
     * again.
     */
    void onBonusResult(Result result, Throwable throwable) {
        if (throwable == null && !result.toastError(getActivity())) {
            Toast.makeText(getActivity(), "奖励成功", Toast.LENGTH_SHORT).show();
            dismiss();
        }
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * A tap on the root dismisses the dialog. The content layout gets a listener that does
     * nothing, which makes it clickable, so taps inside it are consumed there and do not dismiss.
     */
    @OnClick({R.id.fl_root_view, R.id.ll_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_root_view:
                dismiss();
                break;
            case R.id.ll_content:
                break;
        }
    }
}
