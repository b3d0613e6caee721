/** Stand-in for skin-support (skin.support): creates the view for a layout tag, or returns null to leave the tag to the next inflater. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public interface SkinLayoutInflater {
    View createView(@NonNull Context context, final String name, @NonNull AttributeSet attrs);
}
