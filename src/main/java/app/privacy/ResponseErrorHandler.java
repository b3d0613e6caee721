/*
 * Maps the business error codes 5002 to 5005 to a broadcast of the message on the
 * "lb_key_selectarea" LiveBus channel. It returns true for those codes to signal the error was
 * handled, and false for any other code so the caller handles it.
 */
package app.privacy;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bus.LiveBus;

public class ResponseErrorHandler {

    public static volatile ResponseErrorHandler instance;

    public static  ResponseErrorHandler getInstance(){

        if(instance == null){
            synchronized (ResponseErrorHandler.class){
                instance = new ResponseErrorHandler();
            }
        }
        return instance;

    }

    /**
     * 处理业务错误异常
     */
    public boolean handleBusinessError(ResponseThrowable responseThrowable,String message){

        // The switch keys on the numeric code from the throwable; the message argument is only
        // forwarded, never inspected.
        switch (responseThrowable.code){
            case 5002:
                LiveBus.get("lb_key_selectarea").post(message);
                return true;
            case 5003:
                LiveBus.get("lb_key_selectarea").post(message);
                return true;
            case 5004:
                LiveBus.get("lb_key_selectarea").post(message);
                return true;
            case 5005:
                LiveBus.get("lb_key_selectarea").post(message);
                return true;
            default:
                return false;
        }

    }



}
