/*
 * One set of comments plus a count. count is stored separately, and nothing here ties it to the
 * size of the comments list.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

public class CommentDataModel {
    private List<CommentModel> comments = new ArrayList();
    private int count;

    public List<CommentModel> getComments() {
        return this.comments;
    }

    public int getCount() {
        return this.count;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
