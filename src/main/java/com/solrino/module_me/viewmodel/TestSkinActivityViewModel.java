/*
 * Holds no state of its own; it only passes the application and an AppDelegate to the two-argument
 * BaseViewModel constructor.
 */
package com.solrino.module_me.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import app.base.AppDelegate;

public class TestSkinActivityViewModel extends BaseViewModel {

    public TestSkinActivityViewModel(@NonNull Application application, AppDelegate delegate) {
        super(application, delegate);
    }
}
