package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the app information request; no caller reads it yet.
 */
public class AppInfo extends SerializableBase {

}
