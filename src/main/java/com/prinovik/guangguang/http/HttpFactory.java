/*
 * Keeps one HttpApi and rebuilds it whenever the base URL resolved on a call differs from the URL
 * it was built with. Each request passes through an interceptor that reads the current user from
 * AppData at send time, and enqueued callbacks are posted to the main looper.
 */
package com.prinovik.guangguang.http;

import android.os.Handler;
import android.os.Looper;

import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit HttpApi. The base URL is the system property "guangguang.api" when set,
 * else Api.APP_URL; the client is rebuilt when the property changes. Calls carry the signed-in
 * user's token as "Authorization: Bearer <token>", and enqueued calls answer on the main thread.
 */
public class HttpFactory {

    private static HttpApi httpApi;
    private static String baseUrl;

    public static synchronized HttpApi getHttpApiSingleton() {
        // The property is read on every call, so a change applies to calls created afterwards.
        String url = System.getProperty("guangguang.api", Api.APP_URL);
        // The method is synchronized, so two threads cannot both rebuild and swap httpApi at the
        // same time.
        if (httpApi == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The user is looked up per request, not when the client is built, so signing
                    // in or out takes effect without a rebuild.
                    User user = AppData.getInstance().getUser();
                    if (user != null && user.getToken() != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + user.getToken()).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            final Handler main = new Handler(Looper.getMainLooper());
            // Scalars is registered before Gson because Gson's factory accepts any type; in this
            // order, String-typed answers arrive as raw text.
            httpApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Retrofit runs Call.enqueue callbacks through this executor, so
                            // HttpRequest's callbacks land on the main thread.
                            main.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApi.class);
        }
        return httpApi;
    }
}
