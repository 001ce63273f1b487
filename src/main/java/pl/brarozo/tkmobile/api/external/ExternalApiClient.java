/*
 * Keeps one ExternalApi proxy, built lazily from the URL stored under CONFIG_APP_PUBLIC_API_URL
 * and without the bearer-token interceptor. getInstance creates it under the class lock.
 * reloadInstance builds a new proxy, so a changed URL reaches only callers that fetch the client
 * after the reload.
 */
package pl.brarozo.tkmobile.api.external;

import pl.brarozo.tkmobile.api.common.CommonClient;
import pl.brarozo.tkmobile.dal.ConfigDAL;

import retrofit2.Retrofit;

public class ExternalApiClient extends CommonClient{

    private static ExternalApiClient instance;
    private ExternalApi myApi;


    private ExternalApiClient(){
        String backendUrl =  ConfigDAL.getitem(ConfigDAL.CONFIG_APP_PUBLIC_API_URL).value;
        Retrofit retrofit = this.prepareApi(backendUrl, false);
        this.myApi = retrofit.create(ExternalApi.class);
    }

    public static synchronized ExternalApiClient getInstance() {
        if(instance == null)
            instance = new ExternalApiClient();

        return instance;
    }

    public ExternalApi getPublicApi(){return myApi;}

    public static void reloadInstance(){
        instance = new ExternalApiClient();
    }
}
