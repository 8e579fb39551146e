// Stand-in for the LayaAir engine's ConchJNI: the engine, which runs the game's scripts, isn't here.
// Each script that the Java side would run in the game is logged instead.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {

    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
