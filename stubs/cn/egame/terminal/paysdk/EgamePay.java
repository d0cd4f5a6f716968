// Stand-in for the carrier billing SDK: no billing service is reached, so every purchase is unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EgamePay {
	/** The error code that every purchase fails with: no billing service is here. */
	public static final int NO_SERVICE = -1;

	public static void init(Activity activity) {
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		listener.payFailed(params, NO_SERVICE);
	}
}
