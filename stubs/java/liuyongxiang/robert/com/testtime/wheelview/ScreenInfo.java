// Stand-in for ScreenInfo of the "testtime" wheel-view module (no registry serves it): the size
// of the activity's display.
package liuyongxiang.robert.com.testtime.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {

    private final DisplayMetrics metrics = new DisplayMetrics();

    public ScreenInfo(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Display height in pixels.
     */
    public int getHeight() {
        return metrics.heightPixels;
    }
}
