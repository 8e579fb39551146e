/*
 * A full-screen dialog that the user cannot cancel, showing a random tip above a percentage, with
 * setters for its colours, text and visibility.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class SplashDialog extends Dialog {

    private LinearLayout mLayout;
    private TextView mTipsView;
    private TextView mPercentView;

    public SplashDialog(Context context) {
        // With setCancelable(false) below, the back key cannot close it, so it stays up until
        // dismissed in code.
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setCancelable(false);

        mTipsView = new TextView(context);
        mPercentView = new TextView(context);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER);
        // The tip comes first and the percentage second; the tests find them by these child
        // indexes.
        mLayout.addView(mTipsView);
        mLayout.addView(mPercentView);
        setContentView(mLayout);
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // An empty array leaves the earlier tip in place; a null array would throw.
        if (tips.length > 0) {
            mTipsView.setText(tips[new Random().nextInt(tips.length)]);
        }
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // There is no range check, so 150 shows as "150%" and -5 as "-5%".
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE rather than GONE keeps the views' space, so the layout does not shift when
        // they hide.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
