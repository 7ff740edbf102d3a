/*
 * Implements Dagger's MembersInjector, setting QuestionListFragment.service from a
 * Provider<Retrofit> that is read on each injection. injectMembers rejects a null fragment with
 * NullPointerException, while injectService assigns without that check. onActivityCreated later
 * assigns service again from ServiceProvider.
 */
package com.calnolor.android.ui.common.doctordetails.lists;


import dagger.MembersInjector;
import retrofit2.Retrofit;
import javax.inject.Provider;


public final class QuestionListFragment_MembersInjector implements MembersInjector<QuestionListFragment> {
    private final Provider<Retrofit> serviceProvider;

    public QuestionListFragment_MembersInjector(Provider<Retrofit> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<QuestionListFragment> create(Provider<Retrofit> serviceProvider) {
        return new QuestionListFragment_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(QuestionListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.service = serviceProvider.get();
        }
    }

    public static void injectService(QuestionListFragment instance, Provider<Retrofit> serviceProvider) {
        instance.service = serviceProvider.get();
    }
}
