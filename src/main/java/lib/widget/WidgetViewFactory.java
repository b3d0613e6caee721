/*
 * Lets the skin-support inflater create the library's SettingBar and TitleBar views from the full
 * class names used as layout tags, passing the XML attributes through. Any other name returns
 * null, so this factory does not handle it.
 */
package lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrivel.lib_widget.settingbar.SettingBar;
import com.valrivel.lib_widget.titlebar.TitleBar;

import skin.support.app.SkinLayoutInflater;

public class WidgetViewFactory
       implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name,@NonNull AttributeSet attrs) {
        // A tag must equal the fully qualified class name exactly. A short name or a different
        // package falls through to the default case.
        switch (name) {
            case "com.valrivel.lib_widget.settingbar.SettingBar":
                return new SettingBar(context, attrs);
            case "com.valrivel.lib_widget.titlebar.TitleBar":
                return new TitleBar(context, attrs);
            default:
                return null;
        }
    }
}
