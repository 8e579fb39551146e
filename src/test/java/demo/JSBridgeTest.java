/*
 * Robolectric tests that start MainActivity and call JSBridge's static methods. They then check
 * the splash dialog's views and the calls logged under the ConchJNI, TCAgent and AdSdk tags.
 * WeChat replies are simulated by launching the entry activities with crafted intents.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelio.game.word.wxapi.WXEntryActivity;
import com.nordelio.game.word.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    private ActivityController<MainActivity> main;

    private MainActivity start() {
        // setup() runs onCreate through onResume, so when this returns the splash is showing and
        // the activity is registered on EventBus.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void stop() {
        // Every test calls start() first, so main is set here; destroying the activity unregisters
        // it from the default EventBus.
        main.destroy();
    }

    private static List<String> logged(String tag) {
        // Returns the message texts for one tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    // WeChat's reply, as the SDK's handleIntent checks it.
    private static Intent wxReply(BaseResp resp, int commandType) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", appPackage = "com.tencent.mm";
        // The last extra is computed from the same content string, version 1 and package as the
        // extras above it, so all of them must stay in step.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_wxapi_command_type", commandType)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, appPackage));
    }

    @Test
    public void startShowsSplash() {
        MainActivity activity = start();
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Only the init call should be logged, with JSBridge.TJID and the channel vivo.
        assertEquals(List.of("init " + JSBridge.TJID + " vivo"), logged("TCAgent"));
    }

    @Test
    public void gameDrivesLoadingScreen() throws Exception {
        start();
        SplashDialog dialog = MainActivity.mSplashDialog;
        // The dialog's content view holds the LinearLayout, whose first child is the tip and
        // second the percentage.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView tips = (TextView) layout.getChildAt(0), percent = (TextView) layout.getChildAt(1);

        // 42.7 is expected to show as "42%", so the fraction is dropped, not rounded.
        JSBridge.loading(42.7);
        JSBridge.setTips(new JSONArray("[\"Read a word a day\"]"));
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        JSBridge.showTextInfo(false);
        // Idling the main looper runs any work these calls queued for the UI thread before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", percent.getText().toString());
        assertEquals("Read a word a day", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, percent.getVisibility());

        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatLogin() {
        start();
        JSBridge.loginWX(false);
        SendAuth.Resp resp = new SendAuth.Resp();
        // The fresh response keeps error code 0, and the entry activity is expected to finish
        // after handling it.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wxReply(resp, 1)).setup().get().isFinishing());
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, wxReply(resp, 1)).setup();
        // Both scripts are expected in this order across the login call and the two replies.
        assertEquals(List.of("window.handleLogin(1)", "window.handleLogin(0)"), logged("ConchJNI"));
    }

    @Test
    public void weChatPay() {
        start();
        JSBridge.payApp("not an order");
        for (int errCode : new int[] {0, -2, -1}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            Robolectric.buildActivity(WXPayEntryActivity.class, wxReply(resp, 5)).setup();
        }
        // The log must hold exactly these four scripts, in order, after the order call and the
        // replies with codes 0, -2 and -1.
        assertEquals(List.of("window.handlePaySucc(0)", "window.handlePaySucc(1)",
                "window.handlePaySucc(0)", "window.handlePaySucc()"), logged("ConchJNI"));
    }

    @Test
    public void guideLanguageDeviceAndPages() {
        start();
        // The ID is set before showGuide, so the device script is expected to carry it.
        Settings.Secure.putString(JSBridge.mMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        JSBridge.showGuide();
        assertEquals(Locale.getDefault().getLanguage(), JSBridge.getLang());
        assertEquals(List.of("window.handleShowGuide()", "window.handleUpdateDevice('device-7')"), logged("ConchJNI"));

        JSBridge.goIn("lesson");
        JSBridge.goOut("lesson");
        // subList(1, 3) skips the init entry that onCreate logged.
        assertEquals(List.of("onPageStart lesson", "onPageEnd lesson"), logged("TCAgent").subList(1, 3));
    }

    @Test
    public void adsLoadAndShow() {
        start();
        JSBridge.loadAd();
        JSBridge.showAd();
        JSBridge.loadRewardAd();
        JSBridge.showAd();
        // Indexes 1 to 4 skip the init entry, and each show is expected to report the ID from the
        // most recent load.
        assertEquals(List.of("load " + JSBridge.AdFullscreenID, "show " + JSBridge.AdFullscreenID,
                "load " + JSBridge.AdRewardID, "show " + JSBridge.AdRewardID), logged("AdSdk").subList(1, 5));
    }
}
