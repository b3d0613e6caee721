/*
 * Runs a registration screen that renders a privacy-agreement hint with links opening titled web
 * pages. It also checks a phone number against an 11-digit prefix pattern. The hint text is
 * installed when showLoading2 runs, and onNext trims the username input before checking it.
 */
package com.solrino.login.ui.activity;

import com.blankj.utilcode.util.ColorUtils;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.UrlNavigator;

import com.solrino.login.R;
import com.solrino.login.databinding.LoginActivityRegisteBinding;
import com.solrino.login.viewmodel.RegisteActivityViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.PrivacyUrls;
import app.common.SpanUtils;

import kotlin.text.StringsKt;

public final class RegisteActivity extends BaseMvvmActivity<LoginActivityRegisteBinding, RegisteActivityViewModel> {

    /**
     * Gives SpanUtils the default text color, the static link handler and three URLs (privacy,
     * service agreement, enterprise privacy), each fetched with a false flag.
     */
    private SpannableString buildPrivacyText(String text) {
        return SpanUtils.buildTitleSpannable(
                text,
                ColorUtils.getColor(com.solrino.login.R.color.color_text_default),
                RegisteActivity::openPrivacyLink,
                PrivacyUrls.getPrivacyUrl(false),
                PrivacyUrls.getServiceAgreementUrl(false),
                PrivacyUrls.getEnterprisePrivacyUrl(false));
    }

    public static void openPrivacyLink(String url, String title) {
        UrlNavigator.getInstance().openWebTitled(url, title);
    }

    @Override
    public int getLayoutId() {
        return com.solrino.login.R.layout.login_activity_registe;
    }

    @NonNull
    @Override
    public RegisteActivityViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())).
                    get(RegisteActivityViewModel.class);
        }
        return (RegisteActivityViewModel) viewModel;
    }

    /**
     * Checks length before the regex. Tracing "13812345678": it has 11 chars and starts with
     * 13[0-9] followed by 8 digits, so it matches. "14612345678" fails because 14 allows only 5, 7
     * or 9.
     */
    public final boolean isValidPhone(@NonNull String phone) {
        if (phone.length() != 11) {
            return false;
        } else {
            // The pattern is compiled on every call.
            String regex = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
            // 验证手机号
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(phone);
            return m.matches();
        }

    }


    @Override
    public void showLoading2() {
        binding.privacyText.setText(buildPrivacyText(getString(R.string.login_privace_hint)));
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the tap flash.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyText.setHighlightColor(ColorUtils.getColor(com.solrino.login.R.color.transparent));
    }

    @Override
    public void hideLoading() {
    }

    public void onNext(@NonNull View view) {
        // Whitespace is trimmed before validation, so " 13812345678 " is checked as 11 digits.
        isValidPhone(StringsKt.trim(binding.usernameInput.getText()).toString());
    }
}
