package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the recommendation request; no caller reads it yet.
 */
public class RecommentResult extends SerializableBase {

}
