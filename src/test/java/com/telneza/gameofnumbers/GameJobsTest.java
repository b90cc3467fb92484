/*
 * Drives the game's screens from end to end under Robolectric. Each test enters through
 * MenuActivity as a user would and builds the next screen from the Intent that the last one
 * started. Every test begins with two saved players, and one shared UserDetailsController both
 * seeds scores and reads back the best score per player and mode. Time moves only when idle
 * advances the main looper's clock, so countdowns, dialog dismissals and layout happen at the
 * points the tests choose.
 */
package com.telneza.gameofnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneza.gameofnumbers.beans.HignScoreDetailsBean;
import com.telneza.gameofnumbers.controller.UserDetailsController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Players, the three game modes, game over and high scores, each run from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	Context app;
	/**
	 * Reads and writes the same stored players and scores as the screens do, through the
	 * application context.
	 */
	UserDetailsController controller = new UserDetailsController();

	@Before
	public void savePlayers() {
		app = RuntimeEnvironment.getApplication();
		// The host's part of playing raw/ticktocksound; told it lasts ten minutes, as the host's
		// looping of a short sound slows with every loop
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Names go in lower-case but come back upper-cased, as ALICE and BOB in the checks below.
		controller.saveNewUser(app, "alice");
		controller.saveNewUser(app, "bob");
	}

	@Test
	public void addPlayerSavesTheUpperCasedNameAndListsItBesideTheOthers() {
		UsersActivity users = openPlayers();
		users.findViewById(R.id.addUserBtn).performClick();
		ShadowActivity.IntentForResult forResult = shadowOf(users).getNextStartedActivityForResult();
		AddNewUserActivity add = open(AddNewUserActivity.class, forResult.intent);

		add.findViewById(R.id.addNewUserBtn).performClick();
		// Pressing save with an empty name shows the blank-name message and keeps the screen open.
		assertEquals(add.getString(R.string.strUserNameBlankErrorMsg), text(add, R.id.userNameErrorMsgTxt));
		assertFalse(add.isFinishing());

		((TextView) add.findViewById(R.id.userNameValue)).setText("carol");
		add.findViewById(R.id.addNewUserBtn).performClick();
		assertTrue(add.isFinishing());
		// 200 is UsersActivity.USER_ADDED, the only result code that makes the list reload.
		assertEquals(200, shadowOf(add).getResultCode());
		// The result is handed to the player list by hand, which runs its onActivityResult.
		shadowOf(users).receiveResult(forResult.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(List.of("ALICE", "BOB", "CAROL"), rowTexts(users.findViewById(R.id.userListView)));
	}

	@Test
	public void pickingAPlayerStartsTheGameForThatPlayer() {
		UsersActivity users = openPlayers();
		ListView list = users.findViewById(R.id.userListView);
		// Builds the row for position 1, the second saved player, and runs that row's own click
		// handler.
		list.getAdapter().getView(1, null, list).performClick();
		Intent game = shadowOf(users).getNextStartedActivity();
		assertEquals(EvenNumbersGameViewActivity.class.getName(), game.getComponent().getClassName());
		// The name travels under a key taken from the string resource strBundledUser.
		assertEquals("BOB", game.getStringExtra(app.getString(R.string.strBundledUser)));
		assertTrue(users.isFinishing());
	}

	@Test
	public void eachModeDealsItsGridAndScoresOnlyRightTaps() {
		int[] modes = { R.id.playEvenNumbers, R.id.playOddNums };
		String[] names = { "EVEN", "ODD" };
		for (int m = 0; m < modes.length; m++) {
			EvenNumbersGameViewActivity game = startGame(0).get();
			chooseMode(modes[m]);
			List<Integer> grid = numbers(game);
			int wanted = m == 0 ? 0 : 1;
			// Each deal shows 16 different numbers, and exactly 5 of them fit the mode: remainder
			// 0 for even, 1 for odd.
			assertEquals(16, new HashSet<Integer>(grid).size());
			assertEquals(5, grid.stream().filter(n -> n % 2 == wanted).count());

			// A right tap raises the score to 1 and saves it at once as the mode's best score,
			// before the round ends.
			tap(game, grid.indexOf(grid.stream().filter(n -> n % 2 == wanted).findFirst().get()));
			assertEquals("1", text(game, R.id.edtUserScore));
			assertEquals("1", bestScore("ALICE", names[m]));
			// The grid is read again after every tap, so the next position comes from what it
			// shows now.
			grid = numbers(game);
			tap(game, grid.indexOf(grid.stream().filter(n -> n % 2 != wanted).findFirst().get()));
			assertEquals("1", text(game, R.id.edtUserScore));
		}

		EvenNumbersGameViewActivity game = startGame(1).get();
		chooseMode(R.id.playSequence);
		List<Integer> grid = numbers(game);
		assertEquals(16, new HashSet<Integer>(grid).size());
		// Sequence mode asks for the numbers in order from 1, and edtSeqNxtNum shows the one
		// wanted next.
		assertEquals("1", text(game, R.id.edtSeqNxtNum));
		tap(game, grid.indexOf(1));
		assertEquals("1", text(game, R.id.edtUserScore));
		assertEquals("2", text(game, R.id.edtSeqNxtNum));
		assertTrue(numbers(game).contains(2));
		grid = numbers(game);
		// Any number but 2 leaves the score at 1, yet the wanted number still moves on to 3.
		tap(game, grid.indexOf(grid.stream().filter(n -> n != 2).findFirst().get()));
		assertEquals("1", text(game, R.id.edtUserScore));
		assertEquals("3", text(game, R.id.edtSeqNxtNum));
		assertEquals("1", bestScore("BOB", "SEQUENCE"));
	}

	@Test
	public void cancellingTheModeDialogGoesBackToThePlayers() {
		EvenNumbersGameViewActivity game = startGame(0).get();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// Runs the work that the cancel posted, which closes the game and reopens the player list.
		idle(0);
		assertTrue(game.isFinishing());
		assertEquals(UsersActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countdownPausesAndResumesThenEndsTheRoundInGameOver() {
		ActivityController<EvenNumbersGameViewActivity> round = startGame(0);
		EvenNumbersGameViewActivity game = round.get();
		// Leaving and coming back while the mode dialog is open starts no round
		round.pause().stop().restart().start().resume();
		idle(1);
		assertFalse(game.isFinishing());
		chooseMode(R.id.playEvenNumbers);
		idle(10);
		String shown = text(game, R.id.edtGameTimer);
		// Ten seconds into the round the timer reads 00: 50, so a round lasts 60 seconds.
		assertEquals("00: 50", shown);

		((TextView) game.findViewById(R.id.edtUserScore)).setText("4");
		round.pause();
		// The score was set only on the view, so the best score saved on pause is read from what
		// the screen shows.
		assertEquals("4", bestScore("ALICE", "EVEN"));
		idle(30);
		assertEquals(shown, text(game, R.id.edtGameTimer));
		round.resume();
		idle(5);
		// Resuming at 50 and then waiting five seconds gives 45, so the countdown stood still
		// during the 30 paused seconds.
		assertEquals("00: 45", text(game, R.id.edtGameTimer));

		// The 50 seconds cover the 45 left, so the round ends and GameOverActivity gets the
		// player, the score as text and the mode under PLAYOPTION.
		idle(50);
		assertTrue(game.isFinishing());
		Intent over = shadowOf(game).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
		assertEquals("ALICE", over.getStringExtra(app.getString(R.string.strBundledUser)));
		assertEquals("4", over.getStringExtra(app.getString(R.string.strBundledUserScore)));
		assertEquals("EVEN", over.getStringExtra("PLAYOPTION"));
	}

	@Test
	public void gameOverShowsTheScoreLeavesAndShowsTheAdAtMostOnceIn40Seconds() {
		EvenNumbersGameViewActivity game = startGame(0).get();
		chooseMode(R.id.playOddNums);
		// 61 seconds pass the end of the 60-second round, with one to spare.
		idle(61);
		Intent over = shadowOf(game).getNextStartedActivity();
		SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.strSharedPreferencesString), Context.MODE_PRIVATE);
		String adTimer = app.getString(R.string.strAddTimer);

		GameOverActivity first = open(GameOverActivity.class, over);
		assertEquals("SCORE : 0", text(first, R.id.txtScoreDetails));
		first.findViewById(R.id.playAgainBtn).performClick();
		assertEquals(UsersActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		long shownAt = prefs.getLong(adTimer, 0);
		// The first game over shows the ad, which writes the current time into the preference
		// under the strAddTimer key.
		assertTrue(Math.abs(System.currentTimeMillis() - shownAt) < 5000);

		// The time is set back 40.5 and then 41.5 seconds: the first must not show the ad, and the
		// second must.
		long[] agoMillis = { 40500, 41500 };
		boolean[] shows = { false, true };
		for (int i = 0; i < agoMillis.length; i++) {
			long before = System.currentTimeMillis() - agoMillis[i];
			prefs.edit().putLong(adTimer, before).commit();
			GameOverActivity again = open(GameOverActivity.class, over);
			again.findViewById(R.id.menuBtn).performClick();
			assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
			// A showing is detected by the stored time no longer matching the value written.
			assertEquals(shows[i], prefs.getLong(adTimer, 0) != before);
		}
	}

	@Test
	public void highScoresListEachModeHighestFirstAndCancelGoesToTheMenu() {
		controller.updateNewScore(app, "ALICE", 3, "EVEN");
		controller.updateNewScore(app, "BOB", 8, "EVEN");
		controller.updateNewScore(app, "ALICE", 5, "SEQUENCE");

		HignScoreDetailsActivity scores = openHighScores();
		chooseMode(R.id.playEvenNumbers);
		assertEquals(List.of("BOB 8", "ALICE 3"), rowTexts(scores.findViewById(android.R.id.list)));

		scores = openHighScores();
		chooseMode(R.id.playOddNums);
		// No player has an odd-mode score, so that list is empty.
		assertEquals(0, ((ListView) scores.findViewById(android.R.id.list)).getAdapter().getCount());

		scores = openHighScores();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle(0);
		assertTrue(scores.isFinishing());
		assertEquals(MenuActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bestScoreIsKeptPerPlayerAndMode() {
		controller.updateNewScore(app, "ALICE", 5, "EVEN");
		controller.updateNewScore(app, "ALICE", 3, "EVEN");
		assertEquals("5", bestScore("ALICE", "EVEN"));
		controller.updateNewScore(app, "ALICE", 7, "EVEN");
		controller.updateNewScore(app, "ALICE", 2, "ODD");
		controller.updateNewScore(app, "BOB", 4, "EVEN");
		assertEquals("7", bestScore("ALICE", "EVEN"));
		assertEquals("2", bestScore("ALICE", "ODD"));
		// Three updates for two players give 2 entries, one per player.
		assertEquals(2, controller.getHighScoreForAllUsers(app, "EVEN").size());
	}

	private UsersActivity openPlayers() {
		MenuActivity menu = open(MenuActivity.class, null);
		menu.findViewById(R.id.playBtn).performClick();
		return open(UsersActivity.class, shadowOf(menu).getNextStartedActivity());
	}

	private HignScoreDetailsActivity openHighScores() {
		MenuActivity menu = open(MenuActivity.class, null);
		menu.findViewById(R.id.highScoreBtn).performClick();
		return open(HignScoreDetailsActivity.class, shadowOf(menu).getNextStartedActivity());
	}

	/**
	 * Returns the controller so that a test can drive pause and resume; after setup the mode
	 * dialog is already showing.
	 */
	private ActivityController<EvenNumbersGameViewActivity> startGame(int player) {
		UsersActivity users = openPlayers();
		ListView list = users.findViewById(R.id.userListView);
		list.getAdapter().getView(player, null, list).performClick();
		return Robolectric.buildActivity(EvenNumbersGameViewActivity.class, shadowOf(users).getNextStartedActivity()).setup();
	}

	private static void chooseMode(int radioButtonId) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(radioButtonId).performClick();
		// Picking a mode must also dismiss the dialog.
		assertFalse(dialog.isShowing());
	}

	private static <T extends Activity> T open(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void idle(int seconds) {
		// Moves the main looper's clock forward and runs each task due by then, so 0 runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The numbers that the laid-out grid shows, each checked against its adapter's number. */
	private static List<Integer> numbers(EvenNumbersGameViewActivity game) {
		GridView grid = game.getGrdEvenNumberChoice();
		// A looper pass lays the grid out, and before it the grid has no child views to read.
		idle(0);
		List<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			numbers.add(Integer.valueOf(((Button) grid.getChildAt(i)).getText().toString()));
			// Child i must show the adapter's item i, so the indexes found here can be tapped by
			// position.
			assertEquals(grid.getAdapter().getItem(i), numbers.get(i));
		}
		return numbers;
	}

	private static void tap(EvenNumbersGameViewActivity game, int position) {
		idle(0);
		game.getGrdEvenNumberChoice().getChildAt(position).performClick();
	}

	/** The texts of each row that the laid-out list shows, its views joined by a space. */
	private static List<String> rowTexts(AdapterView<?> list) {
		idle(0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			android.view.View row = list.getChildAt(i);
			// Player rows are buttons, while high score rows hold a name view and a score view,
			// joined as "BOB 8".
			rows.add(row instanceof Button ? ((Button) row).getText().toString()
					: ((TextView) row.findViewById(R.id.userNameValTxt)).getText() + " "
							+ ((TextView) row.findViewById(R.id.userScoreValTxt)).getText());
		}
		return rows;
	}

	private String bestScore(String player, String mode) {
		for (HignScoreDetailsBean bean : controller.getHighScoreForAllUsers(app, mode)) {
			if (player.equals(bean.getUserName())) {
				return bean.getUserScore();
			}
		}
		// null when the player has no score in that mode.
		return null;
	}
}
