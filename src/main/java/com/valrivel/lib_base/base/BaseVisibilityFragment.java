package com.valrivel.lib_base.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment that tells its subclasses when it becomes visible to the user or stops being so: it is
 * visible while it is resumed, its user-visible hint is set and it is not hidden.
 */
public abstract class BaseVisibilityFragment extends Fragment {

    private boolean visibleToUser;

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    /**
     * Called each time the visibility changes.
     */
    public void onVisibleChanged(boolean isVisibleToUser) {
    }

    private void dispatchVisibility() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        if (visible != visibleToUser) {
            visibleToUser = visible;
            onVisibleChanged(visible);
        }
    }
}
