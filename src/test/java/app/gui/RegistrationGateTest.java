package app.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.base.UpdateChecker;
import app.library.Project;
import app.library.Schematic;
import app.net.EntityBatchFinisher;
import app.net.PlacementDialog;
import app.net.ScanSetup;
import app.net.ShapePlacerPanel;
import app.net.TerrainBatchFinisher;
import app.pagelist.ProjectEntry;
import lang.Lang;
import theme.ThemeManager;

class RegistrationGateTest {

	@Test
	void runFromAClassesFolderTheGateHoldsAndIllegalWindowOpens() throws Exception {
		// ModInitializer.init starts the check on its own thread, as at every start.
		TestStart.init();
		// Not registered, and the classes folder is no jar path with "ism", "2.5" and "1.12.1".
		assertFalse(UpdateChecker.isModPathValid());
		// Up to 15 s for the check started in init to fail.
		for (int i = 0; i < 150 && UpdateChecker.isAvailable(); i++) Thread.sleep(100);
		assertFalse(UpdateChecker.isAvailable());
		// The window is made and then built on the event thread.
		for (int i = 0; i < 100 && (IllegalWindow.instance == null || !IllegalWindow.instance.isShowing()); i++) {
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(50);
		}

		assertTrue(IllegalWindow.instance.isShowing());
		assertEquals(Lang.get("ti.illegal"), IllegalWindow.instance.getTitle());
		// Nothing was registered on the way.
		assertFalse(new File(new File(ThemeManager.getDataDirectory()).getParentFile().getParentFile(), "ims.rg").exists());

		// The gated pages return before they build anything (the main window is not even open),
		// and a library download is refused.
		ScanSetup.setMode(1);
		ShapePlacerPanel.showMode(1);
		EntityBatchFinisher.setMode(1);
		TerrainBatchFinisher.setMode(1);
		PlacementDialog.openPanel(1);
		ProjectEntry bridge = new ProjectEntry(1, false);
		Schematic schematic = new Schematic(bridge, new Project(bridge.getCreatorId()));
		// The download is refused with IllegalArgumentException while the check has failed.
		assertThrows(IllegalArgumentException.class, schematic::download);
		// None of the calls above closed the window.
		assertTrue(IllegalWindow.instance.isShowing());
	}
}
