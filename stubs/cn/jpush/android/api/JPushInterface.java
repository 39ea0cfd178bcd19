// Stand-in for the JPush SDK (a push service, not rebuilt): it keeps the tags and the launcher badge number the app sets.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<>());

    public static volatile int badgeNumber;

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }
}
