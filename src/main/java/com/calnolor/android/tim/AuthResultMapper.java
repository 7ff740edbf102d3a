/*
 * Wraps TimLoginManager.saveAuthResult as the thenApply step of fetchTimAuth; when saveAuthResult
 * throws for a failed SingleResult, the future returned by fetchTimAuth completes exceptionally.
 */
package com.calnolor.android.tim;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Function;

final class AuthResultMapper implements Function {
    private final TimLoginManager owner;

    private AuthResultMapper(TimLoginManager owner) {
        this.owner = owner;
    }

    public static Function create(TimLoginManager owner) {
        return new AuthResultMapper(owner);
    }

    @Override
    public Object apply(Object result) {
        return this.owner.saveAuthResult((SingleResult)result);
    }
}
