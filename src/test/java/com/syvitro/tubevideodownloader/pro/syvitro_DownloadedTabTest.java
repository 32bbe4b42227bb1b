/*
 * Checks the Downloaded tab against a temporary folder of three empty files. The tests cover three
 * things: the list mirrors the folder, an absent folder yields an empty list, and the dialog on a
 * row either plays or deletes that file. Each test first calls showTab, which starts the app
 * pointed at a folder and switches to the tab. The play and delete tests then use choose, which
 * taps a row and picks a dialog item.
 */
package com.syvitro.tubevideodownloader.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class syvitro_DownloadedTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File folder;
	syvitro_MainAct act;
	ListView list;

	@Before
	public void makeFolder() throws Exception {
		// Three files give rows at positions 0 and 1 that differ, and a delete leaves exactly two
		// rows.
		folder = tmp.newFolder("VideoDownloaded");
		for (String name : new String[] {"a.mp4", "b.mp4", "c.flv"}) {
			new File(folder, name).createNewFile();
		}
	}

	void showTab(File downloads) throws Exception {
		act = syvitro_TestApp.start(downloads);
		syvitro_TestApp.showTab(act, "Downloaded");
		// Looked up only after showTab, because this list view does not exist until the Downloaded
		// tab is shown.
		list = (ListView) act.findViewById(R.id.syvitro_listviewdownloaded);
	}

	List<Object> shown() {
		List<Object> shown = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			shown.add(list.getItemAtPosition(i));
		}
		return shown;
	}

	/** Taps a row, then Play (0) or Delete Video (1), and gives the row's file name */
	String choose(int position, int item) {
		String name = (String) list.getItemAtPosition(position);
		shadowOf(list).performItemClick(position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return name;
	}

	@Test
	public void listsFilesInReverseListFilesOrder() throws Exception {
		showTab(folder);
		List<Object> expected = new ArrayList<Object>();
		File[] files = folder.listFiles();
		// Walks listFiles backwards. If the folder lists a, b, c, the expected rows are c, b, a,
		// whatever order the file system gives.
		for (int i = files.length - 1; i >= 0; i--) {
			expected.add(files[i].getName());
		}
		assertEquals(expected, shown());
	}

	@Test
	public void missingFolderListsNothing() throws Exception {
		// A child path that is never created, so the tab points at a folder that does not exist.
		showTab(new File(folder, "missing"));
		assertEquals(0, list.getCount());
	}

	@Test
	public void playViewsTheFile() throws Exception {
		showTab(folder);
		// Taps the second row and picks Play, item 0.
		String name = choose(1, 0);
		Intent view = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("file://" + new File(folder, name).getPath()), view.getData());
		assertEquals("video/*", view.getType());
	}

	@Test
	public void deleteRemovesFileAndRow() throws Exception {
		showTab(folder);
		String name = choose(0, 1);
		// The delete is awaited, not checked at once: waitFor lets threads and the main looper run
		// until the count drops from three to two.
		syvitro_TestApp.waitFor(() -> list.getCount() == 2);
		assertFalse(new File(folder, name).exists());
		assertFalse(shown().contains(name));
	}
}
