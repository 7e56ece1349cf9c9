/*
 * Keeps a process-wide stack of activities so callers can find the most recent one or close many
 * at once. Activities enter through push and leave only through remove; finishAllExcept finishes
 * them but leaves them in the stack.
 */
package com.ralnetix.ygapp.base;

import android.app.Activity;
import android.content.Context;

import com.ralnetix.ygapp.ui.activity.LoginActivity;

import java.util.Stack;

public class ActivityStack {

    private Stack<Activity> activities;

    public ActivityStack() {
        initStack();
    }

    private static ActivityStack instance;

    /**
     * Creates the shared instance on the first call. A stack made with the public constructor is a
     * separate one and is not seen here.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private void initStack() {
        activities = new Stack<>();
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * Skips the given context and any LoginActivity, so the login screen survives. A failure while
     * finishing one activity is logged and the loop goes on to the rest.
     */
    public void finishAllExcept(Context context) {
        for (Activity activity : activities) {
            if (context != activity) {
                try {
                    if (activity instanceof LoginActivity) {
                        continue;
                    }
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the last pushed activity, or null when the stack is empty.
     */
    public Activity getTopActivity() {
        if (activities.size() == 0) {
            return null;
        }
        return activities.elementAt(activities.size() - 1);
    }

    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

}
