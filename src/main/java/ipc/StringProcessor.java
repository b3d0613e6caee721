/*
 * Moves a String through a bundle under leb_ipc_value; a missing key reads back as null.
 */
package ipc;

import android.os.Bundle;

/**
 * describe Processor 接口的 String 基础类型处理器
 */
public class StringProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // This is first in the router's default list, so strings stop here before the Serializable
        // check.
        if (!(value instanceof String)) {
            return false;
        }
        bundle.putString("leb_ipc_value", (String) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getString("leb_ipc_value");
    }
}
