/*
 * Runs the login screen, which has a password mode and an SMS-code mode, plus third-party sign-in
 * through DingTalk, QQ and WeChat. Requesting an SMS code goes in order: fetch a slider puzzle,
 * show it, verify the slide, then start a countdown that sends the code. The puzzle images and the
 * verify result arrive through LiveBus observers, all tied to one shared captchaId. After a
 * successful login, the user's stored grade and stage JSON decides whether to go straight to the
 * main page or let the view model decide. Picking an area from the area screen triggers the
 * account or WeChat login again.
 */
package com.solrino.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.login.ui.view.SliderListener
import app.common.PrivacyUrls
import app.common.SpanUtils
import app.common.UserInfoUtils
import app.log.Logger
import app.login.domain.AccountServiceImpl
import app.login.domain.NationalDomainManager
import app.navigation.UrlNavigator
import app.permission.PermissionHelper
import app.permission.PermissionLists
import com.lxj.xpopup.XPopup
import util.SpUtils
import app.push3.ShareAuth
import app.push3.ShareHelper
import app.push3.ShareTarget
import app.route2.RouteNavigator
import app.util.CountdownHelper
import app.util.ViewExtensionsKt.decodeBase64Bitmap
import app.util.ViewExtensionsKt.isPhoneNumber
import app.util.ViewExtensionsKt.setOnClickDelayListener
import com.solrino.login.R
import com.solrino.login.bean.CaptchaSliderResult
import com.solrino.login.bean.CaptchaSliderVerifyResult
import com.solrino.login.bean.UserRoleInfo
import com.solrino.login.databinding.LoginActivityLoginBinding
import com.solrino.login.databinding.LoginActivityLoginVerificationCodeBinding
import com.solrino.login.ui.view.ChooseCountDialog
import com.solrino.login.ui.view.SliderJigsawDialog
import com.solrino.login.viewmodel.LoginActivityViewModel
import com.valrivel.lib_base.bean.CacheStageInfoBean
import com.valrivel.lib_base.bus.LiveBus
import com.valrivel.lib_base.config.AppConfig
import com.valrivel.lib_base.mvvm.BaseMvvmActivity
import ui.DomainView
import com.valrivel.lib_keyboard.MySafeKeyboard
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Job
import org.json.JSONObject
import com.blankj.utilcode.util.ColorUtils

@Route(path = "/Login2/login")
class LoginActivity : BaseMvvmActivity<LoginActivityLoginBinding, LoginActivityViewModel>() {
    /**
     * Request code for the area screen; onActivityResult only handles results that come back with
     * this value.
     */
    private val requestCodeArea = 100
    lateinit var mySafeKeyboard: MySafeKeyboard
    /**
     * Kept so that switching into code mode can cancel a countdown that is still running.
     */
    private var countdownJob: Job? = null
    private var sliderJigsawDialog: SliderJigsawDialog? = null
    /**
     * Set by one countdown callback and cleared by another; while true, tapping get-code asks for
     * no new slider.
     */
    private var isGetSmsCode = false
    /**
     * Set fresh by getCaptchaSlider and read again by the slide-verify and send-SMS calls, so all
     * three requests share one id.
     */
    private var captchaId: String? = null
    // The base activity keeps the view model and the binding as viewModel and binding.
    private var viewModule
        get() = viewModel
        set(value) { viewModel = value }
    private val viewDataBinding get() = binding
    /**
     * These extension properties expose the nested code-login binding and its views under the
     * names the rest of the class uses.
     */
    private val LoginActivityLoginBinding.loginVerificationCode get() = loginVerificationCodeBinding
    private val LoginActivityLoginVerificationCodeBinding.tvGetVerificationCode get() = tvGetCode
    private val LoginActivityLoginVerificationCodeBinding.etSmsCode get() = etVerificationCode

    override fun getLayoutId(): Int {
        return R.layout.login_activity_login
    }

    /**
     * Builds the view model only once, through the Android view-model factory; ViewModelProvider
     * returns the same instance for this activity on later calls.
     */
    override fun createViewModel(): LoginActivityViewModel {
        if (viewModule == null) {
            viewModule = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                    .get(LoginActivityViewModel::class.java)
        }
        return viewModule
    }

    /**
     * 获取滑块验证码
     */
    private fun getCaptchaSlider() {
        // A new id is made on every fetch, so verify and send-SMS always use the id of the latest
        // puzzle. An older puzzle's id is replaced.
        captchaId = System.currentTimeMillis().toString()
        viewModule.fetchCaptchaSlider(captchaId!!)
    }

