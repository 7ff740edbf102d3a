/*
 * Shows the user's coin balance, sign-in streak and a list of coin tasks, and sends task and
 * withdraw clicks on to other screens. onCreate binds the views, builds the header and the
 * adapter, then calls loadCoins. loadCoins paints the locally held user and starts a chain: the
 * coin list query, then the withdraw-status query returned by onCoinListLoaded, then
 * onWithdrawStatusLoaded, with failures passed to the error handler built around the no-network
 * view, whose retry reloads everything. The header is ListView row 0, so click positions are one
 * ahead of the tasks list.
 */
package com.calnolor.android.ui.main.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.bean.CoinTask;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.CoinListSingleton;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.ui.main.me.coins.TaskDeatilsActivity;
import com.calnolor.android.ui.main.me.coins.WithdrawActivity;
import com.calnolor.android.ui.quiz.popup.PostTypeMenu;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.view.NoNetworkView;
import com.media.permission.ToastHelper;
import app.util.textviewlibrary.CenterVerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

public class MyCoinActivity extends Activity implements NoNetworkView.OnRetryListener {
    @BindView(R.id.no_network)
    NoNetworkView noNetwork;
    @BindView(R.id.lv_task)
    ListView lvTask;
    private TaskAdapter taskAdapter;
    /**
     * Backing list shared with TaskAdapter; it is refilled in place, so the adapter keeps the same
     * reference.
     */
    private List<CoinTask> tasks = new ArrayList<>();
    private HeaderHolder headerHolder;
    private UserManager accountManager;
    /**
     * Null until the first withdraw-status result arrives; onActivityResult checks for null before
     * incrementing it.
     */
    private Integer withdrawStatus;
    /**
     * Distinct request codes let onActivityResult tell the withdraw screen apart from the profile
     * editor.
     */
    private final int requestWithdraw = 10;
    private final int requestEditUserInfo = 11;

