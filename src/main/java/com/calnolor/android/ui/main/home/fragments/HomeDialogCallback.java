/*
 * Adapts a DialogUtils view-click callback to HomeFragment by passing each clicked view to its
 * onShareClick. The constructor is private, so instances come only from create.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class HomeDialogCallback implements DialogUtils.OnViewClickListener {

        private final HomeFragment fragment;

        private HomeDialogCallback(HomeFragment fragment) {
            this.fragment = fragment;
        }

        public static DialogUtils.OnViewClickListener create(HomeFragment fragment) {
            return new HomeDialogCallback(fragment);
        }

        @Override
        public void onClick(View view) {
            this.fragment.onShareClick(view);
        }
    }
