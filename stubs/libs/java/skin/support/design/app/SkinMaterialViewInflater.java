/** Stand-in for skin-support (skin.support): creates the Material Components views for their tags. */
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        switch (name) {
            case "com.google.android.material.tabs.TabLayout":
                return new TabLayout(context, attrs);
            case "com.google.android.material.bottomnavigation.BottomNavigationView":
                return new BottomNavigationView(context, attrs);
            case "com.google.android.material.floatingactionbutton.FloatingActionButton":
                return new FloatingActionButton(context, attrs);
            case "com.google.android.material.navigation.NavigationView":
                return new NavigationView(context, attrs);
            case "com.google.android.material.textfield.TextInputLayout":
                return new TextInputLayout(context, attrs);
            default:
                return null;
        }
    }
}
