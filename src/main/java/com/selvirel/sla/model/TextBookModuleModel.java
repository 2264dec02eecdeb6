/*
 * Pairs one textbook with its module list, read from book_data and module_list. The constructor
 * fills both with empty objects, so an absent key leaves an empty book or an empty list instead of
 * null. An explicit JSON null or a null setter argument still stores null.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TextBookModuleModel {

    @SerializedName("book_data")
    private TextBookModel textBookModel;

    @SerializedName("module_list")
    private List<UserLearnGroupModel.ModuleData> moduleList;

    public TextBookModuleModel() {
        textBookModel = new TextBookModel();
        moduleList = new ArrayList<>();
    }

    public List<UserLearnGroupModel.ModuleData> getModuleList() {
        return moduleList;
    }

    public TextBookModel getTextBookModel() {
        return textBookModel;
    }

    public void setModuleList(List<UserLearnGroupModel.ModuleData> moduleList) {
        this.moduleList = moduleList;
    }

    public void setTextBookModel(TextBookModel textBookModel) {
        this.textBookModel = textBookModel;
    }
}
