/*
 * Runs the crop through a view-less child fragment. onStartCrop stores the source, the destination
 * and PictureSelector's request code as the fragment's arguments, and adds it under the caller
 * fragment. The fragment launches the system crop screen from onCreate. When that screen returns,
 * or no app can show it, the fragment removes itself and calls the parent's onActivityResult with
 * the stored request code.
 */
package app.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;

import java.util.ArrayList;

/**
 * PictureSelector's crop step with the system's crop screen ("com.android.camera.action.CROP"),
 * writing to the destination PictureSelector gives. A small child fragment starts it and hands
 * the result back to PictureSelector's fragment under its request code, with the output uri.
 */
public class CropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        CropRequestFragment request = new CropRequestFragment();
        Bundle args = new Bundle();
        args.putParcelable("src", srcUri);
        args.putParcelable("dest", destinationUri);
        args.putInt("requestCode", requestCode);
        request.setArguments(args);
        // Allowing state loss lets the crop start even after the caller's state was saved. The
        // fragment lives only until deliver removes it.
        fragment.getChildFragmentManager().beginTransaction().add(request, "crop_request").commitAllowingStateLoss();
    }

    public static class CropRequestFragment extends Fragment {
        public static final int REQUEST_SYSTEM_CROP = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored from saved state has already launched its crop, so it only waits
            // for the result instead of opening a second crop screen.
            if (savedInstanceState != null) {
                return;
            }
            Uri src = requireArguments().getParcelable("src");
            Uri dest = requireArguments().getParcelable("dest");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(src, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivityForResult(intent, REQUEST_SYSTEM_CROP);
            } catch (ActivityNotFoundException e) {
                // When no app handles the crop action, the parent gets a cancel with null data
                // right away, so the selection flow still receives an answer.
                deliver(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SYSTEM_CROP) {
                Intent result = null;
                if (resultCode == Activity.RESULT_OK) {
                    result = new Intent();
                    // The output uri comes from the arguments, not from the crop app's reply,
                    // because the crop was asked to write into dest rather than return data.
                    result.putExtra(MediaStore.EXTRA_OUTPUT, (Uri) requireArguments().getParcelable("dest"));
                }
                deliver(resultCode, result);
            }
        }

        private void deliver(int resultCode, Intent data) {
            Fragment target = getParentFragment();
            int requestCode = requireArguments().getInt("requestCode");
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (target != null) {
                target.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
