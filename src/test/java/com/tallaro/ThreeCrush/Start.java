/*
 * Launches the game activity under Robolectric with the SIM operator taken from the sim property,
 * then makes the game's calls in sequence (two sounds, one purchase, the more-games dialog, the
 * exit confirmation) and prints what each one returns instead of asserting it. The activity, the
 * main looper and the latest dialog are shared across these steps, so the order of the calls
 * matters.
 */
package com.tallaro.ThreeCrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts ThreeCrush as Android would and makes the native game's calls in order, printing what
 * comes back: mvn -q test -Dtest=Start -Dsim=46002 -Dorder=007
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// When -Dsim is absent, null is passed, which the tests map to mobile name 10000.
		MyActivity activity = ThreeCrushTest.start(System.getProperty("sim"));
		System.out.println("mobile name: " + MyActivity.getMobileName());

		SoundManage.playSound(0);
		SoundManage.playSound(1);
		System.out.println("soucer played: " + shadowOf(SoundManage.sp).wasResourcePlayed(R.raw.soucer));
		System.out.println("win played: " + shadowOf(SoundManage.sp).wasResourcePlayed(R.raw.win));

		// Without -Dorder the order id defaults to "001".
		CTPay.setMyOrderID(System.getProperty("order", "001"));
		activity.CTOrder();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// CTOrder only queues the intent, because Robolectric does not launch started activities.
		// CTPay is therefore built from that intent here, and the call consumes it.
		CTPay pay = Robolectric.buildActivity(CTPay.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		// The tests show the payment result arrives 2000 ms after CTPay is created. Idling 2000 ms
		// here gives the dialog, the order result and the result code time to appear before they
		// are printed.
		looper.idleFor(Duration.ofMillis(2000));
		System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		System.out.println("isOrderSucess: " + CTPay.isOrderSucess());
		System.out.println("result code: " + shadowOf(pay).getResultCode());

		MyActivity.moreGames();
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("more games: " + shadowOf(more).getTitle() + " / " + shadowOf(more).getMessage());

		MyActivity.gameExit();
		// The positive button is "Exit". Its listener runs through the main looper, so the idle is
		// needed before isFinishing can be true.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		looper.idle();
		System.out.println("MyActivity finishing: " + activity.isFinishing());
	}
}
