package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the login random-secret request; no caller reads it yet.
 */
public class SecretKeyBean extends SerializableBase {

}
