package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * One stage of the stage list; no caller reads its fields yet.
 */
public class StageInfoBean extends SerializableBase {

}
