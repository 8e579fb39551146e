package demo;

import android.app.Activity;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;

public class MainActivity extends Activity {

    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        TCAgent.init(this, JSBridge.TJID, JSBridge.TJChannel);

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
