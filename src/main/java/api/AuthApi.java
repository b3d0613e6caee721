/*
 * Declares the Retrofit endpoints behind sign-in and identity. They fetch the rand secret for an
 * app id, trade weixin, SMS, account or role_change credentials for a LoginResultBean, and read
 * parent, student and teacher details for a token. Calls that need a session pass the token as the
 * Authorization header, and every method carries the Domain-Name header portal_url. Most POST
 * calls send their parameters in the query string with no body; only registerSms posts a body.
 */
package api;

import okhttp3.RequestBody;

import com.solrino.login.bean.LoginResultBean;
import com.solrino.login.bean.SecretKeyBean;
import com.solrino.login.bean.SmsRegisterResponse;
import com.solrino.login.bean.UserRoleInfo;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.ChooseRoleBean;
import com.valrivel.lib_base.bean.ParentDetailInfo;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bean.TeacherDetailInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <p/>
 * <p/>
 * 描述：认证相关接口提供者
 */
public interface AuthApi {
    //      "/gw/ucsapi/sso/auth/token/parent_app/users"
    @GET("/gw/ucsapi/sso/auth/token/parent_app/users")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<ChooseRoleBean> getParentAppUsers(
            @Header("Authorization") String token
    );

    @GET("/gw/ucsapi/sso/auth/token/users")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<BaseUserResponse<ParentDetailInfo>> getTokenUsers(
            @Header("Authorization") String token
    );

    //"/gw/ucsapi/isch-c/v1/teacher/classes"
    @GET("/gw/ucsapi/isch-c/v1/teacher/classes")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<TeacherDetailInfo> getTeacherClasses(
            @Header("Authorization") String token
    );

    // "/gw/ucsapi/isch-c/v1/student/info"
    @GET("/gw/ucsapi/isch-c/v1/student/info")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<BaseUserResponse<StudentDetailInfo>> getStudentInfo(
            @Header("Authorization") String token
    );

    //"/gw/ucsapi/sso/auth/rand/app"
    @GET("/gw/ucsapi/sso/auth/rand/app")
    @Headers({
            "Domain-Name: portal_url"
    })
    Observable<SecretKeyBean> getRandSecret(
            @Query("appId") String appId
    );

    /**
     * The grant_type is fixed in the relative URL, and Retrofit appends authParam after it as a
     * second query parameter, URL-encoding the JSON text. For example, {"a":1} is sent as
     * authParam=%7B%22a%22%3A1%7D.
     */
    @POST("/gw/ucsapi/sso/oauth/service/token?grant_type=weixin_student_parent")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> tokenWeixinStudentParent(
            @Header("Authorization") String token,
            @Query("authParam") String authParamJsonStr
    );

    /**
     * Same shape as tokenWeixinStudentParent; only the fixed grant_type differs.
     */
    @POST("/gw/ucsapi/sso/oauth/service/token?grant_type=weixin_teacher")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> tokenWeixinTeacher(
            @Header("Authorization") String token,
            @Query("authParam") String authParamJsonStr
    );

    /**
     * Every map entry is appended as a query parameter after the fixed grant_type. Retrofit throws
     * IllegalArgumentException if the map holds a null key or value.
     */
    @POST("/sso/oauth/service/token?grant_type=sms_code_to_c")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> tokenSmsCode(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> params
    );

    /**
     * This login call and loginTeacherWeixin send no Authorization header, so the caller's map is
     * their only input.
     */
    @GET("/gw/ucsapi/sso/interface/login/student_parents/weixin")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<UserRoleInfo> loginStudentParentWeixin(
            @QueryMap HashMap<String, String> params
    );

    @GET("/gw/ucsapi/sso/interface/login/teacher/weixin")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<UserRoleInfo> loginTeacherWeixin(
            @QueryMap HashMap<String, String> params
    );

    /**
     * Unlike the service/token calls below, this posts to /gw/ucsapi/sso/oauth/token with no fixed
     * grant_type, so any grant type must come from the map.
     */
    @POST("/gw/ucsapi/sso/oauth/token")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> oauthToken(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> params
    );

    @POST("/gw/ucsapi/sso/interface/login/account/parent_app")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<UserRoleInfo> loginParentApp(
            @QueryMap HashMap<String, String> params
    );

    /**
     * exchangeToken and exchangeTokenRefresh share the same path, headers and parameters, so the
     * map alone decides what each request asks for.
     */
    @POST("/gw/ucsapi/sso/oauth/service/token")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> exchangeToken(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> params
    );

    /**
     * Map entries are appended after grant_type=role_change, so a grant_type key in the map would
     * send that parameter twice.
     */
    @POST("/gw/ucsapi/sso/oauth/service/token?grant_type=role_change")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> tokenRoleChange(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> params
    );

    //tokenExchange
    @POST("/gw/ucsapi/sso/oauth/service/token")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<LoginResultBean> exchangeTokenRefresh(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> params
    );

    // /gw/ucsapi/isch-c/v1/student/parent/info
    @GET("/gw/ucsapi/isch-c/v1/student/parent/info")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<BaseUserResponse<ParentDetailInfo>> getStudentParentInfo(
            @Header("Authorization") String token
    );

    /**
     * Retrofit lets the Content-Type named in these headers take precedence over the media type of
     * the given RequestBody, so the body should already hold JSON.
     */
    @POST("/gw/ucsapi/sch/nocertify/yjt/gaoshou/sms/register")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<SmsRegisterResponse> registerSms(
            @Body RequestBody body
    );
}
