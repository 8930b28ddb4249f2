/*
 * Builds one OkHttp client and one Retrofit instance on first use, and shares them from then on.
 * Each request first passes an interceptor that may redirect it. Retrofit then parses the body
 * with Gson and runs callbacks on the main thread. That is why activities can touch views straight
 * from onResponse.
 */
package com.learning.hub.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit + OkHttp。设置了系统属性 hub.server（如 http://127.0.0.1:8099）时，
 * 所有请求改发到该地址，路径和参数不变。
 */
public class RetrofitManager {

    private static RetrofitManager mInstance;
    private OkHttpClient mClient;
    private Retrofit mRetrofit;

    private RetrofitManager() {
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read on every request, so setting or clearing the property takes effect
                        // without rebuilding the client. HttpUrl.get throws if the value is not a
                        // valid http or https URL.
                        String server = System.getProperty("hub.server");
                        if (!TextUtils.isEmpty(server)) {
                            HttpUrl to = HttpUrl.get(server);
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(to.scheme()).host(to.host()).port(to.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Urls.BASE_URL)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                // 回调在主线程执行
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Each callback gets a new Handler bound to the main looper.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
    }

    /**
     * synchronized, so two threads calling at once cannot each build their own client.
     */
    public static synchronized RetrofitManager getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitManager();
        }
        return mInstance;
    }

    public <T> T createReq(Class<T> reqServer) {
        return mRetrofit.create(reqServer);
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
