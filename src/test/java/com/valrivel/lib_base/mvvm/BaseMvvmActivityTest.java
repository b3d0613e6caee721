/*
 * Exercises BaseMvvmActivity through a small Screen subclass. Setup must set the binding root as
 * the content view, call initData once and start RemindService. A dialog event from the view model
 * must finish the activity. The loading popup must attach on top of the decor view and then be
 * dismissed. A night-mode configuration change must switch the skin library to the night skin, and
 * a day change must restore the default. Queued main-looper work is drained with idle before each
 * check that depends on it.
 */
package com.valrivel.lib_base.mvvm;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.renlavik.lib_base.R;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_base.receiver.RemindService;
import com.valrivel.lib_widget.databinding.ActivityAlertDilaogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseMvvmActivityTest {

    /**
     * Implements only the overrides the base class needs. dataLoads counts initData calls so setup
     * can be shown to call it exactly once.
     */
    public static class Screen extends BaseMvvmActivity<ActivityAlertDilaogBinding, BaseViewModel> {
        int dataLoads;

        @Override
        public int getLayoutId() {
            return com.valrivel.lib_widget.R.layout.activity_alert_dilaog;
        }

        @Override
        public BaseViewModel createViewModel() {
            return new BaseViewModel(getApplication());
        }

        @Override
        public void initData() {
            dataLoads++;
        }

        @Override
        public void showLoading2() {
        }

        @Override
        public void hideLoading() {
        }
    }

    /**
     * Runs every task queued on the paused main looper; without this, posted UI changes are not
     * visible to the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsItsLayoutThroughTheBindingAndFinishesOnTheViewModelsDialogEvent() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The binding root is the first child of android.R.id.content, so the base class used it
        // as the content view.
        assertSame(screen.binding.getRoot(), content.getChildAt(0));
        assertEquals(1, screen.dataLoads);
        // Setup also started RemindService from the application; the recorded intent names that
        // class.
        assertEquals(RemindService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());

        // Once the looper runs, the view model's dialog event makes the activity finish.
        screen.viewModel.showDialog();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingPopupShowsAndIsDismissed() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showError2("");
        idle();
        assertTrue(screen.loadingPopup.isShow());
        // Being the decor view's last child means the popup is drawn above the page content.
        assertSame(screen.loadingPopup, ((ViewGroup) screen.getWindow().getDecorView()).getChildAt(
                ((ViewGroup) screen.getWindow().getDecorView()).getChildCount() - 1));

        screen.dismissLoading();
        idle();
        assertFalse(screen.loadingPopup.isShow());
    }

    @Test
    public void nightModeLoadsTheNightSkinAndDayRestoresTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        // The skin manager is initialised before the activity is built, so the configuration
        // change has a manager to act on.
        SkinCompatManager.init(app);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Configuration night = new Configuration(screen.getResources().getConfiguration());
        // Sets the night bit with normal type; the day configuration below changes only the night
        // bits.
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;

        screen.onConfigurationChanged(night);
        assertEquals("night", SkinPreference.getInstance().getSkinName());
        // getTargetResId maps a resource to its counterpart in the loaded skin; under the night
        // skin, use_dark_status resolves to the entry named use_dark_status_night.
        int darkStatus = SkinCompatResources.getInstance().getTargetResId(screen, R.bool.use_dark_status);
        assertEquals("use_dark_status_night", screen.getResources().getResourceEntryName(darkStatus));

        Configuration day = new Configuration(night);
        day.uiMode = Configuration.UI_MODE_NIGHT_NO | Configuration.UI_MODE_TYPE_NORMAL;
        screen.onConfigurationChanged(day);
        // In day mode the skin name is empty and the lookup returns 0, so there is no skin
        // counterpart and the default resource applies.
        assertEquals("", SkinPreference.getInstance().getSkinName());
        assertEquals(0, SkinCompatResources.getInstance().getTargetResId(screen, R.bool.use_dark_status));
    }
}
