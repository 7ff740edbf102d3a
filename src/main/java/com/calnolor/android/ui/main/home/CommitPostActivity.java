/*
 * Runs the form for writing either a question or a shared post, in a diagnosis (consult) or a
 * technical flavour; both choices come as booleans in the launch bundle. onCreate binds views,
 * injects the user manager and Retrofit, restores picker choices, reads the intent, sets which
 * rows show, and wires listeners. Text watchers and picker results keep the submit button's
 * selected look current. A submit tap is debounced and validated into condition messages, then
 * pictures upload before the request reaches the question or post endpoint. On success the screen
 * credits coins or records a reward, may offer subscriptions, opens the detail screen and finishes
 * the previous non-main activity.
 */
package com.calnolor.android.ui.main.home;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.media.permission.ToastHelper;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.helper.SubscribeManager;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.PostRYAPI;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.PostCommitRequest;
import com.calnolor.android.ui.common.CoinListSingleton;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.common.recognizer.SpeechInputHelper;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.home.callbacks.TodayQuestionPresenter;
import com.calnolor.android.ui.main.home.dialogs.NeedCoinsDialog;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.ui.quiz.adapter.PhotoGridAdapter;
import com.calnolor.android.ui.quiz.select.SelectDevicesActivity;
import com.calnolor.android.ui.quiz.SelectPartActivity;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.TitleLengthWatcher;
import com.calnolor.android.utils.ValidationUtils;
import com.calnolor.android.utils.upload.MediaUploader;
import com.calnolor.android.view.MyGridView;
import com.calnolor.android.view.SubscribeDialog;
import com.calnolor.android.view.input.ValueRangeInputFilter;
import com.suke.widget.SwitchButton;
import com.mivolia.media.PickerActivity;
import com.mivolia.media.bean.MediaItem;
import com.mivolia.media.util.Constants;
import com.umeng.analytics.MobclickAgent;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class CommitPostActivity extends Activity
		implements PhotoGridAdapter.PhotoActionListener
{
	/**
	 * Packs both flags and the already-picked media under the picker's bundle key. Callers such as
	 * the media picker can then hand over their selection without going through a separate path.
	 */
	public static void start(Activity context, boolean isQuestion, boolean isConsult, ArrayList<MediaItem> pathList)
	{
		Intent intent = new Intent(context, CommitPostActivity.class);
		// The same bundle the picker hands on, which initFromIntent reads.
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_question", isQuestion);
		bundle.putSerializable(Constants.IntentKeys.getSelectedKey(), pathList);
		bundle.putBoolean("is_consult", isConsult);
		intent.putExtra(Constants.IntentKeys.getBundleKey(), bundle);
		context.startActivity(intent);
	}

	/**
	 * Preference flag that makes the reward guide popup appear at most once. It is set before the
	 * popup is shown.
	 */
	private static final String REWARD_GUIDE_KEY = "reward_guide_show";

	@Inject UserManager userManager;
	@Inject Retrofit apiFactory;
	@BindView(R.id.cb_anonymous) SwitchButton cbAnonymous;//匿名
	@BindView(R.id.cb_to_expert) SwitchButton cbToExpert;//专家可见
	@BindView(R.id.et_coins) EditText etPoints;//悬赏积分数
	@BindView(R.id.et_post_age) EditText etPostAge;//年龄
	@BindView(R.id.et_post_text_content) EditText etPostTextContent;//问题描述
	@BindView(R.id.et_post_title) EditText etPostTitle;//标题
	@BindView(R.id.gv_post_pics) MyGridView gvPostPics; //问题描述图片
	@BindView(R.id.ll_anonymous) View llAnonymous; // 问题新增的 匿名－专家可见
	@BindView(R.id.ll_reward) View llReward; // 问题新增的 悬赏积分
	@BindView(R.id.ll_to_expert) LinearLayout llToExpert; // 问题新增的 匿名－专家可见
	@BindView(R.id.ll_post_sex_age) LinearLayout pflPostSexAge;
	private SpeechInputHelper voiceRecognizer;
	private PermissionHelper permissionHelper;

	@BindView(R.id.rb_post_sex_m) RadioButton rbPostSexM;
	private SubscribeManager subscribeHelper;
	@BindView(R.id.seekBar) SeekBar seekBar;
	private ToastHelper toaster;
	@BindView(R.id.tv_pic_hint) TextView tvPicHint;
	@BindView(R.id.tv_post_device) TextView tvPostDevice;
	@BindView(R.id.tv_post_part) TextView tvPostPart;
	@BindView(R.id.tv_post_post) TextView tvPostPost;
	@BindView(R.id.tv_purchase) TextView tvPurchase;
	@BindView(R.id.tv_title) TextView tvTitle;

	/**
	 * Created lazily on the first purchase tap and reused after that. onActivityResult checks it
	 * because the dialog can start activities whose results come back to this screen.
	 */
	private NeedCoinsDialog coinNotEnoughDialog;
	private CoinListSingleton appConfig;
	/**
	 * Condition messages indexed by addErrorIfEmpty callers: 0 age, 1 device, 2 part, 3 title, 4
	 * description, 5 pictures, and 6 text over 3000 characters.
	 */
	private String[] postConditions;
	private PopupWindow guidePopup;
	private boolean isQuestion;
	private boolean canSelectExpert;//是否可选专家
	private boolean isConsult;
	private String brand;
	/**
	 * Time of the last submit tap. It is null until the first tap, and the onClick debounce
	 * compares against it.
	 */
	private Instant lastSubmitTime;
	private ArrayList<String> errorMessages = new ArrayList<>();
	/**
	 * Request codes passed to the device and part selectors and matched in onActivityResult.
	 */
	public final int REQUEST_DEVICE = 0;
	public final int REQUEST_PART = 1;
	private PhotoGridAdapter picAdapter;
	/**
	 * The adapter shares this list. Deletions change it in place, but a picker result replaces it
	 * and is pushed to the adapter through setPhotos.
	 */
	private ArrayList<MediaItem> picPaths = new ArrayList<>();

	/**
	 * Raw selections from the part and device selectors. They go into the request and the
	 * subscription options, while the text views only show them joined by commas.
	 */
	private ArrayList<String> selectedParts = new ArrayList<>();
	private ArrayList<String> deviceModels = new ArrayList<>();
	private ArrayList<String> deviceCategories = new ArrayList<>();

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate so the status bar styling is in place before the window
		// content is created.
		StatusBarUtils.setup(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_post);
		// Binding has to come before injection and before initFromIntent, because initFromIntent
		// writes to tvTitle and reads userManager to decide canSelectExpert.
		ButterKnife.bind(this);
		AppComponentProvider.getComponent(this).inject(this);//执行Dagger的injection操作
		FileUtils.init(this);

		toaster = new ToastHelper(this);
		permissionHelper = new PermissionHelper(this);
		// The recognizer writes into the description field, so that field must already be bound
		// here.
		voiceRecognizer = new SpeechInputHelper(this, etPostTextContent, permissionHelper);
		// Only picker choices and switch states are restored here. Text fields keep their own
		// state through the framework.
		if (savedInstanceState != null)
		{
			tvPostDevice.setText(savedInstanceState.getString("device"));
			tvPostPart.setText(savedInstanceState.getString("part"));
			cbAnonymous.setChecked(savedInstanceState.getBoolean("isAnonymous"));
			cbToExpert.setChecked(savedInstanceState.getBoolean("isToExpertShow"));
			deviceCategories = savedInstanceState.getStringArrayList("device_category_list");
			deviceModels = savedInstanceState.getStringArrayList("device_model_list");
			selectedParts = savedInstanceState.getStringArrayList("selected_parts");
			brand = savedInstanceState.getString("brand");
		}
		subscribeHelper = new SubscribeManager(this);
		// Order matters: initFromIntent fills picPaths and the mode flags, initViews depends on
		// those flags, and initListeners builds the photo adapter over the filled list.
		initFromIntent();
		initViews();
		initListeners();
		subscribeHelper.loadOptions();
	}

	@OnTextChanged(value = R.id.et_post_text_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTextContentChanged ()
	{
		// The toast only warns. The length limit is actually enforced by updateSubmitState and
		// submitPost.
		if (etPostTextContent.length() > 3000)
		{
			toaster.showToast(R.string.text_length_is_more_than_3000);
		}
		updateSubmitState();
	}

	@OnTextChanged(value = R.id.et_coins, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void afterPointChanged ()
	{
		// An empty field counts as 0. The input filter set in initListeners keeps typed values
		// within 0 to maxBountyCoins, so parsing does not see values outside that range.
		int point = etPoints.length() > 0 ? Integer.parseInt(etPoints.getText().toString()) : 0;
		// This is a programmatic change, so the seek bar listener runs with fromUser false and
		// only updates the purchase hint.
		seekBar.setProgress(point);
	}

	/**
	 * Only drives the selected (highlighted) state of the submit button; submitPost still does its
	 * own validation. Shares need a title. Consult posts need age, part and at least one picture.
	 * Technical posts need a device. Every kind needs a non-empty description of at most 3000
	 * characters.
	 */
	private void updateSubmitState ()
	{
		boolean enable = isQuestion || !TextUtils.isEmpty(etPostTitle.getText());
		enable = isConsult
				? enable
				&& !TextUtils.isEmpty(etPostAge.getText())
				&& !TextUtils.isEmpty(tvPostPart.getText())
				&& picPaths.size() > 0
				: enable
				&& !TextUtils.isEmpty(tvPostDevice.getText());

		tvPostPost.setSelected(
				enable
						&& !TextUtils.isEmpty(etPostTextContent.getText())
						&& etPostTextContent.length() <= 3000
		);
	}

	@OnTextChanged(value = R.id.et_post_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onPostTitleChanged ()
	{
		// For questions the title field stays hidden and does not count toward the submit state.
		if (!isQuestion)
			updateSubmitState();
	}

	@OnTextChanged(value = R.id.et_post_age, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onPostAgeChanged ()
	{
		// Age is only shown and required in consult mode.
		if (isConsult)
			updateSubmitState();
	}

	private void initFromIntent ()
	{
		Bundle extras = getIntent().getBundleExtra(Constants.IntentKeys.getBundleKey());
		// getBundleExtra is dereferenced without a check, so the launch intent must carry the
		// bundle built by start or by the picker.
		isQuestion = extras.getBoolean("is_question", false);
		isConsult = extras.getBoolean("is_consult", false);
		// Only brand users asking a question can route it to experts. This flag also controls
		// whether the expert row is shown and sent.
		canSelectExpert = isQuestion && userManager.getUser().isBrandUser();
		// Pictures picked before this screen opened become the starting contents of the grid.
		ArrayList<MediaItem> readyPicPaths = (ArrayList<MediaItem>)extras.getSerializable(Constants.IntentKeys.getSelectedKey());
		if (readyPicPaths != null && readyPicPaths.size() > 0)
		{
			picPaths.addAll(readyPicPaths);
		}
		String type = getTypeName();
		String qOrT = isQuestion ? "问题" : "分享";
		// The title joins the mode word from getTypeName with the question-or-share word.
		tvTitle.setText(type + qOrT);

		if (isQuestion && isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_zhenduanwt");
		}
		else if (isQuestion && !isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_jishuwt");
		}
	}

	/**
	 * The returned word also serves as the subscription topic key in showSubscribe.
	 */
	@NonNull private String getTypeName ()
	{
		return isConsult
				? "诊断"
				: "技术";
	}

	private void initViews ()
	{
		// Puts the cursor after any preset reward text.
		etPoints.setSelection(etPoints.length());
		llAnonymous.setVisibility(isQuestion ? View.VISIBLE : View.GONE);
		llToExpert.setVisibility(canSelectExpert ? View.VISIBLE : View.GONE);
		tvPicHint.setVisibility(isQuestion ? View.GONE : View.VISIBLE);
		tvPostPost.setText(isQuestion ? "提交" : "发布");
		// Expert routing starts switched on whenever it is allowed, so the reward row below begins
		// hidden for brand users.
		cbToExpert.setChecked(canSelectExpert);
		llReward.setVisibility(isQuestion && !cbToExpert.isChecked() ? View.VISIBLE : View.GONE);
		// The device and part hints mark which of the two is optional; this matches what
		// updateSubmitState and submitPost require in each mode.
		tvPostDevice.setHint(isConsult ? "请选择设备类型(选填)" : "请选择设备类型");
		tvPostPart.setHint(isConsult ? "请选择检查部位" : "请选择检查部位(选填)");
		if (!isQuestion)
		{
			etPostTitle.setVisibility(View.VISIBLE);
			// Titles are only used for shares and are limited to 20 characters by the watcher.
			etPostTitle.addTextChangedListener(new TitleLengthWatcher(etPostTitle, 20, this));
		}

		int contentHint = 0;
		if (isConsult)
		{
			contentHint = isQuestion
					? R.string.question_consult_content_hint
					: R.string.share_consult_content_hint;
		}
		else
		{
			contentHint = isQuestion
					? R.string.question_technology_content_hint
					: R.string.share_technology_content_hint;
		}

		pflPostSexAge.setVisibility(isConsult ? View.VISIBLE : View.GONE);
		etPostTextContent.setHint(getString(contentHint));
	}

	@Override public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs on each focus gain, but showGuidePopup exits at once after the first display, so in
		// practice the guide appears once.
		if (hasFocus && isQuestion && !cbToExpert.isChecked())
		{
			showGuidePopup();
		}
	}

	private void initListeners ()
	{
		appConfig = CoinListSingleton.getInstance();
		// The event is chosen by question versus share first, then by consult versus technical.
		String printEvent = isConsult ? "ryb_qa_ask_pic_zhenduan" : "ryb_qa_ask_pic_jishu";
		String commitEvent = isConsult ? "ryb_fx_fasong_zhenduan" : "ryb_fx_fasong_quxiao_jishu";
		String event = isQuestion ? printEvent : commitEvent;
		MobclickAgent.onEvent(this, event);

		errorMessages = new ArrayList<>();
		postConditions = getResources().getStringArray(R.array.post_condition);
		picAdapter = new PhotoGridAdapter(this, picPaths, this);
		// Six is the picker limit passed in onAddClick, so the add tile hides once the grid is
		// full.
		picAdapter.hideAddButton = picPaths.size() == 6;
		gvPostPics.setAdapter(picAdapter);
		tvPicHint.setText(getString(isConsult ? R.string.commit_post_pic_consult : R.string.commit_post_pic_technology));

		// A max of -1 means the coin list has not loaded yet. The seek bar max and the input
		// filter are then set in the load callback, and until then keep their earlier values.
		if (appConfig.maxBountyCoins == -1)
		{
			appConfig.loadCoinList(this, new Runnable()
			{
				@Override public void run ()
				{
					seekBar.setMax(appConfig.maxBountyCoins);
					etPoints.setFilters(
							new InputFilter[]{new ValueRangeInputFilter(0, appConfig.maxBountyCoins)});
				}
			});
		}
		else
		{
			seekBar.setMax(appConfig.maxBountyCoins);
			etPoints.setFilters(new InputFilter[]{new ValueRangeInputFilter(0, appConfig.maxBountyCoins)});
		}

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser)
			{
				if (fromUser)
				{
					// User drags snap down to multiples of 5; for example, progress 37 becomes 35.
					// Writing the field then calls afterPointChanged, which moves the bar to the
					// snapped value.
					progress = progress - (progress % 5);
					etPoints.setText(String.valueOf(progress));
					etPoints.setSelection(etPoints.length());
				}
				// The purchase link appears when the reward exceeds the user's coin balance. For
				// example, a reward of 50 with 30 coins shows it, and submitPost then refuses to
				// submit.
				tvPurchase.setVisibility(progress > userManager.getUser().coin ? View.VISIBLE : View.GONE);
			}

			@Override public void onStartTrackingTouch (SeekBar seekBar) {}

			@Override public void onStopTrackingTouch (SeekBar seekBar) {}
		});

		cbToExpert.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged (SwitchButton view, boolean isChecked)
			{
				// Switching expert routing off brings back the reward row and points the user to
				// it. Switching it on hides the row, and commitQuiz ignores any reward in that
				// case.
				if (!isChecked)
				{
					llReward.setVisibility(View.VISIBLE);
					toaster.showToast(R.string.reward_point_to_post);
					showGuidePopup();
				}
				else
				{
					llReward.setVisibility(View.GONE);
				}
			}
		});
	}

	private void showGuidePopup ()
	{
		final PreferenceHelper sp = new PreferenceHelper(this);
		if (!sp.getBoolean(REWARD_GUIDE_KEY))
		{
			// The flag is stored before the popup shows, so even a popup closed by leaving the
			// screen is not shown again.
			sp.putValue(REWARD_GUIDE_KEY, true);
			View contentView = View.inflate(this, R.layout.commit_guide_popup, null);
			// -1 is MATCH_PARENT in both directions, so the translucent background covers the
			// whole screen and catches outside taps.
			guidePopup = new PopupWindow(contentView, -1, -1, true);
			guidePopup.setClippingEnabled(false);
			guidePopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.black25)));

			View flBg = contentView.findViewById(R.id.fl_bg);
			flBg.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick (View v)
				{
					guidePopup.dismiss();
				}
			});

			View guideImage = contentView.findViewById(R.id.iv_guide);
			// An empty handler consumes taps on the image so they don't reach the background and
			// dismiss the popup.
			guideImage.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick (View v)
				{
					// 拦截点击，点击引导图本身不关闭弹窗
				}
			});
			guidePopup.showAtLocation(etPoints, Gravity.TOP, 0, 0);
		}
	}

	@OnClick({
			R.id.tv_post_device,
			R.id.tv_post_part,
			R.id.tv_post_post,
			R.id.tv_record,
			R.id.tv_purchase
	}) public void onClick (View view)
	{
		switch (view.getId())
		{
			case R.id.tv_post_post:

				if (isQuestion && isConsult)
				{
					MobclickAgent.onEvent(this, "ryb_sy_zdwt_fabu");
				}
				else if (isQuestion && !isConsult)
				{
					MobclickAgent.onEvent(this, "ryb_sy_jswt_fabu");
				}

				// The first tap always goes through. A later tap within 1000 ms of the previous
				// tap is dropped, and the stored time moves on with every tap. For taps at 0, 600
				// and 1200 ms, only the first is handled, because each of the others is 600 ms
				// after the one before.
				if (lastSubmitTime == null)
				{
					lastSubmitTime = Instant.now();
				}
				else
				{
					Instant current = Instant.now();
					long duration = Duration.between(lastSubmitTime, current).toMillis();
					lastSubmitTime = current;
					if (duration < 1000) return;
				}

				// Submission goes ahead only if the user-status check passes. That check is also
				// where any blocking dialog comes from.
				if (DialogUtils.checkUserStatus(CommitPostActivity.this))
				{
					submitPost();
				}
				break;
			case R.id.tv_post_device:
				// The current choices are passed back in so the selector opens with them. The last
				// argument is true for technical posts, where a device is required.
				SelectDevicesActivity.startWithSelection(this, REQUEST_DEVICE, isConsult, deviceCategories
						, brand, deviceModels, !isConsult);
				break;
			case R.id.tv_post_part:
				SelectPartActivity.start(this, selectedParts, REQUEST_PART);
				break;
			case R.id.tv_record:
				voiceRecognizer.start();
				break;
			case R.id.tv_purchase:
				// Hides the keyboard so it does not sit over the purchase dialog.
				DensityUtils.hideSoftInput(etPoints);
				showCoinNotEnough();
				break;
		}
	}

	private void showCoinNotEnough ()
	{
		// The dialog is shown the shortfall between the typed reward (empty counts as 0) and the
		// user's current coin balance.
		int cost = etPoints.length() > 0 ? Integer.parseInt(etPoints.getText().toString()) : 0;
		if (coinNotEnoughDialog == null) coinNotEnoughDialog = new NeedCoinsDialog();
		coinNotEnoughDialog.setCoins(cost, userManager.getUser().coin);
		coinNotEnoughDialog.show(getFragmentManager(), "coinNotEnough");
	}

	private void submitPost ()
	{
		// Messages from the previous attempt are dropped so each dialog lists only the current
		// problems.
		errorMessages.clear();

		// A visible purchase link means the reward is more than the balance, so buying coins takes
		// priority over validation.
		if (tvPurchase.getVisibility() == View.VISIBLE)
		{
			showCoinNotEnough();
			return;
		}
		// The request uses 0 for consult posts and 1 for technical ones.
		int conType = (isConsult) ? 0 : 1;
		String etDescription = etPostTextContent.getText().toString().trim();
		String etTitle = etPostTitle.getText().toString().trim();
		String etAge = etPostAge.getText().toString().trim();
		String sex = rbPostSexM.isChecked() ? "M" : "F";

		if (isConsult)
		{
			addErrorIfEmpty(etAge, 0);
			addErrorIfEmpty(picPaths, 5);
			addErrorIfEmpty(tvPostPart, 2);
			// Range check for age. A value that fails to parse is logged and left as 0, which
			// passes the check; for example, 250 puts the age message first in the list.
			if (!TextUtils.isEmpty(etAge))
			{
				int age = 0;
				try
				{
					age = Integer.parseInt(etAge);
				}
				catch (NumberFormatException e)
				{
					Logger.e(e.getMessage());
				}
				if (age < 0 || age > 200)
				{
					errorMessages.add(0, "• 请填写正确的患者年龄");
				}
			}
		}
		else
		{
			addErrorIfEmpty(tvPostDevice, 1);
		}
		if (!isQuestion)
		{
			addErrorIfEmpty(etTitle, 3);
		}
		if (etDescription.length() > 3000)
		{
			// Text over 3000 characters gets its own message; an empty description is handled by
			// index 4 below.
			errorMessages.add(postConditions[6]);
		}
		addErrorIfEmpty(etDescription, 4);
		if (errorMessages.size() > 0)
		{
			DialogUtils.showConditionDialog(CommitPostActivity.this, errorMessages);
		}
		else
		{
			// 显示loading
			if (NetworkUtils.isNetworkAvailable(CommitPostActivity.this))
			{
				DialogUtils.showLoadingDialog(CommitPostActivity.this);
			}
			String type = isQuestion ? "question" : "post";
			PostCommitRequest request = new PostCommitRequest(conType, type, deviceCategories, deviceModels
					, brand, selectedParts, etTitle, etDescription);
			if (isConsult)
			{
				request.gender = sex;
				request.age = etAge;
			}
			// 判断是否有图片
			if (picPaths != null && picPaths.size() > 0)
			{
				String qiniuType = "post";
				new MediaUploader(this, qiniuType, picPaths,
						(succeed, imageKeys, videoKeys) -> onUploadResult(request, succeed, imageKeys, videoKeys));
			}
			else
			{
				if (isQuestion)
				{
					commitQuiz(request);
				}
				else
				{
					postCommit(request);
				}
			}
		}
	}

	/**
	 * Receives the upload callback with the keys of the uploaded images and videos. On success it
	 * attaches them and sends the request the same way an upload-free submit would. On failure it
	 * closes the loading dialog and tells a failed upload apart from a missing connection.
	 */
	void onUploadResult (PostCommitRequest request, boolean succeed, List imageKeys, List videoKeys)
	{
		if (succeed)
		{
			request.image_list = imageKeys;
			request.video_list = videoKeys;

			if (isQuestion)
			{
				commitQuiz(request);
			}
			else
			{
				postCommit(request);
			}
		}
		else
		{
			DialogUtils.dismissLoadingDialog();
			if (NetworkUtils.isNetworkAvailable(CommitPostActivity.this))
			{
				toaster.showCenteredToast("图片上传失败！");
			}
			else
			{
				DialogUtils.showNoNetworkToast(CommitPostActivity.this);
			}
		}
	}

	@Override public void onLowMemory ()
	{
		super.onLowMemory();
		Glide.with(this).onLowMemory();
	}

	/**
	 * The result handler and the dismiss action both run on the shared executor, so the loading
	 * dialog closes after onPostSuccess whether the call succeeds or fails. The last stage passes
	 * any failure to the common handler.
	 */
	private void postCommit (PostCommitRequest request)
	{
		apiFactory.create(PostRYAPI.class).postCommit(request)
				.thenAcceptAsync(result -> onPostSuccess(result), FutureUtils.getExecutor())
				.whenCompleteAsync(CommitPostDismissAction.instance(), FutureUtils.getExecutor())
				.whenComplete(FutureUtils.exceptionHandler());
	}

	void onPostSuccess (SingleResult result)
	{
		if (result.hasError())
		{
			Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			// A one-element array lets the load callback assign to a value the lambda captures; 10
			// is used until the configured task reward is known.
			final int[] coins = {10};
			if (appConfig.fourthTaskCoins == -1)
			{
				appConfig.loadCoinList(this, new Runnable()
				{
					@Override public void run ()
					{
						coins[0] = appConfig.fourthTaskCoins;
					}
				});
			}
			else
			{
				coins[0] = appConfig.fourthTaskCoins;
			}
			Toast.makeText(this, "分享内容成功积分+" + coins[0], Toast.LENGTH_SHORT).show();
			User current = userManager.getUser();
			// The reward is added to the locally stored user and saved. The server balance is not
			// read back here.
			current.coin += coins[0];
			userManager.saveUser();

			Runnable refreshPostList = () -> onDetailsLoaded(result);
			// Active mode: either the subscribe dialog shows and its cancel runs the navigation,
			// or the user is already subscribed and finishWith runs it at once.
			showSubscribe(refreshPostList, true);
		}
	}

	void onDetailsLoaded (SingleResult result)
	{
		// Opens the new post from the id in the response, then closes the screen that launched
		// this one.
		PostDetailActivity.start(this, ((PostDetails)result.getResult()).post.id, true);
		finishPreviousActivity();
	}

	private void finishPreviousActivity ()
	{
		// Finishes the activity under this one, such as the media picker, unless it is the main
		// screen. Back from the detail page then lands on the main screen rather than on a stale
		// picker.
		Activity previous = ServiceProvider.getActivityCallback(this).previousActivity();
		if (previous != null && !(previous instanceof MainActivity))
		{
			previous.finish();
		}
	}

	private void commitQuiz (PostCommitRequest request)
	{
		// Clears the stored today-question state before a new question goes out.
		TodayQuestionPresenter.clearPreferences(this);
		request.need_expert_answer_flag = canSelectExpert && cbToExpert.isChecked() ? 1 : 0;
		request.anonymous = cbAnonymous.isChecked() ? 1 : 0;
		// A reward is attached only when the question is not routed to experts and the amount is
		// positive; a typed 0 sends no reward_coin.
		if (!RYApiUti.isTrue(request.need_expert_answer_flag) && etPoints.length() > 0)
		{
			int points = Integer.parseInt(etPoints.getText().toString());
			if (points > 0)
			{
				request.reward_coin = points;
			}
		}

		apiFactory.create(QuizRYAPI.class).commitQuiz(request)
				.thenAcceptAsync(result -> onQuestionResult(request, result), FutureUtils.getExecutor())
				.whenCompleteAsync(CommitPostDismissAction.instance(), FutureUtils.getExecutor())
				.whenComplete(FutureUtils.exceptionHandler());
	}

	/**
	 * Matches the completion-callback shape and just closes the loading dialog.
	 */
	static void onCommitDone (Void result, Throwable error)
	{
		DialogUtils.dismissLoadingDialog();
	}

	void onQuestionResult (PostCommitRequest request, SingleResult result)
	{
		// Continues only when toastError reports no error; otherwise it is assumed to have shown
		// the error itself.
		if (!result.toastError(this))
		{
			String id = ((Answer)result.getResult()).question.id;
			String msg = "问题发布成功";
			Runnable run = () -> onQuestionCreated(id);
			// Non-expert questions subscribe without asking, then close this screen right away and
			// open the question. Expert questions ask through the dialog, and its cancel opens the
			// details through onQuestionCreated.
			if (!RYApiUti.isTrue(request.need_expert_answer_flag))
			{
				showSubscribe(run, false);

				String points = etPoints.getText().toString();
				if (request.reward_coin > 0)
				{
					msg = "问题发布成功并悬赏" + points + "积分";
					// Saves the user record after a rewarded question is posted.
					ServiceProvider.getUserManager(this).saveUser();
				}

				finish();
				QuestionDetailsActivity.start(this, id);
				finishPreviousActivity();
			}
			else
			{
				showSubscribe(run, true);
			}

			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	void onQuestionCreated (String id)
	{
		QuestionDetailsActivity.startWithCommit(this, id);
		finishPreviousActivity();
	}

	private void showSubscribe (Runnable run, boolean active)
	{
		// Runs only when the mode topic is not yet subscribed. The offered options are the
		// unsubscribed categories and parts, with the mode topic first.
		if (subscribeHelper.isNotSubscribed(getTypeName()))
		{
			List<String> options = subscribeHelper.mergeUnsubscribed(deviceCategories, selectedParts);
			options.add(0, getTypeName());

			if (active)
			{
				SubscribeDialog dialog = new SubscribeDialog(this);
				dialog.setData(options, subscribeHelper);
				dialog.setOnCancelListener(di -> onSubscribeCancel(run, di));
				dialog.show();
			}
			else
			{
				// Silent mode keeps at most three new topics, puts them after the existing
				// subscriptions and saves the combined list. For example, type plus four items
				// keeps type and the first two.
				if (options.size() > 3)
				{
					options = options.subList(0, 3);
				}
				options.addAll(0, subscribeHelper.subscribed);
				subscribeHelper.saveSubscribes(options, true);
			}
		}
		else
		{
			// When the topic is already subscribed, only active mode continues on its own. In
			// passive mode the caller has already handled navigation.
			if (active)
			{
				finishWith(run);
			}
		}
	}

	void onSubscribeCancel (Runnable run, DialogInterface di)
	{
		finishWith(run);
	}

	private void finishWith (Runnable run)
	{
		// Finishes first and then runs the navigation, so the detail screen opens on top and this
		// form is not left behind it.
		finish();
		if (run != null)
			run.run();
	}

	@Override protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The coin dialog gets the first look at every result. If it handles one, such as a
		// finished purchase, the purchase link hides whatever the result code is.
		if (coinNotEnoughDialog != null && coinNotEnoughDialog.handleActivityResult(requestCode, resultCode, data))
		{
			tvPurchase.setVisibility(View.GONE);
		}
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case REQUEST_DEVICE:
					deviceCategories = data.getStringArrayListExtra("device_category_list");
					deviceModels = data.getStringArrayListExtra("device_model_list");
					brand = data.getStringExtra("brand");
					// Shows the categories joined by commas. The submit state is rechecked only in
					// technical mode, where a device is required.
					tvPostDevice.setText(ValidationUtils.joinWithComma(deviceCategories));
					if (!isConsult)
						updateSubmitState();
					break;
				case REQUEST_PART:
					selectedParts = data.getStringArrayListExtra("selected_parts");
					tvPostPart.setText(ValidationUtils.joinWithComma(selectedParts));
					if (isConsult)
						updateSubmitState();
					break;
				// Handles the media-list result, read under the picker's key. It replaces the list
				// and refreshes the grid, including whether the add tile shows.
				case 102:
					picPaths = (ArrayList<MediaItem>)data.getSerializableExtra(Constants.IntentKeys.getSelectedKey());
					picAdapter.setPhotos(picPaths);
					picAdapter.hideAddButton = picPaths.size() == 6;
					picAdapter.notifyDataSetChanged();
					if (isConsult)
						updateSubmitState();
					break;
			}
		}
	}

	private void addErrorIfEmpty (Object param, int resId)
	{
		// isAnyEmpty receives strings, lists and text views alike, so one helper covers every
		// required field.
		if (ValidationUtils.isAnyEmpty(param))
		{
			errorMessages.add(postConditions[resId]);
		}
	}

	@Override public void onDeleteClick (int pos)
	{
		if (isQuestion && isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_zdwt_jiantu");
		}
		else if (isQuestion && !isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_jswt_jiantu");
		}
		// Removes the item from the list the adapter shares, then refreshes the grid so the add
		// tile can come back below six.
		picPaths.remove(pos);

		picAdapter.hideAddButton = picPaths.size() == 6;
		picAdapter.notifyDataSetChanged();
		// With the last picture gone, consult posts can no longer be submitted, so the button is
		// deselected directly instead of rechecking the other fields.
		if (picPaths.size() == 0)
		{
			if (isConsult)
				tvPostPost.setSelected(false);
		}
	}

	@Override public void onAddClick ()
	{

		if (isQuestion && isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_zdwt_jiatu");
		}
		else if (isQuestion && !isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_jswt_jiatu");
		}

		// Reopens the picker with the current selection and a limit of six. Its result arrives in
		// onActivityResult.
		PickerActivity.Companion.startForResult(this, 6, picPaths);
	}

	public void closeClick (@Nullable View view)
	{

		if (isQuestion && isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_zdwt_quxiao");
		}
		else if (isQuestion && !isConsult)
		{
			MobclickAgent.onEvent(this, "ryb_sy_jswt_quxiao");
		}

		// Sends the close button through the same back-key logic, so unsaved input gets the same
		// exit confirmation.
		onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	@Override protected void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("device", tvPostDevice.getText().toString());
		outState.putString("part", tvPostPart.getText().toString());
		outState.putStringArrayList("device_category_list", deviceCategories);
		outState.putStringArrayList("device_model_list", deviceModels);
		outState.putStringArrayList("selected_parts", selectedParts);
		outState.putString("brand", brand);
		if (isQuestion)
		{
			outState.putBoolean("isAnonymous", cbAnonymous.isChecked());
			// The expert switch state is saved only when its row is shown, that is, only for brand
			// users.
			if (llToExpert.getVisibility() == View.VISIBLE)
				outState.putBoolean("isToExpertShow", cbToExpert.isChecked());
		}
	}

	@Override public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		boolean result = true;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Asks for confirmation if any field, choice or picture holds content; an empty
				// form closes right away. Only the back key is consumed, and other keys go to the
				// default handling.
				if (ValidationUtils.hasAnyContent(etPostTitle, etPostAge, tvPostPart, tvPostDevice, etPostTextContent, picPaths))
				{
					DialogUtils.showExitConfirmDialog(CommitPostActivity.this);
				}
				else
				{
					finish();
				}
				break;
			default:
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes permission results on so the speech input can continue after the microphone
		// prompt.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override protected void onDestroy ()
	{
		// Releases the recognizer before teardown. Any open toasts and the guide popup are also
		// closed, so nothing stays attached to the finished window.
		if (voiceRecognizer != null)
			voiceRecognizer.destroy();
		super.onDestroy();
		toaster.cancelAll();
		if (guidePopup != null)
		{
			guidePopup.dismiss();
		}
	}

	@Override protected void onPause ()
	{
		super.onPause();
		// Stops listening whenever the screen leaves the foreground, so recognition does not go on
		// in the background.
		if (voiceRecognizer != null)
			voiceRecognizer.stop();
	}
}
