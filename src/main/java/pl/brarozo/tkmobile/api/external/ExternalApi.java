/*
 * Declares a single call, a GET of currenttime.php whose body Gson parses into CurrentTimeDto.
 */
package pl.brarozo.tkmobile.api.external;

import pl.brarozo.tkmobile.model.CurrentTimeDto;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ExternalApi {
    @GET("currenttime.php")
    Call<CurrentTimeDto> getCurrentTime();
}
