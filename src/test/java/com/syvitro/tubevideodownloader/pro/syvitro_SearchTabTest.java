/*
 * Drives the Search tab against the local VideoSite server, which syvitro_TestApp installs as the
 * JVM's HTTP proxy. search types words, taps Go and waits for the progress dialog to close; rows
 * then reads the title and time from each list item's views. Further tests tap a result and pick a
 * file type, check the toast for an empty search, and send a pick through a dead proxy port. One
 * test calls downloadWithHttpClient directly.
 */
package com.syvitro.tubevideodownloader.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class syvitro_SearchTabTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	syvitro_MainAct act;
	ListView results;

	/** Starts the app and gives the search field focus, as a person tapping it does */
	EditText field() throws Exception {
		act = syvitro_TestApp.start(tmp.getRoot());
		EditText field = (EditText) act.findViewById(R.id.syvitro_txtSongsearch);
		// Without this the activity has no focused view; goWithNoViewFocusedStillSearches covers
		// that path on its own.
		shadowOf(act).setCurrentFocus(field);
		return field;
	}

	/** Types the words and taps Go, and waits until the fetch is done */
	void search(String words) throws Exception {
		field().setText(words);
		act.findViewById(R.id.syvitro_btnGo).performClick();
		results = (ListView) act.findViewById(R.id.syvitro_listviewvideo);
		syvitro_TestApp.waitForProgress();
	}

	/** The rows as the list shows them: "title time" */
	List<String> rows() {
		// Makes the shadow list build its child views, so that getChildAt returns one row per
		// adapter item.
		shadowOf(results).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < results.getChildCount(); i++) {
			rows.add(((TextView) results.getChildAt(i).findViewById(R.id.syvitro_txttitle)).getText()
					+ " " + ((TextView) results.getChildAt(i).findViewById(R.id.syvitro_txttime)).getText());
		}
		return rows;
	}

	@Test
	public void wordsAndGoListMatchingVideos() throws Exception {
		search("cat");
		// VideoSite matches a title when every lowercased word occurs in it. "cat" hits two
		// titles, which come back in catalogue order, each with its m:ss time.
		assertEquals(List.of("Funny Cat Jumps 1:05", "Cat Plays Piano 2:40"), rows());
		assertTrue(((syvitro_VideoDetail) syvitro_Constant.searchresults.get(0)).imageurl.endsWith("/media/v101.png"));
		final ImageView thumb = (ImageView) results.getChildAt(0).findViewById(R.id.syvitro_imgthumb);
		// The thumbnail is set later than the rows, so the test waits for the image view to get a
		// drawable.
		syvitro_TestApp.waitFor(() -> thumb.getDrawable() != null);
		assertNotNull(thumb.getDrawable());
	}

	@Test
	public void goWithNoViewFocusedStillSearches() throws Exception {
		act = syvitro_TestApp.start(tmp.getRoot());
		((EditText) act.findViewById(R.id.syvitro_txtSongsearch)).setText("cat");
		act.findViewById(R.id.syvitro_btnGo).performClick();
		results = (ListView) act.findViewById(R.id.syvitro_listviewvideo);
		syvitro_TestApp.waitForProgress();
		assertEquals(2, rows().size());
	}

	@Test
	public void searchMatchingOneVideoListsIt() throws Exception {
		// Every one of the four words must occur in a title, so only one catalogue entry matches.
		search("Ocean Waves at Night");
		assertEquals(List.of("Ocean Waves at Night 10:12"), rows());
	}

	@Test
	public void emptyFieldWithSearchKeyShowsNoResults() throws Exception {
		// An empty field sent with the keyboard's search action must end in the "No Results!!!"
		// toast. The trim means whitespace around that text is not checked.
		field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		syvitro_TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("No Results!!!", ShadowToast.getTextOfLatestToast().toString().trim());
	}

	@Test
	public void pickAndMp4DownloadsIntoTheFolder() throws Exception {
		search("cat");
		// Tapping a result fetches its video page. The first item of the Select dialog is the
		// extension of the file that page names.
		shadowOf(results).performItemClick(0);
		syvitro_TestApp.waitForProgress();
		AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("mp4", shadowOf(select).getItems()[0]);
		shadowOf(select).clickOnItem(0);

		// The saved file is named from the result's title plus the chosen extension, inside the
		// downloads folder passed to start.
		File file = new File(tmp.getRoot(), "Funny Cat Jumps.mp4");
		// Waits for bytes to appear, then compares the whole file with the catalogue's v101.mp4.
		syvitro_TestApp.waitFor(() -> file.length() > 0);
		assertArrayEquals(Files.readAllBytes(new File("stubs/site/catalogue/v101.mp4").toPath()),
				Files.readAllBytes(file.toPath()));
		syvitro_TestApp.showTab(act, "Downloaded");
		assertEquals("Funny Cat Jumps.mp4",
				((ListView) act.findViewById(R.id.syvitro_listviewdownloaded)).getItemAtPosition(0));
	}

	@Test
	public void pickWhosePageFailsOffersNoEarlierVideo() throws Exception {
		search("cat");
		shadowOf(results).performItemClick(0);
		syvitro_TestApp.waitForProgress();
		// Binding port 0 and then closing it gives a port nothing listens on. Pointing
		// http.proxyPort there makes the second page fetch fail.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		shadowOf(results).performItemClick(1);
		syvitro_TestApp.waitForProgress();
		// The first pick succeeded, so this toast shows that a failed second fetch does not fall
		// back to offering the first video's file.
		assertEquals("No downloadable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void httpClientDownloadWritesTheWholeFile() throws Throwable {
		syvitro_TestApp.start(tmp.getRoot());
		File file = new File(tmp.getRoot(), "v102.mp4");
		// Called apart from the UI, through the proxy port, to check that the static helper writes
		// v102.mp4 byte for byte.
		syvitro_SearchTabFrag.downloadWithHttpClient("http://127.0.0.1:" + syvitro_TestApp.port + "/media/v102.mp4", file);
		assertArrayEquals(Files.readAllBytes(new File("stubs/site/catalogue/v102.mp4").toPath()),
				Files.readAllBytes(file.toPath()));
	}
}
