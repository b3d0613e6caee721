package app.login.domain;

import com.solrino.login.bean.CaptchaSliderBean;
import com.solrino.login.bean.CaptchaSliderVerifyBean;
import com.solrino.login.bean.SendSmsCodeBean;

import io.reactivex.Observable;

/**
 * Slider captcha and SMS codes: a puzzle for a captcha id, its verification at an offset, and an
 * SMS code sent once the puzzle is solved.
 */
public interface CaptchaService {
    Observable<SendSmsCodeBean> sendSmsCode(String mobile, String captchaId, String captchaCode);

    Observable<CaptchaSliderVerifyBean> verifyCaptchaSlider(String captchaId, String captchaCode);

    Observable<CaptchaSliderBean> getCaptchaSlider(String captchaId);
}
