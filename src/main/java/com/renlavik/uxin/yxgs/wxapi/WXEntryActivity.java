/*
 * Empty final activity that inherits all handling from Umeng's WXCallbackActivity.
 */
package com.renlavik.uxin.yxgs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public final class WXEntryActivity extends WXCallbackActivity {
}
