package unnamed;

/**
 * The error code of the last WeChat payment reply (BaseResp.errCode), written by
 * wxapi.WXPayEntryActivity and read by PaymentManager.checkPayStatus.
 */
public class PayCodes {
    public static int code;
}
