package pl.brarozo.tkmobile.api.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import pl.brarozo.tkmobile.application.AppInit;
import pl.brarozo.tkmobile.helper.HelperSharedPref;

/**
 * Adds a bearer token to every request made through the Kontroler API client. The public API
 * client has no such interceptor.
 */
public class AuthInterceptor implements Interceptor {

    private String HEADER_TOKEN_NAME = "Authorization";

    /**
     * Read from shared preferences on each request, so a new token is used without rebuilding the
     * Retrofit clients.
     */
    private String getStoredJWT() {
        return HelperSharedPref.getConfigString(AppInit.getAppContext(), "jwt", "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String newToken = "Bearer " + getStoredJWT();
        // header() replaces any Authorization header the call already had. Method and body are
        // carried over unchanged.
        Request newRequest = request.newBuilder()
                .header(HEADER_TOKEN_NAME, newToken)
                .method(request.method(), request.body())
                .build();

        return chain.proceed(newRequest);
    }
}
