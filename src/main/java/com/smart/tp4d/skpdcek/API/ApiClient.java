package com.smart.tp4d.skpdcek.API;

import android.os.Handler;
import android.os.Looper;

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
 * Builds the app's Retrofit on the backend's base URL, with Gson for the bodies. The system
 * property skpd.api.url names another base URL: every request then goes to that server, also the
 * absolute URLs that the screens build on other host names, with its path kept.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.example/public/api/";

    public static Retrofit getClient() {
        final String server = System.getProperty("skpd.api.url");
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (server != null) {
            final HttpUrl tujuan = HttpUrl.get(server);
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(tujuan.scheme()).host(tujuan.host()).port(tujuan.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        // The callbacks touch views, so they run on the main thread, as Retrofit does on a device.
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(server != null ? server : BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
    }
}
