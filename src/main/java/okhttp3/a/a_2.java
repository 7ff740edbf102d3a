/*
 * Declares abstract operations over OkHttp's URL, header, client, call, TLS and connection-pool
 * types, for a subclass to implement. The public static field a holds an instance of this type
 * that code can reach without being passed a reference. It stays null until something assigns it.
 * Its static method a only constructs an OkHttpClient and drops it.
 */
package okhttp3.a;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

// 内部 API 的抽象访问入口
public abstract class a_2 {
    /**
     * The client is discarded at once, so this call matters only for whatever constructing an
     * OkHttpClient does as a side effect.
     */
    public static void a() {
        new OkHttpClient();
    }

    public static a_2 a;

    public abstract HttpUrl a(String url) throws MalformedURLException, UnknownHostException;

    public abstract void a(Headers.Builder builder, String line);

    public abstract void a(Headers.Builder builder, String name, String value);

    public abstract void a(OkHttpClient.Builder builder, InternalCache internalCache);

    public abstract StreamAllocation a(Call call);

    public abstract Call a(OkHttpClient client, Request request);

    public abstract void a(ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);

    public abstract RealConnection a(ConnectionPool pool, Address address, StreamAllocation streamAllocation);

    public abstract void b(ConnectionPool pool, RealConnection connection);

    public abstract boolean a(ConnectionPool pool, RealConnection connection);

    public abstract RouteDatabase a(ConnectionPool connectionPool);
}
