/**
 * Stand-in for skin-support (skin.support, skin-support-appcompat): the AppCompat delegate of a
 * skinned activity. Views of its layouts are made by SkinCompatManager's inflaters first (then by
 * AppCompat); it keeps the background and text colour resources of the views it made and sets
 * them again from the current skin in applySkin().
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl implements SkinCompatSupportable {
    private static final Map<Activity, WeakReference<AppCompatDelegate>> sDelegateMap = new WeakHashMap<>();
    private final Map<View, List<SkinCompatHelper>> mHelpers = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        WeakReference<AppCompatDelegate> ref = sDelegateMap.get(activity);
        AppCompatDelegate delegate = ref == null ? null : ref.get();
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            sDelegateMap.put(activity, new WeakReference<>(delegate));
        }
        return delegate;
    }

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    @Override
    public View createView(View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        View view = null;
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                view = inflater.createView(context, name, attrs);
                if (view != null) break;
            }
        }
        if (view == null) {
            view = super.createView(parent, name, context, attrs);
        }
        if (view != null && !(view instanceof SkinCompatSupportable)) {
            keepSkinResources(view, attrs);
        }
        return view;
    }

    private void keepSkinResources(View view, AttributeSet attrs) {
        List<SkinCompatHelper> helpers = new ArrayList<>();
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.background});
        int textColorId = SkinCompatHelper.checkResourceId(a.getResourceId(0, SkinCompatHelper.INVALID_ID));
        int backgroundId = SkinCompatHelper.checkResourceId(a.getResourceId(1, SkinCompatHelper.INVALID_ID));
        a.recycle();
        if (backgroundId != SkinCompatHelper.INVALID_ID) {
            SkinCompatBackgroundHelper background = new SkinCompatBackgroundHelper(view);
            background.loadFromAttributes(attrs, 0);
            helpers.add(background);
        }
        if (textColorId != SkinCompatHelper.INVALID_ID && view instanceof TextView) {
            TextColorHelper textColor = new TextColorHelper((TextView) view, textColorId);
            textColor.applySkin();
            helpers.add(textColor);
        }
        if (!helpers.isEmpty()) {
            mHelpers.put(view, helpers);
        }
    }

    @Override
    public void applySkin() {
        for (List<SkinCompatHelper> helpers : new ArrayList<>(mHelpers.values())) {
            for (SkinCompatHelper helper : helpers) {
                helper.applySkin();
            }
        }
    }

    private static final class TextColorHelper extends SkinCompatHelper {
        private final TextView mView;
        private final int mTextColorResId;

        TextColorHelper(TextView view, int textColorResId) {
            mView = view;
            mTextColorResId = textColorResId;
        }

        @Override
        public void applySkin() {
            mView.setTextColor(SkinCompatResources.getColorStateList(mView.getContext(), mTextColorResId));
        }
    }
}
