/*
 * Wallet holder: a balance object and the red packs read from red_packs, with BalanceModel
 * splitting the balance into three coin counts.
 */
package com.selvirel.sla.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WalletModel {


    public BalanceModel getBalance() {
        return balance;
    }

    public void setBalance(BalanceModel balance) {
        this.balance = balance;
    }

    /**
     * Has no initializer, so getBalance returns null until JSON or setBalance provides one, while
     * redPack starts as an empty list.
     */
    private BalanceModel balance;

    @SerializedName("red_packs")
    private List<RedPackHomeModel.RedPack> redPack = new ArrayList<>();

    public List<RedPackHomeModel.RedPack> getRedPack() {
        return redPack;
    }

    public void setRedPack(List<RedPackHomeModel.RedPack> redPack) {
        this.redPack = redPack;
    }

    /**
     * Each count comes from its own key (free_coin, coin_amount or money_coin) and is stored as an
     * int; nothing here sums them or checks them against each other.
     */
    public static class BalanceModel implements Serializable {

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        @SerializedName("free_coin")
        private int free;


        @SerializedName("coin_amount")
        private int amount;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        @SerializedName("money_coin")
        private int money;


    }


}
