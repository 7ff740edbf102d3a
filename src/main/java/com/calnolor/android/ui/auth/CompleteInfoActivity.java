/*
 * Collects a user's profile (name, hospital, department, title and an optional invite code),
 * submits it, and routes the user onward. Typing in the hospital field drives a debounced search
 * whose results fill an overlay list. Picking an entry records its id and hides the overlay.
 * Department and title come back from two picker screens through onActivityResult, and each input
 * change re-checks whether the submit button may be enabled. commit sends the request and
 * onCommitResult handles the reply: it either offers a retry without the invite code, shows the
 * error, or saves the user and moves on to authentication or the main screen.
 */
package com.calnolor.android.ui.auth;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.NewSubscribeEvent;
import com.calnolor.android.helper.CategoryNode;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ryapi.CompleteInfoAPI;
import com.calnolor.android.ryapi.bean.Hospital;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.auth.complete.ChooseDepartmentActivity;
import com.calnolor.android.ui.auth.complete.ChoosePositionActivity;
import com.calnolor.android.ui.auth.complete.HospitalAdapter;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.ValidationUtils;
import com.calnolor.android.view.me.SelectOrEdit;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;


public class CompleteInfoActivity extends Activity {
	/**
	 * Intent extra key read in onCreate; when true, a non-cancelable prompt is shown over the form
	 * as soon as it opens.
	 */
	private static final String SHOW_DIALOG_EXTRA = "is_show_dialog";
	@Inject
	UserManager userStore;
	@BindView(R.id.soe_name)
	SelectOrEdit soeName;
	@BindView(R.id.soe_hospital)
	SelectOrEdit soeHospital;
	@BindView(R.id.soe_department)
	SelectOrEdit soeDepartment;
	@BindView(R.id.soe_title)
	SelectOrEdit soeTitle;
	@BindView(R.id.soe_code)
	SelectOrEdit soeCode;
	@BindView(R.id.btn_complete_info)
	Button btnCompleteInfo;
	@BindView(R.id.ll_container)
	View llContainer;
	@BindView(R.id.lv_hospital_search)
	ListView lvHospitalSearch;
	@BindView(R.id.iv_empty_view)
	ImageView ivEmptyView;
	/**
	 * Request codes that tell the two picker results apart in onActivityResult.
	 */
	private final int REQUEST_DEPARTMENT = 11;
	private final int REQUEST_TITLE = 12;
	@Inject
	Retrofit dataManager;
	private CompleteInfoAPI api;
	private ActivityLifecycleCallback activityCallback;
	/**
	 * Set only when a search result is picked, so it stays null if the user types a hospital name
	 * without picking one; commit sends it as it stands, together with the typed text.
	 */
	private String hospitalId;
	private String departmentName;
	/**
	 * Sub-department names sent alongside departmentName; the whole list is replaced on each
	 * department pick.
	 */
	private List<String> departmentNames = new ArrayList<>();
	private String titleName;
	private String titleCategory;
	/**
	 * Last picker result, handed back to the department picker so it can reopen with the previous
	 * choice.
	 */
	private ArrayList<CategoryNode> selectedDepartments;
	private HospitalAdapter hospitalAdapter;
	/**
	 * The adapter shows this same list, so a click position indexes straight into it;
	 * onHospitalsResult swaps in a new list and passes it to the adapter, which keeps the two
	 * aligned.
	 */
	private List<Hospital> hospitals = new ArrayList<>();
	private Handler handler = new Handler();
	/**
	 * A single shared Runnable, so removeCallbacks can cancel a pending search before it is
	 * reposted.
	 */
	private SearchTask searchTask = new SearchTask();

	public static void start(Activity activity, boolean isShowDialog) {
		Intent intent = new Intent(activity, CompleteInfoActivity.class);
		intent.putExtra(SHOW_DIALOG_EXTRA, isShowDialog);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StatusBarUtils.setup(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_info);
		// Binding comes right after setContentView because bindListeners and the adapter setup
		// below use the bound fields.
		ButterKnife.bind(this);
		AppComponentProvider.getComponent(this).inject(this);
		activityCallback = ServiceProvider.getActivityCallback(this);
		api = dataManager.create(CompleteInfoAPI.class);

		bindListeners();

		if (getIntent().getBooleanExtra(SHOW_DIALOG_EXTRA, false)) {
			// goBack, which sends the user to the main screen, is one of the dialog's handlers;
			// the other is null.
			DialogUtils.showTwoButtonDialogNotCancelable(this,
					getString(R.string.has_no_complete_info),
					getString(R.string.continue_to_complete_info), "继续浏览", "完善",
					this::goBack, null);
		}
		hospitalAdapter = new HospitalAdapter(hospitals, this);
		// The empty image shows whenever the adapter holds no hospitals.
		lvHospitalSearch.setEmptyView(ivEmptyView);
		lvHospitalSearch.setAdapter(hospitalAdapter);
		lvHospitalSearch
				.setOnItemClickListener(this::onHospitalSelected);
	}
	
