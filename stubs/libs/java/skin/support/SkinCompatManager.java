/**
 * Stand-in for skin-support (skin.support): keeps the skin loader strategies and layout
 * inflaters, loads a skin by name (saved in SkinPreference) or restores the default one, and then
 * re-skins every live activity: its skin-aware views, the views its SkinAppCompatDelegateImpl
 * made, and the activity itself when it is SkinCompatSupportable. The app turns the skin's status
 * bar colour off, so the status bar is never re-coloured.
 */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.load.SkinBuildInLoader;
import skin.support.utils.SkinPreference;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static volatile SkinCompatManager sInstance;
    private final Context mAppContext;
    private final SparseArray<SkinLoaderStrategy> mStrategyMap = new SparseArray<>();
    private final List<SkinLayoutInflater> mInflaters = new CopyOnWriteArrayList<>();
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Where a skin's resources come from; getType() is the strategy number loadSkin takes. */
    public interface SkinLoaderStrategy {
        /** Sets up SkinCompatResources for the skin; returns the skin name, or null if it cannot be loaded. */
        String loadSkinInBackground(Context context, String skinName);

        /** The skin's name for the app resource, or null for the same name. */
        String getTargetResourceEntryName(Context context, String skinName, int resId);

        int getType();
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /** Sets up the manager and follows the application's activities. */
    public static SkinCompatManager withoutActivity(Application application) {
        init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                sInstance.mActivities.add(activity);
                if (activity instanceof SkinCompatSupportable) {
                    ((SkinCompatSupportable) activity).applySkin();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                sInstance.mActivities.remove(activity);
            }
        });
        return sInstance;
    }

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
        SkinPreference.init(mAppContext);
        addStrategy(new SkinBuildInLoader());
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategyMap.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return mInflaters;
    }

    /** The app passes false: a skin change leaves the status bar colour alone. */
    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    /** Loads the skin saved last time, if any. */
    public void loadSkin() {
        String skinName = SkinPreference.getInstance().getSkinName();
        int strategy = SkinPreference.getInstance().getSkinStrategy();
        if (TextUtils.isEmpty(skinName) || strategy == SKIN_LOADER_STRATEGY_NONE) {
            return;
        }
        loadSkin(skinName, strategy);
    }

    public void loadSkin(String skinName, int strategy) {
        SkinLoaderStrategy loader = mStrategyMap.get(strategy);
        String loaded = loader == null ? null : loader.loadSkinInBackground(mAppContext, skinName);
        if (loaded == null) {
            SkinCompatResources.getInstance().reset();
            SkinPreference.getInstance().setSkinName("").setSkinStrategy(SKIN_LOADER_STRATEGY_NONE).commitEditor();
            return;
        }
        SkinPreference.getInstance().setSkinName(skinName).setSkinStrategy(strategy).commitEditor();
        notifyUpdateSkin();
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().reset();
        SkinPreference.getInstance().setSkinName("").setSkinStrategy(SKIN_LOADER_STRATEGY_NONE).commitEditor();
        notifyUpdateSkin();
    }

    private void notifyUpdateSkin() {
        Runnable update = new Runnable() {
            @Override
            public void run() {
                for (Activity activity : new ArrayList<>(mActivities)) {
                    applySkin(activity);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            mHandler.post(update);
        }
    }

    private void applySkin(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            AppCompatDelegate delegate = ((AppCompatActivity) activity).getDelegate();
            if (delegate instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) delegate).applySkin();
            }
        }
        applySkin(activity.getWindow().getDecorView());
        if (activity instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) activity).applySkin();
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }
}
