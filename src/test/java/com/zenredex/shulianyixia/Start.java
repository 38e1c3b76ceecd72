package com.zenredex.shulianyixia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program under Robolectric, its host: the Application is booted, the launcher activity
 * of the manifest is started, each activity that the app starts is started in turn, and the screen
 * that shows last is printed with the texts on it. The backend and IM server stand-ins of stubs/server
 * run with it (AppRobolectricTest starts them and points the JVM's HTTP proxy at the backend). Run it with the command in README.md (Start);
 * it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppRobolectricTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend stand-in: http://" + backend.host() + ":" + backend.port() + " (the JVM's HTTP proxy)");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // the app's own activities are started; a system screen (the permission dialog) ends the run
        while (intent != null && intent.resolveActivity(app.getPackageManager()) != null) {
            String name = intent.resolveActivity(app.getPackageManager()).getClassName();
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("\n=== " + shown.getClass().getSimpleName() + " ===");
        print(shown.getWindow().getDecorView(), "");
        System.out.println();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            String hint = text instanceof EditText && text.getHint() != null ? " (hint: " + text.getHint() + ")" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + ": " + text.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
