/*
 * A list adapter that shows each Hospital as an item_lv_hospital row containing only its name. The
 * base adapter asks createItemView for a holder; the holder inflates the row and keeps its name
 * view, and onBindPosition fills that view from the item returned by getData.
 */
package com.calnolor.android.ui.auth.complete;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Hospital;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;

import java.util.List;

public class HospitalAdapter extends BaseListAdapter<Hospital> {

    public HospitalAdapter(List<Hospital> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseItemView createItemView() {
        return new HospitalItemHolder();
    }

    class HospitalItemHolder extends BaseItemView<Hospital> {

        /**
         * Set in createView, so onBindPosition depends on createView having run first for this
         * holder.
         */
        private TextView nameView;

        @Override
        public View createView() {
            View view = View.inflate(HospitalAdapter.this.context, R.layout.item_lv_hospital, null);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            return view;
        }

        @Override
        protected void onBindPosition(int position) {
            Hospital hospital = getData();
            // Only the name is shown; other Hospital fields are not used for display.
            nameView.setText(hospital.name);
        }
    }
}
