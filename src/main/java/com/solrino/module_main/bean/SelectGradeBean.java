package com.solrino.module_main.bean;

import java.util.List;

import net.renvotor.SerializableBase;

/**
 * The stages and grades of one school system.
 */
public class SelectGradeBean extends SerializableBase {
    public String code;
    public String message;
    public List<GradeItems> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GradeItems> getData() {
        return data;
    }
}
