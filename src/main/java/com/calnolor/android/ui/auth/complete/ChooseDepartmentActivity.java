/*
 * Shows departments and their subfields as an expandable list, lets the user pick subfields, and
 * returns the picks to the caller. onCreate injects the Retrofit service, builds the adapter and a
 * TreeSingleSelector over one shared departments list, and restores any selection passed in the
 * starting intent before it requests the department tree. onDepartmentsLoaded refills the shared
 * list and expands a department when the selector reports one of its subfields as selected. Each
 * selection change posts a Runnable that enables the save button only while the selected set is
 * non-empty, and the save click writes the chosen nodes into the result intent.
 */
package com.calnolor.android.ui.auth.complete;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.helper.CategoryNode;
import com.calnolor.android.helper.TreeSingleSelector;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CompleteInfoAPI;
import com.calnolor.android.ryapi.bean.DepartmentTree;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.common.activity.BaseSelectedActivity;
import com.calnolor.android.ui.common.adapter.SelectableExpandableAdapter;
import com.calnolor.android.ui.common.adapter.SelectedChildViewHolder;
import com.calnolor.android.ui.common.adapter.SelectedParentViewHolder;
import com.calnolor.android.ui.common.adapter.TagsAdapter;
import com.calnolor.android.utils.ListUtils;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseDepartmentActivity extends BaseSelectedActivity
        implements TreeSingleSelector.OnSelectionChangedListener {


    private static final String TAG5 = "ChooseDepartment";

    @Inject
    Retrofit service;
    private DepartmentListAdapter adapter;
    /**
     * The adapter and the selector hold this same list object, so it is refilled in place and
     * never reassigned after setupAdapter.
     */
    private List<CategoryNode> departments;
    private TreeSingleSelector selector;
    /**
     * One key serves both ways: the caller's prior selection arrives under it, and the chosen
     * nodes are returned under it.
     */
    public static final String EXTRA_RESULT = "result";
    private Intent returnIntent;

    /**
     * selectedTags may be null; restoreSelection then finds nothing to restore and starts with an
     * empty selection.
     */
    public static void startForResult(Activity activity, int requestCode, @Nullable
    ArrayList<CategoryNode> selectedTags) {
        Intent starter = new Intent(activity, ChooseDepartmentActivity.class);
        starter.putExtra(EXTRA_RESULT, selectedTags);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentProvider.getComponent(this).inject(this);
        tvTitle.setText("选择科室");
        // Save stays disabled until selectionRunnable sees at least one selected node.
        tvTitleRight.setEnabled(false);
        // Created before setupAdapter gives the selector its listener, so onSelectionChanged can
        // post through it from then on.
        handler = new Handler();
        setupAdapter();
        // Restoring comes before loading so that onDepartmentsLoaded can test each new subfield
        // against the restored selection and expand its department.
        restoreSelection();
        loadDepartments();

        setupConfirmButton();

    }

    private void restoreSelection() {
        ArrayList<CategoryNode> marks = (ArrayList<CategoryNode>) getIntent()
                .getSerializableExtra("result");
        if (!ListUtils.isNullOrEmpty(marks)) {
            // A single node with no parent_name is treated as a department: it becomes the
            // selected node and its children fill the selected set. Any other list, for example
            // two subfields that both have parent_name set, goes into the selected set unchanged.
            if (marks.size() == 1 && TextUtils.isEmpty(marks.get(0).parent_name)) {
                CategoryNode mark = marks.get(0);
                selector.setSelectedNode(mark);
                selector.getSelected().addAll(ListUtils.nullToEmpty(mark.children));
            } else {
                selector.getSelected().addAll(marks);
            }
        }
    }

    private void setupAdapter() {
        departments = new ArrayList<>();
        adapter = new DepartmentListAdapter(departments, null);
        recyclerview.setAdapter(adapter);
        selector = new TreeSingleSelector(adapter, departments);
        selector.setListener(this);
    }

    private void setupConfirmButton() {
        // 点击保存
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The starting intent is reused as the result, so the returned EXTRA_RESULT
                // overwrites the list that was passed in.
                returnIntent = getIntent();
                ArrayList<CategoryNode> arrayList = new ArrayList<>();
                CategoryNode selectedParent = selector.getSelectedNode();
                // With a selected department, only those of its children that the selector reports
                // as selected are returned, in the department's child order; without one, the
                // whole selected set is returned.
                if (selectedParent != null) {
                    List<CategoryNode> children = ListUtils.nullToEmpty(selectedParent.children);
                    for (CategoryNode child : children) {
                        if (selector.isChildSelected(child)) {
                            arrayList.add(child);
                        }
                    }
                } else {
                    arrayList.addAll(selector.getSelected());
                }

                // An empty pick reports RESULT_CANCELED with no data instead of returning an empty
                // list.
                if (arrayList.size() == 0) {
                    setResult(Activity.RESULT_CANCELED);
                    Logger.d((Object) "返回数据结果, cancle");
                } else {
                    returnIntent.putExtra(EXTRA_RESULT, arrayList);
                    setResult(Activity.RESULT_OK, returnIntent);
                    Logger.d((Object) "返回数据结果");
                }
                finish();
            }
        });
    }

    /**
     * The base class's reload hook issues the same department request that onCreate makes.
     */
    @Override
    protected void loadData() {
        loadDepartments();
    }

    /**
     * Three stages run on the FutureUtils executor: the consumer built from this activity gets the
     * result, the network error handler gets the outcome, and then the completion consumer runs.
     * The two whenComplete stages run after a failure too, while the accept stage is skipped on
     * failure.
     */
    private void loadDepartments() {
        service.create(CompleteInfoAPI.class).getDepartment()
                .thenAcceptAsync(ChooseDepartmentResultConsumer.create(this), FutureUtils.getExecutor())
                .whenCompleteAsync(FutureUtils.networkErrorHandler(mNoNetworkView), FutureUtils.getExecutor())
                .whenCompleteAsync(ChooseDepartmentCompletionConsumer.create(this), FutureUtils.getExecutor());
    }

    void onDepartmentsLoaded(@NonNull ListResult<DepartmentTree> departmentTreeListResult) {
        // On error the current list is kept and only the server's error description is shown in a
        // toast.
        if (!departmentTreeListResult.hasError()) {
            // Cleared in place rather than replaced, because the adapter and the selector read
            // this same list.
            departments.clear();
            for (DepartmentTree tree : departmentTreeListResult.getList()) {
                CategoryNode department = new CategoryNode();
                department.name = tree.name;
                for (String datum : tree.getSubfieldList()) {
                    CategoryNode subfield = new CategoryNode();
                    subfield.name = datum;
                    // parent_name ties each subfield to its department; in restoreSelection, only
                    // a lone node without it is treated as a department.
                    subfield.parent_name = department.name;
                    department.children.add(subfield);
                    // If one restored subfield matches, for example, its department opens
                    // expanded; departments with no matching subfield stay collapsed.
                    if (selector.isChildSelected(subfield)) {
                        department.initiallyExpanded = true;
                    }
                }
                departments.add(department);
            }
            adapter.notifyParentDataSetChanged(false);
        } else {
            Toast.makeText(this, departmentTreeListResult.getError().getDesc(), Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Runs after both success and failure, so the refresh indicator stops either way.
     */
    void onLoadComplete(Void aVoid, Throwable throwable) {
        Logger.d((Object) "完成加载科室信息");
        swipeRefreshLayout.setRefreshing(false);
    }

    private Handler handler;
    private Runnable selectionRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG5, "onSelectedResultChangedRunnable");
            // Removing pending copies first means a burst of selection changes leads to a single
            // button update.
            handler.removeCallbacks(selectionRunnable);
            // The flag is true when at least one node is selected, and that value enables the save
            // button.
            boolean empty = selector.getSelected().size() != 0;
            tvTitleRight.setEnabled(empty);

        }
    };

    @Override
    public void onSelectionChanged() {
        // Posting defers the button update to the handler's looper instead of running it inside
        // the selector's callback.
        handler.post(selectionRunnable);
    }

    private static class DepartmentListAdapter
            extends SelectableExpandableAdapter<CategoryNode, CategoryNode> {

        public DepartmentListAdapter(@NonNull List<CategoryNode> list,
                SelectionCallback<CategoryNode, CategoryNode>
                        selectionCallback) {
            super(list, selectionCallback);
        }

        @NonNull
        @Override
        public SelectedParentViewHolder createParentViewHolder(@NonNull ViewGroup
                                                                       parent, int viewType) {
            SelectedParentViewHolder parentViewHolder = super.createParentViewHolder(parent,
                    viewType);
            // Swaps the parent row's check icon for the single-choice drawable.
            parentViewHolder.ivSelect.setBackgroundResource(R.drawable.cb_single_common_selector);
            return parentViewHolder;
        }

        @Override
        public void bindParentViewHolder(@NonNull SelectedParentViewHolder holder, int position,
                                   @NonNull CategoryNode parent) {
            super.bindParentViewHolder(holder, position, parent);
            holder.tvName.setText(parent.name);
        }

        @Override
        public void bindChildViewHolder(@NonNull final SelectedChildViewHolder holder, final int
                parentPosition, int childPosition, @NonNull final List<CategoryNode> childList) {
            // A new tags adapter is built on every bind and shares this adapter's
            // selectionCallback, so the grid and the list report the same selection.
            final DepartmentTagsAdapter tagsAdapter = new DepartmentTagsAdapter(childList,
                    holder.itemView.getContext(), selectionCallback);
            holder.myGridView.setAdapter(tagsAdapter);
            holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int
                        childItemPosition, long id) {
                    CategoryNode child = childList.get(childItemPosition);
                    Logger.d((Object) ("onItemClick, and 科室为:" + child.name));
                    // Tapping a subfield toggles it through selectionCallback, and the grid is
                    // then redrawn so the tag shows its new state.
                    if (selectionCallback.isChildSelected(child)) {
                        selectionCallback.deselectChild(child);
                    } else {
                        selectionCallback.selectChild(child);
                    }
                    tagsAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    private static class DepartmentTagsAdapter extends TagsAdapter<CategoryNode, CategoryNode,
            CategoryNode> {

        public DepartmentTagsAdapter(List<CategoryNode> list, Context context,
                                     SelectableExpandableAdapter.SelectionCallback<CategoryNode, CategoryNode> selectionCallback) {
            super(list, context, selectionCallback);
        }

        @Override
        protected void bindTag(TagsViewHolder holder, int position) {
            // The base class binds the shared tag state first; this override only sets the label
            // to the node's name.
            super.bindTag(holder, position);
            CategoryNode item = (CategoryNode) holder.getData();
            holder.tvTags.setText(item.name);
        }
    }

}
