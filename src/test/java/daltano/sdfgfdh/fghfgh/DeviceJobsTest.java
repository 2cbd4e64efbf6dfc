/*
 * Checks RoyalCaliente's device and system helpers through Robolectric: the activities they start,
 * their broadcasts, the clipboard, and the lines logged for the Lua bridge. nextStarted drains the
 * main looper before it takes the next started intent, so starts that were posted are counted too.
 * Battery values arrive as sticky broadcasts through sendBattery. The class-level config adds a
 * file decoder shadow so the gallery test can decode a real PNG.
 */
package daltano.sdfgfdh.fghfgh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Lets MediaStore's file-path insert decode the temp PNG, which Robolectric's own ImageDecoder
 * shadow cannot do from a file descriptor.
 */
@Config(shadows = ShadowFileImageDecoder.class)
public class DeviceJobsTest extends LaunchedActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls step through the
     * starts and give null once none are left.
     */
    private Intent nextStarted() {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The receiver reads both extras; the later idle() delivers the broadcast before the test
     * asserts.
     */
    private void sendBattery(int level, int scale) {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
        idle();
    }

    @Test
    public void advertisingIdArrivesAfterLaunch() {
        // Clearing the static field first means the id asserted below must come from this second
        // launch.
        RoyalCaliente.userAdid = null;
        launch();
        assertNotNull(RoyalCaliente.getUserAdid_caliente());
    }

    @Test
    public void deviceUuidIsTheSameOnEveryCall() {
        String uuid = RoyalCaliente.getDeviceUUID_caliente();
        // UUID.fromString throws on a malformed value, so this checks the form; the second call
        // must then return the same stored value.
        UUID.fromString(uuid);
        assertEquals(uuid, RoyalCaliente.getDeviceUUID_caliente());
    }

    @Test
    public void hostAddressIsTheDeviceAddress() {
        String address = RoyalCaliente.getHostAdress_caliente();
        assertEquals(RoyalCaliente.getLocalIpAddress(), address);
        assertTrue(address.matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
        assertFalse(address.startsWith("127.") || address.equals("0.0.0.0"));
    }

    @Test
    public void batteryLevelFollowsBroadcastsUntilDestroyed() {
        // Level 21 on a scale of 50 gives 21 * 100 / 50 = 42 percent.
        sendBattery(21, 50);
        assertEquals(42, RoyalCaliente.getBatteryLevel());
        controller.pause().stop().destroy();
        // This 10 of 100 would read as 10, but the value stays 42, so no battery updates are taken
        // once the activity is destroyed.
        sendBattery(10, 100);
        assertEquals(42, RoyalCaliente.getBatteryLevel());
    }

    @Test
    public void screenOrientationFollowsTheNumberAndIgnoresOthers() {
        // "1" gives landscape and "2" portrait; both "3" and "4" give USER.
        String[] types = {"1", "2", "3", "4"};
        int[] expected = {ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_USER};
        for (int i = 0; i < types.length; i++) {
            RoyalCaliente.setScreenOrientation_caliente(types[i]);
            idle();
            assertEquals(expected[i], activity.getRequestedOrientation());
        }
    }

    @Test
    public void imageIsSavedToGalleryAndScannedButMissingFileIsNot() throws Exception {
        // Writes a real 4x4 PNG so the decoder shadow has something to read.
        File png = File.createTempFile("shot", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        assertTrue(RoyalCaliente.saveImgToSystemGallery_caliente(png.getPath(), "shot"));
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file://" + png.getPath()), scan.getData());

        // A missing file returns false and adds no broadcast, so the count stays at 1.
        assertFalse(RoyalCaliente.saveImgToSystemGallery_caliente(png.getPath() + ".missing", "none"));
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void copyPutsTextOnClipboardThenToastsButNotForEmptyText() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(RoyalCaliente.copyToClipboard_caliente("invite-123"));
        idle();
        assertEquals("invite-123", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("", log("Cocos2dxLuaJavaBridge"));
        // The toast is not logged right after the copy, only once the looper has advanced 500 ms.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("callLuaGlobalFunctionWithString g_NativeToast Copy successfully!\n", log("Cocos2dxLuaJavaBridge"));

        // new String makes an instance other than the "" literal, so only a content check treats
        // it as empty.
        RoyalCaliente.copyToClipboard_caliente(new String(""));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even empty text replaces the clip, but no second toast follows within a second.
        assertEquals("", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, log("Cocos2dxLuaJavaBridge").split("\n").length);
    }

    @Test
    public void clipboardTextGoesToLuaFunctionOnceEvenWhenEmpty() {
        // Callback 8 gets an empty string from the empty clipboard, and callback 7 gets "abc";
        // each function is released right after its single call.
        RoyalCaliente.getCopyBoardData_caliente(8);
        idle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", "abc"));
        RoyalCaliente.getCopyBoardData_caliente(7);
        idle();
        assertEquals("callLuaFunctionWithString 8 \nreleaseLuaFunction 8\n"
                + "callLuaFunctionWithString 7 abc\nreleaseLuaFunction 7\n", log("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void packageNameDocumentsFolderAndNetwork() {
        assertEquals("daltano.sdfgfdh.fghfgh", RoyalCaliente.getClientPackageName_caliente());
        // The folder must exist and be writable; DeviceUtils creates it with mkdirs.
        File docs = new File(RoyalCaliente.getSDCardDocPath_caliente());
        assertTrue(docs.isDirectory() && docs.canWrite());
        assertTrue(RoyalCaliente.isNetworkAvailable_caliente());
        // Removing the active network makes getActiveNetworkInfo return null, which DeviceUtils
        // reports as unavailable.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(RoyalCaliente.isNetworkAvailable_caliente());
    }

    @Test
    public void browserOpensUrlButNotAnEmptyOne() {
        // An empty URL, again a new String instance, must start no activity.
        RoyalCaliente.openBrowser_caliente(new String(""));
        assertNull(nextStarted());
        RoyalCaliente.openBrowser_caliente("https://example.org/pay");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/pay"), intent.getData());
    }

    @Test
    public void shareSendsTextToWhatsApp() {
        // With target 0, the text argument "Play with me" is sent as plain text to the
        // com.whatsapp package; the title and the empty arguments do not appear in the asserts.
        RoyalCaliente.shareToTarget_caliente(0, "", "Title", "Play with me", "", "", -1);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("Play with me", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dialerOpensWithNumberButNotForAnEmptyOne() {
        // A number of only spaces starts nothing; " 5511 " is trimmed to tel:5511.
        RoyalCaliente.systemCall_caliente("  ");
        assertNull(nextStarted());
        RoyalCaliente.systemCall_caliente(" 5511 ");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:5511"), intent.getData());
    }

    @Test
    public void installOpensAnExistingApkOnly() throws Exception {
        // Neither an empty path nor one that does not exist starts an install.
        RoyalCaliente.installClient("");
        RoyalCaliente.installClient("/no/such/client.apk");
        assertNull(nextStarted());
        // An empty temp file is enough; only its existence is checked before the VIEW intent is
        // built with the APK MIME type.
        File apk = File.createTempFile("client", ".apk");
        RoyalCaliente.installClient(apk.getPath());
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void settingsScreenOpens() {
        RoyalCaliente.goToSetting_caliente();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
    }
}
