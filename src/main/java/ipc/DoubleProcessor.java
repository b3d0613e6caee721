/*
 * Moves a Double through a bundle under leb_ipc_value; a missing key reads back as 0.0.
 */
package ipc;

import android.os.Bundle;

/**
 * describe Double 基础类型处理器
 */
public class DoubleProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // Null or any other type returns false, so the router tries its next processor.
        if (!(value instanceof Double)) {
            return false;
        }
        bundle.putDouble("leb_ipc_value", (Double) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getDouble("leb_ipc_value");
    }
}
