/*
 * Moves any Serializable value through a bundle under leb_ipc_value; a missing key reads back as
 * null.
 */
package ipc;

import android.os.Bundle;

import java.io.Serializable;

/**
 * describe SerializableProcessor
 */
public class SerializableProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // String and the boxed primitives come earlier in the router's default list, so they reach
        // their own processors before this broader check.
        if (!(value instanceof Serializable)) {
            return false;
        }
        bundle.putSerializable("leb_ipc_value", (Serializable) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getSerializable("leb_ipc_value");
    }
}
