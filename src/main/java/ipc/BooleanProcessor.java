/*
 * Moves a Boolean through a bundle under leb_ipc_value; a missing key reads back as false.
 */
package ipc;

import android.os.Bundle;

/**
 * describe Boolean 基础类型处理器
 */
public class BooleanProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // Null or any other type returns false, so the router tries its next processor.
        if (!(value instanceof Boolean)) {
            return false;
        }
        bundle.putBoolean("leb_ipc_value", (Boolean) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getBoolean("leb_ipc_value");
    }
}
