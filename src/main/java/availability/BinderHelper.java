package availability;

import android.os.Binder;
import android.os.IBinder;

/**
 * Hands an object across a bound service in the same process: createBinder wraps it in a Binder
 * (returned from onBind), getInterface unwraps it on the connected side, or gives null when the
 * binder holds no object of that type (another process's binder).
 */
public final class BinderHelper {
    private BinderHelper() {
    }

    private static final class ObjectBinder extends Binder {
        final Object target;

        ObjectBinder(Object target) {
            this.target = target;
        }
    }

    public static Binder createBinder(Object target) {
        return new ObjectBinder(target);
    }

    public static <T> T getInterface(Class<T> type, IBinder binder) {
        if (binder instanceof ObjectBinder && type.isInstance(((ObjectBinder) binder).target)) {
            return type.cast(((ObjectBinder) binder).target);
        }
        return null;
    }
}
