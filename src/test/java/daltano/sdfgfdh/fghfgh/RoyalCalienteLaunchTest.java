/*
 * Checks that the launcher intent starts RoyalCaliente in full-screen sensor landscape and sets
 * its static instance, IP address and Firebase analytics. It also checks that the hidden-bar flags
 * come back after they are cleared, both on window focus and on a system UI visibility change.
 */
package daltano.sdfgfdh.fghfgh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

public class RoyalCalienteLaunchTest extends LaunchedActivityTest {

    @Test
    public void launcherStartsRoyalCalienteFullScreenInLandscape() {
        assertEquals(RoyalCaliente.class.getName(), launchIntent.getComponent().getClassName());
        assertSame(activity, RoyalCaliente.instance);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        int flags = activity.getWindow().getAttributes().flags;
        // Masking with the flag checks only that bit, whatever other window flags are set.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        View decor = activity.getWindow().getDecorView();
        assertEquals(bars, decor.getSystemUiVisibility() & bars);
        // The bars are cleared by hand, then regaining focus must hide navigation and status
        // again.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(bars, decor.getSystemUiVisibility() & bars);
        decor.setSystemUiVisibility(0);
        // A visibility change to 0 must also restore the flags, through the decor view's listener
        // rather than through focus.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(bars, decor.getSystemUiVisibility() & bars);
        assertNotEquals("0.0.0.0", RoyalCaliente.getLocalIpAddress());
        assertNotNull(RoyalCaliente.mFirebaseAnalytics);
    }
}
