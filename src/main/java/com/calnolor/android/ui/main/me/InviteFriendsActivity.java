/*
 * Loads the user's invite code from the server and lets the user copy it with a long press or
 * share an invite link to WeChat Moments, WeChat friends or Sina through the UMeng share SDK.
 * onCreate starts the asynchronous query, and its result is written into mInviteCode on the
 * FutureUtils executor. The share handler reads the code back from that TextView, so sharing does
 * nothing until the query has filled it. onActivityResult and onDestroy pass lifecycle events on
 * to UMShareAPI.
 */
package com.calnolor.android.ui.main.me;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.NoNetworkView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteFriendsActivity extends Activity {

    @BindView(R.id.no_network)
    NoNetworkView noNetworkView;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCode;

    private static final String TAG = "InviteFriendsActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Binding must follow setContentView so the ids resolve, and must come before the query
        // callbacks touch noNetworkView or mInviteCode.
        ButterKnife.bind(this);
        // Both stages run on FutureUtils.getExecutor(). whenComplete also runs if the query or
        // onInviteCodeResult fails, so the error handler can update noNetworkView.
        ServiceProvider.getRetrofit(this)
                .create(UserInfoEditAPI.class)
                .queryInviteCode()
                .thenAcceptAsync(this::onInviteCodeResult, FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(noNetworkView), FutureUtils.getExecutor());
        mInviteCode.setOnLongClickListener(this::copyInviteCode);
    }

    /**
     * When toastError returns true, the label keeps its old text, and sharing stays blocked by the
     * empty check in onClickShare.
     */
    void onInviteCodeResult(SingleResult<String> result) {
        if (!result.toastError(this)) {
            mInviteCode.setText(result.getResult());
        }
    }

    /**
     * Returning true consumes the long click so no other long-click handling runs after the copy.
     */
    boolean copyInviteCode(View view) {
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(mInviteCode.getText().toString());
        Toast.makeText(this, "已复制邀请码到剪切板, 快去粘贴吧~", Toast.LENGTH_SHORT).show();
        return true;
    }

    @OnClick({R.id.tv_wechat_moments, R.id.tv_wechat_friends, R.id.tv_sina})
    protected void onClickShare(View view) {
        SHARE_MEDIA platform = null;
        CharSequence text = mInviteCode.getText();
        // The text is empty before the query finishes or after it fails, and then no share is
        // started.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String userName = ServiceProvider.getUserManager(this).getUser().name;
        String title = String.format("%s邀请你加入医生社区杏林汇。", userName);
        String description = null;

        // The Moments case falls through on purpose: platform is already WEIXIN_CIRCLE, so the
        // null check keeps it, and both WeChat targets get the same description. Only the friends
        // button reaches the WEIXIN assignment.
        switch (view.getId()) {
            case R.id.tv_wechat_moments:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            case R.id.tv_wechat_friends:
                if (platform == null) {
                    platform = SHARE_MEDIA.WEIXIN;
                }
                description = "这个APP很有用， 医生工作遇到的问题都能解决";
                break;
            case R.id.tv_sina:
                platform = SHARE_MEDIA.SINA;
                description = String.format("%s邀请你加入医生社区杏林汇，这个APP很有用，我们工作遇到的问题都能解决", userName);
                break;
        }

        // For example, the code ABC123 gives the share_address string followed by
        // /inviteLink.html?id=ABC123.
        String shareAddress = getString(R.string.share_address) + "/inviteLink.html?id=" + text;

        UMWeb web = new UMWeb(shareAddress);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(this, R.drawable.logo));

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(new ShareUtil.ShareListener(this))
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转交给分享 SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share API is released only after the activity is torn down, so nothing here may use
        // it afterwards.
        UMShareAPI.get(this).release();
    }
}