    /**
     * 根据当前登录方式判断输入是否完整，更新登录按钮状态
     */
    fun checkInputComplete() {
        // Password mode needs account and password; any other mode value, including null, needs
        // account and SMS code. For example, account "138..." with an empty password keeps the
        // button off in password mode.
        if (viewModule.passwordLoginMode.value == true) {
            viewDataBinding.btnLogin.isEnabled =
                !(TextUtils.isEmpty(viewModule.account.value) || TextUtils.isEmpty(viewModule.password.value))
        } else {
            viewDataBinding.btnLogin.isEnabled =
                !(TextUtils.isEmpty(viewModule.account.value) || TextUtils.isEmpty(viewModule.smsCode.value))
        }
        // The background is swapped by hand to match the enabled state.
        if (viewDataBinding.btnLogin.isEnabled) {
            viewDataBinding.btnLogin.background = resources.getDrawable(R.drawable.shape_btn_green_selected)
        } else {
            viewDataBinding.btnLogin.background = resources.getDrawable(R.drawable.shape_btn_green_normal)
        }
    }

    //登录监听
    override fun onRetry() {
        super.onRetry()
        // On a true login result, the account is saved from the phone field. The stage JSON is
        // then read under a key made from the prefix plus the current user name, the same key
        // onCacheStageInfo writes.
        viewModule.loginResultEvent.observe(this, { aBoolean: Boolean? ->
            if (aBoolean == true) {
                AccountServiceImpl.getInstance().setAccount(viewDataBinding.loginVerificationCode.etPhone.text.toString())
                var strSelectedStageInfoJson =
                    SpUtils.getString(
                        "sp_user_stage_selected" + UserInfoUtils.getUserName(),
                        ""
                    )
                // No stored stage: the view model decides the next page. Stored JSON that lacks
                // either code counts as old data and goes the same way.
                if (strSelectedStageInfoJson.isNullOrEmpty()) { //为空
                    viewModule.openMainPage()
                } else {
                    if (hasStageGradeCode(strSelectedStageInfoJson)) {  //有效
                        toMainPage()
                    } else { //旧数据
                        viewModule.openMainPage()
                    }
                }
            }
        })

        // Several roles open the chooser. A single role logs in at once, by role name for the
        // phone type and through quickLogin with the stored WeChat values otherwise. An empty list
        // does nothing here.
        viewModule.getUserRoleInfoEvent().observe(this, { userRoleInfo: UserRoleInfo? ->
            if (userRoleInfo != null) {
                val data = userRoleInfo.data
                //角色信息
                if (data?.size!! > 1) showRoleSelectDialog(userRoleInfo) else if (data.size == 1) {
                    if ("login_type_phone" == userRoleInfo.type) {
                        viewModule.loginByRoleName(userRoleInfo.data[0].username)
                    } else {
                        viewModule.quickLogin(
                            viewModule.loginTypeEvent.value, viewModule.areaEvent.value,
                            userRoleInfo.data[0].username
                        )
                    }
                }
            }
        })
        //loading显示和隐藏
        viewModule.uiChangeEvent.getLoadingEvent().observe(this,
            { isShow: Any? ->
                if (isShow == true) {
                    // The loading state reuses showError2 with a loading message, and any value
                    // other than true closes it.
                    showError2("正在加载...")
                } else {
                    dismissLoading()
                }
            }
        )
    }

    override fun hideLoading() {}

    override fun showLoading2() {
        // Sets up the privacy text with clickable links, and a transparent highlight so a tapped
        // link is not tinted.
        viewDataBinding.tvPrivateContent.text = createPrivacySpannable(getString(R.string.login_privace_hint))
        viewDataBinding.tvPrivateContent.movementMethod = LinkMovementMethod.getInstance()
        viewDataBinding.tvPrivateContent.highlightColor = ColorUtils.getColor(com.solrino.login.R.color.transparent)

        // Each LiveBus key below is routed to its handler, with this activity passed in as the
        // context.
        LiveBus.get("lb_key_auto_login", String::class.java).observe(this, {
            onAutoLogin(this, it)
        })

        LiveBus.get("lb_key_selectarea", String::class.java).observe(this, {
            onSelectAreaResult(this, it)
        })

        LiveBus.get("lb_key_slider_resp", CaptchaSliderResult::class.java).observe(this, {
            onCaptchaSliderResult(this, it)
        })

        LiveBus.get("lb_key_captchasliderverify_success", CaptchaSliderVerifyResult::class.java).observe(this, {
            onCaptchaVerifyResult(this, it)
        })

        LiveBus.get("lb_key_stage_info", CacheStageInfoBean::class.java).observe(this, {
            onCacheStageInfo(this, it)
        })
    }

