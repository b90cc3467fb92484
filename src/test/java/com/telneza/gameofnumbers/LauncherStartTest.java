/*
 * Checks that the manifest's launcher activity is MenuActivity and that its three buttons open the
 * player list, the high scores and the other applications. It also prints what it started.
 */
package com.telneza.gameofnumbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would: the launcher activity that the manifest names. The README's
 * start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

	@SuppressWarnings("unchecked")
	@Test
	public void launcherOpensTheMenuWhoseButtonsOpenTheThreeScreens() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest through the package manager, so the test
		// never names the menu itself.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(MenuActivity.class, menu.getClass());

		// Button i must start screen i, and the two arrays stay in step.
		int[] buttons = { R.id.playBtn, R.id.highScoreBtn, R.id.otherAppsBtn };
		Class<?>[] screens = { UsersActivity.class, HignScoreDetailsActivity.class, LaunchedApplicationList.class };
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < buttons.length; i++) {
			Button button = menu.findViewById(buttons[i]);
			shown.append(" [").append(button.getText()).append(']');
			button.performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// Prints the launcher's simple name, then each button's label in brackets, in button
		// order.
		System.out.println("Started " + launcher.getSimpleName() + ", showing" + shown);
	}
}
