package com.solrino.module_main.bean;

/**
 * The grade list of one school system: type is its eduYears code ("54" or "63").
 */
public class SelectGradeResultBean {
    public String type;
    public SelectGradeBean result;

    public SelectGradeResultBean(String type, SelectGradeBean result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public SelectGradeBean getResult() {
        return result;
    }
}
