package app.resource;

import com.tencent.qalsdk.base.remote.FromServiceMsg;
import com.tencent.qalsdk.base.remote.ToServiceMsg;

/**
 * app 收到响应后的回调接口
 *
 */
public interface ServiceReceiver extends ServiceListener{
	
    /**
     * Called when an response was received from server.
     * 
     * @param fromMsg response from server
     * @param toMsg request sent to server
     */
    void onReceive(final ToServiceMsg toMsg, final FromServiceMsg fromMsg);
    
}