    /**
     * 判断学段信息JSON中是否包含有效的年级和学段码
     */
    private fun hasStageGradeCode(strSelectedStageInfoJson: String): Boolean {
        // optString returns an empty string for a missing key, so both codes must be present and
        // non-empty. For example, {"gradeCode":"g1"} gives false.
        val jStageInfo = JSONObject(strSelectedStageInfoJson)

        val strGradeCode = jStageInfo.optString("gradeCode")
        val strStageCode = jStageInfo.optString("stageCode")

        return (strGradeCode.isNotEmpty() && strStageCode.isNotEmpty())
    }

    /**
     * 处理滑块验证结果
     */
    private fun onCaptchaVerifyResult(context: LoginActivity, bean: CaptchaSliderVerifyResult?) {
        // Results tagged with any other type are ignored, so only this screen's slider flow
        // reacts.
        if ("login" == bean!!.type) {
            if (bean.success) {
                // The dialog reference is cleared along with the dismiss, so the next puzzle
                // builds a new dialog.
                sliderJigsawDialog?.dismiss()
                sliderJigsawDialog = null

                // 验证通过，直接获取验证码
                viewDataBinding.loginVerificationCode.etSmsCode.requestFocus()
                // A 60-second countdown. The seconds callback shows "Ns" in grey. The next
                // callback sets isGetSmsCode and sends the SMS request with captchaId and the
                // slider's moveX. The last one clears the flag and restores the green get-code
                // label.
                countdownJob = CountdownHelper.startCountdown(60, lifecycleScope,
                    { seconds ->
                        viewDataBinding.loginVerificationCode.tvGetVerificationCode.setTextColor(context.resources.getColor(R.color.login_grey_99))
                        viewDataBinding.loginVerificationCode.tvGetVerificationCode.text = "${seconds}s"
                    },
                    {
                        isGetSmsCode = true
                        viewModule.sendSmsCode(captchaId, bean.moveX)
                    },
                    {
                        isGetSmsCode = false
                        viewDataBinding.loginVerificationCode.tvGetVerificationCode.setTextColor(context.resources.getColor(R.color.login_green_56))
                        viewDataBinding.loginVerificationCode.tvGetVerificationCode.text = context.resources.getString(R.string.login_get_verification)
                    }
                )
            } else {
                // 验证失败，重新获取滑块图片
                getCaptchaSlider()
            }
        }
    }

    /**
     * 处理缓存的学段信息
     */
    private fun onCacheStageInfo(context: LoginActivity, bean: CacheStageInfoBean?) {
        // A missing or invalid stage sends the user to grade selection with isLogin set, and
        // closes this screen.
        if (bean == null || !bean.isValid()) { //年级学段信息为空或无效，去选择年级学段
            val bundle = Bundle()
            bundle.putBoolean("isLogin", true)
            RouteNavigator.navigateWithBundle("/Main/SelectGradeActivity", bundle)
            finish()
        } else {
            //存入sp保存
            val mapStageInfo = JSONObject()
            mapStageInfo.put("gradeCode", bean.gradeCode)
            mapStageInfo.put("gradeName", bean.gradeName)
            mapStageInfo.put("stageCode", bean.stageCode)
            mapStageInfo.put("stageName", bean.stageName)
            mapStageInfo.put("eduYears", bean.eduYears) //学制
            // An empty term code or term name is stored with a fixed default in its place, so the
            // saved JSON always carries both term fields.
            mapStageInfo.put("termCode", if (bean.termCode.isNullOrEmpty()) "0001" else bean.termCode)
            mapStageInfo.put("termName", if (bean.termName.isNullOrEmpty()) "上学期" else bean.termName)

            val strStageInfoJson = mapStageInfo.toString()
            // Written under the same per-user key that the login observer reads, so this user's
            // next login goes straight to the main page.
            SpUtils.putString(
                "sp_user_stage_selected" + UserInfoUtils.getUserName(),
                strStageInfoJson
            )
            toMainPage() //选择学段完成，进入首页
        }
    }

