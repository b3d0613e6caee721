package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the teacher information request; no caller reads it yet.
 */
public class TeacherInfoResult extends SerializableBase {

}
