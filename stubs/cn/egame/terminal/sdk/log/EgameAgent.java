// Stand-in for the carrier SDK's statistics agent: no statistics service is here, so reports go nowhere.
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
