/*
 * Moves a Float through a bundle under leb_ipc_value; a missing key reads back as 0.0f.
 */
package ipc;

import android.os.Bundle;

/**
 * describe Float 基础类型处理器
 */
public class FloatProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // Null or any other type returns false, so the router tries its next processor.
        if (!(value instanceof Float)) {
            return false;
        }
        bundle.putFloat("leb_ipc_value", (Float) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getFloat("leb_ipc_value");
    }
}
