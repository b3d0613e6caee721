package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the product grant request (v2); no caller reads it yet.
 */
public class PdGrantResult extends SerializableBase {

}
