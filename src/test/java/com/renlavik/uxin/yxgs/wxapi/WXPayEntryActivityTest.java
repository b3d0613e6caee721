/*
 * Checks that WXPayEntryActivity passes a WeChat pay response's error code, as a string, to the
 * static WxHelper.callback and then finishes. Because the callback is static, it is cleared after
 * each test.
 */
package com.renlavik.uxin.yxgs.wxapi;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.wxpay.WxHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void noPayment() {
        WxHelper.callback = null;
    }

    @Test
    public void theUnpaidAnswerReachesThePayingCodeAndTheScreenCloses() {
        List<String> results = new ArrayList<>();
        WxHelper.callback = results::add;
        // Only create runs here, so onResp is called directly instead of arriving through an
        // intent.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp unpaid = new PayResp();
        unpaid.errCode = -2;
        unpaid.errStr = "用户取消支付";

        activity.onResp(unpaid);

        // The int errCode arrives at the callback as its text, "-2"; errStr is not passed on.
        assertEquals(List.of("-2"), results);
        assertTrue(activity.isFinishing());
    }
}
