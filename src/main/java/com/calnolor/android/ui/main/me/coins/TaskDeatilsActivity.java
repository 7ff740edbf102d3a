/*
 * Shows a detail screen with three texts: a title, a coin description and a task description.
 * Callers open it through the static start method, which stores the three strings as intent
 * extras. onCreate reads them back under the same keys once the views are bound.
 */
package com.calnolor.android.ui.main.me.coins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.StatusBarUtils;

public class TaskDeatilsActivity extends android.support.v7.app.AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_coin_desc)
    TextView tvCoinDesc;

    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;

    /**
     * The extra keys written here must match the ones onCreate reads, or the matching text view
     * shows nothing.
     */
    public static void start(Context context, String title, String coinDesc, String taskDesc) {
        Intent intent = new Intent(context, TaskDeatilsActivity.class);
        intent.putExtra("coinDesc", coinDesc);
        intent.putExtra("taskDesc", taskDesc);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_deatils);
        // Binding must follow setContentView, because it looks up the views in the layout just
        // set; the three text fields stay null until then.
        ButterKnife.bind(this);
        StatusBarUtils.setup(this);

        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        tvCoinDesc.setText(intent.getStringExtra("coinDesc"));
        tvTaskDesc.setText(intent.getStringExtra("taskDesc"));
    }
}
