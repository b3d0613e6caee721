package message.service;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import com.valrivel.lib_base.db.entity.InteractMessage;
import app.network2.RxTransformers;
import api.ApiClient;
import observer.ResponseObserver;
import cache.CacheManager;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.BaseRequestBean;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.bus.event.MessageEvent;
import com.valrivel.lib_base.config.AppConfig;

import net.renvotor.SerializableBase;

import com.alibaba.android.arouter.facade.annotation.Route;

import ui.Pausable;

import java.util.List;

@Route(path = "/router_module_message/service_message")
public class MessageServiceImpl  implements Pausable {

    @Override
    public void init(Context context) {

    }

    /**
     * Joins the ids of messages whose read flag is "0". Example: 5 unread, 6 read, 7 unread gives
     * "5,7".
     */
    private String joinUnreadMsgIds(List<InteractMessage> messageList) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < messageList.size(); i++) {
            if ("0".equals(messageList.get(i).getRead())) {
                stringBuilder.append(messageList.get(i).getMsg_id());
                if (i != messageList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 上报已读信息
     */
    private void postReadStatus(String msgIds) {
        // Failures are only logged; nothing retries the read report.
        ApiClient.getService().markMessagesRead(msgIds)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SerializableBase>() {
                    @Override
                    public void onFailure(ResponseThrowable error) {
                            Logger.w("read usercenter onFailure: " + error.getMessage());
                    }

                    @Override
                    public void onSuccess(SerializableBase data) {
                            Logger.w("read usercenter message success: ");
                    }
                });

    }

    @Override
    public void onResume() {
        // Type 13 is fetched ten at a time; the same string is parsed back for the event type
        // below.
        String types = String.valueOf(13);
        ApiClient.getService().getMessageList(types,10).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<BaseRequestBean<List<InteractMessage>>>() {
                    @Override
                    public void onFailure(ResponseThrowable error) {
                        Logger.error("getMessageList error: " + error.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseRequestBean<List<InteractMessage>> baseResponse) {
                        // No report and no event for a null, failed or empty response, or when
                        // nothing is unread.
                        if (baseResponse == null  || !baseResponse.isSuccess() ||
                                baseResponse.getData() == null ||baseResponse.getData().size()<=0) {
                            return;
                        }

                        String msgIds = joinUnreadMsgIds(baseResponse.getData());
                        if (TextUtils.isEmpty(msgIds)) {
                            return;
                        }

                        // Unread messages are reported as read before listeners are told.
                        postReadStatus(msgIds);

                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessageType(Integer.valueOf(types));
                        LiveBus.get(MessageEvent.class).post(messageEvent);
                    }
                });

    }

    @Override
    public void onPageLoaded() {
        // Fetches up to 50 messages across every type in the list in one request.
        ApiClient.getService().getMessageList(buildMessageTypeList(),50).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<BaseRequestBean<List<InteractMessage>>>() {
                    @Override
                    public void onFailure(ResponseThrowable error) {
                        Logger.error("getMessageList error: " + error.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseRequestBean<List<InteractMessage>> baseResponse) {
                        // The list is stored only on success, but listeners are notified either
                        // way unless onFailure runs instead.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            CacheManager.getInstance().getMessageDao().insertMessages(baseResponse.getData());
                        }
                        MessageEvent event = new MessageEvent();
                        LiveBus.get(MessageEvent.class).post(event);
                    }
                });
    }

    /**
     * Builds "2,3,...,12," with a comma after every type, the last included; the teacher app
     * leaves out type 4.
     */
    public static String buildMessageTypeList() {
        StringBuilder messageTypeList = new StringBuilder();
        if (AppConfig.getInstance().getConfig().isTeacherApp()) {
            for (int i = 2; i <= 12; i++) {
                if (i != 4) {
                    messageTypeList.append(""+i);
                    messageTypeList.append(",");
                }
            }
        } else {
            for (int i = 2; i <= 12; i++) {
                messageTypeList.append(""+i);
                messageTypeList.append(",");
            }
        }
        return messageTypeList.toString();
    }
}
