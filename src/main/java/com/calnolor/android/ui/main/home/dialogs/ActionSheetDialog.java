/*
 * Dialog that shows a title, a vertical list driven by a caller-supplied adapter, and a cancel
 * text that dismisses it. setTitle and setAdapter must be called before the view is created,
 * because onCreateView reads each field once. The nested ActionSheetAdapter binds each data item,
 * which must be a CharSequence, into an ActionSheetViewHolder's text view.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.ui.main.home.viewholders.ActionSheetViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.view.BaseDialog;
import com.calnolor.android.view.LongestRecyclerView;

import java.util.List;

public class ActionSheetDialog extends BaseDialog {

    private static final String TAG = "ActionSheetDialog";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    LongestRecyclerView recyclerview;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private String title;
    private BaseListAdapter adapter;

    /**
     * Only read in onCreateView; calling this after the view exists does not change the list on
     * screen.
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_action_sheet, container, false);

        // Must run before the lines below, because tvTitle and recyclerview stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        tvTitle.setText(title);
        // A LinearLayoutManager with no orientation argument lays the actions out vertically.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);

        return view;
    }

    @OnClick(R.id.tv_cancel)
    public void cancelClick(View view) {
        dismiss();
    }

    public static class ActionSheetAdapter extends BaseListAdapter {

        public ActionSheetAdapter(List dataSet) {
            super(dataSet);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createActionSheetHolder(parent, viewType);
        }

        public ActionSheetViewHolder createActionSheetHolder(ViewGroup parent, int viewType) {
            ActionSheetViewHolder holder = new ActionSheetViewHolder(parent);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindActionSheetHolder((ActionSheetViewHolder) holder, position);
        }

        public void bindActionSheetHolder(ActionSheetViewHolder holder, int position) {
            // The base-class bind runs before the text is set.
            super.onBindViewHolder(holder, position);

            // Each item must be a CharSequence. For example, a String label works, but any other
            // type throws ClassCastException here.
            CharSequence text = (CharSequence) getItemAt(position);

            holder.tvActionSheet.setText(text);
        }
    }

}