	void goBack(@SuppressWarnings("unused") View view) {
		activityCallback.finishToMain(this);
	}

	void onHospitalSelected(@SuppressWarnings("unused") AdapterView parent,
							@SuppressWarnings("unused") View view,
							int position,
							@SuppressWarnings("unused") long id) {
		// Stores the picked hospital's id, shows its name with the cursor at the end, and closes
		// the overlay.
		hospitalId = hospitals.get(position).id;
		soeHospital.setText(hospitals.get(position).name);
		soeHospital.setSelection(soeHospital.getTextLength());
		llContainer.setVisibility(View.GONE);
	}

	private void bindListeners() {
		soeName.setAfterTextChangedListener(this::onNameChanged);
		soeHospital
				.setAfterTextChangedListener(this::onHospitalTextChanged);
		soeDepartment.setOnSelectClickListener(this::onDepartmentClicked);
		soeTitle.setOnSelectClickListener(this::onTitleClicked);
		soeCode.setOnClickListener(this::onInviteCodeClicked);
		llContainer.setOnClickListener(this::onHideSearchClicked);
	}

	void onNameChanged(@SuppressWarnings("unused") Editable editable) {
		updateSubmitButton();
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_xingming");
	}

	void onHospitalTextChanged(@SuppressWarnings("unused") Editable editable) {
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_yiyuan");
		// Clearing the field empties the list and hides the overlay; any other text shows the
		// overlay.
		if (TextUtils.isEmpty(soeHospital.getText())) {
			hospitals.clear();
			hospitalAdapter.setItems(hospitals);
			llContainer.setVisibility(View.GONE);
		} else {
			llContainer.setVisibility(View.VISIBLE);
		}
		// Debounce: each change cancels the pending search and reschedules it 300 ms later. Typing
		// "abc" quickly therefore issues one search for "abc", 300 ms after the last key. Empty
		// text is still scheduled, but SearchTask skips the request.
		handler.removeCallbacks(searchTask);
		handler.postDelayed(searchTask, 300);
		updateSubmitButton();
	}

	void onDepartmentClicked(@SuppressWarnings("unused") View view) {
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_keshi");
		// Passes the previous selection, which is null before the first pick.
		ChooseDepartmentActivity.startForResult(this, REQUEST_DEPARTMENT,
				selectedDepartments);
	}

	void onTitleClicked(@SuppressWarnings("unused") View view) {
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_zhicheng");
		// Reopens the title picker with the current category and name.
		ChoosePositionActivity.start(this, REQUEST_TITLE, titleCategory,
				titleName);
	}

	void onInviteCodeClicked(@SuppressWarnings("unused") View view) {
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_yaoqingma");
	}

	void onHideSearchClicked(@SuppressWarnings("unused") View view) {
		llContainer.setVisibility(View.GONE);
	}

	@OnClick(R.id.btn_complete_info)
	public void onViewClicked() {
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_xiayibu");
		// The name must pass the Chinese-or-letters check before anything is sent; otherwise an
		// alert appears and nothing is submitted.
		if (!ValidationUtils.isChineseOrLetters(soeName.getText())) {
			DialogUtils.showAlertDialog(this, getString(R.string.name_is_wrong), null);
		} else {
			// The invite code is attached only when its field is non-empty.
			commit(!TextUtils.isEmpty(soeCode.getText()));
		}
	}

	/**
	 * Builds the request from the current field values and adds the invite code only when required
	 * is true. The reply is handled on FutureUtils' executor, and any failure in the chain goes to
	 * FutureUtils' exception handler.
	 */
	private void commit(boolean required) {
		String cmpName = soeHospital.getText();
		CompleteInfoAPI.UserInfoRequest request = new CompleteInfoAPI.UserInfoRequest(soeName.getText(),
				hospitalId, departmentName, departmentNames, titleName,
				titleCategory, cmpName);
		if (required) {
			request.invite_code = soeCode.getText();
		}
		api.commitInfos(request)
				.thenAcceptAsync(this::onCommitResult,
						FutureUtils.getExecutor())
				.whenComplete(FutureUtils.exceptionHandler());
	}

