/*
 * Shows the signed-in user's profile and lets them edit it, starting from UserManager's cached
 * User. onClick opens a chooser or editor activity, a gender popup or a date picker, and the
 * answers arrive in onActivityResult or a listener. Introduction, email, invite code, gender,
 * birthday and avatar are saved at once through saveUserInfo, whose asynchronous chain updates the
 * view, may claim a coin task and ends in a toast. Name, hospital, department and title are only
 * held in fields and flagged in infoChanged. confirmExit asks before leaving, and onConfirmClick
 * submits those pending fields together as AuthInfo.
 */
package com.calnolor.android.ui.main.me;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import ldk.util.logger.Logger;
import com.media.permission.ToastHelper;
import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.CertificateEvent;
import com.calnolor.android.event.HospitalEvent;
import com.calnolor.android.event.NewSubscribeEvent;
import com.calnolor.android.helper.CategoryNode;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CoinsAPI;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.auth.complete.ChooseDepartmentActivity;
import com.calnolor.android.ui.auth.complete.ChoosePositionActivity;
import com.calnolor.android.ui.auth.complete.SearchHospitalActivity;
import com.calnolor.android.ui.common.BottomMenuPopup;
import com.calnolor.android.ui.common.CoinListSingleton;
import com.calnolor.android.ui.main.me.edit.EditCommonActivity;
import com.calnolor.android.ui.main.me.edit.ResetPasswordActivity;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;
import java8.util.function.BiConsumer;

