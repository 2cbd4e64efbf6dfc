/*
 * Hosts the game's main Android activity and links its Java code with Lua running in Cocos2d-x.
 * Static methods either read device state directly or post a Message with a numeric code to a
 * main-looper Handler, whose handleMessage chain does the UI, system-intent and analytics work.
 * Results go back to Lua on the GL thread, either to a function handle saved in a field such as
 * m_nGetCopyDataFunC or to a global function by name. Most static methods dereference the static
 * instance, which onCreate sets just before it creates the handler, so they need onCreate to have
 * run. The activity also keeps the screen fullscreen and immersive, tracks battery level through a
 * receiver that lives from onCreate to onDestroy, builds Firebase options from a
 * google-services.json asset, and sends events to Firebase, Facebook and Adjust.
 */
package daltano.sdfgfdh.fghfgh;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoyalCaliente extends Cocos2dxActivity {

    /**
     * Set in onCreate and again by iniFirebase_caliente; the analytics branches of the handler log
     * through it.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created by initHandler on the main looper; both send methods dereference it, so any message
     * posted before onCreate throws a NullPointerException.
     */
    private Handler m_hHandler = null;
    /**
     * Name of the global Lua function that the code-77 handler branch calls with the toast text.
     */
    final static String g_LuaToastFun = "g_NativeToast";

    /**
     * Receives activity results in onActivityResult.
     */
    public CallbackManager callbackManager;

    /**
     * Percentage from 0 to 100, static so getBatteryLevel can read it without the instance; it
     * stays at 100 until the first battery broadcast arrives.
     */
    private static int m_nBatteryLevel = 100;

    private final BroadcastReceiver m_batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scales the raw level to a percentage: level 45 with scale 50 gives 45 * 100 / 50 =
            // 90; a missing level extra counts as 0 and a missing scale as 100.
            m_nBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                    / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        }
    };

    /**
     * Callback fields hold Lua function handles, with -1 meaning no callback is pending.
     */
    private int m_nPickImgCallFunC = -1;
    private int m_nContactFunC = -1;
    /**
     * Set by getCopyBoardData_caliente and reset to -1 by the code-66 branch once the clipboard
     * text has been delivered.
     */
    private int m_nGetCopyDataFunC = -1;
    private String m_szDeviceToken = "";
    /**
     * Set by setDragButtonAndCallBack_caliente; the code-104 branch passes the drag button result
     * to it.
     */
    private int m_nDragButtonFunC = -1;
    private AppEventsLogger logger;
    private InstallReferrerClient referrerClient;
    public static String userAdid;

    /**
     * Holds the last JSON that setDragButtonAndCallBack_caliente parsed; backButtonClick reads its
     * alert fields and does nothing while it is null.
     */
    private JSONObject m_alertJson = null;

    /**
     * Carries the share subject and text from shareToTarget_caliente to the code-22 handler branch
     * in a single Message.
     */
    public static class ShareData {
        public String subject = "";
        public String text = "";
    }


    /**
     * Set in onCreate; the static methods use it to reach the activity and its handler.
     */
    static RoyalCaliente instance = null;

    /**
     * Keeps the placeholder until onCreate replaces it with DeviceUtils.getHostAddress.
     */
    static String hostIPAdress = "0.0.0.0";


    /**
     * Returns null until the Adjust advertising-id callback from getDataUserAdid has fired.
     */
    public static String getUserAdid_caliente() {
        return userAdid;
    }

    public static String getDeviceUUID_caliente() {
        return DeviceUtils.getDeviceUUID(RoyalCaliente.instance);
    }

    public static String getLocalIpAddress() {
        return hostIPAdress;
    }

    public static String getHostAdress_caliente() {
        return DeviceUtils.getHostAddress(RoyalCaliente.instance);
    }

    public static int getBatteryLevel() {
        return m_nBatteryLevel;
    }

    /**
     * Only posts code 9999; the handler parses szType as an integer and maps 1, 2 and 3 to
     * landscape, portrait and user orientation.
     */
    public static void setScreenOrientation_caliente(String szType) {
        Message msg = Message.obtain();
        msg.what = 9999;
        msg.obj = szType;
        RoyalCaliente.instance.sendMessageWith(msg);
    }

    public static boolean saveImgToSystemGallery_caliente(String szFilePath, String szTitle) {
        boolean bResult = false;
        try {
            String szUri = MediaStore.Images.Media.insertImage(RoyalCaliente.instance.getContentResolver(), szFilePath, szTitle, null);
            // Returns true only when insertImage stores the image and gives its URI; the scan
            // broadcast asks the media scanner to index the same path as a file URI.
            RoyalCaliente.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + szFilePath)));
            bResult = szUri != null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bResult;
    }

    /**
     * Always returns true, because the clipboard write happens later on the main thread through
     * code 55.
     */
    public static boolean copyToClipboard_caliente(String message) {

        Message msg = Message.obtain();
        msg.what = 55;
        msg.obj = message;
        RoyalCaliente.instance.sendMessageWith(msg);

        return true;
    }


    /**
     * Asynchronous read: the handle is stored first, then code 66 makes the handler read the
     * clipboard and call this handle with the text, or with "" if it holds no text.
     */
    public static void getCopyBoardData_caliente(int nFun) {
        RoyalCaliente.instance.m_nGetCopyDataFunC = nFun;

        Message msgs = Message.obtain();
        msgs.what = 66;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    public static String getClientPackageName_caliente() {
        String szResult = "";
        try {
            // Any exception, including a null instance, yields the empty string instead.
            return RoyalCaliente.instance.getPackageName();
        } catch (Exception e) {
            return szResult;
        }

    }

    public static String getDeviceToken_caliente() {
        return RoyalCaliente.instance.m_szDeviceToken;
    }

    /**
     * Logs the path and then asks DeviceUtils for it a second time to return it.
     */
    public static String getSDCardDocPath_caliente() {
        Log.i("tag", DeviceUtils.getSDCardDocPath(RoyalCaliente.instance));
        return DeviceUtils.getSDCardDocPath(RoyalCaliente.instance);
    }

    public static boolean isNetworkAvailable_caliente() {
        return DeviceUtils.isNetworkAvailable(RoyalCaliente.instance);
    }

    private boolean isNetworkConnected() {
        return DeviceUtils.isNetworkConnected(this);
    }


    /**
     * Posts code 44; the handler ignores an empty path and otherwise opens it with an ACTION_VIEW
     * intent.
     */
    public static void openBrowser_caliente(String szPath) {
        Message msg = Message.obtain();
        msg.what = 44;
        msg.obj = szPath;
        RoyalCaliente.instance.sendMessageWith(msg);

    }



    /**
     * Only szTitle and szText are copied into ShareData; the handler puts just the text into a
     * plain-text send aimed at the WhatsApp package.
     */
    public static void shareToTarget_caliente(int nDialog, String szActivityName, String szTitle, String szText, String szPath, String szImgPath, int nFun) {
        ShareData shareData = new ShareData();
        shareData.subject = szTitle;
        shareData.text = szText;
        RoyalCaliente.instance.sendMessageWithObj(22, shareData);
    }

    /**
     * Posts code 88; the handler drops null or blank numbers and opens the dialer with the trimmed
     * number, so "  123 " becomes "tel:123".
     */
    public static void systemCall_caliente(String szNumber) {
        Message msg = Message.obtain();
        msg.what = 88;
        msg.obj = szNumber;
        RoyalCaliente.instance.sendMessageWith(msg);
    }


    /**
     * Does nothing for an empty path or a file that does not exist; otherwise asks the system to
     * open the file as an APK package.
     */
    public static void installClient(String path) {
        if (!"".equals(path)) {
            File initialFile = new File(path);
            if (initialFile.exists()) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(Uri.fromFile(initialFile), "application/vnd.android.package-archive");
                RoyalCaliente.instance.startActivity(installIntent);
            }
        }
    }

    public static native void nativeLogData(String msg);


    /**
     * Opens the system settings screen directly, not through the handler.
     */
    public static void goToSetting_caliente() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        RoyalCaliente.instance.startActivity(intent);
    }


    /**
     * The same JSON string serves twice: the handler reads filepath, cloudMove and width from it
     * to show the drag button, and m_alertJson keeps it for the alert fields read in
     * backButtonClick.
     */
    public static void setDragButtonAndCallBack_caliente(String szContent, int nFun) {
        RoyalCaliente.instance.m_nDragButtonFunC = nFun;

        Message msgs = Message.obtain();
        msgs.what = 105;
        msgs.obj = szContent;
        RoyalCaliente.instance.sendMessageWith(msgs);

        // an unparsable config keeps the previous alert settings
        try {
            instance.m_alertJson = new JSONObject(szContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }





    /**
     * Codes 3001 to 3007 go to analytics: 3001 registration, 3002 revenue, 3003 level, 3004 game
     * start, 3005 Firebase setup, 3006 Adjust setup and 3007 Adjust event.
     */
    public static void onRegistration_caliente() {
        Message msgs = Message.obtain();
        msgs.what = 3001;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    /**
     * szContent must be an integer string, because the handler runs Integer.parseInt on it.
     */
    public static void onRevenue_caliente(String szContent) {
        Message msgs = Message.obtain();
        msgs.what = 3002;
        msgs.obj = szContent;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    /**
     * Firebase setup runs on the main thread through code 3005 and reads the asset config there.
     */
    public static void initFirebase_caliente() {
        Message msgs = Message.obtain();
        msgs.what = 3005;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    /**
     * szContent is used as the Adjust app token when the handler builds the AdjustConfig.
     */
    public static void adjustID_caliente(String szContent) {
        Message msgs = Message.obtain();
        msgs.what = 3006;
        msgs.obj = szContent;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    public static void adjustEvent_caliente(String szContent) {
        Message msgs = Message.obtain();
        msgs.what = 3007;
        msgs.obj = szContent;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    public static void onPlayGame_caliente(String szContent) {
        Message msgs = Message.obtain();
        msgs.what = 3004;
        msgs.obj = szContent;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }

    public static void onGetLevel_caliente(String szContent) {
        Message msgs = Message.obtain();
        msgs.what = 3003;
        msgs.obj = szContent;
        RoyalCaliente.instance.sendMessageWith(msgs);
    }


    /**
     * Matches only ACTION_BATTERY_CHANGED; since that broadcast is sticky, the receiver gets the
     * current level soon after registration.
     */
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return intentFilter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read the new launch data through
        // getURLData.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Posts code 77 with a 500 ms delay; the handler then calls g_NativeToast with szTip on the GL
     * thread.
     */
    private void toLuaToast(String szTip) {
        Message msgs = Message.obtain();
        msgs.what = 77;
        msgs.obj = szTip;
        m_hHandler.sendMessageDelayed(msgs, 500);
    }

    /**
     * Called on focus gain and on every system UI visibility change, so the bars hide again after
     * the user swipes them into view.
     */
    private void hideBarCaliente() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 新版本
            View decorview = getWindow().getDecorView();
            int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // IMMERSIVE_STICKY 使用此全屏模式，您在短暂滑入边缘屏幕中的点击无法传递到应用中
            decorview.setSystemUiVisibility(ui);
        } else {
            // 旧版本
            View decorview = getWindow().getDecorView();
            int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;

            decorview.setSystemUiVisibility(ui);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideBarCaliente();
        }
    }

    /**
     * Looks only at ACTION_VIEW intents with data and reads the URI's query string.
     */
    private void getURLData() {

        Uri uri;
        Intent i = getIntent();

        if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {// 如果为打开该app的Intent,就检查传入的数据
            uri = i.getData();
            if (uri != null) {
                String params = uri.getQuery();

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        getURLData();

        // Clearing the intent after reading it means the same launch data is not handled again on
        // a later resume.
        setIntent(null);

        getPackageManager();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Empty on purpose, so the back key does not finish the activity through the default handling.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: instance must be set before initHandler and before any bridge
        // call, and the handler must exist before the first message is sent.
        super.onCreate(savedInstanceState);

        // Window-level fullscreen; hideBarCaliente adds the immersive flags on top of it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 或得全屏

        // Follows the sensor between the two landscape directions; setScreenOrientation_caliente
        // can change this later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        hideBarCaliente();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(

                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        hideBarCaliente();
                    }
                });

        logger = AppEventsLogger.newLogger(this);

        callbackManager = CallbackManager.Factory.create();

        // Replaces the placeholder address before any static getter is likely to read it.
        hostIPAdress = getHostIpAddress();

        instance = this;

        initHandler();

        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(m_batteryReceiver, getFilter());

        getURLData();

        // This analytics instance exists before initHandler's analytics branches can run, even if
        // Firebase setup through code 3005 has not happened yet.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        this.getDataUserAdid();
    }


    /**
     * Asks Adjust for the Google advertising id and caches it in the static userAdid.
     */
    public void getDataUserAdid(){
        // The callback arrives asynchronously, so userAdid stays null until it fires.
        Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                userAdid = googleAdId;
            }
        });
    }

    /**
     * Shows a confirm dialog when the stored JSON has isShowAlert equal to 1, and otherwise
     * reports "back" right away.
     */
    @Override
    public void backButtonClick() {

        int isShowAlert=0;
        String titleString = "";
        String contentString = "";
        String sureString = "";
        String cancleString = "";

        JSONObject  m_alertJson	=	instance.m_alertJson;

        if(m_alertJson ==null)
            return;

        try {
            // isShowAlert is read first, so if that key is missing the exception leaves it at 0
            // and the else branch runs; if a later key is missing, the dialog shows with empty
            // text for it.
            isShowAlert=m_alertJson.getInt("isShowAlert");
            titleString=instance.m_alertJson.getString("titleString");
            contentString=instance.m_alertJson.getString("contentString");
            sureString=instance.m_alertJson.getString("sureString");
            cancleString=this.m_alertJson.getString("cancleString");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //JSON 是1 时显示
        if(isShowAlert==1) {

            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(titleString);
            b.setMessage(contentString);
            b.setPositiveButton(sureString, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.i("DragButton", "\u95b9\u7a3f\u612d\u5c26\u95bb\u612e\u61d3\u9364\u95ba\u509d\u52ed\u300a\u95bb\u3125\u5af0\u9363\u6401\u5d18");

                    // Code 104 sends "back" to the drag button Lua callback, after which the drag
                    // button is hidden.
                    Message msgs = Message.obtain();
                    msgs.what = 104;
                    msgs.obj = "back";
                    RoyalCaliente.instance.sendMessageWith(msgs);
                    RoyalCaliente.instance.disShowDragbutton();
                }
            });
            b.setNegativeButton(cancleString, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.i("DragButton", "\u95b8\u6b10\u7257\u7ec9\u950b\u798d\u935clertDialog");
                    // Cancelling only closes the dialog, with no call to Lua.
                    return;
                }

            });
            b.create().show();

        }else {
            Message msgs = Message.obtain();
            msgs.what = 104;
            msgs.obj = "back";
            RoyalCaliente.instance.sendMessageWith(msgs);
            RoyalCaliente.instance.disShowDragbutton();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so the receiver never outlives the activity's destruction.
        unregisterReceiver(m_batteryReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook callback manager gets every activity result after the superclass has seen
        // it.
        if (null != this.callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }


    public String getHostIpAddress() {
        return DeviceUtils.getHostAddress(RoyalCaliente.this);
    }


    /**
     * Reads the asset base/res/google-services.json in 1024-byte chunks and returns null if
     * reading fails.
     */
    public static Map<String, String> readJsonFile(Context context) {
        String jsonString = null;
        try {
            InputStream inputStream = context.getResources().getAssets()
                    .open("base/res/google-services.json");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            // ISO-8859-1 maps each byte to one char, so building the string itself cannot fail on
            // any byte pattern.
            jsonString = new String(outputStream.toByteArray(), "ISO-8859-1");
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonString == null)
            return null;

        return parse(jsonString, context.getPackageName());
    }

    /**
     * Returns null for empty input, an empty client list, an empty oauth_client list or a
     * JSONException such as a missing key.
     */
    public static Map<String, String> parse(String json, String packageName) {
        // Builds a flat map with ProjectId, GcmSenderId, StorageBucket, ApplicationId, ApiKey and
        // client_id for Firebase options.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject projectInfo = object.getJSONObject("project_info");
            result.put("ProjectId", projectInfo.getString("project_id"));
            result.put("GcmSenderId", projectInfo.getString("project_number"));
            result.put("StorageBucket", projectInfo.getString("storage_bucket"));

            JSONArray clients = object.getJSONArray("client");
            if (clients == null || clients.length() <= 0) {
                return null;
            }
            // without a matching package the last client entry is used
            JSONObject clientItem = null;
            // With clients for packages A and B and packageName B, the loop stores B's
            // mobilesdk_app_id and stops with clientItem pointing at B.
            for (int i = 0; i < clients.length(); i++) {
                clientItem = clients.getJSONObject(i);
                JSONObject clientInfo = clientItem
                        .getJSONObject("client_info");
                JSONObject android = clientInfo
                        .getJSONObject("android_client_info");
                String clientPackageName = android.optString("package_name");

                if (packageName.equals(clientPackageName)) {
                    result.put("ApplicationId",
                            clientInfo.getString("mobilesdk_app_id"));
                    break;
                }
            }

            if (clientItem == null) {
                return null;
            }

            // The API key always comes from the first api_key entry of the chosen client.
            JSONArray apiKeyArrays = clientItem.getJSONArray("api_key");
            JSONObject apiKeyObject = apiKeyArrays.getJSONObject(0);
            result.put("ApiKey", apiKeyObject.getString("current_key"));
            JSONArray oauthClientArrays = clientItem
                    .getJSONArray("oauth_client");
            if (oauthClientArrays == null || oauthClientArrays.length() <= 0) {
                return null;
            }
            // Only the first oauth_client with client_type 3 adds client_id; if there is none, the
            // map is still returned, just without that key.
            for (int i = 0; i < oauthClientArrays.length(); i++) {
                clientItem = oauthClientArrays.getJSONObject(i);
                int clientType = clientItem.getInt("client_type");
                if (clientType == 3) {
                    result.put("client_id", clientItem.getString("client_id"));
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Does nothing when the config asset cannot be read or parsed.
     */
    public void iniFirebase_caliente() {

        Map<String, String> dataJson = readJsonFile(this);

        if (dataJson == null)
            return;


        // Initializes the default app only when none exists, so repeated code-3005 messages do not
        // create it twice.
        if (FirebaseApp.getApps(RoyalCaliente.this).isEmpty()) {
            FirebaseOptions.Builder builder = new FirebaseOptions.Builder();

            builder.setApiKey(dataJson.get("ApiKey"));
            builder.setApplicationId(dataJson.get("ApplicationId"));
            // parse never stores a DatabaseUrl key, so this value comes out of the map as null.
            builder.setDatabaseUrl(dataJson.get("DatabaseUrl"));
            builder.setGcmSenderId(dataJson.get("GcmSenderId"));
            builder.setProjectId(dataJson.get("ProjectId"));
            builder.setStorageBucket(dataJson.get("StorageBucket"));

            FirebaseApp.initializeApp(RoyalCaliente.this, builder.build());

        }

        FirebaseAnalytics.getInstance(RoyalCaliente.this);

        // Refreshes the static field so later analytics messages use the instance tied to the
        // configured app.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void disShowDragbutton() {
        super.disShowDragbutton();
    }


    @Override
    public void setDrabuttonAndShow(Bitmap bitmap, int nCloudMove, int nWidth) {
        super.setDrabuttonAndShow(bitmap,nCloudMove,nWidth);
    }



    /**
     * Both send methods need m_hHandler, which exists only after onCreate has called
     * initHandler.
     */
    public void sendMessageWithObj(int msgID, Object obj1) {
        Message msgs = Message.obtain();
        msgs.what = msgID;
        msgs.obj = obj1;
        m_hHandler.sendMessage(msgs);
    }

    public void sendMessageWith(Message msg) {
        m_hHandler.sendMessage(msg);
    }



    /**
     * All branches run on the main thread because the handler is bound to the main looper,
     * whatever thread posted the message.
     */
    private void initHandler() {

        m_hHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 88) {
                    boolean isIntercept = false;
                    String noTelStr = (String) msg.obj;
                    // A number that is empty after trimming sets isIntercept, and the check below
                    // also stops on a null object.
                    if (noTelStr != null) {
                        String number = noTelStr.trim();
                        if (number == null || number.length() == 0) {
                            isIntercept = true;
                        }
                    }

                    if (isIntercept == true || noTelStr == null) {
                        return;
                    }

                    // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + noTelStr.trim()));
                    RoyalCaliente.this.startActivity(intent);

                    return;

                } else if (msg.what == 9999) {
                    String str = (String) msg.obj;
                    // A non-numeric string throws NumberFormatException here; integers other than
                    // 1, 2 and 3 leave the orientation as it is.
                    int nType = Integer.parseInt(str);
                    if (nType == 1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    } else if (nType == 2) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    } else if (nType == 3) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                    return;

                } else if (msg.what == 77) {
                    String szTip = (String) msg.obj;
                    if (szTip != null) {
                        RoyalCaliente.this.toLuaGlobalFunC(g_LuaToastFun, szTip);
                    }
                } else if (msg.what == 55) {
                    String content = (String) msg.obj;
                    ClipboardManager clipboard = (ClipboardManager) RoyalCaliente.this.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("txt copy", content);
                    clipboard.setPrimaryClip(clipData);

                    // Copying an empty string still sets the clip but shows no toast.
                    if (!content.equals("")) {
                        toLuaToast("Copy successfully!");
                    }
                    return;
                } else if (msg.what == 66) {
                    String content = "";
                    ClipboardManager clipboard = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);

                    if (clipboard.hasPrimaryClip()) {
                        ClipData clipData =
                                clipboard.getPrimaryClip();
                        if (clipData != null) {
                            // Only the first clip item is read, and content stays "" when that
                            // item has no text.
                            ClipData.Item item = clipData.getItemAt(0);
                            if (item.getText() != null) {
                                content = item.getText().toString();
                            }
                        }
                    }

                    toLuaFunC(m_nGetCopyDataFunC, content);
                    // The reset means a second code-66 message without a new handle sends nothing,
                    // since toLuaFunC skips -1.
                    m_nGetCopyDataFunC = -1;

                    return;
                } else if (msg.what == 22) {
                    ShareData shareData = (ShareData) msg.obj;

                    Intent shareintent = new Intent(
                            Intent.ACTION_SEND);
                    shareintent.setType("text/plain");
                    // Limiting the send to this package skips the system chooser; only the text
                    // extra is added, not the subject.
                    shareintent.setPackage("com.whatsapp");
                    shareintent.putExtra(Intent.EXTRA_TEXT, shareData.text);

                    RoyalCaliente.this.startActivity(shareintent);
                } else if (msg.what == 44) {
                    String path = (String) msg.obj;
                    if ("".equals(path)) {
                        return;
                    }
                    Intent intents = new Intent();
                    intents.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(path);
                    intents.setData(content_url);
                    RoyalCaliente.this.startActivity(intents);


                } else if (msg.what == 3001) {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Phone");
                    // The same Bundle goes to both Firebase and the Facebook logger.
                    mFirebaseAnalytics.logEvent("sign_up", params);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);

                } else if (msg.what == 3002) {
                    String str3 = (String) msg.obj;
                    if (str3 != null) {
                        // For "25", Firebase gets score "25" and Facebook logs a purchase of 25 in
                        // BRL, with the fixed strings added to both.
                        int nRevenueInt = Integer.parseInt(str3);
                        String nRevenueStr = nRevenueInt + "";
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.SCORE, nRevenueStr);
                        params.putString("CURRENCY", "BRL");
                        params.putString(FirebaseAnalytics.Param.QUANTITY, "1");
                        params.putString("price", "001");
                        params.putString("order_id", "483825");
                        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "438555");
                        //param 密钥， value 值
                        mFirebaseAnalytics.logEvent("purchase", params);
                        BigDecimal purchaseValue = new BigDecimal(nRevenueInt);
                        logger.logPurchase(purchaseValue, Currency.getInstance("BRL"), params);
                    }
                } else if (msg.what == 3003) {
                    String str3 = (String) msg.obj;
                    if (str3 != null) {
                        // Parsing and re-stringifying keeps the value numeric: "7" logs level_up
                        // and achieved-level with level "7".
                        int nLevelInt = Integer.parseInt(str3);
                        String nLevelStr = nLevelInt + "";
                        Bundle params = new Bundle();
                        params.putString("level", nLevelStr);
                        mFirebaseAnalytics.logEvent("level_up", params);
                        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
                    }
                } else if (msg.what == 3004) {
                    String str3 = (String) msg.obj;

                    if (str3 != null) {
                        Bundle params = new Bundle();
                        params.putString("success", "true");
                        // The string from onPlayGame_caliente goes in as game_id for both Firebase
                        // and Facebook.
                        params.putString("game_id", str3);
                        params.putString("content", "Game Started");

                        mFirebaseAnalytics.logEvent("tutorial_complete", params);

                        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, params);
                    }

                } else if (msg.what == 3005) {
                    iniFirebase_caliente();
                    return;
                } else if (msg.what == 3006) {
                    String adjustID = (String) msg.obj;
                    if (adjustID != null) {
                        // The token comes from the message; the config uses the production
                        // environment, verbose logs and sending in the background.
                        AdjustConfig adjustConfig = new AdjustConfig(instance, adjustID, AdjustConfig.ENVIRONMENT_PRODUCTION, true);
                        adjustConfig.setLogLevel(LogLevel.VERBOSE);
                        adjustConfig.setSendInBackground(true);
                        Adjust.onCreate(adjustConfig);
                    }
                } else if (msg.what == 3007) {
                    String adjustData = (String) msg.obj;
                    if (adjustData != null) {
                        // The message string is used directly as the event token.
                        Adjust.trackEvent(new AdjustEvent(adjustData));
                    }
                } else if (msg.what == 104) {
                    String str = (String) msg.obj;
                    if (str != null) {
                        // The drag button handle gets the string, for example "back" from
                        // backButtonClick.
                        RoyalCaliente.this.toLuaFunC(m_nDragButtonFunC, str);
                    }
                    return;
                } else if (msg.what == 105) {
                    String strJson = (String) msg.obj;
                    // Defaults hold for any key read before the one that is missing: with only
                    // filepath present, cloudMove stays 0 and width stays 50.
                    int cloudMove = 0;
                    String filePath = "";
                    int width = 50;

                    try {
                        JSONObject dataJson = new JSONObject(strJson);
                        filePath = dataJson.getString("filepath");
                        cloudMove = dataJson.getInt("cloudMove");
                        width = dataJson.getInt("width");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // decodeFile returns null for a path it cannot decode, and that null bitmap is
                    // still passed on.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    setDrabuttonAndShow(bitmap, cloudMove, width);
                }
            }

        };
    }

    /**
     * -1 means no callback; otherwise, on the GL thread, it calls the handle with the string and
     * then releases it, so each handle can be called only once.
     */
    public void toLuaFunC(final int luaFun, final String str) {
        if (-1 != luaFun) {
            if (RoyalCaliente.instance != null) {
                RoyalCaliente.instance.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFun, str);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFun);
                    }
                });
            }
        }
    }


    /**
     * Calls a global Lua function by name on the GL thread; unlike toLuaFunC, there is no handle
     * to release.
     */
    public void toLuaGlobalFunC(final String funcName, final String param) {
        RoyalCaliente.instance.runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, param);
            }
        });
    }

}
