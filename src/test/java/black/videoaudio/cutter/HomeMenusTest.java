package black.videoaudio.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import black.videoaudio.cutter.audioplayer.AudioPlayer;
import black.videoaudio.cutter.fab.FabCreateAnimation;
import black.videoaudiocutter.selectvideo.SelectVideo;

import com.welrira.audiofile.SelectAudio;

import java.io.File;

import mediastub.MediaProvider;

@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {

	/**
	 * The file saved in setUp. Edit, Share, Ringtone and Delete are expected to act on its path.
	 */
	private File audio;
	private HomeAct home;

	@Before
	public void setUp() throws Exception {
		// This must run before the file is saved, because the scan inserts the file's row through
		// this provider.
		Media.register();
		audio = Media.saved("Audio Cutter", "tone.mp3", "tone.mp3");
		home = Robolectric.setupActivity(HomeAct.class);
		// Runs all work the activity posted to the main looper during creation, so it has finished
		// before a test reads any view.
		idle();
	}

	/**
	 * Also called after clicks, so work they post runs before the assertions.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView audioList() {
		return (ListView) home.findViewById(R.id.listview);
	}

	/** Opens the quick actions of the first Audio row and taps the one with this title. */
	private void action(String title) {
		// Tapping the chkbox view of row 0 opens the quick-action popup. The application's latest
		// popup window is then taken as that popup, so nothing else may open a popup in between.
		audioList().getChildAt(0).findViewById(R.id.chkbox).performClick();
		ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView();
		// Every child whose text matches the title is clicked. A title that matches nothing clicks
		// nothing, and the test then fails on its own later checks.
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((TextView) items.getChildAt(i)).getText().toString().equals(title)) {
				items.getChildAt(i).performClick();
			}
		}
		idle();
	}

	/**
	 * Returns every audio row with its path and size. Delete uses it to confirm the row is gone.
	 */
	private Cursor audioRows() {
		return home.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_data", "_size" }, null, null, null);
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call uses up one intent. If
	 * nothing was started, the call fails with a NullPointerException.
	 */
	private String started() {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void fabItemsOpenThePickScreensAndTheOverlayClosesTheMenu() {
		FabCreateAnimation fab = (FabCreateAnimation) home.findViewById(R.id.fabanim);
		View overlay = home.findViewById(R.id.vfabRevealBackground);
		// By what each click starts, child 2 is the toggle, child 0 picks audio and child 1 picks
		// video.
		View button = fab.getChildAt(2);
		button.performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// Picking an item must both start SelectAudio and hide the reveal overlay.
		fab.getChildAt(0).performClick();
		assertEquals(SelectAudio.class.getName(), started());
		assertEquals(View.GONE, overlay.getVisibility());
		button.performClick();
		fab.getChildAt(1).performClick();
		assertEquals(SelectVideo.class.getName(), started());
		// Reopens the menu, then taps the overlay itself. This must close the menu and hide the
		// overlay and the items.
		button.performClick();
		overlay.performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(View.GONE, fab.getChildAt(0).getVisibility());
	}

	@Test
	public void editOpensThePlayerOnTheFile() {
		action("Edit");
		Intent player = shadowOf(home).getNextStartedActivity();
		assertEquals(AudioPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals(audio.getPath(), player.getStringExtra("audio_path"));
	}

	@Test
	public void shareSendsTheRowUri() {
		action("Share");
		// The started intent is a chooser that wraps the send intent in EXTRA_INTENT, so the
		// action and the stream are read from the inner intent.
		Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Id 1 is the row the scan in setUp made for tone.mp3, the first insert into a fresh
		// table.
		assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1"),
				share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void renameRefusesEmptyAndTakenNamesThenRenamesFileAndRow() throws Exception {
		// A second saved file gives the name clash the dialog must refuse.
		Media.saved("Audio Cutter", "taken.mp3", "tone.mp3");
		action("Rename");
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.edit_text);
		assertEquals("tone.mp3", name.getText().toString());
		// A single space must count as an empty name.
		name.setText(" ");
		dialog.findViewById(R.id.txt_save).performClick();
		assertEquals("Enter the file name !", ShadowToast.getTextOfLatestToast());
		// The name is typed without its extension, yet it clashes with taken.mp3. So .mp3 is
		// expected to be added back before the existence check, just as renamed becomes
		// renamed.mp3 below.
		name.setText("taken");
		dialog.findViewById(R.id.txt_save).performClick();
		assertEquals("File name already exists .Try again !", ShadowToast.getTextOfLatestToast());
		// After a refusal the dialog stays open for another try.
		assertTrue(dialog.isShowing());
		name.setText("renamed");
		dialog.findViewById(R.id.txt_save).performClick();
		idle();
		File renamed = new File(audio.getParentFile(), "renamed.mp3");
		assertTrue(renamed.exists());
		assertFalse(audio.exists());
		Cursor rows = home.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_data" }, "_data = ?", new String[] { audio.getPath() }, null);
		// The row is expected to be moved to the new path, not copied.
		assertEquals(0, rows.getCount());
		rows = home.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_data" }, "_data = ?", new String[] { renamed.getPath() }, null);
		assertEquals(1, rows.getCount());
		// A successful rename starts HomeAct again.
		assertEquals(HomeAct.class.getName(), started());
	}

	@Test
	public void setAsRingtoneMakesTheFileTheDefaultRingtone() {
		// The new default ringtone URI must resolve through the media store to a row holding this
		// file's path and byte size.
		action("Set as Ringtone");
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE);
		Cursor row = home.getContentResolver().query(ringtone, new String[] { "_data", "_size" },
				null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals(audio.getPath(), row.getString(0));
		assertEquals(audio.length(), row.getLong(1));
		assertEquals("Changed default ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsRingtoneTitlesANameWithoutADotWhole() throws Exception {
		// Swaps tone.mp3 for a file named just tone. Rescanning the deleted path removes its row,
		// and a fresh HomeAct then lists only the new file.
		audio.delete();
		MediaScannerConnection.scanFile(home, new String[] { audio.getPath() }, null, null);
		Media.saved("Audio Cutter", "tone", "tone.mp3");
		home = Robolectric.setupActivity(HomeAct.class);
		idle();
		action("Set as Ringtone");
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE);
		Cursor row = home.getContentResolver().query(ringtone, new String[] { "title" }, null, null, null);
		assertTrue(row.moveToFirst());
		// The title must be the whole name, not cut at a dot that is not there.
		assertEquals("tone", row.getString(0));
	}

	/** A media store whose insert fails. */
	public static class RefusingMediaStore extends MediaProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// A null return from insert is what ContentResolver.insert hands to the app, so the
			// app sees the failure case it must handle.
			return null;
		}
	}

	@Test
	public void setAsRingtoneKeepsTheOldRingtoneWhenTheMediaStoreRefusesTheFile() {
		// A ringtone set beforehand, which must survive the failed insert.
		Uri old = Uri.parse("content://media/internal/audio/media/1");
		RingtoneManager.setActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE, old);
		// Registered for the same authority after setUp's provider, and the test relies on this
		// one answering from here on. Its database starts empty, so only the row views already
		// built still show the file.
		Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
		action("Set as Ringtone");
		assertEquals(old, RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE));
		assertEquals("Could not change default ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteOnceConfirmedRemovesFileRowAndListEntry() {
		action("Delete");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Only the positive button confirms the delete. The idle that follows lets any work it
		// posts finish.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(audio.exists());
		assertEquals(0, audioRows().getCount());
		// The list adapter must drop the entry as well as the file and the row.
		assertEquals(0, audioList().getAdapter().getCount());
	}

	@Test
	public void theMorePopupStartsItsThreeIntents() {
		// The two arrays pair up by index: Setting starts a chooser, while Rate and More each
		// start an ACTION_VIEW intent.
		String[] expected = { "android.intent.action.CHOOSER", Intent.ACTION_VIEW, Intent.ACTION_VIEW };
		int[] ids = { R.id.llSetting, R.id.llRate, R.id.llMore };
		for (int i = 0; i < ids.length; i++) {
			// The popup is opened again each round, so the latest popup window belongs to this
			// round.
			home.findViewById(R.id.btn_more).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(ids[i]).performClick();
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(expected[i], intent.getAction());
		}
	}
}
