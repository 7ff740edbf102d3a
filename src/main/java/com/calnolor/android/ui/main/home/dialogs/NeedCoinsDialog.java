/*
 * Charge dialog that shows how many coins an action needs and how many remain. Callers store both
 * numbers with setCoins before the dialog is shown; onActivityCreated reads them from the fragment
 * arguments into the base class's text views. The back key steps back through the base class's
 * panels instead of closing the dialog.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.BaseChargeDialog;

/**
 * 显示所需金币和剩余金币
 */
public class NeedCoinsDialog extends BaseChargeDialog {

    /**
     * Argument keys shared by setCoins, which writes the two values, and onActivityCreated, which
     * reads them.
     */
    public final String needCoinsKey = "NEED_COINS";
    public final String leftCoinsKey = "LEFT_COINS";

    //获取和传递两个参数
    public void setCoins(int needCoins, int leftCoins) {
        // Keeping the numbers in the arguments bundle lets them survive the fragment being
        // recreated.
        Bundle bundle = new Bundle();
        bundle.putInt(needCoinsKey, needCoins);
        bundle.putInt(leftCoinsKey, leftCoins);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no need-coins value was stored, both text views are left unchanged.
        if (getArguments().get(needCoinsKey) == null) return;

        int needCoins = (int) getArguments().get(needCoinsKey);
        int leftCoins = (int) getArguments().get(leftCoinsKey);

        tvLeftCoins.setText(String.valueOf(leftCoins));
        tvNeedCoins.setText(String.valueOf(needCoins));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_commit;
    }

    @Override
    protected void initViews() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on the charge panel returns to the coin-not-enough panel, and back on the
                // charge-type panel returns to the charge panel; on any other panel, returning
                // false leaves the back press to the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (activePanel == llCharge) {
                        switchPanels(llCoinNotEnough, llCharge, true);
                        return true;
                    } else if (activePanel == llChargeType) {
                        switchPanels(llCharge, llChargeType, true);
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }
}
