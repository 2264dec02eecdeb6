/*
 * The reply is parsed by Gson into two nested parts, each filled from its own JSON key.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /home: the red pack waiting for the user (empty id when none) and the invite poster.
 */
public class RedPackHomeModel {
    /**
     * The field initializers run when Gson builds the object through the no-arg constructor, so
     * when a key is missing the getters return an empty part instead of null.
     */
    @SerializedName("red_pack")
    private RedPack redPack = new RedPack();
    @SerializedName("invite_info")
    private InviteInfo inviteInfo = new InviteInfo();

    public RedPack getRedPack() {
        return redPack;
    }

    public InviteInfo getInviteInfo() {
        return inviteInfo;
    }

    public static class RedPack {
        /**
         * An empty id is how the reply says no red pack waits.
         */
        private String id;
        private int amount;
        private String mobile;

        public String getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class InviteInfo {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
