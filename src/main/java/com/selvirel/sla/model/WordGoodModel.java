package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * The membership good on sale, with its sale and member-benefit texts.
 */
public class WordGoodModel {
    private String id;
    @SerializedName("sale_content")
    private String saleContent;
    @SerializedName("prime_content")
    private String primeContent;

    public String getId() {
        return id;
    }

    public String getSaleContent() {
        return saleContent;
    }

    public String getPrimeContent() {
        return primeContent;
    }
}
