package app.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The config server's address, a setting (system property config.url) that points at this
     * machine.
     */
    public static String baseUrl = System.getProperty("config.url", "http://127.0.0.1:8089/");

    /**
     * Callbacks are delivered on the main thread, where they touch the screens.
     */
    public static Retrofit getRetrofit() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
