package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the sign upload/download requests; no caller reads it yet.
 */
public class UploadSignBean extends SerializableBase {

}
