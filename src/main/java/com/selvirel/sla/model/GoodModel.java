package com.selvirel.sla.model;

/**
 * A good that can be given as a reward, shown as a GOOD_MODEL row; checked marks the chosen one.
 */
public class GoodModel extends BaseModel {
    private String uuid;
    private String name;
    private int amount;
    private transient boolean checked;

    public GoodModel() {
        super(GOOD_MODEL);
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
