package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.valrivel.lib_base.constant.ImageUrlProvideConstant;

/**
 * Round user avatars. While the picture loads, or when it fails, a circle with the name's
 * characters is shown (AvatarBitmapUtils).
 */
public class AvatarLoader {

    public static void load(Context context, String name, String url, ImageView imageView) {
        PictureImageEngine.getInstance().loadImageWithOptions(context, imageView, name, url, null, true, 0, 0);
    }

    /**
     * Loads the portal avatar of the account userName, falling back to realName's characters.
     */
    public static void loadAvatar(String userName, String realName, ImageView imageView) {
        load(imageView.getContext(), realName, ImageUrlProvideConstant.getBaseAvaTarUrl(userName, ImageUrlProvideConstant.DEFAULT_AVATAR_SIZE_50), imageView);
    }
}
