package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * A class a share goes to (grade name, class id and name); checked marks it as picked in the
 * class picker.
 */
public class ShareClassInfo extends SerializableBase {
    public String gradeName;
    public String classId;
    public String className;
    public boolean checked;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
