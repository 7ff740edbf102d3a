/*
 * Binds the five view fields of SearchHospitalActivity and wires two listeners. A text watcher on
 * the search field calls onSearchTextChanged after every change, and a debounced click listener on
 * the clear icon calls onClick. The constructor keeps both views and the watcher so unbind can
 * remove exactly those listeners. unbind then nulls the target fields and the target, after which
 * a second unbind throws.
 */
package com.calnolor.android.ui.auth.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SearchHospitalActivity_ViewBinding<T extends SearchHospitalActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the watcher from this exact view.
     */
    private View searchView;
    /**
     * The same instance that was added, since removeTextChangedListener needs that reference.
     */
    private TextWatcher searchTextWatcher;
    private View deleteView;

    @UiThread
    public SearchHospitalActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and reused both for the typed field and for attaching the
        // watcher.
        view = Utils.findRequiredView(source, R.id.et_hospital_search, "field 'etHospitalSearch' and method 'onSearchTextChanged'");
        target.etHospitalSearch = Utils.castView(view, R.id.et_hospital_search, "field 'etHospitalSearch'", EditText.class);
        searchView = view;
        // Only afterTextChanged acts, matching the AFTER_TEXT_CHANGED callback declared on the
        // target method; the other two callbacks do nothing.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSearchTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        target.lvHospitalSearch = Utils.findRequiredViewAsType(source, R.id.lv_hospital_search, "field 'lvHospitalSearch'", ListView.class);
        target.llHospitalNofind = Utils.findRequiredViewAsType(source, R.id.ll_hospital_nofind, "field 'llHospitalNofind'", LinearLayout.class);
        target.llHospitalEmpty = Utils.findRequiredViewAsType(source, R.id.ll_hospital_empty, "field 'llHospitalEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'onClick'");
        target.ivSearchDel = Utils.castView(view, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
        deleteView = view;
        // The debouncing listener drops repeated clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared first; the listener removal below uses this binding's
        // own references to the views.
        target.etHospitalSearch = null;
        target.lvHospitalSearch = null;
        target.llHospitalNofind = null;
        target.llHospitalEmpty = null;
        target.ivSearchDel = null;

        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;

        // Removing the listener stops clicks from reaching a target whose view fields are now
        // null, where onClick would fail on etHospitalSearch.
        deleteView.setOnClickListener(null);
        deleteView = null;

        this.target = null;
    }
}
