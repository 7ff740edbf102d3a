/*
 * Connects InviteFriendsActivity to its layout. The constructor looks up the two annotated fields
 * by id and attaches click listeners to the three share views, and every listener calls
 * onClickShare. It keeps those views so unbind can detach the listeners and clear the fields, and
 * unbind may run only once.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder{
    protected T target;

    private View wechatMomentsView;
    private View wechatFriendsView;
    private View sinaView;

    @UiThread
    public InviteFriendsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail, and the quoted description
        // names the field in the error.
        target.noNetworkView = Utils.findRequiredViewAsType(source,
                R.id.no_network, "field 'noNetworkView'", NoNetworkView.class);
        target.mInviteCode = Utils.findRequiredViewAsType(source,
                R.id.tv_invite_code, "field 'mInviteCode'", TextView.class);

        wechatMomentsView = Utils.findRequiredView(source, R.id.tv_wechat_moments,
                "method 'onClickShare'");
        // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so fast
        // repeated taps do not start duplicate share actions.
        wechatMomentsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });

        wechatFriendsView = Utils.findRequiredView(source, R.id.tv_wechat_friends,
                "method 'onClickShare'");
        wechatFriendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });

        sinaView = Utils.findRequiredView(source, R.id.tv_sina, "method 'onClickShare'");
        sinaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.noNetworkView = null;
        target.mInviteCode = null;

        wechatMomentsView.setOnClickListener(null);
        wechatMomentsView = null;
        wechatFriendsView.setOnClickListener(null);
        wechatFriendsView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;

        this.target = null;
    }
}
