/*
 * Wraps a HomeFragment as a View.OnClickListener that forwards every click to onDiagnoseClick.
 * Because the constructor is private, create is the only way to get one.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.view.View;

final class HomeFragmentClickListener implements View.OnClickListener {

        private final HomeFragment fragment;

        private HomeFragmentClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(HomeFragment fragment) {
            return new HomeFragmentClickListener(fragment);
        }

        @Override
        public void onClick(View view) {
            this.fragment.onDiagnoseClick(view);
        }
    }
