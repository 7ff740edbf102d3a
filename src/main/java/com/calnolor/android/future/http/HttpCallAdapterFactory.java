/*
 * Adapts Retrofit calls to java8-compat CompletableFuture return types so that service methods can
 * declare CompletableFuture<Foo> or CompletableFuture<Response<Foo>>. Retrofit asks the factory
 * through get, which inspects the declared return type and picks one of two nested adapters; each
 * adapter's toFuture enqueues the call asynchronously and completes the future from the Retrofit
 * callback. Cancelling the returned future with interruption also cancels the underlying HTTP
 * call.
 */
package com.calnolor.android.future.http;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import java8.util.concurrent.CompletableFuture;

public final class HttpCallAdapterFactory extends CallAdapter.Factory {

    public static HttpCallAdapterFactory create() {
        return new HttpCallAdapterFactory();
    }

    private HttpCallAdapterFactory() {

    }

    /**
     * Returns null for any return type whose raw class is not CompletableFuture, which lets
     * Retrofit try its other registered factories; a raw CompletableFuture with no type argument
     * fails fast instead.
     */
    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?> callAdapter = null;

        Class<?> rawType = getRawType(returnType);
        if (rawType == CompletableFuture.class) {
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException(
                        "CompletableFuture return type must be parameterized"
                                + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            }
            // The upper bound unwraps wildcards, so CompletableFuture<? extends User> yields User
            // just as CompletableFuture<User> does.
            Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);

            // For example, CompletableFuture<User> takes this branch with User as the body type,
            // while CompletableFuture<Response<User>> goes to the else branch, where User is
            // unwrapped again for ResponseCallAdapter.
            if (getRawType(innerType) != Response.class) {
                callAdapter = new BodyCallAdapter<>(innerType);
            } else {
                if (!(innerType instanceof ParameterizedType)) {
                    throw new IllegalStateException(
                            "Response must be parameterized"
                                    + " as Response<Foo> or Response<? extends Foo>");
                }
                Type responseType = getParameterUpperBound(0, (ParameterizedType) innerType);
                callAdapter = new ResponseCallAdapter<>(responseType);
            }
        }
        return callAdapter;
    }

    /**
     * Completes the future with the whole Response whatever its status code, so callers must check
     * isSuccessful themselves; only transport failures complete it exceptionally.
     */
    private static final class ResponseCallAdapter<T> implements CallAdapter {

        private final Type responseType;

        @Override
        public Object adapt(Call call) {
            return toFuture(call);
        }

        ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        public <R> CompletableFuture<Response<T>> toFuture(final Call<R> call) {
            CompletableFuture<Response<T>> future =
                    new CompletableFuture<Response<T>>() {
                        // Only cancel(true) aborts the in-flight call; cancel(false) marks the
                        // future cancelled but lets the request run, and its later result is
                        // ignored because a cancelled future cannot be completed again.
                        @Override
                        public boolean cancel(boolean mayInterruptIfRunning) {
                            if (mayInterruptIfRunning) {
                                call.cancel();
                            }
                            return super.cancel(mayInterruptIfRunning);
                        }
                    };

            // The callback runs on whatever thread Retrofit's callback executor uses, so dependent
            // stages added without an executor run there too.
            call.enqueue((Callback<R>) new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    future.complete(response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    future.completeExceptionally(throwable);
                }
            });

            return future;
        }
    }

    /**
     * Completes the future with only the decoded body of a successful response, so callers never
     * see headers or status codes unless the future fails.
     */
    private static final class BodyCallAdapter<T> implements CallAdapter {

        private final Type bodyType;

        @Override
        public Object adapt(Call call) {
            return toFuture(call);
        }

        BodyCallAdapter(Type bodyType) {
            this.bodyType = bodyType;
        }

        @Override
        public Type responseType() {
            return bodyType;
        }

        public <R> CompletableFuture<T> toFuture(final Call<R> call) {
            CompletableFuture<T> future =
                    new CompletableFuture<T>() {
                        @Override
                        public boolean cancel(boolean mayInterruptIfRunning) {
                            if (mayInterruptIfRunning) {
                                call.cancel();
                            }
                            return super.cancel(mayInterruptIfRunning);
                        }
                    };

            call.enqueue((Callback<R>) new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // non-2xx responses fail the future with the HTTP error
                    if (response.isSuccessful()) {
                        future.complete(response.body());
                    } else {
                        // The HttpException keeps the Response, so handlers can still read the
                        // code and the error body after the failure.
                        future.completeExceptionally(new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    future.completeExceptionally(throwable);
                }
            });

            return future;
        }
    }
}
