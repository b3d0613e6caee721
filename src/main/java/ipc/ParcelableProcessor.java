/*
 * Moves any Parcelable through a bundle under leb_ipc_value; a missing key reads back as null.
 */
package ipc;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * describe ParcelableProcessor
 */
public class ParcelableProcessor implements Processor {

    @Override
    public boolean write(Bundle bundle, Object value) {
        // This is last in the router's default list, so a value that is also Serializable is taken
        // by SerializableProcessor before reaching here.
        if (!(value instanceof Parcelable)) {
            return false;
        }
        bundle.putParcelable("leb_ipc_value", (Parcelable) value);
        return true;
    }

    @Override
    public Object read(Bundle bundle) {
        return bundle.getParcelable("leb_ipc_value");
    }
}
