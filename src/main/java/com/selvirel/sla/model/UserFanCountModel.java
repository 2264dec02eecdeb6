/*
 * Bundles one user id with fan and like totals held as long values. It has no no-arg constructor,
 * so code that creates one must pass all three values at once.
 */
package com.selvirel.sla.model;

public class UserFanCountModel {

    private long fan;

    private long like;

    private String userid;

    public UserFanCountModel(String userid, long fan, long like) {
        this.userid = userid;
        this.fan = fan;
        this.like = like;
    }

    public long getFan() {
        return fan;
    }

    public long getLike() {
        return like;
    }

    public String getUserid() {
        return userid;
    }

    public void setFan(long fan) {
        this.fan = fan;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
