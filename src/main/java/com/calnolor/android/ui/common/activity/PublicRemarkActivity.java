/*
 * Shows the paged remark list for one question, lets the user post a remark or reply to another
 * user, and hands the server's total back to the caller. Loading goes loadRemarks →
 * onRemarksLoaded → onLoadError on FutureUtils' executor, and the shared offset decides whether a
 * page replaces or extends the remarks list. Posting goes showReplyKeyboard → submitRemark →
 * postRemark → onRemarkPosted, which resets offset and reloads. Both the back control and the back
 * key leave through finishWithTotal.
 */
package com.calnolor.android.ui.common.activity;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.QuestionRemark;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.adapter.RemarkAdapter;
import com.calnolor.android.view.ChatKeyboardPop;

import java.util.ArrayList;
import java.util.List;

public class PublicRemarkActivity extends Activity {
    @Inject
    Retrofit apiCreator;
    @Inject
    UserManager userManager;
    @BindView(R.id.tv_remark_null)
    TextView tvRemarkNull;
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;
    @BindView(R.id.lv_public_comment)
    ListView lvPublicComment;
    @BindView(R.id.remark_refresh)
    MaterialRefreshLayout remarkRefresh;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_remark_send)
    Button btnRemarkSend;
    private RemarkAdapter adapter;
    /**
     * Start index of the next page to request; 0 makes the next successful load replace the list
     * instead of appending to it.
     */
    private int offset = 0;
    private int pageSize = 10;
    private String questionId;
    private List<QuestionRemark> remarks = new ArrayList<>();
    private QuizRYAPI quizApi;
    private ChatKeyboardPop keyboardPop;
    /**
     * Server total from the last successful load, as text; null until one succeeds, and sent back
     * as the "total" extra.
     */
    private String totalCount;

    public static final int REQUEST_CODE = 0x5052;

    /**
     * 打开问题的评论列表; 返回时结果中的 "total" 为评论总数
     */
    public static void start(Activity activity, String questionId) {
        Intent intent = new Intent(activity, PublicRemarkActivity.class);
        intent.putExtra("id", questionId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_remark);
        ButterKnife.bind(this);
        // Injection must come before apiCreator is used just below to build quizApi, and both must
        // come before the first load.
        AppComponentProvider.getComponent(this).inject(this);
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        quizApi = apiCreator.create(QuizRYAPI.class);
        loadRemarks();
        remarkRefresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh resets offset so the arriving page clears the old list.
                offset = 0;
                loadRemarks();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more keeps the current offset, so it fetches the page after those already
                // shown.
                loadRemarks();
            }

        });
        lvPublicComment.setOnItemClickListener((parent, view, position, id) -> {
            UserInfo user = remarks.get(position).from_user_info;
            if (!userManager.getUser().id.equals(user.id)) {
                showReplyKeyboard(user.toUser());
            } else {
                Toast.makeText(this, "不能回复自己！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadRemarks() {
        // thenAcceptAsync handles a response; whenCompleteAsync then runs onLoadError whether the
        // request and handler succeeded or failed, so the refresh indicators stop; the final
        // handler receives any remaining exception.
        quizApi.queryQuestionRemark(new QuizRYAPI.MessageQuiz(questionId, offset, pageSize))
                .thenAcceptAsync(this::onRemarksLoaded, FutureUtils.getExecutor())
                .whenCompleteAsync(this::onLoadError, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onRemarksLoaded(ListResult<QuestionRemark> result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            totalCount = String.valueOf(result.total);
            tvRemarkNum.setText("评论 " + totalCount);
            // Offset 0 means a first load or a refresh, so older items are discarded before this
            // page is added.
            if (offset == 0) {
                remarks.clear();
            }
            remarks.addAll(result.getList());
            if (adapter == null) {
                adapter = new RemarkAdapter(remarks, this);
                lvPublicComment.setAdapter(adapter);
            } else {
                adapter.setItems(remarks);
            }
            // An empty page while paging (offset not 0) means there is nothing more to load.
            if (offset != 0 && result.getList() != null && result.getList().size() <= 0) {
                Toast.makeText(this, "沒有更多了！", Toast.LENGTH_SHORT).show();
            }
            tvRemarkNull.setVisibility(remarks.size() != 0 ? View.GONE : View.VISIBLE);
            // Advances by pageSize even when fewer items came back: offset 10 with 3 items
            // returned becomes 20.
            offset += pageSize;
        }
    }

    /**
     * Runs after every load attempt, successful or not. It ends both the refresh and load-more
     * indicators and dismisses the loading dialog that posting a remark may have opened.
     */
    void onLoadError(Void param, Throwable error) {
        remarkRefresh.finishRefresh();
        remarkRefresh.finishLoadMore();
        DialogUtils.dismissLoadingDialog();
    }

    @OnClick({R.id.back_remark, R.id.et_remark, R.id.btn_remark_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_remark:
            case R.id.btn_remark_send:
                showReplyKeyboard(null);
                break;
            case R.id.back_remark:
                finishWithTotal();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is created once and then reused. A null target means a top-level remark with a
     * general placeholder; otherwise the placeholder names the user being answered. When the
     * popup's future completes, the path of its first returned item is used as the text, and a
     * null item list gives null text.
     */
    private void showReplyKeyboard(User to) {
        if (keyboardPop == null) {
            keyboardPop = new ChatKeyboardPop(this, null);
        }
        String placeHolder = to == null ? "说点什么" : "回复" + to.name;
        keyboardPop.show3(placeHolder, btnRemarkSend, new ArrayList<>(), (content, media) -> { })
                .thenAcceptAsync(items -> submitRemark(to, items == null ? null : items.get(0).getPath()), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void submitRemark(User to, String text) {
        // Null text means nothing was entered, so no dialog is shown and nothing is sent.
        if (text != null) {
            DialogUtils.showLoadingDialog(this);
            postRemark(text, to == null ? null : to.id);
        }
    }

    private void postRemark(String text, String to) {
        quizApi.addRemark(new QuizRYAPI.QuizRequest(questionId, text, to))
                .thenAcceptAsync(this::onRemarkPosted, FutureUtils.getExecutor())
                .whenCompleteAsync((param, error) -> {
                    // An error is present only when the request or onRemarkPosted threw; on
                    // success the dialog is dismissed later by onLoadError after the reload.
                    if (error != null) {
                        DialogUtils.dismissLoadingDialog();
                    }
                }, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onRemarkPosted(SingleResult result) {
        if (result.hasError()) {
            DialogUtils.dismissLoadingDialog();
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // Offset returns to 0 so the reload replaces the list and shows the new remark with a
            // fresh total; the input is cleared, the list is scrolled to the top and the keyboard
            // is hidden first.
            offset = 0;
            etRemark.setText("");
            lvPublicComment.setSelection(0);
            etRemark.setHint("说点什么....");
            DensityUtils.hideSoftInput(etRemark);
            offset = 0;
            loadRemarks();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTotal();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithTotal() {
        // Reuses the launching intent, so the result carries the original "id" extra next to
        // "total".
        Intent data = getIntent();
        data.putExtra("total", totalCount);
        setResult(RESULT_OK, data);
        finish();
    }
}
