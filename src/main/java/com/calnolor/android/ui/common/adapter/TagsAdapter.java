/*
 * Shows a list of tags, each styled by whether the shared SelectionCallback reports it as
 * selected. Each item view is a TagsViewHolder inflated from list_item_tags. Its onBindPosition
 * hands off to bindTag, which subclasses can override, and bindTag asks the callback about the
 * item at that position. Items are typed T but passed to the callback as C, so both must be the
 * same runtime type.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;

import java.util.List;

public class TagsAdapter<P,C,T> extends BaseListAdapter<T>{

    protected SelectableExpandableAdapter.SelectionCallback<P, C> selectionCallback;

    public TagsAdapter(List<T> lists, Context context,SelectableExpandableAdapter.SelectionCallback<P, C> selectionCallback) {
        super(lists, context);
        this.selectionCallback = selectionCallback;
    }

    @Override
    protected BaseItemView createItemView() {
        return new TagsViewHolder();
    }

    @SuppressWarnings("unchecked")
    protected void bindTag(TagsAdapter<P,C,T>.TagsViewHolder tagHolder, int position) {
        // Selected tags get red text on bg_select_yes, and others get textcolor_black on
        // bg_select_no. Both branches set both properties, so a rebound view keeps none of the
        // previous item's look.
        if (selectionCallback.isChildSelected((C)getItem(position))){
            tagHolder.tvTags.setTextColor(Color.RED);
            tagHolder.tvTags.setBackgroundResource(R.drawable.bg_select_yes);
        }else{
            tagHolder.tvTags.setTextColor(context.getResources().getColor(R.color.textcolor_black));
            tagHolder.tvTags.setBackgroundResource(R.drawable.bg_select_no);

        }
    }

    public class TagsViewHolder extends BaseItemView{
        @BindView(R.id.tv_tags)
        public TextView tvTags;

        @Override
        protected void onBindPosition(int position) {
            bindTag(this,position);
        }

        @Override
        public View createView() {
            return LayoutInflater.from(context).inflate(R.layout.list_item_tags,null,false);
        }
    }

}
