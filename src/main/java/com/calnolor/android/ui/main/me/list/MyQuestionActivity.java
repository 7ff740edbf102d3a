/*
 * Shows the user's questions either in one panel or in a switcher between an expert list and an
 * ordinary list. Brand users always get the switcher. For other users, when isBrandExpire holds, a
 * question query is sent asynchronously and QuestionResultConsumer routes its result to
 * onQuestionsLoaded, which picks the switcher only for a non-empty list. Both fragments live in
 * fl_myquestion and are toggled by hide and show through QuestionTypeListener.
 */
package com.calnolor.android.ui.main.me.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.me.list.fragment.OtherQuestionFragment;
import com.calnolor.android.ui.main.me.list.fragment.QuestionExpertFragment;
import com.calnolor.android.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的提问
 */
public class MyQuestionActivity extends FragmentActivity {

    @BindView(R.id.rg_question)
    RadioGroup rgQuestion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Both fragments are created with the activity and reused, so each add, show and hide below
     * refers to these same instances.
     */
    private final QuestionExpertFragment  expertFragment = new QuestionExpertFragment();
    private final OtherQuestionFragment normalFragment = new OtherQuestionFragment();

    public static void start(Context context, int currentItem) {
        Intent intent = new Intent(context, MyQuestionActivity.class);
        intent.putExtra("current_item", currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        StatusBarUtils.setup(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreate, the FragmentManager restores the old fragments in fl_myquestion while
        // the fields above hold new instances; removing the restored ones stops the container from
        // holding two copies of each list.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null && fragment.getId() == R.id.fl_myquestion) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
        }
        if (ServiceProvider.getUserManager(this).getUser().isBrandUser()) {
            showQuestionSwitcher(fragmentManager);
        } else {
            loadQuestions();
        }
    }

    private void loadQuestions() {
        if (ServiceProvider.getUserManager(this).getUser().isBrandExpire()) {
            // The consumer runs on the FutureUtils executor and errors go to the shared exception
            // handler; if the request fails, the consumer is skipped and neither panel is added.
            ServiceProvider.getRetrofit(this).create(QuizRYAPI.class).queryQuizAllQuestion(new QuizRYAPI.MyQuiz(0, 10, 1))
                    .thenAcceptAsync(QuestionResultConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        } else {
            showSingleQuestionPanel(getSupportFragmentManager());
        }
    }

    void onQuestionsLoaded(ListResult quizListResult) {
        // A null list and an empty list are treated alike: e.g. zero items shows only the ordinary
        // panel, while one or more shows the switcher.
        if (quizListResult.getList() == null || quizListResult.getList().size() <= 0) {
            showSingleQuestionPanel(getSupportFragmentManager());
        } else {
            showQuestionSwitcher(getSupportFragmentManager());
        }
    }

    private void showSingleQuestionPanel(FragmentManager fragmentManager) {
        // This path reveals the title text instead of the radio group.
        tvTitle.setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction()
                .add(R.id.fl_myquestion, normalFragment)
                .show(normalFragment)
                .commit();
    }

    private void showQuestionSwitcher(FragmentManager fragmentManager) {
        rgQuestion.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        // The tab index passed to start() is forwarded to the expert fragment, defaulting to 0,
        // and it is set before the transaction adds the fragment.
        bundle.putInt("current_item", getIntent().getIntExtra("current_item", 0));
        expertFragment.setArguments(bundle);

        // Both fragments are added so that switching later is a plain hide and show, with the
        // expert list visible first.
        fragmentManager.beginTransaction()
                .add(R.id.fl_myquestion, expertFragment)
                .add(R.id.fl_myquestion, normalFragment)
                .hide(normalFragment)
                .show(expertFragment)
                .commit();

        rgQuestion.setOnCheckedChangeListener(QuestionTypeListener.create(this, fragmentManager));
    }

    void onQuestionTypeChanged(FragmentManager fragmentManager, RadioGroup group, int checkedId) {
        // Any checkedId other than rb_question_expert counts as the ordinary list, both for the
        // analytics event and for the fragment shown.
        MobclickAgent.onEvent(this, checkedId == R.id.rb_question_expert ? "ryb_my_ask_zhuanjia" : "ryb_my_ask_putong");
        Fragment showFragment = checkedId == R.id.rb_question_expert ?
                expertFragment : normalFragment;
        Fragment hideFragment = checkedId != R.id.rb_question_expert ?
                expertFragment : normalFragment;
        fragmentManager.beginTransaction().hide(hideFragment).show(showFragment).commit();
    }
}
