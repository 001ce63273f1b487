/*
 * Keeps one KontrolerApi proxy, built from the URL stored under CONFIG_APP_INIT_API_URL with
 * AuthInterceptor attached. The interceptor reads the JWT from shared preferences on each request,
 * so a new token needs no reload. A new base URL needs reloadInstance and then a fresh getInstance
 * call.
 */
package pl.brarozo.tkmobile.api.kontroler;

import pl.brarozo.tkmobile.api.common.CommonClient;
import pl.brarozo.tkmobile.dal.ConfigDAL;

import retrofit2.Retrofit;

public class KontrolerApiClient extends CommonClient{

    private static KontrolerApiClient instance;
    private final KontrolerApi myApi;


    private KontrolerApiClient(){
        String backendUrl =  ConfigDAL.getitem(ConfigDAL.CONFIG_APP_INIT_API_URL).value;
        Retrofit retrofit = this.prepareApi(backendUrl, true);
        this.myApi = retrofit.create(KontrolerApi.class);
    }

    public static synchronized KontrolerApiClient getInstance() {
        if(instance == null)
            instance = new KontrolerApiClient();

        return instance;
    }

    public KontrolerApi getKontrollerApi(){return myApi;}

    public static void reloadInstance(){
        instance = new KontrolerApiClient();
    }
}
