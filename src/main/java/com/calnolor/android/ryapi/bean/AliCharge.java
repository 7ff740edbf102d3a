package com.calnolor.android.ryapi.bean;

/**
 * Charge object returned for a payment. Field names and the sample above follow the server's JSON.
 */
public class AliCharge {

    /**
     * id : string
     * object : charge
     * created : 1508489890
     * livemode : true
     * paid : true
     * refunded : true
     * reversed : true
     * app : app_placeholder
     * channel : alipay
     * order_no : 1234567890
     * client_ip : 127.0.0.1
     * amount : 100
     * amount_settle : 100
     * currency : cny
     * subject : My Subject
     * body : My Body
     * time_paid : 1508489890
     * time_expire : 1508489890
     * time_settle : 1508489890
     * transaction_no : 1235256473539
     * refunds : {}
     * amount_refunded : 100
     * failure_code : string
     * failure_msg : string
     * metadata : {}
     * credential : {"object":"credential","alipay":{"orderInfo":"ORDER_INFO_PLACEHOLDER"}}
     * description : 购买会员卡
     */

    public String id;
    public String object;
    /**
     * Timestamps are Long, e.g. 1508489890 in the sample. Boxed, so a missing value stays null
     * instead of 0.
     */
    public Long created;
    public Boolean livemode;
    public Boolean paid;
    public Boolean refunded;
    public Boolean reversed;
    public String app;
    public String channel;
    public String order_no;
    public String client_ip;
    /**
     * amount, amount_settle and amount_refunded are boxed Integers, e.g. 100 in the sample, and
     * stay null when absent.
     */
    public Integer amount;
    public Integer amount_settle;
    public String currency;
    public String subject;
    public String body;
    public Long time_paid;
    public Long time_expire;
    public Long time_settle;
    public String transaction_no;
    public RefundsBean refunds;
    public Integer amount_refunded;
    public String failure_code;
    public String failure_msg;
    public MetadataBean metadata;
    public CredentialBean credential;
    public String description;
    public ExtraBean extra;

    /**
     * Has no fields, so any content of metadata is dropped and only its presence is kept.
     */
    public static class MetadataBean {
    }

    /**
     * Has no fields, so only the presence of refunds is kept.
     */
    public static class RefundsBean {
    }

    /**
     * Holds the payment credential. The Alipay order string sits at credential.alipay.orderInfo.
     */
    public static class CredentialBean {
        /**
         * object : credential
         * alipay : {"orderInfo":"ORDER_INFO_PLACEHOLDER"}
         */

        public String object;
        public AlipayBean alipay;

        public static class AlipayBean {
            public String orderInfo;
        }
    }

    /**
     * Not part of the sample above; it carries only rn_check.
     */
    public static class ExtraBean {
        public String rn_check;
    }
}