    // life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setup(this);
        setContentView(R.layout.activity_my_integral);
        // Views must be bound before HeaderHolder is built, because its inflation uses lvTask as
        // the layout parent.
        ButterKnife.bind(this);
        accountManager = ServiceProvider.getUserManager(this);
        headerHolder = new HeaderHolder();
        // Adding the header makes it row 0, which is why onTaskClick subtracts one from the
        // clicked position.
        lvTask.addHeaderView(headerHolder.headerView);
        taskAdapter = new TaskAdapter(tasks);
        lvTask.setAdapter(taskAdapter);
        // loadCoins runs only after headerHolder exists, because showUserInfo writes into its
        // views.
        loadCoins();
        setListeners();
    }

    // network
    private void loadCoins() {
        // Fills the header from the locally held user first, so values show before the network
        // answers.
        showUserInfo();
        CoinsAPI api = ServiceProvider.getRetrofit(this).create(CoinsAPI.class);
        // Each step runs on the shared executor, and a failure anywhere along the chain reaches
        // the handler built around noNetwork.
        api.queryCoinList()
                .thenComposeAsync(MyCoinListFunction.create(this, api), FutureUtils.getExecutor())
                .thenAcceptAsync(MyCoinResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.networkErrorHandler(noNetwork));
    }

    /**
     * On success, hands the full list to CoinListSingleton, drops the first entry from what is
     * shown, replaces tasks and returns the withdraw-status query so the chain continues. When
     * toastError reports an error, it returns a new future that nothing here completes, so
     * onWithdrawStatusLoaded is not reached for that load.
     */
    CompletionStage onCoinListLoaded(CoinsAPI api, ListResult result) {
        CompletableFuture<SingleResult<Integer>> withdrawStatusQuery;
        if (!result.toastError(this)) {
            List list = result.getList();
            CoinListSingleton.getInstance().parseCoinTasks(list);
            // Only the displayed list loses its first entry; CoinListSingleton has already parsed
            // the whole list.
            list.remove(0);
            tasks.clear();
            tasks.addAll(list);
            taskAdapter.notifyDataSetChanged();
            withdrawStatusQuery = api.queryWithdrawStatus();
        } else {
            withdrawStatusQuery = new CompletableFuture<>();
        }
        return withdrawStatusQuery;
    }

    /**
     * Any positive status changes the button label, and a status of 2 or more also clears the
     * selected state that showUserInfo set for experts. For example, status 1 keeps an expert's
     * button selected and status 2 unselects it.
     */
    void onWithdrawStatusLoaded(SingleResult<Integer> result) {
        if (!result.toastError(this)) {
            withdrawStatus = result.getResult();
            String withdrawText;
            if (withdrawStatus > 0) {
                withdrawText = "提现中";
            } else {
                withdrawText = "积分提现";
            }
            headerHolder.tvWithdraw.setText(withdrawText);
            if (headerHolder.tvWithdraw.isSelected()) {
                if (withdrawStatus >= 2) {
                    headerHolder.tvWithdraw.setSelected(false);
                }
            }
        }
    }

    // ui
    private void showUserInfo() {
        // Does nothing when no user is stored, which leaves the header as it was inflated.
        User user = accountManager.getUser();
        if (user != null) {
            SpannableStringBuilder coinText = TextViewUtils.buildTextWithImages(ContextCompat.getDrawable(this, R.drawable.red_coin_21), null, String.valueOf(user.coin));
            headerHolder.tvMyCoins.setText(coinText);
            // The withdraw button is marked as selected for expert users; onWithdrawStatusLoaded
            // or onActivityResult may clear the mark later.
            headerHolder.tvWithdraw.setSelected(user.isExpert());
            String continusString = "图片" + "  " + "连续签到 " + user.sign_days_continuous + " 天" + " " + "连续" + user.sign_continuous_record_days + "日" + " +5";
            SpannableStringBuilder continusDays = new SpannableStringBuilder(continusString);
            int color = ContextCompat.getColor(this, R.color.themeColor);
            // The streak count starts at index 9, after two placeholder characters, two spaces and
            // the five characters of the sign-in label. For example, a streak of 12 gives len 2
            // and colours indexes 9 to 10.
            int startContinues = 9;
            int len = String.valueOf(user.sign_days_continuous).length();
            continusDays.setSpan(new ForegroundColorSpan(color), startContinues, startContinues + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The last two characters are the trailing +5, which also get the theme colour.
            continusDays.setSpan(new ForegroundColorSpan(color), continusString.length() - 2, continusString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置前两个字符的图片
            Drawable image = ContextCompat.getDrawable(this, R.drawable.calendar);
            // Bounds must be set before the drawable goes into a span; without them it has zero
            // size and draws nothing.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            // The image span covers the two placeholder characters at the start of the string.
            continusDays.setSpan(new CenterVerticalImageSpan(image), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerHolder.tvContinusDays.setText(continusDays);
        }
    }

    // listener
    private void setListeners() {
        lvTask.setOnItemClickListener(MyCoinItemClickListener.create(this));
    }

    void onTaskClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header, so it is ignored and row i maps to tasks[i - 1]. For example,
        // the first task row, i = 1, reads tasks[0].
        if (i > 0) {
            CoinTask coinTask = this.tasks.get(i - 1);
            boolean unfinished = !coinTask.isSuccess();
            // Because of short-circuiting, checkUserStatus is called only when the task is
            // unfinished.
            boolean allowed = unfinished && DialogUtils.checkUserStatus(this);
            String coinId = coinTask.coin_id;

            // Routing goes by the task's coin_id; an id that is not listed falls through and
            // nothing happens.
            switch (coinId) {
                case "3fdcfa09-ea8a-4f05-ba0a-f0ce59b7cc07":
                    if (allowed) {
                        DialogUtils.showAuthDialog(this);
                    }
                    break;
                case "15abd7b7-ea64-4185-a996-d931e645c2f6":
                case "d10772c6-7532-4823-bcf8-b0379a61e7b8":
                    if (allowed) {
                        Intent intent1 = new Intent(this, UserInfoEditActivity.class);
                        startActivityForResult(intent1, requestEditUserInfo);
                    }
                    break;
                case "9779fba0-c959-4074-9407-bb66ddf8a518":
                    // This case checks the user status but does not look at whether the task is
                    // finished.
                    if (DialogUtils.checkUserStatus(this)) {
                        Intent intent = new Intent(this, InviteFriendsActivity.class);
                        startActivity(intent);
                    }
                    break;
                case "10adad04-b497-40a7-a5d6-1c3e71fc5031":
                    PostTypeMenu.showPostTypeMenu(false, this, lvTask);
                    break;
                // These four ids open the detail screen whether or not the task is finished; the
                // next case opens it only for unfinished tasks.
                case "bc55b221-319b-451d-a85b-1bdd8b14f562":
                case "9a4c8afc-6b0e-4499-9978-eb819a9dcc79":
                case "70ec1bb6-684e-46ee-9585-32b089411373":
                case "6d654199-6463-4e43-b07f-16ce4381680c":
                    TaskDeatilsActivity.start(this, coinTask.detail_title, coinTask.detail_desc, coinTask.detail_items);
                    break;
                case "a9d4c0e9-092d-4e0e-9851-e148029467fd":
                    if (!coinTask.isSuccess()) {
                        TaskDeatilsActivity.start(this, coinTask.detail_title, coinTask.detail_desc, coinTask.detail_items);
                    }
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act, so a cancelled edit or withdraw leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestEditUserInfo) {
                // After a profile edit the whole screen reloads, including the header from the
                // stored user.
                loadCoins();
            } else if (requestCode == requestWithdraw) {
                // Increments locally instead of querying again. For example, status 1 becomes 2,
                // which then clears the expert's selected state below.
                if (withdrawStatus != null) {
                    withdrawStatus++;
                }
                if (headerHolder.tvWithdraw.isSelected()) {
                    if (withdrawStatus != null && withdrawStatus >= 2) {
                        headerHolder.tvWithdraw.setSelected(false);
                    }
                }
                headerHolder.tvWithdraw.setText("提现中");
                // The coin count is rewritten as plain text from the stored user, without the coin
                // image that showUserInfo adds.
                headerHolder.tvMyCoins.setText(String.valueOf(accountManager.getUser().coin));
            }
        }
    }

    @Override
    public void onRetry() {
        // A retry from the no-network view repeats the full load, including the header.
        loadCoins();
    }

    /**
     * Inflates the header layout and binds its three text views; it is built once in onCreate.
     */
    class HeaderHolder {
        @BindView(R.id.tv_my_coins)
        TextView tvMyCoins;
        @BindView(R.id.tv_continus_days)
        TextView tvContinusDays;
        @BindView(R.id.tv_withdraw)
        TextView tvWithdraw;
        private View headerView;

        HeaderHolder() {
            // Passing lvTask with attachToRoot false gives the header ListView layout params
            // without attaching it; addHeaderView does the attaching.
            headerView = LayoutInflater.from(MyCoinActivity.this).inflate(R.layout.layout_my_coin_header, lvTask, false);
            ButterKnife.bind(this, headerView);
            tvWithdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Withdraw opens only if the status check passes and the stored user is an
                    // expert; other users get a centred toast instead.
                    if (DialogUtils.checkUserStatus(MyCoinActivity.this)) {
                        if (accountManager.getUser() != null && accountManager.getUser().isExpert()) {
                            Intent intent = new Intent(MyCoinActivity.this, WithdrawActivity.class);
                            startActivityForResult(intent, requestWithdraw);
                        } else {
                            ToastHelper.showCenteredToast("只有健康汇专家才可将积分提现为人民币!", MyCoinActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Adapter over the activity's tasks list that creates one TaskHolder for each row view.
     */
    class TaskAdapter extends BaseListAdapter<CoinTask> {

        TaskAdapter(List<CoinTask> list) {
            super(list);
        }

        @Override
        protected BaseItemView createItemView() {
            return new TaskHolder();
        }

        class TaskHolder extends BaseItemView<CoinTask> {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_desc)
            TextView tvDesc;
            @BindView(R.id.tv_right)
            TextView tvRight;
            @BindView(R.id.bottomSpace)
            View bottomSpace;
            @BindView(R.id.iv_right)
            ImageView ivRight;

            @Override
            public View createView() {
                View view = LayoutInflater.from(MyCoinActivity.this).inflate(R.layout.item_lv_task, null);
                ButterKnife.bind(this, view);
                return view;
            }

            @Override
            protected void onBindPosition(int position) {
                CoinTask task = getData();
                tvTitle.setText(task.title);
                tvDesc.setText(task.description);
                // coins == -1 marks a finished task: the right-hand text is selected and set to
                // its done label, and the right-hand icon is hidden.
                tvRight.setSelected(task.coins == -1);
                ivRight.setVisibility(task.coins == -1 ? View.GONE : View.VISIBLE);
                if (task.coins == -1) {
                    tvRight.setText("已完成");
                } else {
                    // For unfinished tasks, the right-hand text changes only when a hint is
                    // present; an empty hint keeps whatever text the view already held.
                    if (!TextUtils.isEmpty(task.hint)) {
                        tvRight.setText(task.hint);
                    }
                }
                // Only the last row shows the bottom spacer. For example, with 5 items only
                // position 4 shows it.
                bottomSpace.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
