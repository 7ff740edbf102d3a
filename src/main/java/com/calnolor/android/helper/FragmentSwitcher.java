/*
 * Shows one of a fixed set of fragments in one container, chosen by index. The provider supplies
 * the count, the container id, a tag for each index and new fragment instances. Fragments are
 * looked up by tag first, so ones the FragmentManager already holds are reused instead of being
 * created again. currentTag remembers the last index shown, and removeOtherFragments and
 * getCurrentFragment depend on it. Every transaction commits immediately and allows state loss.
 */
package com.calnolor.android.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import ldk.util.logger.Logger;

public class FragmentSwitcher {

    private static final String TAG = "FragmentHelperV4";
    private final FragmentManager fragmentManager;
    private final FragmentProvider provider;
    private String currentTag = null;

    public FragmentSwitcher(FragmentManager fragmentManager, FragmentProvider provider) {
        this.fragmentManager = fragmentManager;
        this.provider = provider;
    }

    /**
     * May return a new fragment that is not yet added; showFragment is what adds it.
     */
    public Fragment getFragment(int index) {
        Fragment fragment = findFragment(index);
        if (fragment == null) {
            fragment = provider.createFragment(index);

        }
        return fragment;
    }


    public Fragment findFragment(int index) {
        String tag = provider.getTag(index);
        return fragmentManager.findFragmentByTag(tag);
    }

    public void showFragment(int index) {
        Logger.verbose(TAG, "showFragment and position is %d", index);
        Fragment fragment = getFragment(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        currentTag = provider.getTag(index);
        // Only a fragment that is not yet added gets added, so an existing one is just shown
        // again. Other fragments are left as they are, and hiding them is done through
        // hideFragment or hideAll.
        if (!fragment.isAdded()) {
            transaction.add(provider.getContainerId(), fragment, currentTag);
        }
        transaction.show(fragment).commitNowAllowingStateLoss();
        fragment.setUserVisibleHint(true);
    }


    /**
     * Before any showFragment call there is no current tag, so this only logs and returns.
     */
    public void removeOtherFragments() {
        if (currentTag == null) {
            Log.e(TAG, "removeAllFragment and mCurrentFragmentTag null");
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < provider.getCount(); i++) {
            Fragment fragment = findFragment(i);
            if (fragment != null)
                if (!currentTag.equals(fragment.getTag()))
                    transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();

    }

    public Fragment getCurrentFragment() {

        return fragmentManager.findFragmentByTag(currentTag);
    }


    public void hideFragment(Fragment fragment) {
        // Already hidden fragments are skipped, so no transaction runs and their visibility hint
        // is left unchanged.
        if (!fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
            fragment.setUserVisibleHint(false);
        }

    }

    public void hideAll() {
        for (int i = 0; i < provider.getCount(); i++) {
            Fragment fragment = findFragment(i);
            if (fragment != null) hideFragment(fragment);
        }
    }

    public static abstract class FragmentProvider {

        /**
         * The default tag is TAG, an underscore and the index, for example "FragmentHelperV4_2".
         * Overrides must keep tags distinct per index, because every lookup goes by tag.
         */
        protected String getTag(int position) {
            return TAG + "_" + position;
        }

        public abstract int getCount();

        public abstract Fragment createFragment(int position);

        public abstract int getContainerId();
    }
}
