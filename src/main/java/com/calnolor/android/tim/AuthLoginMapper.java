/*
 * Adapts TimLoginManager.login2 to a java8 Function so that fetchAndLogin can chain it with
 * thenCompose; apply casts its input to TimAuth and returns login2's future.
 */
package com.calnolor.android.tim;

import com.calnolor.android.ryapi.bean.TimAuth;


import java8.util.function.Function;

final class AuthLoginMapper implements Function {
    private final TimLoginManager owner;

    private AuthLoginMapper(TimLoginManager owner) {
        this.owner = owner;
    }

    public static Function create(TimLoginManager owner) {
        return new AuthLoginMapper(owner);
    }

    @Override
    public Object apply(Object auth) {
        return this.owner.login2((TimAuth)auth);
    }
}
