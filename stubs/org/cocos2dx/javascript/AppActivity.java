/*
 * Extends plain Activity rather than Cocos2dxActivity, as the Cocos2d-x template does, so no
 * engine starts.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Cocos game's activity, which this build can't ship: a plain screen.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("游戏");
        setContentView(text);
    }
}
