/*
 * Collects user feedback and posts it to the server. onCreate binds the two text fields, then asks
 * the app component to inject the Retrofit client. Tapping commit checks the trimmed message and
 * builds a UserInfoEditAPI.FeedBack from the message and the contact. The returned future is
 * chained to FeedBackResultConsumer on FutureUtils' executor, which calls handleFeedbackResult to
 * toast either the error description or a success message and close the screen.
 */
package com.calnolor.android.ui.main.me.setting;

import retrofit2.Retrofit;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.StatusBarUtils;


import javax.inject.Inject;

public class FeedBackActivity extends Activity {

    @BindView(R.id.et_feedback_info)
    EditText etFeedbackInfo;
    @BindView(R.id.et_feedback_contactway)
    EditText etFeedbackContactWay;

    @Inject
    Retrofit apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        // apiClient stays null until this call, and onClick depends on it being set.
        AppComponentProvider.getComponent(this).inject(this);


        DensityUtils.setupEditText(etFeedbackContactWay);
        DensityUtils.setupEditText(etFeedbackInfo);

    }


    @OnClick(R.id.tv_feedback_commit)
    public void onClick() {
        // Because of the trim, input made only of whitespace counts as empty: a prompt is toasted
        // and nothing is sent.
        String info = etFeedbackInfo.getText().toString().trim();
        if (TextUtils.isEmpty(info)){
            Toast.makeText(this,"请填写信息！",Toast.LENGTH_SHORT).show();
            return;
        }
        // The contact field is optional and is sent as typed, even when empty.
        String cantactWay = etFeedbackContactWay.getText().toString().trim();
        UserInfoEditAPI api = apiClient.create(UserInfoEditAPI.class);
        UserInfoEditAPI.FeedBack feedBack = new UserInfoEditAPI.FeedBack(info,cantactWay);
        // whenComplete hands any failure from the request or from the consumer to FutureUtils'
        // exception handler.
        api.feedback(feedBack)
                .thenAcceptAsync(FeedBackResultConsumer.create(this),
                        FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * This method is package-private so FeedBackResultConsumer can call it. The screen finishes
     * only on success, so after an error the user can edit the text and resend.
     */
    void handleFeedbackResult(SingleResult result){
        if (result.hasError()){
            Toast.makeText(this,result.getError().getDesc(),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
