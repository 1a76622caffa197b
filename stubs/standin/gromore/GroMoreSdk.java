package standin.gromore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GroMore ad SDK, which this build can't ship. It starts with an app id and is
 * ready once the main looper has run that start; it keeps the action blacklist, and its splash
 * shows no ad and ends at once.
 */
public final class GroMoreSdk {
    private static volatile boolean ready;
    private static final List<String> actionBlackList = new ArrayList<>();

    private GroMoreSdk() {
    }

    public static void init(Context context, String appId) {
        ready = false;
        if (appId != null && !appId.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> ready = true);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setActionBlackList(List<String> list) {
        actionBlackList.clear();
        actionBlackList.addAll(list);
    }

    public static List<String> getActionBlackList() {
        return new ArrayList<>(actionBlackList);
    }

    public static void showSplash(Activity activity, Runnable onEnd) {
        onEnd.run();
    }
}
