/*
 * Serializable pair of a title and a string list. The list comes only through the constructor and
 * has no getter.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;
import java.util.List;

public class StringEntity implements Serializable {
    private String title;
    private List<String> subCourseList;

    public StringEntity(List<String> subCourseList) {
        this.subCourseList =subCourseList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
