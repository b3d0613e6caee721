/*
 * Runs a small BaseMvvmFragment subclass inside ContainerActivity under Robolectric. It checks
 * that openFragmentWithBundle starts another ContainerActivity whose intent carries the fragment
 * class name and the arguments. The second activity is built from that recorded intent alone, and
 * the fragment it creates must have the arguments, a binding whose root is its view, and that
 * activity as its host. Visibility callbacks are recorded in call order, so the test sees both the
 * report on becoming visible and the one on pause.
 */
package com.valrivel.lib_base.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import org.robolectric.RuntimeEnvironment;

import com.valrivel.lib_base.mvvm.BaseMvvmFragment;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_widget.databinding.ActivityAlertDilaogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Minimal concrete fragment. The no-argument getLayoutId returns 0, while the three-argument
     * overload returns the real layout, so the binding checked below comes from the overload. Each
     * visibility call is appended without deduplication, so repeated reports show up as repeated
     * entries.
     */
    public static class Page extends BaseMvvmFragment<ActivityAlertDilaogBinding, BaseViewModel> {
        final List<Boolean> visibility = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return com.valrivel.lib_widget.R.layout.activity_alert_dilaog;
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void showError2(String msg) {
        }

        @Override
        public void onVisibleChanged(boolean isVisibleToUser) {
            visibility.add(isVisibleToUser);
        }
    }

    @Test
    public void openFragmentShowsItInTheContainerWithItsArgumentsAndReportsVisibility() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle arguments = new Bundle();
        arguments.putString("url", "http://127.0.0.1/page");
        ActivityController<ContainerActivity> host = Robolectric.buildActivity(ContainerActivity.class, new Intent(app, ContainerActivity.class)
                .putExtra("fragment", Page.class.getName())).setup();
        // The first activity got only the "fragment" extra; index 0 is the fragment it created
        // from that class name.
        Page first = (Page) host.get().getSupportFragmentManager().getFragments().get(0);
        first.openFragmentWithBundle(Page.class.getName(), arguments);
        // Robolectric does not launch the started activity; it only records the intent, which is
        // read back here.
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ContainerActivity> second = Robolectric.buildActivity(ContainerActivity.class, opened).setup();
        Page page = (Page) second.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("http://127.0.0.1/page", page.getArguments().getString("url"));
        assertNotNull(page.binding);
        assertSame(page.binding.getRoot(), page.getView());
        assertSame(second.get(), page.activity);
        // Exactly one true after setup: the fragment reported becoming visible once.
        assertEquals(Arrays.asList(true), page.visibility);

        // Pausing the host appends false, giving the list true then false.
        second.pause();
        assertEquals(Arrays.asList(true, false), page.visibility);
    }
}