	void onCommitResult(SingleResult result) {
		if (result.hasError()) {
			// A server error named InviteCode opens a dialog whose second handler,
			// onNextStepClicked, resubmits with required false, i.e. the same data without the
			// code. Any other error is shown through toastError.
			if ("InviteCode".equals(result.getError().getName())) {
				DialogUtils.showTwoButtonDialog(this,
						getString(R.string.invite_code_is_wrong), "重新填写",
						"下一步", null, this::onNextStepClicked);
			} else {
				result.toastError(this);
			}
		} else {
			// On success, subscribers get a NewSubscribeEvent and the returned user is stored. The
			// user then goes to AuthenticateActivity if the account needs authentication, and to
			// the main screen otherwise.
			User accountInfo = (User) result.getResult();
			EventBus.getDefault().post(new NewSubscribeEvent());
			userStore.saveUser(accountInfo);
			Toast.makeText(this, "提交信息成功！", Toast.LENGTH_SHORT).show();
			if (accountInfo.isNeedAuth()) {
				startActivity(new Intent(this, AuthenticateActivity.class));
				finish();
			} else {
				activityCallback.finishToMain(this);
			}
		}
	}

	void onNextStepClicked(@SuppressWarnings("unused") View view) {
		commit(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results change state; a cancelled picker leaves the previous choice and
		// the button state untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_DEPARTMENT:
					// 科室
					selectedDepartments = (ArrayList<CategoryNode>) data
							.getSerializableExtra("result");
					List<String> names = new ArrayList<>();
					// Two result shapes are accepted, and the first node decides which. A
					// top-level node (parent_name null) supplies its own name plus its children's
					// names: [Surgery{A, B}] gives "Surgery" and [A, B]. Otherwise the list holds
					// sibling sub-departments and the first one's parent_name is used: [A(parent
					// Surgery), B(parent Surgery)] gives the same result. The list must hold at
					// least one node.
					if (selectedDepartments.get(0).parent_name == null) {
						departmentName = selectedDepartments.get(0).name;
						for (CategoryNode category : selectedDepartments.get(0).children) {
							names.add(category.name);
						}
					} else {
						for (CategoryNode category : selectedDepartments) {
							names.add(category.name);
						}
						departmentName = selectedDepartments.get(0).parent_name;
					}
					departmentNames = names;
					soeDepartment.setText(departmentName);
					break;
				case REQUEST_TITLE:
					// 职称
					titleCategory = data.getStringExtra("title_category");
					titleName = data.getStringExtra("title_name");
					soeTitle.setText(titleName);
					break;
			}
			updateSubmitButton();
		}
	}

	private void updateSubmitButton() {
		// The button is enabled only when name, hospital, department and title are all non-empty;
		// the invite code is optional.
		boolean anyEmpty = ValidationUtils.isAnyEmpty(soeName.getText(),
				soeHospital.getText(), soeDepartment.getText(), soeTitle.getText());
		btnCompleteInfo.setEnabled(!anyEmpty);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first closes the search overlay if it is open; otherwise it goes to the main screen
		// rather than the previous one. In both cases the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (llContainer.getVisibility() == View.VISIBLE) {
				llContainer.setVisibility(View.GONE);
			} else {
				activityCallback.finishToMain(this);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void cancel(@SuppressWarnings("unused") View view) {
		MobclickAgent.onEvent(this,"ryb_zhuce_lijizhuce_quxiao");
		activityCallback.finishToMain(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending search so it cannot run against this activity after it is destroyed.
		handler.removeCallbacks(searchTask);
	}

	class SearchTask implements Runnable {
		@Override
		public void run() {
			// The field is read when the task runs, so the query is whatever text was present when
			// the 300 ms delay ran out, with surrounding whitespace trimmed.
			final String query = soeHospital.getText().trim();
			if (!TextUtils.isEmpty(query)) {
				api.searchHospital(new CompleteInfoAPI.HospitalRequest(query, "40", "0"))
						.thenAcceptAsync(this::onHospitalsResult,
								FutureUtils.getExecutor())
						.whenComplete(FutureUtils.exceptionHandler());
			}
		}

		void onHospitalsResult(PageResult<Hospital> result) {
			// toastError shows any error and reports it; only an error-free page replaces the
			// list.
			if (!result.toastError(CompleteInfoActivity.this)) {
				hospitals = result.getResult();
				hospitalAdapter.setItems(hospitals);
			}
		}
	}
}
