/*
 * Robolectric tests of ShowDialog against a stub server directory, stubs/adserver, which holds
 * list.json and game.apk and is reached through file: URLs. Before each test, xzflag is reset, url
 * is pointed at the stub, and the persisted show counters are cleared. Each test then either calls
 * load() directly or leaves loading to ShowDialog. Downloads run on real threads, so await polls
 * while draining the main looper.
 */
package com.jallatro.ad;

import static org.junit.Assert.*;
import static com.jallatro.client.HttpClientManager.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.example.listenertest.R;
import com.jallatro.client.LogDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShowDialogTest {
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private ShowDialog sd = ShowDialog.getInstance();

	@Before
	public void setUp() {
		xzflag = false;
		url = new File("stubs/adserver/list.json").toURI().toString();
		LogDB.getInstance();
		// LogDB.getInstance() runs first so the database and its tables exist. ctcs lives in the
		// temp directory and would otherwise carry show counts from one test into the next.
		SQLiteDatabase.openDatabase(System.getProperty("java.io.tmpdir") + "/tglog.db", null, 0).delete("ctcs", null, null);
	}

	/**
	 * Polls up to 200 times, 10 ms apart (about 2 s), and idles the main looper on each pass so
	 * that handler messages and dialogs get processed.
	 */
	private boolean await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(10);
			idleMainLooper();
		}
		return done.call();
	}

	private void assertInstallerStarted() throws Exception {
		assertFalse(getLatestDialog().isShowing());
		assertEquals("开始下载", getTextOfLatestToast());
		assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Equal lengths show that the installer received the full downloaded copy of the stub APK.
		assertEquals(new File("stubs/adserver/game.apk").length(), new File(intent.getData().getPath()).length());
	}

	@Test
	public void loadsThenShowsAloneDialogAndRetriesAfterFailedLoad() throws Exception {
		String list = url;
		// A file URL that does not exist makes load() throw, so no dialog appears and xzflag stays
		// false; the next request has to try loading again.
		url = "file:/nonexistent";
		sd.showAloneDia(activity);
		assertFalse(await(() -> getLatestDialog() != null));
		assertFalse(xzflag);
		url = list;
		sd.showAloneDia(activity);
		assertTrue(await(() -> getLatestDialog() instanceof ALoneAdDialog));
		assertEquals(2, ((ViewGroup) getLatestDialog().findViewById(R.id.category_layout2)).getChildCount());
	}

	@Test
	public void showLimitStopsAtTgclUnlessMinusOne() throws Exception {
		load();
		for (int i = 0; i < 3; i++) {
			sd.showAloneDia(activity);
		}
		// Three requests produce only two dialogs, because the counter for the first alone entry
		// reaches its tgcl limit.
		assertEquals(2, getShownDialogs().size());
		getaloneList().get(0).setTgcl("-1");
		sd.showAloneDia(activity);
		assertEquals(3, getShownDialogs().size());
	}

	@Test
	public void tappingAnIconDownloadsAndInstallsIt() throws Exception {
		load();
		sd.showAloneDia(activity);
		getLatestDialog().findViewById(102).performClick();
		assertInstallerStarted();
	}

	private ViewGroup rows() {
		ViewGroup content = getLatestDialog().findViewById(android.R.id.content);
		// Follows the content view, then the ScrollView, then AdDialog's column; with two stub
		// games it holds two rows and two buttons.
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void moreGamesDialogShowsRowsOrTellsWhyNot() throws Exception {
		sd.showMoreDia(activity);
		// The list has not been loaded yet, so the dialog is replaced by an "initializing" toast.
		assertEquals("推广列表正在初始化，请稍后重试...", getTextOfLatestToast());
		load();
		sd.showMoreDia(activity);
		assertEquals(4, rows().getChildCount());
		// Child 3 is the right-hand button, which closes the dialog even when its listener is
		// null.
		rows().getChildAt(3).performClick();
		assertFalse(getLatestDialog().isShowing());
		// An empty loaded list gives a different toast from an unloaded one.
		getList().clear();
		sd.showMoreDia(activity);
		assertEquals("没有需要推广的游戏", getTextOfLatestToast());
	}

	@Test
	public void tappingAMoreGamesRowDownloadsAndInstallsIt() throws Exception {
		load();
		sd.showMoreDia(activity);
		// Child 1 is the second game row, not a button.
		rows().getChildAt(1).performClick();
		assertInstallerStarted();
	}
}
