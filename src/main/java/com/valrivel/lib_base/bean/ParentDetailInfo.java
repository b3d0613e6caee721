package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Details of a parent account: its phone and the current child's details in stuInfo.
 */
public class ParentDetailInfo extends SerializableBase {
    public String phone;
    public StudentDetailInfo stuInfo;

    public String getPhone() {
        return phone;
    }

    public StudentDetailInfo getStuInfo() {
        return stuInfo;
    }
}
