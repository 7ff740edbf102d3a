/*
 * Shows a two-level list of job titles grouped by category and returns the picked title to the
 * screen that launched it. start launches it for a result, passing the current category and title
 * as extras. onCreate binds views, injects Retrofit and requests the list. onPositionsLoaded
 * stores the list, reads the current choice back from the launching intent and attaches the
 * adapter, which draws rows from the shared positions list and marks the row matching the selected
 * category and title. Tapping a title writes it into that same intent, sets RESULT_OK and closes
 * the screen.
 */
package com.calnolor.android.ui.auth.complete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CompleteInfoAPI;
import com.calnolor.android.ryapi.bean.Title;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.utils.StatusBarUtils;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ChoosePositionActivity extends Activity {
    @Inject
    Retrofit apiFactory;

    @BindView(R.id.elv_position)
    ExpandableListView elvPosition;
    /**
     * Created with the activity but attached only once data arrives, because its counts read
     * positions, which is null until then.
     */
    private PositionListAdapter adapter = new PositionListAdapter();
    private List<Title> positions;
    /**
     * Empty until onPositionsLoaded reads the extras; null if the launcher omitted them, in which
     * case no row is marked selected.
     */
    private String selectedCategory = "";
    private String selectedTitle = "";
    /**
     * The launching intent, kept so onChildSelected can write the choice back into it as the
     * result.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_position);
        ButterKnife.bind(this);

        // Injection must come before loadPositions, which dereferences apiFactory.
        AppComponentProvider.getComponent(this).inject(this);

        loadPositions();
    }

    /**
     * Uses the same extra keys that onPositionsLoaded reads and onChildSelected writes back, so
     * the caller finds both the old and the chosen values under "title_category" and "title_name".
     */
    public static void start(Activity activity, int requestCode, String category, String label) {
        Intent intent = new Intent(activity, ChoosePositionActivity.class);
        intent.putExtra("title_category", category);
        intent.putExtra("title_name", label);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result is handled by onPositionsLoaded on the executor from FutureUtils, and
     * whenComplete attaches FutureUtils' exception handler to the chained future.
     */
    private void loadPositions() {
        apiFactory
            .create(CompleteInfoAPI.class)
            .getPosition()
            .thenAcceptAsync(
                result -> onPositionsLoaded(result), FutureUtils.getExecutor())
            .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * On an error result, shows the error description and returns with no adapter attached, so the
     * list stays empty. Otherwise it fills in the state that the adapter and the click handler
     * depend on.
     */
    void onPositionsLoaded(ListResult<Title> result) {
        if (result.hasError()) {
            Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            return;
        }
        intent = getIntent();
        selectedCategory = intent.getStringExtra("title_category");
        selectedTitle = intent.getStringExtra("title_name");
        // positions must be set before setAdapter, because every adapter count and row lookup
        // reads it.
        positions = result.getList();
        elvPosition.setAdapter(adapter);

        setupListeners();
    }

    private void setupListeners() {
        // Expands every group so all titles show at once; this runs after setAdapter so the group
        // indexes exist.
        for (int i = 0; i < positions.size(); i++) {
            elvPosition.expandGroup(i);
        }
        //消耗 group 点击事件，不做任何操作
        elvPosition.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // Group clicks are swallowed above, so child taps are the only way to pick a value.
        elvPosition.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildSelected(parent, v, groupPosition, childPosition, id));
    }

    /**
     * Maps the tapped child to its title string and to its group's category, then redraws so the
     * new row is marked before the screen closes. Returns true to mark the click as handled.
     */
    boolean onChildSelected(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        selectedTitle = positions.get(groupPosition).title_list.get(childPosition);
        selectedCategory = positions.get(groupPosition).category;
        adapter.notifyDataSetChanged();
        // Overwrites the extras the caller passed in, so the caller receives the new choice under
        // the same keys with RESULT_OK.
        intent.putExtra("title_name", selectedTitle);
        intent.putExtra("title_category", selectedCategory);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * Holds the views of item_position, which serves both group and child rows: getGroupView makes
     * the parent text visible, and getChildView makes the child text and itemPositionView visible.
     */
    static class ViewHolder {
        @BindView(R.id.tv_parent_position)
        TextView tvParentPosition;
        @BindView(R.id.tv_child_position)
        TextView tvChildPosition;
        @BindView(R.id.item_position_view)
        View itemPositionView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * An inner class, so it reads the activity's positions and selected values directly; every
     * method assumes positions has already been loaded.
     */
    class PositionListAdapter extends BaseExpandableListAdapter {

        public Title getGroupItem(int groupPosition) {
            return positions.get(groupPosition);
        }

        public String getChildItem(int groupPosition, int childPosition) {
            return positions.get(groupPosition).title_list.get(childPosition);
        }

        @Override
        public int getGroupCount() {
            return positions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return positions.get(groupPosition).title_list.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        /**
         * Ids are the positions themselves, so a child id repeats across groups; for example, the
         * first child of every group has id 0.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * When convertView is given, reuses the holder stored in its tag; otherwise it inflates
         * item_position and stores a new holder in the tag.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(ChoosePositionActivity.this, R.layout.item_position, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvParentPosition.setVisibility(View.VISIBLE);
            holder.tvParentPosition.setText(getGroupItem(groupPosition).category);

            return convertView;
        }

        /**
         * Uses the same inflate-or-reuse pattern as getGroupView.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(ChoosePositionActivity.this, R.layout.item_position, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvChildPosition.setVisibility(View.VISIBLE);
            holder.itemPositionView.setVisibility(View.VISIBLE);
            // A row is marked only when both its title and its group's category match. With
            // selectedCategory "A" and selectedTitle "X", the X under group A is marked, but an X
            // under group B is not.
            boolean selected = positions.get(groupPosition).title_list.get(childPosition).equals(selectedTitle) && positions.get(groupPosition).category.equals(selectedCategory);
            holder.tvChildPosition.setSelected(selected);
            holder.tvChildPosition.setText(getChildItem(groupPosition, childPosition));
            return convertView;
        }

        /**
         * Must return true: rows reported as not selectable are disabled in the list and do not
         * reach the child click listener.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
