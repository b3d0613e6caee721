/*
 * Right-button action that passes a tap on to the static callback that ScannerInputBoxActivity's
 * launch path stored.
 */
package com.valrivel.lib_scanner.ui;

import scan.ScanBoxCallback;

public final class BaseActivityListener implements BaseActivity.RightOperation {

    public BaseActivityListener() {
        super();
    }

    @Override
    public void execute() {
        ScanBoxCallback callBack = ScannerInputBoxActivity.mCallBack;
        callBack.onRightClick();
    }
}
