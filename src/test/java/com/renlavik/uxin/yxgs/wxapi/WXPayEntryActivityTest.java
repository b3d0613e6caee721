package com.renlavik.uxin.yxgs.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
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

    /** The intent WeChat delivers with a payment's answer, signed as the WeChat SDK checks it. */
    private static Intent payAnswer(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = "用户取消支付";
        resp.prepayId = "wx-prepay-1";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay/result";
        int sdkVersion = Build.SDK_INT;
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class)
                .invoke(null, content, sdkVersion, "com.tencent.mm");
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", checksum);
    }

    @Test
    public void theUnpaidAnswerReachesThePayingCodeAndTheScreenCloses() throws Exception {
        List<String> results = new ArrayList<>();
        WxHelper.callback = results::add;

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(-2)).create().get();

        assertEquals(List.of("-2"), results);
        assertTrue(activity.isFinishing());
    }
}
