/*
 * Stores itself in JSBridge.mMainActivity, starts analytics and the ad SDK, and shows a
 * full-screen splash dialog. It then listens on the default EventBus for String commands that load
 * or show ads.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;

import adsdk.AdSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {

    /**
     * Static, so the dialog can be reached without the activity instance; each onCreate replaces
     * it.
     */
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        TCAgent.init(this, JSBridge.TJID, JSBridge.TJChannel);
        AdSdk.init(this, JSBridge.AdID, JSBridge.AdName);

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
        // Registered last, so a sticky command posted earlier is delivered only now, after
        // AdSdk.init has run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdEvent(String event) {
        // Clearing the sticky copy stops a later registration from replaying the same command.
        EventBus.getDefault().removeStickyEvent(event);
        // Strings other than these three are ignored.
        switch (event) {
            case "loadAd":
                AdSdk.load(this, JSBridge.AdFullscreenID);
                break;
            case "loadRewardAd":
                AdSdk.load(this, JSBridge.AdRewardID);
                break;
            case "showAd":
                AdSdk.show(this);
                break;
        }
    }
}
