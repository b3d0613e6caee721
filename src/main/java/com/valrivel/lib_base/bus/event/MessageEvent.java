package com.valrivel.lib_base.bus.event;

/**
 * Posted when messages were fetched; messageType is the type the fetch asked for (13: the
 * account must sign in again), 0 for a fetch of every type.
 */
public class MessageEvent implements BaseEvent {
    public int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
