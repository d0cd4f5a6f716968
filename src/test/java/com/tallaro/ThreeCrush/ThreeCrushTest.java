/*
 * Tests the game activity and its helpers under Robolectric. They check that the SIM operator maps
 * to a mobile name, that sound ids map to sound resources, that a purchase runs from CTOrder
 * through CTPay to a result code and dialog, and that the more-games and exit dialogs behave as
 * expected. The start helper sets the SIM operator and launches the activity. The buy helper
 * builds on start to run one purchase on the simulated clock. Purchase results live in CTPay's
 * static state, which buy resets before each order.
 */
package com.tallaro.ThreeCrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class ThreeCrushTest {
	/**
	 * The main looper of the test thread. Idling it advances the simulated clock and runs any work
	 * that was posted to it.
	 */
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	/** Billing that answers paid or cancelled, for the tests alone. */
	@Implements(EgamePay.class)
	public static class AnsweringEgamePay {
		static boolean paid;

		/**
		 * Replaces EgamePay.pay only in tests configured with this shadow. The listener then gets
		 * paySuccess or payCancel instead of the stub's payFailed with NO_SERVICE.
		 */
		@Implementation
		protected static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
			if (paid) {
				listener.paySuccess(params);
			} else {
				listener.payCancel(params);
			}
		}
	}

	/** Launches MyActivity as Android would, with sim as the SIM operator. */
	static MyActivity start(String sim) {
		// The operator is set before setupActivity, so the mobile name read after start already
		// reflects it. A null operator is allowed.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSimOperator(sim);
		return Robolectric.setupActivity(MyActivity.class);
	}

	/** Buys id through CTOrder and the CTPay it starts; returns the result dialog's message. */
	private String buy(String id) {
		MyActivity activity = start(null);
		CTPay.setOrderSucess(false);
		CTPay.setMyOrderID(id);
		activity.CTOrder();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CTPay.class.getName(), intent.getComponent().getClassName());
		// The clock is read before CTPay is created, so the two idles below are measured from
		// creation.
		long created = SystemClock.uptimeMillis();
		CTPay pay = Robolectric.buildActivity(CTPay.class, intent).setup().get();
		assertTrue(shadowOf(pay).getContentView() instanceof ProgressBar);
		// This idles until 1999 ms after creation. For example, if created is 100 and setup leaves
		// the clock at 150, the looper idles 1949 ms to 2099, and the order must still read 0.
		looper.idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
		assertEquals(0, CTPay.isOrderSucess());
		// One more millisecond reaches the 2000 ms mark. At that point the result code is 100,
		// CTPay is finishing and the result dialog has been shown.
		looper.idleFor(Duration.ofMillis(1));
		assertEquals(100, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startMapsSimOperatorToMobileName() {
		// Operators 46000, 46002 and 46007 all map to 46000. The unknown 46011 and a null operator
		// both fall back to 10000.
		String[][] cases = {{"46000", "46000"}, {"46002", "46000"}, {"46007", "46000"},
				{"46001", "46001"}, {"46003", "46003"}, {"46011", "10000"}, {null, "10000"}};
		for (String[] c : cases) {
			MyActivity activity = start(c[0]);
			// The operator is passed as the assertion message, so a failure names the case; a null
			// operator prints as "null".
			assertEquals(c[0], Integer.parseInt(c[1]), MyActivity.getMobileName());
			assertSame(activity, MyActivity.rtnActivity());
		}
	}

	@Test
	public void playSoundPlaysSoucerForZeroWinForOneAndNothingElse() {
		start(null);
		ShadowSoundPool pool = shadowOf(SoundManage.sp);
		// An id other than 0 or 1 must play neither sound.
		SoundManage.playSound(2);
		assertFalse(pool.wasResourcePlayed(R.raw.soucer) || pool.wasResourcePlayed(R.raw.win));
		SoundManage.playSound(0);
		assertTrue(pool.wasResourcePlayed(R.raw.soucer));
		assertFalse(pool.wasResourcePlayed(R.raw.win));
		SoundManage.playSound(1);
		assertTrue(pool.wasResourcePlayed(R.raw.win));
	}

	@Test
	public void buyIsUnpaidWithTheShippedBilling() {
		// The stub billing always calls payFailed with NO_SERVICE. The dialog message carries that
		// code, and the order result is 3, the same value a cancelled purchase gives.
		assertEquals("道具007支付失败。错误代码：" + EgamePay.NO_SERVICE, buy("007"));
		assertEquals(3, CTPay.isOrderSucess());
	}

	@Test
	@Config(shadows = AnsweringEgamePay.class)
	public void buyPaidGives2AndCancelledGives3() {
		// With paid set, the shadow calls paySuccess, which gives the success message and result
		// 2.
		AnsweringEgamePay.paid = true;
		assertEquals("道具008支付成功", buy("008"));
		assertEquals(2, CTPay.isOrderSucess());
		// The next buy resets it to 0 through setOrderSucess before it pays.
		AnsweringEgamePay.paid = false;
		assertEquals("道具009支付已取消", buy("009"));
		assertEquals(3, CTPay.isOrderSucess());
	}

	@Test
	public void moreGamesShowsTheGameServiceDialog() {
		start(null);
		MyActivity.moreGames();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void gameExitFinishesOnExitAndKeepsRunningOnCancel() {
		MyActivity activity = start(null);
		// Cancel is clicked first, while the activity is still running, to show it stays open.
		// Exit is clicked second to show it then finishes.
		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			MyActivity.gameExit();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			looper.idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}
	}
}
