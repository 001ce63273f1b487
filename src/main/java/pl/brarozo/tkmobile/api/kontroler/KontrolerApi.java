/*
 * Declares the endpoints reached through KontrolerApiClient: account calls, dictionary and list
 * downloads, app configuration, and saving, validating and reporting of EK and eOdk data. Paths
 * are relative to the client's base URL, and every request passes through AuthInterceptor. Calls
 * that identify the app and the device take the header values as parameters, so callers supply
 * them on each call. Bodies passed as RequestBody are sent unchanged and never go through the Gson
 * converter.
 */
package pl.brarozo.tkmobile.api.kontroler;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pl.brarozo.tkmobile.model.AddressPnaConfig;
import pl.brarozo.tkmobile.model.DataCounter;
import pl.brarozo.tkmobile.model.DrukFilterEnum;
import pl.brarozo.tkmobile.model.LoginResponse;
import pl.brarozo.tkmobile.model.Pracownik;
import pl.brarozo.tkmobile.model.ResetPasswordResponse;
import pl.brarozo.tkmobile.model.SignatureResponse;
import pl.brarozo.tkmobile.model.SimpleResponse;
import pl.brarozo.tkmobile.model.przewoznik.Przewoznik;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikKurs;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikLinia;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikOplataDod;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikOplataPrzewoz;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzyczynaSpisOplataPrzewoz;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzystanek;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzystanekEx;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikRodzajeKontroli;
import pl.brarozo.tkmobile.model.slowniki.DniSwieta;
import pl.brarozo.tkmobile.model.slowniki.Kod;
import pl.brarozo.tkmobile.model.slowniki.TypDokumentu;
import pl.brarozo.tkmobile.modules.config.model.PostConfig;
import pl.brarozo.tkmobile.modules.ek.model.DrukMandatListReponse;
import pl.brarozo.tkmobile.modules.ek.model.EkSaveResult;
import pl.brarozo.tkmobile.modules.ek.model.EkValidationResult;
import pl.brarozo.tkmobile.modules.ek.model.Mandat;
import pl.brarozo.tkmobile.modules.ek.model.report.EkReportResult;
import pl.brarozo.tkmobile.modules.eodk.magazyn.CheckEOdkBufferResponse;
import pl.brarozo.tkmobile.modules.eodk.magazyn.MagazynDrukItemResponse;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkSaveResult;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkValidationResult;
import pl.brarozo.tkmobile.modules.eodk.model.report.EOdkReportResult;
import pl.brarozo.tkmobile.modules.statistics.model.dto.Statistics;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface KontrolerApi {

    /**
     * These are header names. doLogin, doResetPassword, unLockRequest, getAppConfig and saveCards
     * send the first three, saveEOdk sends all five, and validateEOdk sends only meId.
     */
    String HEADER_APP_VERSION = "app_version";
    String HEADER_DEVICE_SERIAL_NO = "device_serial_no";
    String HEADER_DEVICE_NAME = "app_device_name";
    String HEADER_ME_ID = "meId";
    String HEADER_DEVICE_SYS_VERSION = "device_sys_version";

    /**
     * The login body is a prebuilt RequestBody, so its JSON and content type come from the caller,
     * and CommonClient's date format does not apply to it.
     */
    @POST("account/v2/login")
    Call<LoginResponse> doLogin(
            @Header(HEADER_APP_VERSION) String appVersion,
            @Header(HEADER_DEVICE_NAME) String currentDeviceName,
            @Header(HEADER_DEVICE_SERIAL_NO) String deviceSerialNo,
            @Body RequestBody loginDTO);

    /**
     * Sends username and newpassword as URL-encoded form fields.
     */
    @FormUrlEncoded
    @POST("account/pwdreset")
    Call<ResetPasswordResponse> doResetPassword(
            @Header(HEADER_APP_VERSION) String appVersion,
            @Header(HEADER_DEVICE_NAME) String currentDeviceName,
            @Header(HEADER_DEVICE_SERIAL_NO) String deviceSerialNo,
            @Field("username") String username,
            @Field("newpassword") String newPassword);

    /**
     * The form has a single username field, and Retrofit leaves that field out when the value is
     * null.
     */
    @FormUrlEncoded
    @POST("account/v2/unlock")
    Call<SimpleResponse<String>> unLockRequest(
            @Header(HEADER_APP_VERSION) String appVersion,
            @Header(HEADER_DEVICE_NAME) String currentDeviceName,
            @Header(HEADER_DEVICE_SERIAL_NO) String deviceSerialNo,
            @Field("username") String username);

    @GET("v2/pracownik/list")
    Call<List<Pracownik>> getControllerList();

    /**
     * grupa fills the path segment, so grupa 3 requests v2/kody/list/3; a null grupa makes
     * Retrofit throw instead of sending the request.
     */
    @GET("v2/kody/list/{grupa}")
    Call<List<Kod>> getKodyList(@Path(value = "grupa") Integer grupa);

    @GET("v2/kody/doktyp")
    Call<List<TypDokumentu>> getTypyDokumentu();

    @GET("v2/kody/swieta")
    Call<List<DniSwieta>> getSwieta();

    @GET("v2/pnaaddress/counter")
    Call<DataCounter> getPnaAddressCount();

    @GET("v2/pnaaddress/config")
    Call<AddressPnaConfig> getPnaAddressConfig();

    /**
     * Returns the raw page body without Gson parsing, and the caller must read and close it. A
     * null pageNr drops the no parameter.
     */
    @GET("v2/pnaaddress/page")
    Call<ResponseBody> getPnaAddressListPage(@Query(value = "no") Long pageNr);

    @GET("v2/przewoznik/list")
    Call<List<Przewoznik>> getPrzewoznikList();

    @GET("v2/przewoznik/oplata/przewoz/list")
    Call<List<PrzewoznikOplataPrzewoz>> getPrzewoznikOplataPrzewozList();

    @GET("v2/przewoznik/oplata/przewoz/przyczynaspis/list")
    Call<List<PrzewoznikPrzyczynaSpisOplataPrzewoz>> getPrzewoznikPrzyczynaSpisaniaOplataPrzewoz();

    @GET("v2/przewoznik/oplata/dod/list")
    Call<List<PrzewoznikOplataDod>> getPrzewoznikOplataDodList();

    @GET("v2/przewoznik/linie/list")
    Call<List<PrzewoznikLinia>> getPrzewoznikLinieList();

    @GET("v2/przewoznik/kursy/list")
    Call<List<PrzewoznikKurs>> getPrzewoznikKursyList();

    @GET("v2/przewoznik/przystanki/list")
    Call<List<PrzewoznikPrzystanek>> getPrzewoznikPrzystankiList();

    @GET("v2/przewoznik/przystankiEx/list")
    Call<List<PrzewoznikPrzystanekEx>> getPrzewoznikPrzystankiExList();

    @GET("v2/przewoznik/rodzajekontroli/list")
    Call<List<PrzewoznikRodzajeKontroli>> getPrzewoznikRodzajeKontroliList();

    @GET("v2/statistics/list")
    Call<List<Statistics>> getStatistics();

    @GET("system/v2/appconfig")
    Call<PostConfig> getAppConfig(
           @Header(HEADER_APP_VERSION) String appVersion,
           @Header(HEADER_DEVICE_NAME) String currentDeviceName,
           @Header(HEADER_DEVICE_SERIAL_NO) String deviceSerialNo);

    @GET("v2/druki/list")
    Call<List<Mandat>> getMandatList();

    /**
     * The filter is sent as the enum's toString text, because the Gson converter supplies no
     * string conversion.
     */
    @GET("v2/druki/list/custom")
    Call<List<Mandat>> getMandatListCustom(@Query("filter") DrukFilterEnum drukFilterEnum);

    @GET("v2/druki/list/customv2")
    Call<DrukMandatListReponse> getMandatListCustomv2();

    /**
     * Both values go in the query string. dateFrom is a primitive and is always sent, so 0 still
     * appears as dateFrom=0.
     */
    @GET("v2/druki/list/customupdated")
    Call<DrukMandatListReponse> getMandatListCustomUpdated(@Query("type") String drukFilterEnum, @Query("dateFrom") long dateFrom);

    /**
     * As with login, the cards body is sent exactly as the caller built it.
     */
    @POST("v2/ekdocument/savev2")
    Call<SimpleResponse<EkSaveResult>> saveCards(
           @Header(HEADER_APP_VERSION) String appVersion,
           @Header(HEADER_DEVICE_NAME) String currentDeviceName,
           @Header(HEADER_DEVICE_SERIAL_NO) String deviceSerialNo,
           @Body RequestBody cardsDTO);

    @FormUrlEncoded
    @POST("v2/ekdocument/validate")
    Call<SimpleResponse<EkValidationResult>>  validateCards(@Field("reportNo") String reportNo);

    /**
     * Sends all five identity headers. A null meId leaves out the meId header instead of sending
     * an empty one.
     */
    @POST("v2/druki/eodk/drop/save")
    Call<SimpleResponse<EOdkSaveResult>> saveEOdk(
            @Header(HEADER_APP_VERSION) String appVersion,
            @Header(HEADER_DEVICE_NAME) String currentDeviceName,
            @Header(HEADER_DEVICE_SERIAL_NO) String deviceSerialNo,
            @Header(HEADER_ME_ID) Integer meId,
            @Header(HEADER_DEVICE_SYS_VERSION) String sysVersion,
            @Body RequestBody eOdkDTO);


    /**
     * meId travels as a header, while dropId travels as the drop_id form field.
     */
    @FormUrlEncoded
    @POST("v2/druki/eodk/drop/validate")
    Call<SimpleResponse<EOdkValidationResult>> validateEOdk(
            @Header(HEADER_ME_ID) Integer meId,
            @Field("drop_id") Integer dropId);

    /**
     * Each named part carries a RequestBody that the caller builds. file is a MultipartBody.Part
     * that brings its own part name and file name, so its annotation has none.
     */
    @Multipart
    @POST("v2/druki/eodk/image/add")
    Call<SimpleResponse<Integer>> uploadEodkImage(@Part("zrzutId") RequestBody zrzutId,
                      @Part("drukId") RequestBody drukId,
                      @Part("drukNr") RequestBody drukNr,
                      @Part("drukData") RequestBody drukData,
                      @Part("fileType") RequestBody fileType,
                      @Part MultipartBody.Part file);

    @GET("v2/ekdocument/report")
    Call<SimpleResponse<EkReportResult>> getReport(@Query("reportNo") String reportNo);

    /**
     * Unlike getReport, the result is not wrapped in SimpleResponse, and dropNr is sent as the
     * report_id query parameter.
     */
    @GET("v2/druki/eodk/drop/report")
    Call<EOdkReportResult> getEOdkReport(@Query("report_id") Integer dropNr);


    @GET("v2/pracownik/podpis/check")
    Call<SignatureResponse> checkSignature();

    /**
     * The signature comes back as an unparsed body, which must be closed after reading.
     */
    @GET("v2/pracownik/podpis/download")
    Call<ResponseBody> downloadSignature();

    @GET("v2/druki/eodk/buffer/check")
    Call<CheckEOdkBufferResponse> checkBufferEodk();

    /**
     * bufferId is sent as a form field, and Retrofit leaves it out when it is null.
     */
    @FormUrlEncoded
    @POST("v2/druki/eodk/buffer/wz")
    Call<MagazynDrukItemResponse> createEOdkWz(@Field("bufferId") Integer bufferId);

}
