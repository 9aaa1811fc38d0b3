package app.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.gui.UpdateDialog;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import lang.Lang;
import launcher.FileServer;

/**
 * Job 23 against the stand-in update server (launcher.FileServer over stubs/www). The tests call
 * the checks that checkForUpdates makes and what it runs for a flagged update once the
 * registration gate has let it through; the gate itself is not run or changed.
 */
class UpdateCheckTest {

	private static final File WWW = new File("stubs/www");

	@BeforeEach
	void start() throws Exception {
		// Every test begins with the stubs served. A test may then switch the server to its own
		// folder.
		FileServer.start(WWW);
		TestStart.init();
	}

	@AfterEach
	void serveTheStandInFilesAgain() {
		// Brings the stubs back after a test that served a temporary folder.
		FileServer.start(WWW);
	}

	@Test
	void aFlaggedUpdateOpensTheUpdateDialog() throws Exception {
		UpdateChecker chk = new UpdateChecker();
		assertTrue(UpdateChecker.isNotBlacklisted());
		assertTrue(UpdateChecker.fetchUpdateStatus(chk));
		assertEquals("posts/new-version-1", chk.getPostsInfo());

		// openPostsPage: the dialog's second button opens the Patreon page of the posts line
		UpdateDialog.setPatreonUser(chk.getPostsInfo());
		UpdateDialog dialog = new UpdateDialog();
		// Lets the event thread show the dialog before it is checked.
		SwingUtilities.invokeAndWait(() -> {});

		assertTrue(dialog.isShowing());
		assertEquals(Lang.get("ti.upt"), dialog.getTitle());
		assertEquals("A new version of the mod is available.", find(dialog, ComponentHolder.class, "upt").getText());
		assertNotNull(find(dialog, ShapedButton.class, "log"));
		// Clicked on the event thread, as a user's click would be.
		SwingUtilities.invokeAndWait(() -> find(dialog, ShapedButton.class, "cancel").doClick());
		assertFalse(dialog.isDisplayable());
	}

	@Test
	void anFLineMeansNoUpdateAndAListedVersionIsBlacklisted(@TempDir Path www) throws Exception {
		Path host = Files.createDirectories(www.resolve("updates.example"));
		// The 1.12.1 line is flagged f, so there is no update. The posts line after it does not
		// count.
		Files.writeString(host.resolve("update1.12.1.txt"), "2.5 MC-1.12 t\n2.5 MC-1.12.1 f\nposts/late\n");
		// Listing 2.5 alone makes isNotBlacklisted false below.
		Files.writeString(host.resolve("blacklist.txt"), "2.4\n2.5\n");
		FileServer.start(www.toFile());

		UpdateChecker chk = new UpdateChecker();
		assertFalse(UpdateChecker.fetchUpdateStatus(chk));
		// only a posts line before the version line counts
		assertEquals(null, chk.getPostsInfo());
		assertFalse(UpdateChecker.isNotBlacklisted());

		// A flag of "?" gives no update either.
		Files.writeString(host.resolve("update1.12.1.txt"), "2.5 MC-1.12.1 ?\n");
		assertFalse(UpdateChecker.fetchUpdateStatus(chk));
		// A line that also names the game version still blacklists.
		Files.writeString(host.resolve("blacklist.txt"), "2.5 MC-1.12.1\n");
		assertFalse(UpdateChecker.isNotBlacklisted());
	}

	/**
	 * Searches depth-first by type and name, and returns null when nothing matches.
	 */
	private static <C extends Component> C find(Container parent, Class<C> type, String name) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && name.equals(child.getName())) return type.cast(child);
			if (child instanceof Container) {
				C found = find((Container) child, type, name);
				if (found != null) return found;
			}
		}
		return null;
	}
}
