// Stand-in for the Cocos engine's activity: the engine and its renderer are not here, so this is a
// plain Activity that the game's AppActivity extends.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
