/*
 * Lets the user search hospitals by keyword and returns the chosen hospital's name and id to the
 * caller. Each edit reschedules the single SearchTask to run 300 ms later, while the keyboard
 * search action runs it right away. Each run sends the trimmed keyword to searchHospital and, on
 * success, replaces the hospitals list that both the adapter and the click handler read. Tapping a
 * row writes the name and id into the launching intent with RESULT_OK and closes the screen;
 * onDestroy drops any search still waiting on the handler.
 */
package com.calnolor.android.ui.auth.complete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CompleteInfoAPI;
import com.calnolor.android.ryapi.bean.Hospital;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SearchHospitalActivity extends Activity {
    @Inject
    Retrofit apiFactory;

    @BindView(R.id.et_hospital_search)
    EditText etHospitalSearch;
    @BindView(R.id.lv_hospital_search)
    ListView lvHospitalSearch;
    @BindView(R.id.ll_hospital_nofind)
    LinearLayout llHospitalNofind;
    @BindView(R.id.ll_hospital_empty)
    LinearLayout llHospitalEmpty;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    private Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks can cancel any pending run before a new one is
     * posted.
     */
    private SearchTask searchTask = new SearchTask();
    private CompleteInfoAPI searchApi;
    private HospitalAdapter adapter;
    /**
     * Handed to the adapter at construction and replaced by each successful result list.
     * onHospitalSelected indexes into whichever list is current.
     */
    private List<Hospital> hospitals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hospital);
        ButterKnife.bind(this);

        AppComponentProvider.getComponent(this).inject(this);

        // Created after injection, because apiFactory is null before it.
        searchApi = apiFactory.create(CompleteInfoAPI.class);
        adapter = new HospitalAdapter(hospitals, this);
        lvHospitalSearch.setAdapter(adapter);
        lvHospitalSearch.setOnItemClickListener((parent, view, position, id) -> onHospitalSelected(parent, view, position, id));

        etHospitalSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Marks the row's name view as selected, then returns the name under "hospital" and the id
     * under "hospitalId" in the launching intent. position indexes hospitals because the adapter
     * was last given that same list.
     */
    void onHospitalSelected(AdapterView<?> parent, View view, int position, long id) {
        view.findViewById(R.id.tv_name).setSelected(true);
        Intent intent = getIntent();
        intent.putExtra("hospital", hospitals.get(position).name);
        intent.putExtra("hospitalId", hospitals.get(position).id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only the keyboard search action is consumed: it cancels a pending delayed run and posts the
     * task without delay. Other actions return false, so default handling continues.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handler.removeCallbacks(searchTask);
            handler.post(searchTask);
            handled = true;
        }
        return handled;
    }

    /**
     * Runs after every edit. Empty text clears the shared list and the adapter at once and hides
     * the clear icon. In every case the task is pushed back to run 300 ms after the latest change,
     * so quick typing sends a single request.
     */
    @OnTextChanged(value = R.id.et_hospital_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onSearchTextChanged() {
        if (TextUtils.isEmpty(etHospitalSearch.getText())) {
            hospitals.clear();
            adapter.setItems(hospitals);
            ivSearchDel.setVisibility(View.GONE);
        } else {
            ivSearchDel.setVisibility(View.VISIBLE);
        }
        handler.removeCallbacks(searchTask);
        handler.postDelayed(searchTask, 300);
    }

    /**
     * Opens AddHospitalActivity and finishes without setResult, so the caller gets RESULT_CANCELED
     * rather than a hospital.
     */
    public void addHospital(View v) {
        startActivity(new Intent(this, AddHospitalActivity.class));
        finish();
    }

    /**
     * Setting empty text fires onSearchTextChanged, which clears the list and hides this icon.
     */
    @OnClick(R.id.iv_search_del)
    public void onClick() {
        etHospitalSearch.setText("");
    }

    class SearchTask implements Runnable {
        @Override
        public void run() {
            // The text is read when the task runs, not when it was posted, so a delayed run uses
            // the latest input; blank or whitespace-only text sends no request.
            String keyword = etHospitalSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // The "40" here matches the 40 that onResultLoaded compares the result size
                // against.
                searchApi
                    .searchHospital(new CompleteInfoAPI.HospitalRequest(keyword, "40", "0"))
                    .thenAcceptAsync(
                        result -> onResultLoaded((PageResult<Hospital>) result), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
            }
        }

        /**
         * On an error, shows the description and keeps the previous list. Otherwise the result
         * list becomes the shared list: zero hits show the empty panel, and 1 to 39 hits show the
         * not-found panel. For example, 12 hits show that panel, while 40 hits hide both panels.
         */
        void onResultLoaded(PageResult<Hospital> result) {
            if (result.hasError()) {
                Toast.makeText(SearchHospitalActivity.this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
                return;
            }
            hospitals = result.getResult();
            llHospitalEmpty.setVisibility(hospitals.size() == 0 ? View.VISIBLE : View.GONE);
            llHospitalNofind.setVisibility(hospitals.size() > 0 && hospitals.size() < 40 ? View.VISIBLE : View.GONE);
            adapter.setItems(hospitals);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a task still waiting, so a pending search does not run after the screen is gone.
        handler.removeCallbacks(searchTask);
    }
}
