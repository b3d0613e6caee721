package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the latest class-card message request; no caller reads it yet.
 */
public class BanCardMsgBean extends SerializableBase {

}
