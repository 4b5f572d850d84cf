// Stand-in for Android-skin-support 4.x (skin.support, not served): SkinObserver.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(Object observable, Object arg);
}
