/*
 * Builds its layout in code as one FrameLayout and, on a fresh start, creates the named fragment
 * through the fragment factory and adds it there. The container's view id is saved across
 * recreation, so the fragment manager can restore its fragment into the same container.
 */
package com.valrivel.lib_base.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts one fragment opened with BaseFragment.openFragment: the extra "fragment" names its class,
 * the extra "bundle" (optional) becomes its arguments.
 */
public class ContainerActivity extends AppCompatActivity {

    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";
    private static final String CONTAINER_ID = "container_id";

    /**
     * This stays NO_ID until onCreate sets it, either from the saved state or by generating a new
     * id.
     */
    private int containerId = android.view.View.NO_ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(CONTAINER_ID, android.view.View.NO_ID);
        }
        if (containerId == android.view.View.NO_ID) {
            containerId = android.view.View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState != null) {
            // After recreation the fragment manager puts back the earlier fragment itself, and
            // adding one here would give two.
            return;
        }
        String name = getIntent().getStringExtra(FRAGMENT);
        if (name == null) {
            // Without a class name there is nothing to show, so the activity closes.
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        // A missing "bundle" extra gives null, and the fragment then has no arguments.
        fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CONTAINER_ID, containerId);
    }
}
