// Stand-in for the ad network's SDK, an ad service that isn't rebuilt here: it logs what it is asked.
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AdSdk {

    private static String mLoadedCodeId = null;

    public static void init(Context context, String appId, String appName) {
        Log.i("AdSdk", "init " + appId + " " + appName);
    }

    public static void load(Activity activity, String codeId) {
        mLoadedCodeId = codeId;
        Log.i("AdSdk", "load " + codeId);
    }

    public static void show(Activity activity) {
        Log.i("AdSdk", "show " + mLoadedCodeId);
    }
}
