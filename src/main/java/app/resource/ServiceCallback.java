package app.resource;

import com.tencent.qalsdk.base.remote.FromServiceMsg;
import com.tencent.qalsdk.base.remote.ToServiceMsg;

/**
 * 服务请求的回调接口。 Callback for service requests.
 */
public interface ServiceCallback {

    /**
     * 网络状态变化 Network state changed.
     */
    public void onNetworkChanged(boolean conntected);

    /**
     * 回发请求 Response from server.
     *
     * @param toMsg
     *            发出去的请求. request
     * @param fromMsg
     *            收到的响应. response
     */
    public void onResponse(ToServiceMsg toMsg, FromServiceMsg fromMsg,
            boolean obj);

    /**
     * 请求超时 Timed out.
     *
     * @param toMsg
     *            超时的请求request
     * @param fromMsg
     *            到的响应response
     */
    public void onTimeout(ToServiceMsg toMsg, FromServiceMsg fromMsg,
            boolean obj);

    /**
     * 请求出错 Error occurred.
     *
     * @param toMsg
     *            发出去的请求request
     * @param fromMsg
     *            到的响应response
     */
    public void onError(ToServiceMsg toMsg, FromServiceMsg fromMsg,
            boolean obj);

    /**
     * 请求取消 Cancelled.
     *
     * @param toMsg
     *            发出去的请求request
     * @param fromMsg
     *            到的响应response
     */
    public void onCancel(ToServiceMsg toMsg, FromServiceMsg fromMsg,
            boolean obj);

    /**
     * 请求重发 Retried.
     *
     * @param toMsg
     *            发出去的请求request
     */
    public void onRetry(ToServiceMsg toMsg, FromServiceMsg fromMsg,
            boolean obj);

    /**
     * 请求完成 Completed.
     */
    public void onComplete(ToServiceMsg toMsg, FromServiceMsg fromMsg,
            boolean obj);

}
