/*
 * Declares the Retrofit endpoints the app calls. Most return an RxJava Observable of the server's
 * JSON wrapped in HttpResult, sometimes around a PageResult; the multipart upload and the file
 * download return a Retrofit Call instead. Most form posts send the ulid and token fields. The SMS
 * and password-reset calls send btid and mobile instead. Relative paths are resolved against the
 * base URL of the Retrofit instance that created the proxy, and ImageUploader and SecureApiFactory
 * each build one from a different UrlConfig value. Methods with @Url or @Path let the caller pick
 * the endpoint at call time.
 */
package com.ralnetix.ygapp.http;

import com.ralnetix.ygapp.enity.AblityBean;
import com.ralnetix.ygapp.enity.ChartsBean;
import com.ralnetix.ygapp.enity.CommissionBean;
import com.ralnetix.ygapp.enity.CommissionDesBean;
import com.ralnetix.ygapp.enity.ComplaintBean;
import com.ralnetix.ygapp.enity.FwBean;
import com.ralnetix.ygapp.enity.HomeImage;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.ImageUpload;
import com.ralnetix.ygapp.enity.Message;
import com.ralnetix.ygapp.enity.PageResult;
import com.ralnetix.ygapp.enity.PersonBean;
import com.ralnetix.ygapp.enity.ReportBean;
import com.ralnetix.ygapp.enity.ReportDesBean;
import com.ralnetix.ygapp.enity.ShopBean;
import com.ralnetix.ygapp.enity.Update;
import com.ralnetix.ygapp.enity.UserEntity;
import com.ralnetix.ygapp.enity.UserExtraInfoEntity;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.Job;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.enity.db.Regorg;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The whole target comes from the caller. A relative value is resolved against the base URL,
     * while an absolute one replaces it. The POST carries no form fields.
     */
    @POST
    Observable<HttpResult<String>> getUploadToken(@Url String url);

    @FormUrlEncoded
    @POST("app/login")
    Observable<HttpResult<UserEntity>> login(@Field("mobile") String mobile, @Field("pwd") String pwd);

    /**
     * Posts to the same app/login path as login but with ulid and token instead of mobile and pwd.
     * The two requests differ only in which fields are present.
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<HttpResult<UserEntity>> loginCheck(@Field("ulid") String ulid, @Field("token") String token);

    @FormUrlEncoded
    @POST("app/checkVersion")
    Observable<HttpResult<Update>> checkVersion(@Field("type") String type);

    /**
     * The init calls each take only ulid and token and return lists typed with the db entity
     * classes.
     */
    @FormUrlEncoded
    @POST("app/initEmporganization")
    Observable<HttpResult<List<Regorg>>> initEmporganization(@Field("ulid") String ulid, @Field("token") String token);

    /**
     * Unlike the other init calls, the payload is a raw String, so any structure in it has to be
     * parsed by the caller.
     */
    @FormUrlEncoded
    @POST("app/initEmporganizationMfMr")
    Observable<HttpResult<String>> initEmporganizationMfMr(@Field("ulid") String ulid, @Field("token") String token);

    @FormUrlEncoded
    @POST("app/initHrposition")
    Observable<HttpResult<List<Job>>> initHrposition(@Field("ulid") String ulid, @Field("token") String token);

    @FormUrlEncoded
    @POST("app/initMenu")
    Observable<HttpResult<List<Menu>>> initMenu(@Field("ulid") String ulid, @Field("token") String token);

    @FormUrlEncoded
    @POST("app/initTablecols")
    Observable<HttpResult<List<DBTag>>> initTablecols(@Field("ulid") String ulid, @Field("token") String token);
    /*
     * 员工接口
     * */

    @FormUrlEncoded
    @POST
    Observable<HttpResult<UserExtraInfoEntity>> initExtraUserInfo(@Url String control, @Field("eeid") Integer eeid);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> updateTcdesc(@Url String control,
                                                @Field("eeid") Integer eeid,
                                                @Field("tcdesc") String tcdesc);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> updateHeadImg(@Url String control,
                                                 @Field("eeid") Integer eeid,
                                                 @Field("headPath") String headPath);

    /**
     * workYear is also a boxed Integer, so passing null drops it from the form rather than sending
     * zero.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> updateWorkYear(@Url String control, @Field("eeid") Integer eeid, @Field("workYear") Integer workYear);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> updateNickname(@Url String control, @Field("eeid") Integer eeid, @Field("nickname") String nickname);

    /**
     * Sends the old and new passwords and the mobile alongside ulid and token, all in one form
     * body.
     */
    @FormUrlEncoded
    @POST("app/changePw")
    Observable<HttpResult<Object>> changePw(@Field("ulid") String ulid, @Field("token") String token
            , @Field("newPwd") String newPwd, @Field("oldPwd") String oldPwd, @Field("mobile") String mobile);

    /**
     * Starts the SMS-code exchange and takes btid, mobile and eecode. The three calls below send
     * smsCode, which this one does not, so they need a code already in hand.
     */
    @FormUrlEncoded
    @POST("app/sentSMSCode")
    Observable<HttpResult<Object>> sentSMSCode(@Field("btid") String btid, @Field("mobile") String mobile, @Field("eecode") String eecode);

    /**
     * Sends btid, mobile, smsCode and eecode. It takes no password.
     */
    @FormUrlEncoded
    @POST("app/checksmscode")
    Observable<HttpResult<Object>> checksmscode(@Field("btid") String btid,@Field("mobile") String mobile, @Field("smsCode") String smsCode,@Field("eecode") String eecode);

    /**
     * setUserPw and forgetUserPw take identical fields and differ only by path.
     */
    @FormUrlEncoded
    @POST("app/setUserPw")
    Observable<HttpResult<Object>> setUserPw(@Field("btid") String btid,@Field("mobile") String mobile, @Field("smsCode") String smsCode,@Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("app/forgetUserPw")
    Observable<HttpResult<Object>> forgetUserPw(@Field("btid") String btid,@Field("mobile") String mobile, @Field("smsCode") String smsCode,@Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("pro/getProsalist")
    Observable<HttpResult<List<ComplaintBean>>> getProsalist(@Field("ulid") String ulid, @Field("token") String token);

    /**
     * Attached images travel as one String under the key imgages; the keys tetil and imgages are
     * wire names and must match the server exactly.
     */
    @FormUrlEncoded
    @POST("pro/setProsal")
    Observable<HttpResult<Object>> setProsal(@Field("ulid") String ulid, @Field("token") String token
            , @Field("content") String content, @Field("mobile") String mobile, @Field("tetil") String tetil, @Field("imgages") String imgages);

    @FormUrlEncoded
    @POST("pro/setAnonys")
    Observable<HttpResult<Object>> setAnonys(@Field("ulid") String ulid, @Field("token") String token
            , @Field("content") String content, @Field("imgages") String imgages);

    /**
     * hfAnony, ycAnony and getAnonys identify a single record by posid. hfAnony also sends content
     * and images.
     */
    @FormUrlEncoded
    @POST("pro/hfAnony")
    Observable<HttpResult<Object>> hfAnony(@Field("ulid") String ulid, @Field("token") String token
            , @Field("posid") String posid, @Field("content") String content, @Field("imgages") String imgages);

    @FormUrlEncoded
    @POST("pro/ycAnony")
    Observable<HttpResult<Object>> ycAnony(@Field("ulid") String ulid, @Field("token") String token
            , @Field("posid") String posid);

    @FormUrlEncoded
    @POST("pro/getAnonys")
    Observable<HttpResult<ReportDesBean>> getAnonys(@Field("ulid") String ulid, @Field("token") String token
            , @Field("posid") String posid);

    /**
     * The Java name anonyslist differs from the path getAnonyslist; only the annotation string
     * reaches the server.
     */
    @FormUrlEncoded
    @POST("pro/getAnonyslist")
    Observable<HttpResult<List<ReportBean>>> anonyslist(@Field("ulid") String ulid, @Field("token") String token);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL. The Call is not wrapped in HttpResult, so the body is read directly as
     * ImageUpload.
     */
    @Multipart
    @POST("/imageUpLoad/UploadImg")
    Call<ImageUpload> uploadImage(
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file);

    /**
     * The response is a bare List of String with no HttpResult envelope. The image goes as a
     * base64 string in a normal form field, not as a multipart part.
     */
    @FormUrlEncoded
    @POST
    Observable<List<String>> uploadImgToMobile(@Url String control, @Field("base64") String base64);

    /**
     * The Java parameter imgStr is sent under the key headUrl.
     */
    @FormUrlEncoded
    @POST("app/uploadHeadImg")
    Observable<HttpResult<Object>> uploadHeadImg(@Field("ulid") String ulid, @Field("token") String token, @Field("headUrl") String imgStr);

    @FormUrlEncoded
    @POST("app/getAppimg")
    Observable<HttpResult<List<HomeImage>>> getAppimg(@Field("ulid") String ulid, @Field("token") String token);

    /**
     * page and lines are primitive ints, so they are always sent and cannot be left out the way a
     * null String field can.
     */
    @FormUrlEncoded
    @POST("pro/getEmpnoticesCutPage")
    Observable<HttpResult<PageResult<Message>>> getEmpnoticesCutPage(@Field("ulid") String ulid, @Field("token") String token, @Field("page") int page, @Field("lines") int lines);

    @FormUrlEncoded
    @POST("pro/getEmpnoticeList")
    Observable<HttpResult<List<Message>>> getEmpnoticeList(@Field("ulid") String ulid, @Field("token") String token);

    @FormUrlEncoded
    @Headers("cache:300")
    @POST("pro/getEmpnotice")
    Observable<HttpResult<Message>> getEmpnotice(@Field("ulid") String ulid, @Field("token") String token, @Field("notid") String notid);

    /**
     * The url argument replaces {url} in report/{url}. Path values are URL-encoded by default, so
     * a slash in url is sent encoded rather than adding a path segment. Any null String field is
     * left out of the form.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/{url}")
    Observable<HttpResult<PageResult<ShopBean>>> SHOPPHB(@Path("url") String url,
                                                         @Field("ulid") String ulid,
                                                         @Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("lines") int lines,
                                                         @Field("datetype") String datetype,
                                                         @Field("datetime") String datetime,
                                                         @Field("orderby") String orderby,
                                                         @Field("codes") String codes,
                                                         @Field("bstype") String bstype,
                                                         @Field("shopcode") String shopcode,
                                                         @Field("orgcode") String orgcode);

    /**
     * Sends page and lines like the paged reports but expects a plain List rather than a
     * PageResult.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/{url}")
    Observable<HttpResult<List<FwBean>>> fwyj(@Path("url") String url,
                                              @Field("ulid") String ulid,
                                              @Field("token") String token,
                                              @Field("page") int page,
                                              @Field("lines") int lines,
                                              @Field("datetype") String datetype,
                                              @Field("datetime") String datetime,
                                              @Field("shopid") String shopid,
                                              @Field("eeid") String eeid,
                                              @Field("bstype") String bstype,
                                              @Field("onetype") String onetype);

    /**
     * Takes exactly the parameters of fwyj but decodes the reply as PageResult of ChartsBean.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/{url}")
    Observable<HttpResult<PageResult<ChartsBean>>> ZongheYJ(@Path("url") String url,
                                                            @Field("ulid") String ulid,
                                                            @Field("token") String token,
                                                            @Field("page") int page,
                                                            @Field("lines") int lines,
                                                            @Field("datetype") String datetype,
                                                            @Field("datetime") String datetime,
                                                            @Field("shopid") String shopid,
                                                            @Field("eeid") String eeid,
                                                            @Field("bstype") String bstype,
                                                            @Field("onetype") String onetype);

    /**
     * Extends the SHOPPHB field set with pscode and eename and returns ChartsBean pages.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/{url}")
    Observable<HttpResult<PageResult<ChartsBean>>> SJSYJPHB(@Path("url") String url,
                                                            @Field("ulid") String ulid,
                                                            @Field("token") String token,
                                                            @Field("page") int page,
                                                            @Field("lines") int lines,
                                                            @Field("datetype") String datetype,
                                                            @Field("datetime") String datetime,
                                                            @Field("orderby") String orderby,
                                                            @Field("codes") String codes,
                                                            @Field("bstype") String bstype,
                                                            @Field("pscode") String pscode,
                                                            @Field("shopcode") String shopcode,
                                                            @Field("orgcode") String orgcode,
                                                            @Field("eename") String eename);


    /**
     * The path is fixed here rather than supplied through {url}. Besides paging, it sends bigflag
     * and ctype.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/tc_month_yj_hj")
    Observable<HttpResult<PageResult<CommissionBean>>> commission(@Field("ulid") String ulid
            , @Field("token") String token
            , @Field("page") int page
            , @Field("lines") int lines
            , @Field("datetype") String datetype
            , @Field("datetime") String datetime
            , @Field("bstype") String bstype
            , @Field("shopcode") String shopcode
            , @Field("bigflag") String bigflag
            , @Field("orgcode") String orgcode
            , @Field("ctype") String ctype
    );

    /**
     * Detail call with no paging fields. It narrows by eeid, shopid and pscode within a datetype
     * and datetime.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/tc_month_yj_detail")
    Observable<HttpResult<List<CommissionDesBean>>> commissionDes(@Field("ulid") String ulid
            , @Field("token") String token
            , @Field("datetype") String datetype
            , @Field("datetime") String datetime
            , @Field("eeid") String eeid
            , @Field("shopid") String shopid
            , @Field("pscode") String pscode
    );

    /**
     * Takes only the session fields plus eeid and returns a single PersonBean.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/month_hr_analysis_detail")
    Observable<HttpResult<PersonBean>> month_hr_analysis_detail(@Field("ulid") String ulid
            , @Field("token") String token
            , @Field("eeid") String eeid
    );

    /**
     * Paged call with orderby and filters. It sends no date fields.
     */
    @FormUrlEncoded
    @Headers("cache:300")
    @POST("report/month_hr_analysis")
    Observable<HttpResult<PageResult<AblityBean>>> ability(@Field("ulid") String ulid
                                                            , @Field("token") String token
                                                            , @Field("page") int page
                                                            , @Field("lines") int lines
                                                            , @Field("orderby") String orderby
                                                            , @Field("bstype") String bstype
                                                            , @Field("bigflag") String bigflag
                                                            , @Field("shopcode") String shopcode
                                                            , @Field("eename") String eename
                                                            , @Field("ctype") String ctype
    );

        @GET
        @Streaming
        Call<ResponseBody> downloadFile(@Url String url);
}
