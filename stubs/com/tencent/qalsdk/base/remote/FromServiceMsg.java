/* Stand-in for the Tencent IM SDK's QAL service (see com.tencent.TIMManager): a response, named by the app's callback types only. */
package com.tencent.qalsdk.base.remote;

public class FromServiceMsg {
}
