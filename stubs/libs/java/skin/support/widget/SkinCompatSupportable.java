/** Stand-in for skin-support (skin.support): a view or activity that re-reads its resources when the skin changes. */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
