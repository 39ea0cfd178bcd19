/*
 * Builds one process-wide OkHttp client and Retrofit instance and creates service implementations
 * from them. The singleton is made lazily by the holder class on the first getInstance(). Its
 * constructor sets up a disk cache, interceptors, SSL, timeouts and a connection pool, then binds
 * Retrofit to baseUrl with a Gson converter and an RxJava2 call adapter. okHttpClient and retrofit
 * are static, so any later construction replaces them for every caller.
 */
package app.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.http.logging.LogInterceptor;

import app.util.CommonUtils;
import app.util.LogUtil;
import app.util.SslUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Read when the class loads, so the application context must be available before ApiClient is
     * first touched.
     */
    public static Context context = CommonUtils.getAppContext();
    public Cache httpCache = null;
    public File cacheDir;
    public static OkHttpClient okHttpClient;
    public static Retrofit retrofit;
    /**
     * 服务器地址，启动时可改为其他地址
     */
    public static String baseUrl = "http://api.example/";
    /**
     * Gson instance built lazily by getGson() and handed to Retrofit's converter.
     */
    public Gson gson;


    /**
     * Holder idiom: the JVM initializes the instance once, thread-safely, on the first get().
     */
    public static class ClientHolder {
        public static ApiClient instance = new ApiClient();

        public static ApiClient get() {
            return instance;
        }
    }

    public static ApiClient getInstance() {
        return ClientHolder.get();
    }

    public Gson getGson() {
        // Adapters are registered for both the boxed and the primitive forms, so int, double and
        // long fields are handled the same way as Integer, Double and Long.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(Long.class, new LongTypeAdapter())
                    .registerTypeAdapter(long.class, new LongTypeAdapter())
                    .create();
        }
        return gson;
    }

    public final void setup() {
    }

    public ApiClient() {
        this(null);
    }

    public ApiClient(Map<String, String> options) {
        setup();
        if (cacheDir == null) {
            // The cache lives in an "app_cache" folder inside the app's cache directory.
            cacheDir = new File(context.getCacheDir(), "app_cache");
        }
        try
        {
            if (httpCache == null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes. If creation fails, the error is logged and
                // httpCache stays null, so the client is built without a cache.
                httpCache = new Cache(cacheDir, 10 * 1024 * 1024);
            }
        }
        catch (Exception e) {
            LogUtil.logLongError("Could not create http cache", e.getMessage());
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(LogUtil::logError);
        // BODY level logs headers and full bodies of every call through LogUtil.logError.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        SslUtils.SslConfig sslConfig = SslUtils.createDefault();

        LogUtil.logError("CokHttpClient");
        // Interceptors run in the order they are added: LogInterceptor sees each call first and
        // receives the constructor options. No read timeout is set, so OkHttp's default applies.
        // The pool keeps up to 8 idle connections and evicts each after 15 seconds idle.
        okHttpClient = new OkHttpClient.Builder()
                .cache(httpCache)
                .addInterceptor(new LogInterceptor(options))
                .addInterceptor(loggingInterceptor)
                .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                .connectTimeout(20, TimeUnit.SECONDS) // 连接超时
                .writeTimeout(20, TimeUnit.SECONDS) // 写入超时
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();

        // baseUrl is read only here, so changing it after the singleton exists has no effect on
        // the Retrofit instance.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * 创建Service接口
     */
    public <T> T createService(Class<T> token) {
        // A null interface is rejected with a RuntimeException before Retrofit sees it.
        if (token == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(token);
    }
}
