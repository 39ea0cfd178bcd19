/*
 * Keeps a process-wide stack of activities: getInstance lazily creates one shared instance, push
 * appends an activity and creates the static stack on first use, and remove drops an activity,
 * ignoring null.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static Stack<Activity> activityStack;

    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        if (activity != null) {

            activityStack.remove(activity);
        }
    }
}
