// Stand-in for TalkingData's analytics SDK, which no registry serves: it logs what it would record.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    public static void init(Context context, String appId, String channel) {
        Log.i("TCAgent", "init " + appId + " " + channel);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i("TCAgent", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("TCAgent", "onPageEnd " + pageName);
    }
}
