/*
 * Holds one invitee as parsed from JSON: the mobile from invitee_mobile, the coin amount added
 * from add_coin_amount, and a wallet balance.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class InviteeModel {

    @SerializedName("invitee_mobile")
    private String mobile;
    @SerializedName("add_coin_amount")
    private long amount;
    /**
     * Has no annotation, so it maps to the key "balance"; it has no default and may be null.
     */
    private WalletModel.BalanceModel balance;

    public long getAmount() {
        return amount;
    }

    public WalletModel.BalanceModel getBalance() {
        return balance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBalance(WalletModel.BalanceModel balance) {
        this.balance = balance;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
