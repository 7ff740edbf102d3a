/*
 * Lets the user add a supplement to an existing question or post and submits it through Retrofit.
 * A supplement is text of up to 3000 characters, picked media, and a required type chosen from one
 * of two radio groups. start packs the target id and flags into a nested bundle that readArguments
 * unpacks in onCreate; isConsult picks the visible radio group, and isQuestion picks the API and
 * whether a chat service is set up. Text edits, radio changes and media changes all call
 * updateCommitState, which only toggles the commit button's selected look. The commit click
 * re-checks the input with validateInput, uploads any media first, then submits. On success it may
 * send a chat text, posts a SupplementaryEvent and closes.
 */
package com.calnolor.android.ui.main.home;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.media.permission.ToastHelper;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.SupplementaryEvent;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.tim.ChatConversationService;
import com.calnolor.android.tim.ChatException;
import com.calnolor.android.ui.common.recognizer.SpeechInputHelper;
import com.calnolor.android.ui.quiz.adapter.PhotoGridAdapter;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.calnolor.android.view.MyGridView;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;
import com.tencent.TIMMessage;
import com.umeng.analytics.MobclickAgent;

import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class SupplementaryActivity extends Activity implements PhotoGridAdapter.PhotoActionListener {

    /**
     * readArguments reads both keys from the nested bundle. start never writes them, so they stay
     * null when the screen is opened through start.
     */
    public static final String ARGUMENT_MESSAGE = "argument_message";
    public static final String ARGUMENT_GROUP_ID = "argument_group_id";
    @BindView(R.id.et_text_content)
    EditText etTextContent;
    @BindView(R.id.rg_style_consult)
    RadioGroup rgStyleConsult;
    @BindView(R.id.rg_style_techenology)
    RadioGroup rgStyleTechenology;
    @BindView(R.id.gv_pics)
    MyGridView gvPics;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * This working media list is handed to the grid adapter. onActivityResult replaces it with a
     * new list object, which it then gives to the adapter again through setPhotos.
     */
    private ArrayList<MediaItem> pics = new ArrayList<MediaItem>();
    private PhotoGridAdapter picsAdapter;
    /**
     * Sent as the target id in both request types and carried in the SupplementaryEvent after
     * success.
     */
    private String questionOrPostId;
    /**
     * Chooses QuizRYAPI over PostRYAPI in submitPost and enables the chat service in
     * setupTimListener.
     */
    private boolean isQuestion;
    private boolean isConsult;
    private String message;
    private String groupId;
    private SpeechInputHelper recognizer;
    private PermissionHelper permissionHelper;
    /**
     * Stays null unless isQuestion is set and groupId is non-empty, which is why every use is
     * null-checked.
     */
    private ChatConversationService timHelper;
    private Retrofit ryApi;

    public SupplementaryActivity() {
        super();
    }

    /**
     * Puts the values in the bundle stored under the bundle key, where readArguments reads them.
     */
    public static void start(Context from, String questionOrPostId, boolean isQuestion, boolean isConsult,
                             ArrayList<MediaItem> pics) {
        Intent i = new Intent(from, SupplementaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("question_or_post_id", questionOrPostId);
        bundle.putBoolean("is_consult", isConsult);
        // pics may be null or empty; readArguments copies items only when the list is non-empty.
        bundle.putSerializable(Constants.IntentKeys.getSelectedKey(), pics);
        bundle.putBoolean("is_question", isQuestion);
        i.putExtra(Constants.IntentKeys.getBundleKey(), bundle);
        from.startActivity(i);
    }

    @OnTextChanged(value = R.id.et_text_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged() {
        // Over-long text only triggers a warning toast, once per edit while the length stays above
        // 3000; nothing is cut off.
        if (etTextContent.length() > 3000) {
            ToastHelper.showCenteredToast(getString(R.string.text_length_is_more_than_3000), this);
        }
        updateCommitState();
    }

    private void updateCommitState() {
        // Traced: no text, two pictures and a type chosen gives true; 3001 characters, no pictures
        // and a type chosen gives false; with no type chosen the result is false whatever the
        // content.
        boolean commit = ((etTextContent.length() > 0 && etTextContent.length() <= 3000) || pics.size() > 0)
                && getSelectedType() != null;
        tvCommit.setSelected(commit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_supplementary);
        // Views must be bound before SpeechInputHelper is built, because it takes etTextContent.
        ButterKnife.bind(this);

        com.calnolor.android.utils.FileUtils.init(this);
        MobclickAgent.onEvent(this, "ryb_wd_buchong");

        ryApi = ServiceProvider.getRetrofit(this);

        permissionHelper = new PermissionHelper(this);
        recognizer = new SpeechInputHelper(this, etTextContent, permissionHelper);

        // readArguments must run before the setup calls that follow, because they read isConsult,
        // pics, isQuestion and groupId.
        readArguments();
        setupViews();
        setupTimListener();
        setupRadioListener();
    }

    private void setupViews() {
        rgStyleConsult.setVisibility(isConsult ? View.VISIBLE : View.GONE);
        rgStyleTechenology.setVisibility(!isConsult ? View.VISIBLE : View.GONE);

        picsAdapter = new PhotoGridAdapter(this, pics, this);
        // The add tile is hidden once the list holds 12 items, the same limit given to the picker
        // in onAddClick.
        picsAdapter.hideAddButton = pics.size() == 12;
        gvPics.setAdapter(picsAdapter);
    }

    @NonNull
    private Bundle readArguments() {
        final Intent intent = getIntent();
        // The nested bundle must be present; a null bundle here would throw a NullPointerException
        // on the next line. start always adds it.
        Bundle extras = intent.getBundleExtra(Constants.IntentKeys.getBundleKey());
        questionOrPostId = extras.getString("question_or_post_id");
        isQuestion = extras.getBoolean("is_question", false);
        isConsult = extras.getBoolean("is_consult", false);
        groupId = extras.getString(ARGUMENT_GROUP_ID);
        message = extras.getString(ARGUMENT_MESSAGE);
        ArrayList pics = (ArrayList) extras.getSerializable(Constants.IntentKeys.getSelectedKey());
        if (pics != null && pics.size() > 0) {
            // Items are added to the existing list rather than replacing it, so the adapter
            // created later in setupViews shares this same list.
            this.pics.addAll(pics);
        }
        return extras;
    }

    private void setupRadioListener() {
        // Only the visible group gets the listener, since isConsult is fixed once readArguments
        // has run.
        getCurrentRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                updateCommitState();
            }
        });
    }

    private RadioGroup getCurrentRadioGroup() {
        return isConsult ? rgStyleConsult : rgStyleTechenology;
    }

    private void setupTimListener() {
        if (isQuestion && !TextUtils.isEmpty(groupId)) {
            timHelper = new ChatConversationService(groupId);
            // The callbacks here only log, and markRead returns this activity as the Context.
            timHelper.setListener(new ChatConversationService.ConversationListener() {
                @Override
                public void sendMessage(TIMMessage msg) {
                }

                @Override
                public void removeMessage(TIMMessage msg) {
                    Logger.verbose("Supplementary", "发送补充消息");
                }

                @Override
                public void onSendFailed(TIMMessage msg, ChatException e) {
                    Logger.verbose("Supplementary", "发送补充消息失败");
                }

                @Override
                public void onSendSuccess(TIMMessage msg) {
                    Logger.verbose("Supplementary", "发送补充消息成功");
                }

                @Override
                public Context markRead() {
                    return SupplementaryActivity.this;
                }
            });
        }
    }

    @OnClick({R.id.tv_record, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_record:
                recognizer.start();
                break;

            case R.id.tv_commit:
                // validateInput returns true when there is an error, so the negation means the
                // input passed.
                if (!validateInput()) {
                    MobclickAgent.onEvent(this, "ryb_wd_bc_fabu");

                    String content = etTextContent.getText().toString();
                    // Without a network the dialog is skipped but submission still goes ahead; the
                    // failure paths show their own messages.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        DialogUtils.showLoadingDialog((Context) this);
                    }

                    // Media is uploaded first, and the text is captured for SupplementaryListener
                    // so it is still available when the upload ends.
                    if (pics != null && pics.size() > 0) {
                        new MediaUploader(this,
                                "post", pics,
                                SupplementaryListener.create(this, content));
                    } else {
                        // Text-only supplements send null image and video lists.
                        submitPost(content, null, null);
                    }
                }
                break;
        }
    }

    /**
     * On success the uploaded lists are sent with the text. On failure the loading dialog is
     * dismissed and the toast depends on whether the network is reachable, which tells an upload
     * error apart from being offline.
     */
    void onPicsUploaded(String content, boolean success, List imgList, List videoList) {
        if (success) {
            submitPost(content, imgList, videoList);
        } else {
            DialogUtils.dismissLoadingDialog();
            if (NetworkUtils.isNetworkAvailable(SupplementaryActivity.this)) {
                Toast.makeText(SupplementaryActivity.this, "图片上传失败！", Toast.LENGTH_SHORT).show();
            } else {
                DialogUtils.showNoNetworkToast((Context) SupplementaryActivity.this);
            }
        }
    }

    /**
     * Collects every problem into one centered toast, one message per line. For example, with no
     * type chosen and no content, both messages are shown joined by a newline. Returns true when
     * any problem was found.
     */
    private boolean validateInput() {
        String toast = "";
        boolean inputError = false;
        if (getSelectedType() == null) {
            toast = "请选择补充的类型";
        }

        if (pics.size() == 0 && etTextContent.length() == 0) {
            if (!TextUtils.isEmpty(toast)) {
                toast += "\n";
            }
            toast += "请输入内容或者添加图片";
        }

        if (etTextContent.length() > 3000) {
            if (!TextUtils.isEmpty(toast)) {
                toast += "\n";
            }
            toast += getString(R.string.text_length_is_more_than_3000);
        }

        if (!TextUtils.isEmpty(toast)) {
            inputError = true;
            Toast t = Toast.makeText(this, toast, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }

        return inputError;
    }

    private void submitPost(String content, List<String> imgList, List<String> videoList) {
        CompletableFuture<SingleResult<Object>> task;
        if (isQuestion) {
            task = submitQuestionSupplementary(content, imgList, videoList);
        } else {
            task = submitPostSupplementary(content, imgList, videoList);
        }
        // The consumer receives only a successful result. The dismiss action runs after both
        // success and failure, so the loading dialog always closes. exceptionHandler is attached
        // last, so it also sees errors raised by the earlier stages.
        task.thenAcceptAsync(SupplementarySingleConsumer.create(this), FutureUtils.getExecutor())
                .whenCompleteAsync(SupplementaryDismissAction.instance(), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void onSubmitResult(SingleResult result) {
        // Success handling runs only when toastError returns false; otherwise the screen stays
        // open so the user can retry.
        if (!result.toastError(this)) {
            Toast.makeText(this, "发布成功！", Toast.LENGTH_SHORT).show();
            if (timHelper != null) {
                timHelper.sendText(message);
            }
            // The event is posted before finish so that subscribers can refresh the item
            // identified by questionOrPostId.
            EventBus.getDefault().post(new SupplementaryEvent(questionOrPostId));
            finish();
        }
    }

    /**
     * Static and ignores both arguments, so it can be used as a shared BiConsumer with no
     * reference to an activity.
     */
    static void onSubmitCompleted(Void result, Throwable error) {
        DialogUtils.dismissLoadingDialog();
    }

    private CompletableFuture<SingleResult<Object>> submitQuestionSupplementary(String content, List<String> imgList, List<String> videoList) {
        QuizRYAPI api = ryApi.create(QuizRYAPI.class);
        QuizRYAPI.SupplementaryRequest req =
                new QuizRYAPI.SupplementaryRequest(questionOrPostId, content, getSelectedType(), imgList, videoList);
        return api.questionSupplementary(req);
    }

    private CompletableFuture<SingleResult<Object>> submitPostSupplementary(String content, List<String> imgList, List<String> videoList) {
        PostRYAPI api = ryApi.create(PostRYAPI.class);
        PostRYAPI.SupplementaryRequest request =
                new PostRYAPI.SupplementaryRequest(questionOrPostId, content, getSelectedType(), imgList, videoList);
        return api.postSupplementary(request);
    }

    /**
     * RadioGroup returns -1 when nothing is checked, and then null is returned. Otherwise the
     * checked button's label text is used as the type value sent to the server.
     */
    private String getSelectedType() {
        String type = null;
        RadioGroup radioGroup = getCurrentRadioGroup();
        int selectedId = radioGroup.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton selectedRadioButton = (RadioButton) findViewById(selectedId);
            type = selectedRadioButton.getText().toString();
        }
        return type;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onDeleteClick(int position) {
        MobclickAgent.onEvent(this, "ryb_wd_bc_jiantu");
        // The item at position is removed from the shared list. The add-tile visibility and the
        // commit state are then recomputed from the new size.
        pics.remove(position);
        picsAdapter.hideAddButton = pics.size() == 12;
        picsAdapter.notifyDataSetChanged();
        updateCommitState();
    }

    @Override
    public void onAddClick() {
        MobclickAgent.onEvent(this, "ryb_wd_bc_jiatu");
        // Opens the picker with a limit of 12 and the current selection, and the picked list comes
        // back in onActivityResult.
        PickerActivity.Companion.startForResult(this, 12, pics);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.IntentKeys.getRequestCode()) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces pics entirely instead of being merged, so removals
                // made in the picker are kept.
                pics = (ArrayList<MediaItem>) data.getSerializableExtra(Constants.IntentKeys.getSelectedKey());
                picsAdapter.setPhotos(pics);
                picsAdapter.hideAddButton = pics.size() == 12;
                picsAdapter.notifyDataSetChanged();
                updateCommitState();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to the same exit-confirmation path as the close button, and the
            // key is reported as handled.
            closeClick(null);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The recognizer and chat service are created conditionally or may not exist, so each is
        // released only if present.
        if (recognizer != null) {
            recognizer.destroy();
        }
        super.onDestroy();
        if (timHelper != null) {
            timHelper.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    /**
     * Asks for confirmation when any text, type choice or media would be lost, and closes right
     * away otherwise. A null view is accepted because onKeyDown passes null.
     */
    public void closeClick(@Nullable View view) {
        if (!TextUtils.isEmpty(etTextContent.getText())
                || getCurrentRadioGroup().getCheckedRadioButtonId() != -1
                || pics.size() > 0) {
            DialogUtils.showExitConfirmDialog((Context)this);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also passed to the helper that was given to SpeechInputHelper, so
        // that its pending permission requests can finish.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
