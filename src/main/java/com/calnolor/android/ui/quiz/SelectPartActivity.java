package com.calnolor.android.ui.quiz;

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
import com.calnolor.android.application.AppComponent;
import com.calnolor.android.async.RxSchedulers;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.BaseAdapter;
import com.calnolor.android.ui.common.BaseViewHolder;

import f.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for toggling parts in a list; the chosen names go back to the caller under the
 * "selectedParts" extra.
 */
public class SelectPartActivity extends Activity {

    @BindView(R.id.lv_part)
    ListView    lvPart;
    m  apiFactory;
    private List<String>   parts;
    private ArrayList<String> selectedParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_part);
        ButterKnife.bind(this);
        AppComponent.from(this).inject(this);

        // The caller's current selection seeds the list and is edited in place, so earlier choices
        // stay selected in the result.
        selectedParts = getIntent().getStringArrayListExtra("selectedParts");

        loadParts();

        lvPart.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Toggles the row and mirrors it in selectedParts by name; position indexes parts, which is
     * set only once showParts succeeds.
     */
    void onItemClick(AdapterView parent, View view, int position, long id) {
        final View partView = view.findViewById(R.id.item_tv_part);

        partView.setSelected(!partView.isSelected());
        if (partView.isSelected()) {
            selectedParts.add(parts.get(position));
        } else {
            // remove(Object) drops only the first matching name.
            selectedParts.remove(parts.get(position));
        }
    }

    @OnClick
    public void onClick() {
        // Reuses the launching intent, so its other extras go back unchanged along with the edited
        // list.
        Intent resultIntent = getIntent();
        resultIntent.putStringArrayListExtra("selectedParts", selectedParts);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void loadParts() {
        apiFactory.a(CommonAPI.class).getPart()
                .a(this::showParts, RxSchedulers.mainThread())
                .a(RxSchedulers.errorHandler());
    }

    /**
     * On error only a toast is shown and the list is left without an adapter.
     */
    void showParts(ListResult<String> result) {
        if (result.getError() != null) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            parts = result.getList();
            lvPart.setAdapter(new PartAdapter(parts));
        }
    }

    class PartAdapter extends BaseAdapter<String> {

        public PartAdapter(List<String> list) {
            super(list);
        }

        @Override
        protected BaseViewHolder createHolder() {
            return new PartHolder();
        }
    }

    class PartHolder extends BaseViewHolder<String> {

        @BindView(R.id.item_tv_part)
        TextView itemTvPart;

        @Override
        protected void bind(int position) {
            itemTvPart.setText(getItem());
            // Highlight is recomputed on every bind, so a row always reflects selectedParts for
            // the item it currently shows.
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
