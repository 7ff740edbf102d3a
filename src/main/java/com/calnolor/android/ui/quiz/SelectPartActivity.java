/*
 * Lets the user toggle names in a list of parts fetched from the server and returns the chosen
 * names to the launching activity. start passes the current selection in. onCreate binds the
 * views, injects apiFactory, reads that selection and requests the parts, and showParts turns the
 * result into a PartAdapter. Row clicks flip the row text's selected state and add or remove the
 * name in selectedParts. PartHolder reads that same list to highlight rows, and the OK view sends
 * it back.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen for toggling parts in a list; the caller's choice comes in under the "selectedParts"
 * extra and the chosen names go back under the "selected_parts" extra.
 */
public class SelectPartActivity extends Activity {

    @BindView(R.id.lv_part)
    ListView    lvPart;
    @Inject
    Retrofit  apiFactory;
    private List<String>   parts;
    /**
     * Comes from the caller's intent and is edited in place by row clicks; onClick returns this
     * same list object.
     */
    private ArrayList<String> selectedParts;

    public static void start(Activity activity, ArrayList<String> selectedParts, int requestCode) {
        Intent intent = new Intent(activity, SelectPartActivity.class);
        intent.putStringArrayListExtra("selectedParts", selectedParts);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_part);
        ButterKnife.bind(this);
        // Must run before loadParts, which builds its API client from the injected apiFactory.
        AppComponentProvider.getComponent(this).inject(this);

        selectedParts = getIntent().getStringArrayListExtra("selectedParts");

        loadParts();

        lvPart.setOnItemClickListener(this::onItemClick);
    }

    /**
     * position indexes parts, the list the adapter was built from; for example, tapping the third
     * row while it is not highlighted adds parts.get(2), and tapping it again removes it.
     */
    void onItemClick(AdapterView parent, View view, int position, long id) {
        final View partView = view.findViewById(R.id.item_tv_part);

        partView.setSelected(!partView.isSelected());
        if (partView.isSelected()) {
            selectedParts.add(parts.get(position));
        } else {
            selectedParts.remove(parts.get(position));
        }
    }

    @OnClick(R.id.tv_part_ok)
    public void onClick() {
        // The launching intent is reused as the result, so it still carries the incoming
        // selectedParts extra as well.
        Intent resultIntent = getIntent();
        resultIntent.putStringArrayListExtra("selected_parts", selectedParts);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * The response is handled on the FutureUtils executor, and failures go to its exception
     * handler instead of showParts.
     */
    private void loadParts() {
        apiFactory.create(CommonAPI.class).getPart()
                .thenAcceptAsync(this::showParts, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void showParts(ListResult<String> result) {
        // On an error only a toast is shown; parts stays unset and no adapter is attached, so the
        // list stays empty.
        if (result.getError() != null) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            parts = result.getList();
            lvPart.setAdapter(new PartAdapter(parts));
        }
    }

    class PartAdapter extends BaseListAdapter<String> {

        public PartAdapter(List<String> list) {
            super(list);
        }

        @Override
        protected BaseItemView createItemView() {
            return new PartHolder();
        }
    }

    class PartHolder extends BaseItemView<String> {

        @BindView(R.id.item_tv_part)
        TextView itemTvPart;

        @Override
        protected void onBindPosition(int position) {
            itemTvPart.setText(getData());
            // The highlight is recomputed from selectedParts on each bind, so it follows the list
            // rather than whatever state the view last had.
            itemTvPart.setSelected(selectedParts.contains(parts.get(position)));
        }

        @Override
        public View createView() {
            View contentView = View.inflate(SelectPartActivity.this, R.layout.item_lv_part, null);
            ButterKnife.bind(this, contentView);
            return contentView;
        }
    }

}
