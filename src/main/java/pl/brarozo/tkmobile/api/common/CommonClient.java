/*
 * Builds Retrofit instances for the API client subclasses: prepareApi pairs a Gson converter with
 * a new OkHttpClient and adds AuthInterceptor only when withAuth is true. Each call creates its
 * own OkHttpClient, so the clients share no connection pool.
 */
package pl.brarozo.tkmobile.api.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonClient {

    private static OkHttpClient getOkHttpClient(boolean withAuth) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.writeTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.connectTimeout(40, TimeUnit.SECONDS);

        if (withAuth)
            builder.addInterceptor(new AuthInterceptor());
        return builder.build();
    }


    public Retrofit prepareApi(String backendUrl, boolean withAuth) {

        GsonBuilder builder = new GsonBuilder();
        // Fields declared final, transient or static are neither written nor read, so a final
        // field in a model keeps the value Java gave it.
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        // Dates are read and written as, for example, 2024-01-05T13:07:09.500. Text without the
        // fractional part fails to parse.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        Gson gson = builder.create();

        // The base URL must end with a slash, because endpoint paths are resolved relative to it;
        // for example, a base ending in /api/ plus v2/kody/doktyp gives .../api/v2/kody/doktyp.
        return new Retrofit.Builder()
                .baseUrl(backendUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getOkHttpClient(withAuth))
                .build();
    }

}
