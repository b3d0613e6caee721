package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Daily sign-in state: result 1 means signed in.
 */
public class CoinResult extends SerializableBase {
    public int result;

    public int getResult() {
        return result;
    }
}
