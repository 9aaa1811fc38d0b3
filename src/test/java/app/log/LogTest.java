/*
 * Starts the app, waits until the update check reports that downloads are not available, then asks
 * the library to add one project and checks the result in two places. The log file must gain an
 * entry naming the project and the exception. A showing window must hold the localized note that
 * points to that file.
 */
package app.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.base.UpdateChecker;
import app.library.StructureStore;
import app.pagelist.ProjectEntry;
import app.widget.ComponentHolder;
import lang.Lang;
import theme.ThemeManager;

class LogTest {

	/**
	 * Walks nested containers depth first and returns true on the first ComponentHolder whose text
	 * equals the given text, false if none matches.
	 */
	private static boolean shows(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof ComponentHolder && text.equals(((ComponentHolder) c).getText())) return true;
			if (c instanceof Container && shows((Container) c, text)) return true;
		}
		return false;
	}

	@Test
	void aFailedLibraryAddIsLoggedInLogTxtAndTheNoteAsksForThatFile() throws Exception {
		TestStart.init();
		File log = new File(ThemeManager.getDataDirectory() + "log.txt");
		assertEquals(log.getAbsolutePath(), Log.getLogFile().getAbsolutePath());
		// The update check of this start has found no registered jar, so downloads are refused.
		new File(ThemeManager.getDataDirectory() + "storage.txt").delete();
		StructureStore.loadAll();
		// Polls at most 150 times, 100 ms apart, so for about 15 seconds, and stops early once the
		// check reports unavailable.
		for (int i = 0; i < 150 && UpdateChecker.isAvailable(); i++) Thread.sleep(100);
		assertFalse(UpdateChecker.isAvailable());
		// Taken as a start offset, so the substring below holds only what the add appended.
		long before = log.length();

		// The library button of "Stone Bridge".
		StructureStore.updateStructure(new ProjectEntry(1, false));
		// An empty task run through invokeAndWait returns only after the tasks queued before it,
		// so work the add posted to the event thread has run.
		SwingUtilities.invokeAndWait(() -> { });

		// Appended after what was there, under the mod's prefix, with the cause.
		String added = Files.readString(log.toPath()).substring((int) before);
		assertTrue(added.startsWith("2.5 MC-1.12.1\t"));
		assertTrue(added.contains("stone-bridge"));
		assertTrue(added.contains("IllegalArgumentException"));
		String note = Lang.get("errAdd") + Lang.format("sendLog", log.getAbsolutePath());
		boolean shown = false;
		// The |= keeps shown true once any showing window holds the note.
		for (Window w : Window.getWindows()) shown |= w.isShowing() && shows(w, note);
		assertTrue(shown);
	}
}
