/** Stand-in for skin-support (skin.support): the base of the helpers that keep a view's resource ids for re-skinning. */
package skin.support.widget;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** Framework ids (0x01......) are not skinned: they come back as INVALID_ID. */
    public static int checkResourceId(int resId) {
        return Integer.toHexString(resId).startsWith("1") ? INVALID_ID : resId;
    }

    public abstract void applySkin();
}
