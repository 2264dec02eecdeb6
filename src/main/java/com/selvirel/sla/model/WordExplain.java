/*
 * One answer option holding its text, a correctness flag and a state code derived from whether it
 * was clicked; both constructors tag it with adapter type 63.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class WordExplain extends BaseModel {


    public static final int CORRECT_CLICK = 1;
    public static final int ERROR_CLICK = 2;

    public static final int CORRECT_UNCLICK = 3;
    public static final int ERROR_UNCLICK = 0;

    public WordExplain() {
        setAdapterType(63);
    }

    public WordExplain(String t, boolean is) {
        title = t;
        isCorrect = is;
        setAdapterType(63);
    }


    @SerializedName("explain")
    private String title;

    @SerializedName("is_correct")
    private boolean isCorrect;

    private int state;

    public int getState() {
        return state;
    }

    /**
     * 点没点击判断
     */
    public void setState(boolean isClick) {
        // Clicked and correct gives 1, clicked and wrong 2, unclicked and correct 3, unclicked and
        // wrong 0. The code reads isCorrect at call time, so setCorrect must come first. Until
        // setState runs, state is 0, the same as ERROR_UNCLICK.
        this.state = isClick ? isCorrect ? CORRECT_CLICK : ERROR_CLICK :
                isCorrect ? CORRECT_UNCLICK : ERROR_UNCLICK;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

}
