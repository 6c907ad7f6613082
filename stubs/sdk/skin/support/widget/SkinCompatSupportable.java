/*
 * Stand-in for skin-support (skin.support.widget), which Maven does not serve: a view that can
 * re-apply its skinned resources.
 */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
