package com.solrino.module_main.bean;

import java.util.ArrayList;

import com.valrivel.lib_base.bean.BaseUserResponse;

/**
 * The stages and grades of one school system.
 */
public class SelectGradeBean extends BaseUserResponse<ArrayList<GradeItems>> {
}
