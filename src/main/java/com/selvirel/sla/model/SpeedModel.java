/*
 * A playback-speed option built from text such as "1.5", which becomes both speed and itemTitle.
 * getShowTitle appends "x" to give "1.5x".
 */
package com.selvirel.sla.model;

//列表类型  播放倍速界面
public class SpeedModel extends SpeedBaseModel {

    //文字
    private String speed;
    private float fspeed;

    public SpeedModel() {
        setAdapterType(64);
    }

    public SpeedModel(String speed) {
        this.speed = speed;
        super.setItemTitle(speed);
        setAdapterType(64);
    }

    public float getFspeed() {
        // Parses speed on every call, so "1.5" gives 1.5f. Null text throws NullPointerException,
        // and non-numeric text throws NumberFormatException.
        return Float.parseFloat(getSpeed());
    }

    @Override
    public String getItemTitle() {
        return super.getItemTitle();
    }

    @Override
    public String getShowTitle() {
        return getSpeed()+"x";
    }

    public String getSpeed() {
        return speed;
    }

    public void setFspeed(float fspeed) {
        this.fspeed = fspeed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

}
