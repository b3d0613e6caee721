/*
 * Opens the registration screen with routes served and reads the privacy text's spans. It checks
 * that the text holds three NoUnderLineSpan links. Clicking the second link opens the /Web/common
 * page with the service agreement url and title.
 */
package com.solrino.login.ui.activity;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.login.R;
import com.valrivel.lib_widget.NoUnderLineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PrivacyUrls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisteActivityTest {

    @Test
    public void theAgreementLinksOpenTheirPagesWithTheirTitles() {
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        RegisteActivity activity = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        TextView privacy = activity.findViewById(R.id.tv_private_content);
        Spanned text = (Spanned) privacy.getText();
        NoUnderLineSpan[] links = text.getSpans(0, text.length(), NoUnderLineSpan.class);
        assertEquals(3, links.length);

        // links[1] is the second span returned; its click starts the web page, which the
        // application's shadow records.
        links[1].onClick(privacy);

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The expected url comes from PrivacyUrls with false passed.
        assertEquals(PrivacyUrls.getServiceAgreementUrl(false), page.getStringExtra("url"));
        assertEquals("用户服务协议", page.getStringExtra("title"));
    }
}
