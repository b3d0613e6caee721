package com.solrino.module_main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.navigation.UrlNavigator;

import com.valrivel.lib_base.base.BaseApplication;

import util.HostConfig;

import app.common.AppUtils;

import debug.DebugLogger;

import com.alibaba.android.arouter.launcher.ARouter;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLogger. log(intent.getExtras()+"");
        // A missing type ends the call here, since the switch below would throw on a null string;
        // unknown types match no case and do nothing.
        if (intent.getStringExtra("type") == null) return;
        switch (intent.getStringExtra("type")){
            case "chat":
            case "notify_1":
                UrlNavigator.getInstance().openUrl("vcom://"+ HostConfig.getHost()+"/main/fragment/2");
                break;
            case "notify_2":
                UrlNavigator.getInstance().openUrl("vcom://"+ HostConfig.getHost()+"/main/fragment/1");
                break;
            case "notify_10":// 切到消息中心
                AppUtils.bringAppToFront(BaseApplication.getInstance());
                ARouter.getInstance().build("/MESSAGE/MessageCenterActivity").navigation();

                break;
            case "notify_11":// 通知消息
                AppUtils.bringAppToFront(BaseApplication.getInstance());
                ARouter.getInstance().build("/NOTIFY/NotifyActivity").navigation();
                break;
        }



    }

}
