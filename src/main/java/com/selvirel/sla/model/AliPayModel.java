package com.selvirel.sla.model;

/**
 * Server-signed Alipay order string.
 */
public class AliPayModel {
    private String sign;

    public String getSign() {
        return sign;
    }
}
