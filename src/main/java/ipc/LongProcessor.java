/*
 * Moves a Long through a bundle under leb_ipc_value; a missing key reads back as 0L.
 */
package ipc;

import android.os.Bundle;

/**
 * describe Long 基础类型处理器
 */
public class LongProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // Null or any other type returns false, so the router tries its next processor.
        if (!(value instanceof Long)) {
            return false;
        }
        bundle.putLong("leb_ipc_value", (Long) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getLong("leb_ipc_value");
    }
}
