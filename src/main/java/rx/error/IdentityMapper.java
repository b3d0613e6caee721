/*
 * Returns each SerializableBase response unchanged, as a mapping step that alters nothing.
 */
package rx.error;

import net.renvotor.SerializableBase;

import io.reactivex.functions.Function;

public class IdentityMapper implements Function<SerializableBase, SerializableBase> {

    @Override
    public SerializableBase apply(SerializableBase response) throws Exception {
        return response;
    }
}