import javax.inject.Inject;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoEditActivity extends FragmentActivity {

    /**
     * Each EDIT_ value serves as both the request code for EditCommonActivity and its "pos" extra.
     * EDIT_BIRTHDAY and EDIT_GENDER are only passed to saveUserInfo as positions, because those
     * edits use a picker and a popup instead of an editor.
     */
    public static final int EDIT_NAME = 0;
    public static final int EDIT_INTRODUCTION = 1;
    public static final int EDIT_EMAIL = 2;
    public static final int EDIT_INVITE_CODE = 3;
    public static final int EDIT_BIRTHDAY = 4;
    public static final int EDIT_GENDER = 5;

    @BindView(R.id.iv_edit_head)
    ImageView ivEditHead;
    @BindView(R.id.activity_user_info_edit)
    LinearLayout activityUserInfoEdit;
    @BindView(R.id.tv_edit_name)
    TextView tvEditName;
    @BindView(R.id.tv_edit_hospital)
    TextView tvEditHospital;
    @BindView(R.id.tv_edit_department)
    TextView tvEditDepartment;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.tv_edit_gender)
    TextView tvEditGender;
    @BindView(R.id.tv_edit_birthday)
    TextView tvEditBirthday;
    @BindView(R.id.tv_edit_introduct)
    TextView tvEditIntroduct;
    @BindView(R.id.tv_edit_email)
    TextView tvEditEmail;
    /**
     * Injected in onCreate and used there only to build the two API interfaces.
     */
    @Inject
    Retrofit apiProvider;

    private UserInfoEditAPI userInfoApi;

    /**
     * Cached profile. onClick, saveBirthday and onHospitalEvent read it without a null check, so
     * they assume populateViews found a stored user.
     */
    private User user;
    private BottomMenuPopup genderPopup;
    private com.bigkoo.pickerview.TimePickerView datePicker;
    /**
     * Current department selection, in the shape ChooseDepartmentActivity receives and returns. It
     * stays null until populateViews sees a department or the chooser returns.
     */
    private ArrayList<CategoryNode> departments;
    /**
     * Pending title pair, seeded from the user and replaced by the title chooser; both values go
     * into AuthInfo on confirm.
     */
    private String titleCategory;
    private String titleName;
    private List<String> departmentSubfields;
    /**
     * Set once a pending, not yet submitted edit of name, hospital, department or title exists;
     * confirmExit reads it to decide whether to prompt.
     */
    private boolean infoChanged;

    /**
     * Codes 10 to 12 for the three chooser activities stay clear of the EDIT_ codes 0 to 5 and of
     * 102, which onActivityResult handles as the avatar pick.
     */
    private final int REQUEST_HOSPITAL = 10;
    private final int REQUEST_DEPARTMENT = 11;
    private final int REQUEST_TITLE = 12;

    /**
     * List handed to the media picker; it is cleared before each pick and then replaced by the
     * picker's result.
     */
    private ArrayList<MediaItem> selectedAvatars = new ArrayList<>();
    @Inject
    UserManager userManager;
    private CoinsAPI coinsApi;
    /**
     * Pending AuthInfo values; they stay null until the matching chooser or editor returns.
     */
    private String departmentName;
    private String hospitalId;
    private String newName;
    private String hospitalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 改变系统状态栏
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        ButterKnife.bind(this);

        // Registered so that HospitalEvent reaches onHospitalEvent on the main thread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Must run before the lines below, because apiProvider and userManager are null until
        // injected.
        AppComponentProvider.getComponent(this).inject(this);

        userInfoApi = apiProvider.create(UserInfoEditAPI.class);
        coinsApi = apiProvider.create(CoinsAPI.class);

        populateViews();
        initGenderPopup();
    }

    /**
     * 设置文字默认值
     */
    private void populateViews() {
        user = userManager.getUser();
        // With no stored user, every view keeps its layout default and departments stays null.
        if (user != null) {
            tvEditName.setText(user.name);
            tvEditHospital.setText(user.hospital_name);
            tvEditDepartment.setText(user.department_level2);
            tvEditTitle.setText(user.title_name);

            if (user.avatar != null) {
                ImageLoader.loadAvatar(ivEditHead, user.avatar);
            }
            if (user.gender != null) {
                // A gender of "F" shows as female; any other non-null value shows as male.
                tvEditGender.setText("F".equals(user.gender) ? "女" : "男");
            }
            if (user.birthdate != null) {
                tvEditBirthday.setText(user.birthdate);
            }
            if (user.introduction != null) {
                tvEditIntroduct.setText(user.introduction);
            }
            if (user.email != null) {
                tvEditEmail.setText(user.email);
            }
            titleCategory = user.title_category;
            titleName = user.title_name;

            // Rebuilds the selection as subfield nodes whose parent_name is the second-level
            // department, the same shape that onActivityResult's else branch handles, so the
            // chooser reopens with the current subfields. Example: department_level2 "D" with
            // subfields a and b gives nodes a and b, each with parent_name "D".
            if (!TextUtils.isEmpty(user.department_level2)) {
                departments = new ArrayList<>();
                for (String subfield : ListUtils.nullToEmpty(user.department_subfield_list)) {
                    CategoryNode node = new CategoryNode();
                    node.name = subfield;
                    node.parent_name = user.department_level2;
                    departments.add(node);
                }
            }
        }
    }

    /**
     * One handler for every row; the id decides which editor opens, and the request code used
     * decides which onActivityResult branch handles the answer.
     */
    @OnClick({R.id.btn_back, R.id.fl_edit_hospital, R.id.fl_edit_department, R.id.fl_edit_title,
            R.id.fl_edit_gender, R.id.fl_edit_birthday, R.id.fl_edit_introduct, R.id.fl_edit_email,
            R.id.fl_edit_invite_code, R.id.fl_edit_avatar, R.id.fl_edit_name,
            R.id.tv_edit_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            confirmExit();
            break;
        case R.id.fl_edit_avatar:
            selectedAvatars.clear();
            PickerActivity.Companion.startForResult(this, 1, selectedAvatars);
            break;
        case R.id.fl_edit_name:
            // The request code and "pos" are both EDIT_NAME (0), so the edited name comes back in
            // the case 0 branch.
            openEditorWithOrigin(EditCommonActivity.class, user.name, EDIT_NAME, EDIT_NAME);
            break;
        case R.id.fl_edit_hospital:
            openEditorForResult(SearchHospitalActivity.class, REQUEST_HOSPITAL);
            break;
        case R.id.fl_edit_department:
            ChooseDepartmentActivity.startForResult(this, REQUEST_DEPARTMENT, departments);
            break;
        case R.id.fl_edit_title:
            // The chooser receives the current title pair and answers under REQUEST_TITLE.
            ChoosePositionActivity.start(this, REQUEST_TITLE, titleCategory, titleName);
            break;
        case R.id.fl_edit_gender:
            genderPopup.showAtBottom(activityUserInfoEdit);
            break;
        case R.id.fl_edit_birthday:
            showBirthdayPicker();
            break;
        case R.id.fl_edit_introduct:
            openEditorWithOrigin(EditCommonActivity.class, user.introduction, EDIT_INTRODUCTION,
                    EDIT_INTRODUCTION);
            break;
        case R.id.fl_edit_email:
            openEditorWithOrigin(EditCommonActivity.class, user.email, EDIT_EMAIL, EDIT_EMAIL);
            break;
        case R.id.fl_edit_invite_code:

            // No origin is passed, so the invite-code editor starts empty.
            openEditorWithOrigin(EditCommonActivity.class, null, EDIT_INVITE_CODE,
                    EDIT_INVITE_CODE);
            break;
        case R.id.tv_edit_reset_password:
            startActivity(new Intent(this, ResetPasswordActivity.class));
            break;
        default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored, which leaves fields and views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Only the introduction, email and invite-code branches fill and send info.
            UserInfoEditAPI.Info info = new UserInfoEditAPI.Info();
            switch (requestCode) {
            // 0 equals EDIT_NAME. The new name from the editor's "type" extra is only held for
            // AuthInfo and marked pending; it is not saved here.
            case 0:
                newName = data.getStringExtra("type");
                tvEditName.setText(newName);
                infoChanged = true;
                break;
            case REQUEST_HOSPITAL:
                // Both the id and the display name are kept, since AuthInfo takes both.
                hospitalId = data.getStringExtra("hospitalId");
                hospitalName = data.getStringExtra("hospital");
                tvEditHospital.setText(hospitalName);
                infoChanged = true;
                break;
            case REQUEST_DEPARTMENT:
                // get(0) assumes the chooser returned at least one node. The result is either one
                // top-level node with no parent_name whose children are the subfields, or a list
                // of subfield nodes that share a parent_name. Example: [D with children a, b] and
                // [a(D), b(D)] both give departmentName "D" and subfields [a, b].
                departments = (ArrayList<CategoryNode>) data.getSerializableExtra("result");
                departmentSubfields = new ArrayList<>();
                if (departments.get(0).parent_name == null) {
                    departmentName = departments.get(0).name;
                    for (CategoryNode node : departments.get(0).children)
                        departmentSubfields.add(node.name);
                } else {
                    for (CategoryNode it : departments) {
                        departmentSubfields.add(it.name);
                    }
                    departmentName = departments.get(0).parent_name;
                }
                tvEditDepartment.setText(departmentName);
                infoChanged = true;
                break;
            case REQUEST_TITLE:
                // Unlike titleName, the category is also written into the cached user.
                user.title_category = data.getStringExtra("title_category");
                titleName = data.getStringExtra("title_name");
                tvEditTitle.setText(titleName);
                titleCategory = user.title_category;
                infoChanged = true;
                break;
            // Avatar pick: the chosen media are uploaded first, and the profile is saved later in
            // onUploadResult.
            case 102:
                selectedAvatars = (ArrayList<MediaItem>) data
                        .getSerializableExtra(Constants.IntentKeys.getSelectedKey());
                uploadAvatars(selectedAvatars);
                break;
            case EDIT_INTRODUCTION:
                info.introduction = data.getStringExtra("type");

                saveUserInfo(info, tvEditIntroduct, info.introduction, EDIT_INTRODUCTION);
                break;
            case EDIT_EMAIL:
                info.email = data.getStringExtra("type");
                saveUserInfo(info, tvEditEmail, info.email, EDIT_EMAIL);
                break;
            case EDIT_INVITE_CODE:
                info.invite_code = data.getStringExtra("type");
                // A null view means no text is shown, since handleSaveResult writes text only into
                // a TextView; only the server call and the reward handling run.
                saveUserInfo(info, null, "invite_code", EDIT_INVITE_CODE);
                break;
            default:
            }
        }
    }

    private void uploadAvatars(ArrayList<MediaItem> avatars) {
        // A null or empty selection does nothing. The upload starts even when offline; only the
        // loading dialog depends on the network, and onUploadResult reports the offline case.
        if (avatars != null && avatars.size() > 0) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                DialogUtils.showLoadingDialog((Context) this);
            }
            new MediaUploader(this, getString(R.string.verify), selectedAvatars, UserInfoEditResultCallback.create(this));
        }
    }

    /**
     * On success only the first URL is used, because one avatar is stored.
     */
    void onUploadResult(boolean success, List urls, List failedFilePaths) {
        if (success) {
            UserInfoEditAPI.Info info = new UserInfoEditAPI.Info();
            info.avatar = (String) urls.get(0);
            // Position 102 marks this as the avatar save, so saveUserInfo and handleSaveResult
            // close the loading dialog opened in uploadAvatars.
            saveUserInfo(info, ivEditHead, (String) urls.get(0), 102);
        } else {
            DialogUtils.dismissLoadingDialog();
            if (NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT)
                        .show();
            } else {
                DialogUtils.showNoNetworkToast((Context) this);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    /**
     * 提交用户修改资料
     */
    private void submitAuthInfo(UserInfoEditAPI.AuthInfo authInfo) {
        // The response is consumed on FutureUtils' executor, and failures anywhere in the chain
        // reach FutureUtils.exceptionHandler.
        userInfoApi.updateAuthInfo(authInfo)
                .thenAcceptAsync(UserInfoEditResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On success it posts NewSubscribeEvent, sets the cached user's status to NEED_AUTHENTICATION,
     * broadcasts that status in a CertificateEvent and then stores the returned User in its place.
     * On error it shows only the server's description.
     */
    void onUpdateResult(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            EventBus.getDefault().post(new NewSubscribeEvent());
            Toast.makeText(this, "更新数据成功！", Toast.LENGTH_SHORT).show();
            userManager.getUser().status = "NEED_AUTHENTICATION";
            EventBus.getDefault().post(new CertificateEvent("NEED_AUTHENTICATION"));
            userManager.saveUser((User) result.getResult());
        }
    }

    /**
     * view, text and position tell the later stages what to update: text goes into view if it is a
     * TextView, and position selects coin tasks and dialog handling. messages is a one-element
     * array so that a later stage can replace the default success text before it is shown.
     */
    private void saveUserInfo(UserInfoEditAPI.Info info, View view, String text, int position) {
        String[] messages = { "更新数据成功！" };
        // Passed into the compose stage; handleSaveResult returns it when no coin task applies.
        CompletableFuture future = new CompletableFuture<>();
        userInfoApi
                .editUserInfo(info)
                .thenComposeAsync(UserInfoEditUploadFunction.create(this, future, view, text, position),
                        FutureUtils.getExecutor())
                .thenAccept(UserInfoEditArrayConsumer.create(this, position, messages))
                .whenCompleteAsync(new BiConsumer<Object, Throwable>() {
                    @Override
                    public void accept(Object ignored, Throwable throwable) {
                        // This stage runs on success and failure alike. Only a failed avatar save
                        // (102) needs the loading dialog closed here, because a successful one
                        // closes it in handleSaveResult.
                        if (throwable != null && position == 102) {
                            DialogUtils.dismissLoadingDialog();
                        }
                    }
                }, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Builds the next stage of saveUserInfo's chain. When toastError returns false, a TextView
     * gets text, and an email save chains the email coin task. An ImageView reloads the avatar
     * from the returned user, closes the dialog and chains the avatar coin task. Each coin task
     * uses its own fixed CoinId.
     */
    CompletionStage handleSaveResult(CompletableFuture future, View view, String text, int position, SingleResult result) {
        if (!result.toastError(this)) {
            EventBus.getDefault().post(new NewSubscribeEvent());
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(text);
                // Email is the only text edit that chains a coin task, and its early return skips
                // storing the user below.
                if (position == EDIT_EMAIL) {
                    return coinsApi.coinTask(new CoinsAPI.CoinId("15abd7b7-ea64-4185-a996-d931e645c2f6"));
                }
            } else if (view instanceof ImageView) {
                ImageLoader.loadAvatar(ivEditHead, ((User) result.getResult()).avatar);
                DialogUtils.dismissLoadingDialog();
                return coinsApi.coinTask(new CoinsAPI.CoinId("d10772c6-7532-4823-bcf8-b0379a61e7b8"));
            }
            // Reached only by text edits other than email and by a null view; it replaces the
            // cached user with the server's copy.
            user = (User) result.getResult();
            userManager.saveUser(user);
        } else if (position == 102) {
            DialogUtils.dismissLoadingDialog();
        }
        return future;
    }

    /**
     * 显示获得验证赏金 Toast
     */
    void showCoinReward(int editType, String[] message, SingleResult result) {
        // A value of -1 in either coin field means the coin list is not loaded, and loadCoinList's
        // Runnable then fills message[0]. Example: EDIT_EMAIL with secondTaskCoins 5 gives the
        // email text ending "+5"; every other editType uses thirdTaskCoins and the avatar text. A
        // failed result keeps the caller's default text and skips the refresh and RESULT_OK.
        if (result.isSuccess()) {
            CoinListSingleton coinList = CoinListSingleton.getInstance();
            if (coinList.secondTaskCoins == -1 || coinList.thirdTaskCoins == -1) {
                coinList.loadCoinList(this, new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("UserInfoEditActivity", editType+"------", new Object[0]);
                        message[0] = (editType==EDIT_EMAIL? "添加邮箱成功积分+"+coinList.secondTaskCoins:"添加头像成功积分+"+coinList.thirdTaskCoins);
                        Logger.debug("UserInfoEditActivity", message[0], new Object[0]);
                    }
                });
            } else {
                message[0] = (editType==EDIT_EMAIL? "添加邮箱成功积分+"+coinList.secondTaskCoins:"添加头像成功积分+"+coinList.thirdTaskCoins);
            }
            userManager.refreshUserInfo();
            setResult(Activity.RESULT_OK, getIntent());
        }
        ToastHelper.showCenteredToast(message[0], this);
    }

    private void initGenderPopup() {
        // Menu order matters: index 0 is male and index 1 is female, to match saveGender.
        genderPopup = new BottomMenuPopup(this, Arrays.asList("男", "女"),
                UserInfoEditMenuListener.create(this));
    }

    void saveGender(int position) {
        // Position 0 becomes "M" and any other position becomes "F".
        String gender = position == 0 ? "M" : "F";
        if (!TextUtils.isEmpty(gender)) {
            UserInfoEditAPI.Info info = new UserInfoEditAPI.Info();
            info.gender = gender;
            // The displayed text is derived from the same code, so "F" shows as female.
            saveUserInfo(info, tvEditGender, "F".equals(info.gender) ? "女" : "男", EDIT_GENDER);
        }
    }

    private void showBirthdayPicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        datePicker = new com.bigkoo.pickerview.TimePickerView(this,
                com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar cal = Calendar.getInstance();
        int thisYear = cal.get(Calendar.YEAR);
        // The year range covers the last 100 years: a current year Y allows Y-100 through Y.
        datePicker.setRange(thisYear - 100, thisYear);
        try {
            // With no stored birthdate the picker opens at today. A stored value is parsed as
            // yyyy-MM-dd, and a parse failure only prints the stack trace and leaves the picker's
            // own start time.
            if (user == null || user.birthdate == null) {
                datePicker.setTime(new Date());
            } else {
                datePicker.setTime(dateFormat.parse(user.birthdate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datePicker.setCyclic(false);
        datePicker.setCancelable(true);
        // The listener receives the same formatter, so the saved value uses yyyy-MM-dd just like
        // the parsed one.
        datePicker.setOnTimeSelectListener(UserInfoEditDateListener.create(this, dateFormat));
        datePicker.show();
    }

    void saveBirthday(SimpleDateFormat dateFormat, Date date) {
        String time = dateFormat.format(date);
        UserInfoEditAPI.Info info = new UserInfoEditAPI.Info();
        // 如果未改变生日，则不提交请求
        if (user.birthdate == null || !user.birthdate.equals(time)) {
            // Example: picking the stored date formats to an equal string, so no request is sent.
            info.birthdate = time;
            saveUserInfo(info, tvEditBirthday, time, EDIT_BIRTHDAY);
        }
    }

    private void openEditorForResult(Class C, int requestCode) {
        Intent intent = new Intent(this, C);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The editor reads "pos" and "origin", where origin is the current value or null.
     */
    private void openEditorWithOrigin(Class C, String origin, int requestCode, int pos) {
        Intent intent = new Intent(this, C);
        intent.putExtra("pos", pos);
        intent.putExtra("origin", origin);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 信息未保存，提醒用户确认取消
     */
    public void confirmExit() {
        // The prompt appears only when a pending edit exists and the network is available.
        // Unchanged or offline, the screen simply closes and any pending edits are dropped.
        if (infoChanged && NetworkUtils.isNetworkAvailable(this)) {
            // The right-hand button confirms through ConfirmClickListener, which calls
            // onConfirmClick.
            DialogUtils.showTwoButtonDialog(this,
                    getString(R.string.dialog_message),
                    "取消", "确定",
                    UserInfoEditDialogListener.create(this),
                    ConfirmClickListener.create(this));
        } else {
            finish();
        }
    }

    /**
     * Closes without submitting, so pending edits are discarded.
     */
    void onCancelClick(View v) {
        finish();
    }

    /**
     * Fields that were never edited go into AuthInfo as they stand: null for the name, hospital id
     * and department, and the seeded values for the title. The submit is asynchronous and finish()
     * follows at once, so the result is handled after the screen has closed.
     */
    void onConfirmClick(View v) {
        // 提交数据
        UserInfoEditAPI.AuthInfo authInfo = new UserInfoEditAPI.AuthInfo(newName, hospitalId, departmentName, departmentSubfields, titleName, titleCategory, hospitalName);
        submitAuthInfo(authInfo);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes an open date picker first, and otherwise goes through
        // confirmExit like the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (datePicker != null && datePicker.isShowing()) {
                datePicker.dismiss();
            } else {
                confirmExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a hospital chosen elsewhere: it updates the cached user, the pending name and the
     * view, and marks a pending edit, while hospitalId is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHospitalEvent(HospitalEvent event) {
        String hospital = event.getHospital();
        user.hospital_name = hospital;
        hospitalName = hospital;
        tvEditHospital.setText(hospital);
        infoChanged = true;
    }
}
