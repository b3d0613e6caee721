/*
 * Keeps app-wide stacks of open activities and fragments in static fields, so any caller can find,
 * finish or remove them. The stacks are created lazily on the first push. currentActivity,
 * finishCurrentActivity, finishActivity(Class), finishAllActivities and removeActivity read
 * activityStack without a null check and so need a prior pushActivity. Finishing one activity
 * leaves it on the stack; only finishAllActivities empties it.
 */
package app.session;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Stack;

public class AppManager {

    public static Stack<Activity> activityStack;

    public static Stack<Fragment> fragmentStack;

    /**
     * getInstance creates this lazily. The stacks are static, so every instance shares them.
     */
    public static AppManager instance;

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Pushes onto the top, so lastElement returns the most recently pushed activity.
        activityStack.add(activity);
    }

    public void pushFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }

    /**
     * 结束所有Activity，出错时清空栈
     */
    public void finishAllSafely() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            activityStack.clear();
            e.printStackTrace();
        }
    }

    public Activity currentActivity() {

        // lastElement throws on an empty stack, so check hasActivities before calling this.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    public Fragment currentFragment() {
        return fragmentStack != null ? fragmentStack.lastElement() : null;
    }

    public void finishCurrentActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> classInfo) {
        // Finishes only the first activity whose class matches exactly; equals on Class does not
        // match subclasses.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(classInfo)) {
                finishActivity(activity);
                break;
            }
        }
    }

    public void finishAllActivities() {
        Iterator<Activity> iterator = activityStack.iterator();
        try {
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Removing through the iterator is the only way to drop elements mid-loop without
                // breaking the iteration.
                iterator.remove();
                finishActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears whatever is left if the loop stopped early on an exception.
        activityStack.clear();
    }

    public Activity getActivityOfClass(Class<?> classInfo) {
        if (null != activityStack) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(classInfo)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public boolean hasActivities() {
        // A stack that was never created counts as empty.
        return activityStack != null ? !activityStack.isEmpty() : false;
    }

    public boolean hasFragments() {
        return fragmentStack != null ? !fragmentStack.isEmpty() : false;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
            }
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentStack.remove(fragment);
        }
    }

}
