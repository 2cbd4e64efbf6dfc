package daltano.sdfgfdh.fghfgh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Map;

import org.junit.Test;

public class AnalyticsJobsTest extends LaunchedActivityTest {

    /**
     * Equals the app's own package, so parse treats the first client built with it as the matching
     * one.
     */
    private static final String PKG = "daltano.sdfgfdh.fghfgh";

    /**
     * Builds one "client" entry; apiKeys and oauth are pasted raw between the brackets, so callers
     * pass ready JSON objects, e.g. {"current_key":"k1"},{"current_key":"k2"}.
     */
    private static String client(String pkg, String appId, String apiKeys, String oauth) {
        return "{\"client_info\":{\"mobilesdk_app_id\":\"" + appId + "\",\"android_client_info\":{\"package_name\":\""
                + pkg + "\"}},\"api_key\":[" + apiKeys + "],\"oauth_client\":[" + oauth + "]}";
    }

    /**
     * projectInfo is pasted without its braces and the clients are joined with commas, so calling
     * it with no clients gives "client":[].
     */
    private static String services(String projectInfo, String... clients) {
        return "{\"project_info\":{" + projectInfo + "},\"client\":[" + String.join(",", clients) + "]}";
    }

    /**
     * The three project_info members that parse maps to ProjectId, GcmSenderId and StorageBucket.
     */
    private static final String PROJECT = "\"project_id\":\"p\",\"project_number\":\"9\",\"storage_bucket\":\"b\"";

    @Test
    public void eventsReachFirebaseAndFacebook() {
        // Each of the four calls logs one line per service, in call order, so line i of each log
        // belongs to call i.
        RoyalCaliente.onRegistration_caliente();
        RoyalCaliente.onRevenue_caliente("25");
        RoyalCaliente.onGetLevel_caliente("7");
        RoyalCaliente.onPlayGame_caliente("slot-3");
        idle();
        String[] firebase = log("FirebaseAnalytics").split("\n");
        String[] facebook = log("AppEventsLogger").split("\n");
        // The line itself is the failure message, so a mismatch shows what was actually logged.
        assertTrue(firebase[0], firebase[0].startsWith("logEvent sign_up ") && firebase[0].contains("item_name=Phone"));
        assertTrue(facebook[0], facebook[0].startsWith("logEvent fb_mobile_complete_registration ") && facebook[0].contains("item_name=Phone"));
        assertTrue(firebase[1], firebase[1].startsWith("logEvent purchase ") && firebase[1].contains("score=25"));
        assertTrue(facebook[1], facebook[1].startsWith("logPurchase 25 BRL ") && facebook[1].contains("score=25"));
        assertTrue(firebase[2], firebase[2].startsWith("logEvent level_up ") && firebase[2].contains("level=7"));
        assertTrue(facebook[2], facebook[2].startsWith("logEvent fb_mobile_level_achieved ") && facebook[2].contains("level=7"));
        assertTrue(firebase[3], firebase[3].startsWith("logEvent tutorial_complete ") && firebase[3].contains("game_id=slot-3"));
        assertTrue(facebook[3], facebook[3].startsWith("logEvent fb_mobile_tutorial_completion ") && facebook[3].contains("game_id=slot-3"));
    }

    @Test
    public void firebaseStartsOnceFromTheShippedSettings() {
        RoyalCaliente.initFirebase_caliente();
        RoyalCaliente.initFirebase_caliente();
        idle();
        assertEquals(1, FirebaseApp.getApps(activity).size());
        String options = log("FirebaseApp");
        assertTrue(options, options.contains("apiKey=placeholder-api-key applicationId=1:000000000000:android:0000000000000000")
                && options.contains("projectId=placeholder-project storageBucket=placeholder-project.appspot.com"));
    }

    @Test
    public void adjustStartsWithTokenAndTracksEvents() {
        RoyalCaliente.adjustID_caliente("app-token");
        RoyalCaliente.adjustEvent_caliente("ev-token");
        idle();
        // The exact text pins the start-up settings (production, VERBOSE, sending in background)
        // and a single event with its token.
        assertEquals("onCreate appToken=app-token environment=production logLevel=VERBOSE sendInBackground=true\n"
                + "trackEvent eventToken=ev-token\n", log("Adjust"));
    }

    @Test
    public void activityResultsReachFacebook() {
        Intent request = new Intent("pick");
        // The request code must reach Facebook unchanged; resultCode=-1 is Activity.RESULT_OK.
        activity.startActivityForResult(request, 64206);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(log("CallbackManager").startsWith("onActivityResult requestCode=64206 resultCode=-1"));
    }

    @Test
    public void parseTakesTheMatchingClientFirstKeyAndWebOauthClient() {
        // The matching client has two keys and two OAuth clients of types 1 and 3; the other
        // client has one of each.
        String json = services(PROJECT,
                client(PKG, "app-1", "{\"current_key\":\"k1\"},{\"current_key\":\"k2\"}",
                        "{\"client_id\":\"android\",\"client_type\":1},{\"client_id\":\"web\",\"client_type\":3}"),
                client("other.pkg", "app-2", "{\"current_key\":\"k3\"}", "{\"client_id\":\"x\",\"client_type\":3}"));
        // The application id comes from the matching client, along with its first key k1 and the
        // client_id of its type-3 OAuth entry; project_number is returned as GcmSenderId.
        Map<String, String> map = RoyalCaliente.parse(json, PKG);
        assertEquals("app-1", map.get("ApplicationId"));
        assertEquals("k1", map.get("ApiKey"));
        assertEquals("web", map.get("client_id"));
        assertEquals("p", map.get("ProjectId"));
        assertEquals("9", map.get("GcmSenderId"));
        assertEquals("b", map.get("StorageBucket"));

        // With no package match there is no ApplicationId, yet ApiKey is still filled, here with
        // k3 from the other.pkg client.
        Map<String, String> other = RoyalCaliente.parse(json, "no.match");
        assertFalse(other.containsKey("ApplicationId"));
        assertEquals("k3", other.get("ApiKey"));
    }

    @Test
    public void parseGivesNullForEmptyInputAndForAMissingKey() {
        // An empty string gives null, and so does a project_info without storage_bucket together
        // with an empty client list.
        assertNull(RoyalCaliente.parse("", PKG));
        assertNull(RoyalCaliente.parse(services("\"project_id\":\"p\",\"project_number\":\"9\""), PKG));
    }
}
