/**
 * Stand-in for skin-support (skin.support): creates the AppCompat widgets for the framework tags
 * (the library's skin widget classes are not reproduced; SkinAppCompatDelegateImpl keeps their
 * background and text colour resources for re-skinning).
 */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "ImageView":
                return new AppCompatImageView(context, attrs);
            case "Button":
                return new AppCompatButton(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "ImageButton":
                return new AppCompatImageButton(context, attrs);
            case "CheckBox":
                return new AppCompatCheckBox(context, attrs);
            case "RadioButton":
                return new AppCompatRadioButton(context, attrs);
            case "SeekBar":
                return new AppCompatSeekBar(context, attrs);
            default:
                return null;
        }
    }
}
