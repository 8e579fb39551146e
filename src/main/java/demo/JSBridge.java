/*
 * Static bridge from the game's script layer to native services: WeChat login and payment, TCAgent
 * page tracking, ad requests posted over EventBus, and splash dialog control. mMainActivity starts
 * null and is handed to the SDKs in login, pay, language and tracking calls. Splash methods post a
 * Runnable to m_Handler, which is bound to the main looper, so MainActivity.mSplashDialog is
 * changed on the UI thread whatever thread calls them. WeChat results return asynchronously
 * through the wxapi entry activities, which call back into script.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.Locale;

import layaair.game.browser.ConchJNI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.DeviceIdUtil;

public class JSBridge {

    public static Activity mMainActivity = null;
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Set true just before a WeChat login or pay request leaves the app; nothing here resets it.
     */
    public static Boolean isJustShowAd = false;

    /**
     * Fixed at class load to getChannel(1), which is "vivo".
     */
    public static String TJChannel = getChannel(1);

    public static String AdSplashID = "YOUR_AD_SPLASH_ID";

    public static String AdRewardID = "YOUR_AD_REWARD_ID";
    public static String AdRewardName = "金币";
    public static int AdRewardNum = 1;

    public static String AdInteractionID = "YOUR_AD_INTERACTION_ID";
    public static int AdInteractionWidth = 240;
    public static int AdInteractionHeight = 240;

    public static String AdFullscreenID = "YOUR_AD_FULLSCREEN_ID";

    public static String AdName = "宝宝英语巴士游戏";
    public static String AdID = "YOUR_AD_APP_ID";

    public static String TJID = "YOUR_TALKINGDATA_APP_ID";
    public static String WXAppID = "YOUR_WECHAT_APP_ID";

    /**
     * Looks up a store name in a fixed seven-entry table, index 0 "xiaomi" through 6 "360"; an
     * index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static String getChannel(int type){
        String[] arr=new String[]{
            "xiaomi",
            "vivo",
            "oppo",
            "huawei",
            "yingyongbao",
            "baidu",
            "360"
        };
        return arr[type];
    }

    /**
     * With isLogin true, sends a snsapi_userinfo SendAuth request whose answer arrives in
     * WXEntryActivity.onResp; with isLogin false it only reports handleLogin(1) on the vivo
     * channel and otherwise does nothing.
     */
    public static void loginWX(boolean isLogin){
        if(isLogin){
            isJustShowAd = true;
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mMainActivity, null);
            wxapi.registerApp(WXAppID);

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxapi.sendReq(req);
        }else if(TJChannel == "vivo"){
            ConchJNI.RunJS("window.handleLogin(1)");
        }
    }
    
    public static Boolean AdRewardIsExpress = true;
    public static Boolean AdRewardIsHor = true;
    public static Boolean AdFullscreenIsExpress = true;
    public static Boolean AdFullscreenIsHor = true;

    public static void showGuide() {
        ConchJNI.RunJS("window.handleShowGuide()");
    }

    public static String getLang() {
        // Besides returning the default locale's language code, such as "en", each call pushes the
        // device id to script via handleUpdateDevice.
        ConchJNI.RunJS("window.handleUpdateDevice('" + DeviceIdUtil.getDeviceId(mMainActivity) + "')");
        return Locale.getDefault().getLanguage();
    }

    /**
     * goIn and goOut bracket a TCAgent page view, so they pair up by the same pathName.
     */
    public static void goIn(String pathName) {
        TCAgent.onPageStart(mMainActivity, pathName);
    }

    public static void goOut(String pathName) {
        TCAgent.onPageEnd(mMainActivity, pathName);
    }

    /**
     * The ad methods only post a sticky string event; EventBus keeps the latest one for a
     * subscriber that registers later.
     */
    public static void loadAd() {
        EventBus.getDefault().postSticky("loadAd");
    }

    public static void loadRewardAd() {
        EventBus.getDefault().postSticky("loadRewardAd");
    }

    public static void showAd() {
        EventBus.getDefault().postSticky("showAd");
    }

    /**
     * Builds a PayReq from the order JSON in s, which needs appid, noncestr, package, partnerid,
     * prepayid, timestamp and sign; bad JSON or any missing key throws JSONException, and script
     * then receives handlePaySucc(0).
     */
    public static void payApp(String s) {
        isJustShowAd = true;

        try {
            JSONObject msg = new JSONObject(s);
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mMainActivity, null);
            // Overwrites the shared WXAppID, so WXPayEntryActivity and later logins use this
            // order's appid.
            WXAppID = msg.getString("appid");
            wxapi.registerApp(WXAppID);

            PayReq request = new PayReq();
            request.appId = WXAppID;
            request.nonceStr = msg.getString("noncestr") ;
            request.packageValue = msg.getString("package") ;
            request.partnerId = msg.getString("partnerid") ;
            request.prepayId = msg.getString("prepayid") ;
            request.timeStamp = msg.getString("timestamp") ;
            request.sign = msg.getString("sign") ;
            wxapi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
            ConchJNI.RunJS("window.handlePaySucc(0)");
        }
    }

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on the
     * main thread for other text.
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If getString fails for an entry, the copy stops and setTips is never called.
                    String[] tipsArr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsArr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean b) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(b);
            }
        });
    }
}
