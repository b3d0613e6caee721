/*
 * Adds nothing to BaseViewModel; its constructor only passes the Application through.
 */
package com.solrino.login.viewmodel;

import android.app.Application;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

public class RegisteActivityViewModel extends BaseViewModel {

    public RegisteActivityViewModel(Application application) {
        super(application);
    }
}