    /**
     * 处理自动登录
     */
    private fun onAutoLogin(context: LoginActivity, params: String) {
        try {
            // Missing keys become empty strings through optString. Input that is not valid JSON is
            // caught and printed, and no login is tried.
            val jParams = JSONObject(params)
            val strUserName = jParams.optString("userName")
            val strPwd = jParams.optString("pwd")
            val strAreaId = jParams.optString("areaId")

            viewModule.autoLogin(strAreaId, strUserName, strPwd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转选择地区
     */
    private fun onSelectAreaResult(context: LoginActivity, type: String) {
        val bundle = Bundle()
        // The account extra comes from tipEvent for wechat and from the account field for account. Any
        // other type sends only the "type" extra.
        if (type == "wechat") {
            bundle.putString("account", viewModule.tipEvent.value)
        } else if (type == "account") {
            bundle.putString("account", viewModule.account.value)
        }
        bundle.putString("type", type)
        // The area screen's result comes back to onActivityResult under requestCodeArea.
        RouteNavigator.navigateForResultWithBundle(context, "/Area/select_area", bundle, requestCodeArea)
    }

    /**
     * 处理滑块图片结果
     */
    private fun onCaptchaSliderResult(context: LoginActivity, bean: CaptchaSliderResult?) {
        // Results tagged with any other type are skipped. A decode failure, or a null yHeight,
        // throws inside the try and is only printed.
        if ("login" == bean!!.type) {
            try {
                val bgImage = decodeBase64Bitmap(bean.result.data.backImage)
                val sliderImage = decodeBase64Bitmap(bean.result.data.slidingImage)
                val yHeight = bean.result.data.yHeight

                // An open dialog is refilled with the new images. Otherwise a new one is built and
                // shown in a popup that closes on an outside touch.
                if (sliderJigsawDialog != null) {
                    sliderJigsawDialog!!.refreshData(bgImage, sliderImage, yHeight!!.toInt())
                } else {
                    sliderJigsawDialog = SliderJigsawDialog(context, bgImage, sliderImage, yHeight!!.toInt(),
                            object : SliderListener {
                                // The slide position is sent for verification with the current
                                // captchaId; the answer comes back on the verify LiveBus key.
                                override fun onSlideEnd(progress: Float) {
                                    // 滑动完成后，直接调用验证接口
                                    viewModule.verifyCaptchaSlider(captchaId, progress)
                                }

                                override fun reset() {
                                    // 重置时重新获取滑块图片
                                    getCaptchaSlider()
                                }
                            })
                    val popupPhoto = XPopup.Builder(application)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(true)
                    popupPhoto.asCustom(sliderJigsawDialog!!).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 切换验证码登录和密码登录
     * 密码登录 -> 验证码登录 -> 密码登录循环切换
     */
    private fun onLoginTypeToggleClick(context: View) {
        // A null mode counts as code mode, so the first tap switches to password login.
        if (viewModule.passwordLoginMode.value == true) {
            // 当前是密码登录，切换到验证码登录
            showLoginTypeView(false, R.string.login_login_registe_str, R.string.login_account_login, View.GONE, View.VISIBLE)
        } else {
            // 当前是验证码登录（或初始状态），切换到密码登录
            showLoginTypeView(true, R.string.login_login_str, R.string.login_verification_login, View.VISIBLE, View.GONE)
        }
    }

    private fun initView() {
        // The safe keyboard is bound to the root layout and attached only to the password field.
        mySafeKeyboard = MySafeKeyboard(this, viewDataBinding.layoutRoot)
        mySafeKeyboard.attachEditText(viewDataBinding.loginAccountBinding.etPassword)

        // 设置切换验证码登录/密码登录监听器（循环切换）
        viewDataBinding.tvMessageLogin.setOnClickListener { onLoginTypeToggleClick(it) }

        //点击获取验证码
        setOnClickDelayListener(viewDataBinding.loginVerificationCode.tvGetVerificationCode) {
            // The domain is set up again before each code request. The phone number must be
            // non-empty and valid; the number check runs only after the empty check, so the
            // non-null assertion holds.
            AccountServiceImpl.getInstance().initDomain() // 重新定义Url信息
            val account = viewModule.account.value
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(resources.getString(R.string.login_input_phone_num_empty))
            } else if (!isPhoneNumber(account!!)) {
                ToastUtils.showShort(resources.getString(R.string.login_input_phone_num_error))
            } else if (!isGetSmsCode) { // 防止倒计时期间重复点击获取验证码
                // Clearing the dialog makes the coming puzzle open a new popup instead of
                // refreshing a closed one.
                sliderJigsawDialog = null
                getCaptchaSlider()
            }
        }

        viewDataBinding.loginAccountBinding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                checkInputComplete()

                // The clear icon shows only while the account text is non-empty.
                viewDataBinding.loginAccountBinding.clearIcon.visibility = if (editable.toString().length > 0) View.VISIBLE else View.GONE
            }
        })
        // When the account field gains focus, the safe keyboard is hidden if it is showing.
        viewDataBinding.loginAccountBinding.etAccount.setOnFocusChangeListener { v, hasFocus -> onPasswordFocusChange(v, hasFocus) }

        viewDataBinding.loginAccountBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                checkInputComplete()
            }
        })

        viewDataBinding.loginVerificationCode.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                checkInputComplete()

                // The phone field's clear icon follows the same non-empty rule.
                viewDataBinding.loginVerificationCode.ivClearPhone.visibility = if (editable.toString().length > 0) View.VISIBLE else View.GONE
            }
        })

        viewDataBinding.loginVerificationCode.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                checkInputComplete()

                // The send-code icon appears once any code text is entered.
                viewDataBinding.loginVerificationCode.ivSendCodeIcon.visibility = if (editable.toString().length > 0) View.VISIBLE else View.GONE
            }
        })

        //密码是否可见
        viewDataBinding.loginAccountBinding.cbShowPassword.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean -> onPasswordVisibilityChanged(button, isChecked) }

        //同意隐私协议
        viewDataBinding.cbPrivateAgree.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> onAgreementChecked(buttonView!!, isChecked) }

        //小u客服热线
        viewDataBinding.tvXiaouHotline.setOnClickListener { onHotlineClick(it) }

        // Routing to the forgot-password path is done through getService, not a page navigation.
        viewDataBinding.loginAccountBinding.tvForgetPassword.setOnClickListener { onForgetPasswordClick(it) }

        // 连续点击5次标题切换测试/线上环境
        if (AppConfig.getInstance().getConfig().isDebug()) {
            // The title tap handler is only wired in debug builds.
            viewDataBinding.tvAppName.setOnClickListener { onDebugClick(it) }
        }
    }

    private fun onPasswordFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus matters; losing focus leaves the keyboard as it is.
        if (hasFocus) {
            if (mySafeKeyboard.isShowing()) {
                mySafeKeyboard.hide()
                return
            }
        }
    }

    private fun onPasswordVisibilityChanged(button: CompoundButton, isChecked: Boolean) {
        // Changing the transformation method puts the cursor back at the start, so the selection
        // is moved to the end of the text again.
        viewDataBinding.loginAccountBinding.etPassword.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        viewDataBinding.loginAccountBinding.etPassword.setSelection(viewDataBinding.loginAccountBinding.etPassword.text.length)
    }

    private fun onAgreementChecked(button: CompoundButton, isChecked: Boolean) {
        // privacyAgreed is what the DingTalk, QQ and WeChat buttons check before starting
        // authorization.
        viewModule.privacyAgreed.value = isChecked
    }

    private fun onHotlineClick(context: View) {
        // The hotline is only called after the call permission is granted; a denial does nothing.
        PermissionHelper.getInstance().requestPermissionsWithTitleIds(this, PermissionLists.callPhonePermissions, R.string.permission_call_for_hotline, R.string.permission_call_for_hotline_deny, object : PermissionHelper.PermissionResultListener {
            override fun onGrant() {
                viewModule.callHotline()
            }

            override fun onDenied() {}
        })
    }

    private fun onForgetPasswordClick(context: View) {
        RouteNavigator.getService("/Login2/forgetPassword")
    }

    /**
     * 处理测试/线上环境切换（连续点击5次标题）
     */
    var mHits: LongArray? = null
    /**
     * Number of taps that must fall within one second to switch environments.
     */
    var countHits = 5

    /**
     * mHits is a sliding window of the last five tap times. Each tap shifts the window left and
     * stores the current uptime in the last slot, so slot 0 holds the tap four taps back. For
     * example, taps at 100, 300, 500, 700 and 900 ms give 900 - 100 = 800, which is within 1000,
     * so the switch runs.
     */
    private fun onDebugClick(context: View) {
        if (mHits == null) {
            mHits = LongArray(countHits)
        }

        //将mHits的位从左向右移动一位，最后一位空出
        System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
        //获得当前系统已经启动的时间
        mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()

        if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
            // Dropping the window means the next switch needs five fresh taps.
            mHits = null
            // 切换环境
            val isDebugMode = SpUtils.getBoolean("sp_domain_debug_mode", true)
            ToastUtils.showShort("已切换到${if (isDebugMode) "线上环境" else "测试环境"}")
            SpUtils.putBoolean("sp_domain_debug_mode", !isDebugMode)
            // After the flag flips, the portal URL is refreshed and the area service's domains are
            // cleared and reloaded.
            NationalDomainManager.getInstance().refreshPortalUrl()
            val moduleService : DomainView = RouteNavigator.getService("/router_module_area/service_area") as DomainView
            moduleService.clear()
            moduleService.refreshDomains()
        }
    }

    /**
     * 组装隐私政策spannable
     */
    private fun createPrivacySpannable(str: String): SpannableString {
        // The privacy, service-agreement and enterprise-privacy URLs are passed with false, and
        // openLink is the callback that gets each link's title and URL.
        return SpanUtils.buildTitleSpannable(
                str,
                ColorUtils.getColor(R.color.color_text_default),
                this::openLink,
                PrivacyUrls.getPrivacyUrl(false),
                PrivacyUrls.getServiceAgreementUrl(false),
                PrivacyUrls.getEnterprisePrivacyUrl(false)
        )
    }

    /**
     * 打开链接
     *
     * @param title 标题
     * @param url   链接
     */
    private fun openLink(title: String, url: String) {
        // Opens the URL in an in-app web page with the given title.
        UrlNavigator.getInstance().openWebTitled(title, url)
    }

    //显示登录类型（密码或验证码）
    private fun showLoginTypeView(isPasswordMode: Boolean, loginTextId: Int, toggleTextId: Int, passwordVisibility: Int, codeVisibility: Int) {
        // 切换密码或验证码登录，重置计时器
        if (!isPasswordMode) {
            // Only the switch into code mode cancels a running countdown and resets the get-code
            // label.
            countdownJob?.cancel()
            viewDataBinding.loginVerificationCode.tvGetVerificationCode.setTextColor(resources.getColor(R.color.login_green_56))
            viewDataBinding.loginVerificationCode.tvGetVerificationCode.text = resources.getString(R.string.login_get_verification)
        }
        // All three inputs are cleared on every switch, so the button state starts from empty
        // fields.
        viewModule.clearAccount()
        viewModule.clearPassword()
        viewModule.clearSmsCode()
        viewModule.passwordLoginMode.value = isPasswordMode
        viewDataBinding.btnLogin.text = resources.getString(loginTextId)
        viewDataBinding.tvMessageLogin.text = resources.getString(toggleTextId)
        // The account layout and the phone layout take the two visibilities passed in, so one
        // shows while the other hides.
        viewDataBinding.loginAccountBinding.layoutAccount.visibility = passwordVisibility
        viewDataBinding.loginVerificationCode.llPhoneContainer.visibility = codeVisibility
    }

    /**
     * 角色选择：单个角色直接登录，多个角色弹窗选择
     */
    private fun showRoleSelectDialog(info: UserRoleInfo?) {
        // One role logs in at once by the same rule as the role observer. Two or more open a
        // chooser with the first role selected, and a null or empty list shows a toast.
        if (info != null && info.data != null && info.data.size != 0) {
            if (info.data.size == 1) {
                if (info.type != null && "login_type_phone" == info.type) {
                    viewModule.loginByRoleName(info.data[0].username)
                } else {
                    viewModule.quickLogin(
                        viewModule.loginTypeEvent.value, viewModule.areaEvent.value,
                        info.data[0].username
                    )
                }
                return
            }
            val dialog = ChooseCountDialog(this)
            dialog.setRoleList(info.data).setSelectedIndex(0).setListener { position, _ ->
                if (info.type != null && "login_type_phone" == info.type) {
                    viewModule.loginByRoleName(info.data[position].username)
                } else {
                    viewModule.quickLogin(
                        viewModule.loginTypeEvent.value, viewModule.areaEvent.value,
                        info.data[position].username
                    )
                }
            }
            XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(dialog).show()
            return
        }
        ToastUtils.showShort("用户角色信息为空")
    }

    //登陆
    fun toMainPage() {
        val bundle = Bundle()
        // The flag tells the main page it was opened from login; this screen then finishes so back
        // does not return to it.
        bundle.putBoolean("isFromLoginActivity", true)
        RouteNavigator.navigateWithBundle("/Main/MainActivity", bundle)
        finish()
    }

    //去注册
    fun toRegiste(view: View) {
        // Registering uses the same view as switching into code login.
        showLoginTypeView(false, R.string.login_login_registe_str, R.string.login_account_login, View.GONE, View.VISIBLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the area request is handled. The login is repeated only once a
        // temporary domain has been stored, and the returned type picks account or WeChat login.
        if (resultCode == RESULT_OK && requestCode == requestCodeArea) {
            val domain = SpUtils.getString("sp_domain_detail_temporary", "")
            val type = data!!.getStringExtra("type")
            if (!TextUtils.isEmpty(domain)) {
                if (type == "account") {
                    viewModule.login(true)
                } else if (type == "wechat") {
                    // Reuses the WeChat token, openId and unionId kept in onWxLogin, with the last
                    // argument set to true.
                    viewModule.wechatLogin(
                        viewModule.loginTypeEvent.value,
                        viewModule.areaEvent.value,
                        viewModule.tipEvent.value,
                        true
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is bound to the layout before initView adds the listeners.
        viewDataBinding.setViewModel(viewModule)
        initView()
    }

    //钉钉登录
    fun onDingDingLogin(view: View) {
        // Each third-party login first requires the privacy box to be checked.
        if (!viewModule.privacyAgreed.value!!) {
            ToastUtils.showShort(R.string.login_privace_not_agree_hint)
            return
        }
        ShareHelper.authorize(this, ShareTarget.DINGTALK, object : ShareAuth.AuthListener {
            override fun onCancel(platform: ShareTarget) {}

            override fun onError(platform: ShareTarget, err: Throwable) {
                if (err.message != null) {
                    ToastUtils.showShort(err.message)
                }
            }

            // A completed DingTalk authorization is only logged; no login call is made.
            override fun onComplete(platform: ShareTarget, data: ShareAuth.UserInfo) {
                Logger.log("onWxLogin::onSucceed:" + data.name)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open safe keyboard and consumes the key; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mySafeKeyboard.isShowing()) {
                mySafeKeyboard.dismiss()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //qq登录
    fun onQQLogin(view: View) {
        if (!viewModule.privacyAgreed.value!!) {
            ToastUtils.showShort(R.string.login_privace_not_agree_hint)
            return
        }
        ShareHelper.authorize(this, ShareTarget.QQ, object : ShareAuth.AuthListener {
            override fun onCancel(platform: ShareTarget) {}

            override fun onError(platform: ShareTarget, err: Throwable) {
                if (err.message != null) {
                    ToastUtils.showShort(err.message)
                }
            }

            // A completed QQ authorization is only logged, as with DingTalk.
            override fun onComplete(platform: ShareTarget, data: ShareAuth.UserInfo) {
                Logger.log("onWxLogin::onSucceed:" + data.name)
            }
        })
    }

    //微信登录
    fun onWxLogin(view: View) {
        if (!viewModule.privacyAgreed.value!!) {
            ToastUtils.showShort(R.string.login_privace_not_agree_hint)
            return
        }
        // The bind-phone service is looked up before the WeChat authorization starts.
        RouteNavigator.getService("/Login2/bindPhone")
        ShareHelper.authorize(this, ShareTarget.WECHAT, object : ShareAuth.AuthListener {
            override fun onCancel(platform: ShareTarget) {}

            override fun onError(platform: ShareTarget, err: Throwable) {
                if (err.message != null) {
                    ToastUtils.showShort(err.message)
                }
            }

            override fun onComplete(platform: ShareTarget, data: ShareAuth.UserInfo) {
                Logger.log("onWxLogin::onSucceed:" + data.name)
                // The WeChat identity is kept for the role login and a later area pick.
                viewModule.loginTypeEvent.value = data.accessToken
                viewModule.areaEvent.value = data.openId
                viewModule.tipEvent.value = data.unionId
                // The last argument is false here, while the repeat after area selection passes
                // true.
                viewModule.wechatLogin(data.accessToken, data.openId, data.unionId, false)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        //关闭正在显示的软键盘
        if (mySafeKeyboard.isShowing()) {
            mySafeKeyboard.hide()
        }
    }
}
