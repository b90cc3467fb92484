/*
 * Tests the other applications screen and the background refresh against a catalog that each test
 * writes to a temporary folder. Where a test needs the catalog, CatalogServer serves it. The first
 * test fetches through the screen and checks each row, then stops the catalog and reopens the
 * screen to show that the rows now come from storage. A second test opens the screen with no
 * catalog running, and a third runs the refresh service that the menu asks for. Work on other
 * threads is awaited with waitFor.
 */
package com.telneza.gameofnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedor.libraryforotherappsdata.broker.LaunchedApplicationsBroker;
import com.galdedor.libraryforotherappsdata.helper.LaunchedAppsSqliteDatabase;
import com.galdedor.libraryforotherappsdata.services.ApplicationInformation;
import com.galdedor.libraryforotherappsdata.services.GetApplicationDataService;
import com.sun.net.httpserver.HttpServer;

import catalogstub.CatalogServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The other applications screen and the background refresh, against the catalog stand-in on
 * 127.0.0.1:443 (the pom's hosts file points the catalog's host there, and its key store, made by
 * the build, is the one that the test JVM trusts).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
	/**
	 * Each row holds id, name, logo file, store url, published flag and description, in the column
	 * order of apps.txt.
	 */
	static final String[][] APPS = {
			{ "3", "Word Hunt", "word.png", "https://store.example/word", "1", "Find the hidden words" },
			{ "5", "Game of Numbers", "numbers.png", "https://store.example/numbers", "1", "This game" },
			{ "7", "Sky Puzzle", "sky.png", "https://store.example/sky", "1", "Fit the clouds together" } };

	@Rule
	public TemporaryFolder catalogFolder = new TemporaryFolder();
	HttpServer catalog;
	Context app;

	@Before
	public void writeCatalog() throws IOException {
		app = RuntimeEnvironment.getApplication();
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < APPS.length; i++) {
			lines.append(String.join("\t", APPS[i])).append('\n');
			// Logo i is 10 + i pixels square (10, 11 and 12), so a row's bitmap width shows which
			// logo it got.
			BufferedImage logo = new BufferedImage(10 + i, 10 + i, BufferedImage.TYPE_INT_RGB);
			// newFile fails if the name already exists, so the logo names in APPS must all differ.
			ImageIO.write(logo, "png", catalogFolder.newFile(APPS[i][2]));
		}
		Files.writeString(new File(catalogFolder.getRoot(), "apps.txt").toPath(), lines);
	}

	@After
	public void stopCatalog() {
		// null when the test never started a catalog or has already stopped it.
		if (catalog != null) {
			catalog.stop(0);
		}
	}

	@Test
	public void firstOpeningFetchesStoresAndListsTheOtherAppsThenReadsThemFromStore() throws Exception {
		catalog = CatalogServer.start(catalogFolder.getRoot(), 443);
		LaunchedApplicationList screen = openOtherApps();
		ListView list = screen.findViewById(R.id.appListView);
		// The list gets its adapter only once the fetch on the screen's own thread is done.
		waitFor(() -> list.getAdapter() != null);

		// Three apps are served but only two are listed, the first and the third, which the loop
		// reads as APPS[i * 2].
		assertEquals(2, list.getAdapter().getCount());
		android.view.View row = null;
		for (int i = 0; i < 2; i++) {
			String[] expected = APPS[i * 2];
			// The second row reuses the first one's view, as the list does when it scrolls
			row = list.getAdapter().getView(i, row, list);
			assertEquals(expected[1], ((TextView) row.findViewById(R.id.appName)).getText().toString());
			assertEquals(expected[5], ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
			BitmapDrawable logo = (BitmapDrawable) ((ImageView) row.findViewById(R.id.appLogo)).getDrawable();
			// Row i shows APPS[2i], whose logo is 10 + 2i wide: 10, then 12.
			assertEquals(10 + i * 2, logo.getBitmap().getWidth());
			row.performClick();
			Intent view = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(expected[3], view.getDataString());
		}

		catalog.stop(0);
		catalog = null;
		// With the catalog gone, the reopened screen still lists two rows right after setup, with
		// no wait, so the first opening stored them.
		ListAdapter stored = ((ListView) openOtherApps().findViewById(R.id.appListView)).getAdapter();
		assertEquals(2, stored.getCount());
	}

	@Test
	public void unreachableCatalogLeavesTheScreenEmpty() throws Exception {
		LaunchedApplicationList screen = openOtherApps();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The screen's own thread polls the fetch once a second before it fills the list
		long end = System.currentTimeMillis() + 2500;
		waitFor(() -> System.currentTimeMillis() > end);
		// No adapter is ever set, and the screen stays open rather than closing.
		assertNull(((ListView) screen.findViewById(R.id.appListView)).getAdapter());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backgroundRefreshStartedByTheMenuReplacesTheStoredApps() throws Exception {
		// A row that the catalog doesn't hold is stored first, so the check below shows whether
		// the refresh removed it.
		new LaunchedAppsSqliteDatabase(app).getDatabase().execSQL(
				"INSERT INTO LaunchedApplication (id,name,logopath,logoimage,url,ispublished,desc) VALUES(?,?,?,?,?,?,?)",
				new Object[] { 11, "Old App", "", new byte[0], "https://store.example/old", 1, "Gone" });
		catalog = CatalogServer.start(catalogFolder.getRoot(), 443);

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Robolectric only records the start that MenuActivity.onCreate asks for, so the service
		// is built by hand from that intent.
		Intent refresh = shadowOf(menu).getNextStartedService();
		assertEquals(GetApplicationDataService.class.getName(), refresh.getComponent().getClassName());
		GetApplicationDataService service = Robolectric.buildService(GetApplicationDataService.class, refresh)
				.create().startCommand(0, 1).get();
		// The service stopping itself marks the point where the stored rows can be read.
		waitFor(() -> shadowOf(service).isStoppedBySelf());

		List<String> names = new ArrayList<String>();
		for (ApplicationInformation stored : new LaunchedApplicationsBroker(app).getAllAppInfo(0)) {
			names.add(stored.getName());
		}
		// All three served apps are stored, the second included, in catalog order, and the older
		// row is gone.
		assertEquals(List.of("Word Hunt", "Game of Numbers", "Sky Puzzle"), names);
	}

	private LaunchedApplicationList openOtherApps() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.otherAppsBtn).performClick();
		return Robolectric.buildActivity(LaunchedApplicationList.class, shadowOf(menu).getNextStartedActivity())
				.setup().get();
	}

	/** Runs the main looper until the condition holds, for 20 seconds at most. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each wait is bounded to 20 seconds and then fails as timed out.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			// The pause gives other threads time to work between checks.
			Thread.sleep(50);
		}
	}
}
