/*
 * Moves an Integer through a bundle under leb_ipc_value; a missing key reads back as 0.
 */
package ipc;

import android.os.Bundle;

/**
 * describe Processor 接口的 Integer （int）基础类型处理器
 */
public class IntegerProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // Null or any other type returns false, so the router tries its next processor.
        if (!(value instanceof Integer)) {
            return false;
        }
        bundle.putInt("leb_ipc_value", (Integer) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getInt("leb_ipc_value");
    }
}
