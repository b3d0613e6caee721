/*
 * Manages the one-shot reply alarm (code 1032, ReplyReceiver) that HeartbeatApi arms after each
 * ping. sendReplyBroadcast clears the cancelled flag and arms the alarm, and cancelReplyBroadcast
 * sets the flag and cancels the alarm. isCancelled exposes whether a cancel happened after the
 * last arming.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;

import com.valrivel.lanvavan.receiver.ReplyReceiver;

import api.ReplyState;
import model.AlarmConfig;

import lanvavan.AlarmHelper;
import lanvavan.Logger;

/**
 * 回复API
 */
public class ReplyApi implements ReplyState {
    public boolean cancelled = false;
    public static ReplyApi instance;

    /**
     * 单例
     */
    public static ReplyState getInstance() {
        if (instance == null) {
            instance = new ReplyApi();
        }
        return instance;
    }

    /**
     * 取消定时器发送
     *
     * @param context 上下文
     */
    @Override
    public void cancelReplyBroadcast(Context context) {
        // The flag is set before the cancel call, so it holds even if cancelAlarm throws.
        this.cancelled = true;
        // The code, receiver and FLAG_ONE_SHOT match sendReplyBroadcast, so this config targets
        // the same alarm.
        AlarmConfig alarmConfig = new AlarmConfig.Builder()
                .setRequestCode(1032)
                .setReceiver(ReplyReceiver.class)
                .setFlags(PendingIntent.FLAG_ONE_SHOT)
                .build();
        AlarmHelper.cancelAlarm(context, alarmConfig);
        Logger.info("ReplyApi:cancelReplyBroadcast()");
    }

    /**
     * 是否取消
     *
     * @param cancelled 标志位
     */
    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * 获取取消标志位
     */
    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 发送回复广播
     *
     * @param context 上下文
     * @param delay   发送多久后回复
     */
    @Override
    public void sendReplyBroadcast(Context context, long delay) {
        // Reset on each arming, so only a cancel after this point marks the reply as cancelled.
        cancelled = false;
        AlarmConfig alarmConfig = new AlarmConfig.Builder()
                .setRequestCode(1032)
                .setReceiver(ReplyReceiver.class)
                .setFlags(PendingIntent.FLAG_ONE_SHOT)
                .build();
        AlarmHelper.startExactAlarm(context, delay, alarmConfig);
        Logger.info("ReplyApi:sendReplyBroadcast()");
    }
}
