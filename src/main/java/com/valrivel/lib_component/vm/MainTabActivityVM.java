/*
 * Adds nothing to BaseViewModel; its one constructor only passes the application up.
 */
package com.valrivel.lib_component.vm;

import android.app.Application;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

public class MainTabActivityVM extends BaseViewModel {

    public MainTabActivityVM(Application application) {
        super(application);
    }

}
