/*
 * Shows a grid of images whose URLs are the list entries. Each item gets a PicGridHolder. Its
 * createView inflates item_grid_pic and binds itemGridPic, and onBindPosition then loads the
 * entry's image into that view as a background. onBindPosition therefore depends on createView
 * having already run on the same holder.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.utils.ImageLoader;

import java.util.List;

public class PicGridAdapter extends BaseListAdapter<String> {

    public PicGridAdapter(List<String> lists, Context context) {
        super(lists, context);
    }

    @Override
    protected BaseItemView createItemView() {
        return new PicGridHolder();
    }

    class PicGridHolder extends BaseItemView<String> {

        @BindView(R.id.item_grid_pic)
        ImageView itemGridPic;

        @Override
        protected void onBindPosition(int i) {
            // The query suffix is appended as-is to the stored URL, asking the image server for a
            // copy resized to fit 105 by 105.
            String s = getData() + "?x-oss-process=image/resize,m_mfit,h_105,w_105";
            ImageLoader.loadBackground(itemGridPic, s);
        }

        @Override
        public View createView() {
            View inflate = View.inflate(context, R.layout.item_grid_pic, null);
            ButterKnife.bind(this, inflate);
            return inflate;
        }
    }
}
