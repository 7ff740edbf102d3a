/*
 * Shows the doctor's introduction text passed in the "introduction" argument, with no network
 * access. When the argument is absent, the scroll view is hidden and the empty-message view is
 * shown instead.
 */
package com.calnolor.android.ui.common.doctordetails.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

/**
 * 表示医生详情中的简介Fragment
 */

public class IntroductFragment extends Fragment {
    @BindView(R.id.tv_fragment_introduct)
    TextView tvFragmentIntroduct;
    @BindView(R.id.tv_fragment_introduct_null)
    TextView tvFragmentIntroductNull;
    @BindView(R.id.sc_fragment_introduct)
    ScrollView scFragmentIntroduct;



    public IntroductFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduct,null);
        ButterKnife.bind(this, view);
        String introduction = getArguments().getString("introduction");
        // Only a null value selects the empty-message view; these two visibility calls always show
        // exactly one of the two views.
        scFragmentIntroduct.setVisibility(introduction==null ? View.GONE : View.VISIBLE);
        tvFragmentIntroductNull.setVisibility(introduction==null ? View.VISIBLE : View.GONE);
        // Text is set only when present, so the text view keeps its layout text otherwise.
        if(introduction!=null){
            tvFragmentIntroduct.setText(introduction);
        }
        return view;
    }

}
