/*
 * Declares the Retrofit calls for the slider captcha and for SMS codes. getSlider fetches the
 * slider data for a captcha id, verifySlider submits an xpos value under that same id, and
 * sendSmsCode posts a caller-built map.
 */
package api;

import com.solrino.login.bean.CaptchaSliderBean;
import com.solrino.login.bean.CaptchaSliderVerifyBean;
import com.solrino.login.bean.SendSmsCodeBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <p/>
 * <p/>
 * 描述：图形验证码相关接口
 */
public interface CaptchaApi {

    /**
     * 获取滑块数据
     **/
    @GET("/gw/ucsapi/sso/captcha/slider")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<CaptchaSliderBean> getSlider(
            @Query("captchaId") String captchaId
    );

    /**
     * 校验用户行为
     */
    @GET("/gw/ucsapi/sso/captcha/slider/verify")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<CaptchaSliderVerifyBean> verifySlider(
            @Query("captchaId") String captchaId,
            @Query("xpos") String xpos
    );

    /**
     * Each map entry is sent as a query parameter, so this POST has no body despite its
     * form-urlencoded Content-Type. A null key or value makes Retrofit throw.
     */
    @POST("/sso/sms/sendSmsCode")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<SendSmsCodeBean> sendSmsCode(
            @QueryMap HashMap<String, String> params
    );
}
