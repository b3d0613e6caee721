package app.common;

import retrofit2.HttpException;

/**
 * These constants are standard HTTP status codes.
 */
public class HttpErrors {
    public final static int BAD_REQUEST = 400;// 请求参数错误
    public final static int UNAUTHORIZED = 401;//  访问需要授权
    public final static int FORBIDDEN = 403;// 用户没有权限访问
    public final static int NOT_FOUND = 404;//  访问的资源不存在
    public final static int METHOD_NOT_ALLOWED = 405;// 请求方式错误
    public final static int REQUEST_TIMEOUT = 408;// 请求访问超时
    public final static int CONFLICT = 409; //该资源正在被使用
    public final static int PRECONDITION_FAILED = 412;// 不满足前提条件
    public final static int INTERNAL_SERVER_ERROR = 500;// 服务器内部错
    public final static int BAD_GATEWAY = 502;// 响应无效
    public final static int SERVICE_UNAVAILABLE = 503;// 系统正在维护
    public final static int GATEWAY_TIMEOUT = 504;// 网关超时

    /**
     * Only retrofit2 HttpException is handled; for other throwables null is returned. Every code
     * gets the message "网络错误" plus the code, e.g. "网络错误404", because the switch cases do
     * nothing.
     */
    public static com.valrivel.lib_base.exception.HttpException handleHttpException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            com.valrivel.lib_base.exception.HttpException mException =
                    new com.valrivel.lib_base.exception.HttpException(throwable, httpException.code());
            switch (httpException.code()) {
                case BAD_REQUEST:
                    break;
                case INTERNAL_SERVER_ERROR:
                    break;
                default:
                    break;
            }
            mException.setDisplayMessage("网络错误" + httpException.code());
            return mException;
        }
        return null;
    }
}
