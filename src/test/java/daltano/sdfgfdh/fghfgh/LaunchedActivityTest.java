/*
 * Base class for the activity tests: before each test it builds RoyalCaliente from the launcher
 * intent declared in the manifest and drives it to resumed. Subclasses drain the main looper with
 * idle() and read logged lines back with log(tag).
 */
package daltano.sdfgfdh.fghfgh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as Android does: the package's launcher intent, from the manifest. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedActivityTest {

    Intent launchIntent;
    ActivityController<RoyalCaliente> controller;
    RoyalCaliente activity;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity in the manifest declares the
        // launcher entry.
        launchIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(RoyalCaliente.class, launchIntent).setup();
        activity = controller.get();
    }

    /**
     * idle() runs only tasks that are already due; delayed posts need idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Everything logged under the tag, a line each. */
    static String log(String tag) {
        // Gives an empty string when nothing was logged under the tag.
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
