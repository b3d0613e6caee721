package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the column list request; no caller reads it yet.
 */
public class ColumnInfosResult extends SerializableBase {

}
