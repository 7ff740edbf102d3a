/*
 * Lets the user edit one profile text value chosen by the "pos" index, prefilled from "origin",
 * and returns the trimmed result to the caller. initViews uses that index to pick the title, the
 * hint and the box height. The save click runs the length, empty, email, unchanged and name checks
 * in that order, and returns the value under "type" with RESULT_OK. An unchanged value closes the
 * screen without setting a result, so the caller gets the default cancelled result.
 */
package com.calnolor.android.ui.main.me.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.ValidationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditCommonActivity extends Activity {

    @BindView(R.id.tv_edit_common) TextView tvEditCommon;
    @BindView(R.id.et_edit_common) EditText etEditCommon;

    /**
     * Kept so that the same incoming intent, still carrying pos and origin, is handed back as the
     * result.
     */
    private Intent intent;
    /**
     * Index into both common_title and common_hint. 1 selects the intro, with a 500-character cap
     * and a 200dp box, 2 selects the email check, and 0 selects the name check.
     */
    private int position;
    private String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_common);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);

        initViews();
    }

    private void initViews() {
        // 根据传过来的值，判断要编辑的内容
        intent = getIntent();
        // Defaults to -1 when the caller sends no pos. The value indexes both string arrays
        // directly, so the caller must supply one inside their bounds.
        position = intent.getIntExtra("pos", -1);
        origin = intent.getStringExtra("origin");

        String[] titles = getResources().getStringArray(R.array.common_title);
        String[] hints = getResources().getStringArray(R.array.common_hint);

        if (position == 1) {
            // 设置编辑框的高度
            etEditCommon.setHeight(DensityUtils.dp2px(this, 200.0F));
        }
        tvEditCommon.setText(titles[position]);//设置标题
        etEditCommon.setHint(hints[position]);//设置hint
        // 设置原始数据
        if (origin != null) {//当原始信息不为空时，设置到文本框中
            etEditCommon.setText(origin);
            // Places the cursor after the prefilled text.
            etEditCommon.setSelection(origin.length());
        }
    }

    @OnClick(R.id.tv_common_save)
    public void onClick() {
        String content = etEditCommon.getText().toString().trim();

        // 监听简介长度的合法性
        if (position == 1 && etEditCommon.length() > 500){
            Toast.makeText(EditCommonActivity.this, "简介不得超过500字哦！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断文本是否为空
        if (TextUtils.isEmpty(content)) {
            // Also reached for whitespace-only input, since content has already been trimmed.
            Toast.makeText(EditCommonActivity.this, "输入内容为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 判断邮箱字符串的合法性
        if (position == 2 && !isEmailValid(content)) {
            Toast.makeText(EditCommonActivity.this, "邮箱格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compares trimmed text, so "Tom " saved against origin "Tom" closes with no result.
        // Because this runs before the name check, an unchanged name is never checked again.
        if (origin != null && origin.equals(content)) {// 修改前后信息相同, 不修改
            finish();
            return;
        }

        // A failure here shows a dialog instead of a toast and keeps the screen open.
        if (position == 0 && !ValidationUtils.isChineseOrLetters(content)) {
            DialogUtils.showAlertDialog(this, getString(R.string.name_is_wrong), null);
            return;
        }

        // Adds the value to the received intent, so the result also carries the original pos and
        // origin extras.
        intent.putExtra("type", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 验证邮箱地址是否合法.
     *
     * @param email the email
     * @return true, if email valid
     */
    public boolean isEmailValid(String email) {
        // matches() requires the whole string to fit. "a.b@x-y.com" passes, while "user@host"
        // fails because the part after @ needs a dot followed by word characters.
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

}
