package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Audit state of a parent or teacher account; no caller reads it yet.
 */
public class AuditDataBean extends SerializableBase {

}
