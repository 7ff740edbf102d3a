/*
 * The same adapter as the login mapper, used by handleLoginResult to run login2 again with fresh
 * auth; apply casts the input to TimAuth, so any other type throws ClassCastException.
 */
package com.calnolor.android.tim;

import com.calnolor.android.ryapi.bean.TimAuth;


import java8.util.function.Function;

final class AuthLoginRetryMapper implements Function {
    private final TimLoginManager owner;

    private AuthLoginRetryMapper(TimLoginManager owner) {
        this.owner = owner;
    }

    public static Function create(TimLoginManager owner) {
        return new AuthLoginRetryMapper(owner);
    }

    @Override
    public Object apply(Object auth) {
        return this.owner.login2((TimAuth)auth);
    }
}
