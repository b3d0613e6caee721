/*
 * Checks, under Robolectric, how a LoadingDialog behaves on a plain AppCompat activity. Showing it
 * makes it the latest dialog shown, the back key leaves it open, and dismiss both closes it and
 * clears its dialog field.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void loadingDialogShowsAndOnlyDismissCloses() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog();
        loading.show2(activity);
        // The dialog is kept in a local because dismiss sets loading.dialog to null, and the
        // closed state is still checked on this instance afterwards.
        AlertDialog dialog = loading.dialog;
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        loading.dismiss();
        assertFalse(dialog.isShowing());
        assertNull(loading.dialog);
    }
}
