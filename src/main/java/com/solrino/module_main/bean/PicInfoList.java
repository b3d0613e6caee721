package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the picture list request; no caller reads it yet.
 */
public class PicInfoList extends SerializableBase {

}
