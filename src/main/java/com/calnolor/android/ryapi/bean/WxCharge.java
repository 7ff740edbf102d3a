/*
 * Plain data holder for a WeChat-channel charge: ids, flags, times, amounts and failure details,
 * plus nested credential, extra, refunds and metadata objects. Most scalar fields use boxed types
 * (Long, Boolean, Integer), so each one can stay null when no value was set, unlike a primitive
 * that would default to 0 or false.
 */
package com.calnolor.android.ryapi.bean;

/**
 * 微信支付对象
 */
public class WxCharge {
    public String id;
    public String object;
    public Long created;
    public Boolean livemode;
    public String app;
    public CredentialBean credential;
    public Boolean paid;
    public Boolean refunded;
    public String currency;
    public String subject;
    public String body;
    public Long timePaid;
    public ExtraBean extra;
    public RefundsBean refunds;
    public Boolean reversed;
    public Long timeExpire;
    public Long timeSettle;
    public String orderNo;
    public Integer amount;
    public Integer amountSettle;
    public String channel;
    public String clientIp;
    public String failureCode;
    public String failureMsg;
    public MetadataBean metadata;
    public String transactionNo;
    public Integer amountRefunded;
    public String description;

    /**
     * Wraps the wx sub-object; WxBean holds only string fields.
     */
    public static class CredentialBean {
        public String object;
        public WxBean wx;

        public static class WxBean {
            public String appId;
            public String timeStamp;
            public String nonceStr;
            public String packageValue;
            public String sign;
            public String prepayId;
            public String partnerId;
        }
    }

    public static class ExtraBean {
        public String limit_pay;
    }

    /**
     * RefundsBean and MetadataBean declare no fields, so they carry nothing beyond their type.
     */
    public static class RefundsBean {
    }

    public static class MetadataBean {
    }
}
