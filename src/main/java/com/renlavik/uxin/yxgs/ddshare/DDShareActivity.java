/*
 * Empty activity; all of its behaviour is inherited from Umeng's DingCallBack class.
 */
package com.renlavik.uxin.yxgs.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
