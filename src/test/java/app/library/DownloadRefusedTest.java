package app.library;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.base.StartWithoutUpdateCheck;
import app.log.Log;
import app.pagelist.ProjectEntry;
import app.widget.ComponentHolder;
import lang.Lang;
import launcher.FileServer;
import theme.ThemeManager;

/**
 * A download the server refuses (404 from the stand-in server, launcher.FileServer over
 * stubs/www, which has no file for this project). As in LibraryDownloadTest the update check
 * thread is not started, so the download gate is neither run nor changed: a test JVM of its own.
 */
class DownloadRefusedTest {

	private static boolean shows(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof ComponentHolder && text.equals(((ComponentHolder) c).getText())) return true;
			if (c instanceof Container && shows((Container) c, text)) return true;
		}
		return false;
	}

	@Test
	void aRefusedDownloadSaysSoAndLeavesTheProjectOutOfTheLibrary() throws Exception {
		StartWithoutUpdateCheck.init();
		FileServer.start(new File("stubs/www"));
		StructureStore.loadAll();

		// "Castle on the Hill": its schematic is not on the server.
		ProjectEntry castle = new ProjectEntry(0, false);
		StructureStore.updateStructure(castle);
		SwingUtilities.invokeAndWait(() -> { });

		assertFalse(StructureStore.isComplete(castle));
		assertFalse(Files.readString(new File(ThemeManager.getDataDirectory() + "storage.txt").toPath()).contains("castle-on-the-hill"));
		String note = Lang.format("errNoAccess", Log.getLogFile().getAbsolutePath());
		boolean shown = false;
		for (Window w : Window.getWindows()) shown |= w.isShowing() && shows(w, note);
		assertTrue(shown);
	}
}
