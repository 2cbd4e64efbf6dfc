/*
 * Checks the floating back button that setDragButtonAndCallBack_caliente sets up from a JSON
 * config with Lua callback id 5. showButton writes a real PNG, puts its path in the config and
 * finds the button as the last view added to the content frame. A tap sends "back" to the callback
 * and hides the button, either directly or after a confirm dialog, depending on isShowAlert.
 */
package daltano.sdfgfdh.fghfgh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DragButtonTest extends LaunchedActivityTest {

    /**
     * An 8x8 PNG lets the test tell the bitmap's own size apart from the 64 pixels the config asks
     * for.
     */
    private ImageView showButton(String config) throws Exception {
        File png = File.createTempFile("button", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        RoyalCaliente.setDragButtonAndCallBack_caliente(config.replace("PATH", png.getPath()), 5);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ImageView button = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    /**
     * Default config with the alert turned on; the dialog texts are asserted against these
     * strings.
     */
    private static final String ALERT = "{\"filepath\":\"PATH\",\"cloudMove\":1,\"width\":64,\"isShowAlert\":1,"
            + "\"titleString\":\"Leave?\",\"contentString\":\"Back to lobby\",\"sureString\":\"Yes\",\"cancleString\":\"No\"}";

    @Test
    public void alertConfirmSendsBackAndHidesButCancelKeepsAll() throws Exception {
        ImageView button = showButton(ALERT);
        // The view takes its size from width 64 while the bitmap keeps its 8 pixels, so the image
        // is scaled to fit rather than resized.
        assertEquals(64, button.getLayoutParams().width);
        assertEquals(8, ((BitmapDrawable) button.getDrawable()).getBitmap().getWidth());

        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("Leave?", shown.getTitle().toString());
        assertEquals("Back to lobby", shown.getMessage().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Cancel must send nothing to Lua and leave the button on screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("", log("Cocos2dxLuaJavaBridge"));
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("callLuaFunctionWithString 5 back\nreleaseLuaFunction 5\n", log("Cocos2dxLuaJavaBridge"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void withoutAlertTapSendsBackAndHides() throws Exception {
        // Same config with isShowAlert 0: the tap skips the dialog and acts at once.
        ImageView button = showButton(ALERT.replace("\"isShowAlert\":1", "\"isShowAlert\":0"));
        button.performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("callLuaFunctionWithString 5 back\nreleaseLuaFunction 5\n", log("Cocos2dxLuaJavaBridge"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void withoutConfigTapDoesNothing() throws Exception {
        // Config that cannot be parsed still shows the button, but a tap then does nothing.
        ImageView button = showButton("not json");
        button.performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", log("Cocos2dxLuaJavaBridge"));
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
