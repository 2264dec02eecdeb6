/*
 * Checkable error row with a title and an integer id, tagged with adapter type 57 (ERROR_TYPE) by
 * both constructors.
 */
package com.selvirel.sla.model;

public class ErrorModel extends BaseModel {
    /**
     * Neither constructor sets checked, so it starts false and changes only through setChecked.
     */
    private boolean checked;
    private String errorTitle;
    private int id;

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public int getId() {
        return this.id;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ErrorModel(String errorTitle, int id) {
        this.errorTitle = errorTitle;
        this.id = id;
        super.setAdapterType(57);
    }

    public ErrorModel() {
        super.setAdapterType(57);
    }
}
