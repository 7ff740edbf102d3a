/* Stand-in for the Umeng share SDK (see com.umeng.socialize.ShareAction): the platforms the app shares to. */
package com.umeng.socialize.bean;

/**
 * Far fewer platforms than the SDK's enum, which also has SMS, FACEBOOK and more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, EMAIL
}
