package callback;

import com.valrivel.lib_base.bean.MoreActionItem;

/**
 * Events of the "more" menu drawer: an action tapped, and the brightness and volume sliders
 * moved (0..1).
 */
public interface ActionCallback {

    void onMoreActionClick(MoreActionItem item);

    void onBrightnessChanged(float percent);

    void onVolumeChanged(float percent);
}
