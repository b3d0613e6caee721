package com.solrino.module_main.bean;

import java.util.List;

import com.valrivel.lib_base.bean.BaseUserResponse;

/**
 * The stages and grades of one school system.
 */
public class SelectGradeBean extends BaseUserResponse<List<GradeItems>> {
}
