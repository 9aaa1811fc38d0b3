package app.gui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import selection.ItemSelector;
import selection.Randoms;
import selection.Task;

/**
 * Job 6, the "Random structure" link on Home.
 */
class RandomStructureTest {

	/**
	 * Job 6: clicks "Random structure" on Home as often as asked and keeps what each click opened
	 * (null where it opened nothing). The draws are seeded, so each run makes the same picks.
	 */
	private static List<Task> pickRandom(String query, int clicks) throws Exception {
		// Reads the private static field holding the task the window last opened.
		Field manifest = MainFrame.class.getDeclaredField("manifest");
		manifest.setAccessible(true);
		// Seed 4 fixes the draws, so each run opens the same tasks.
		Randoms.RANDOM.setSeed(4);
		List<Task> opened = new ArrayList<>();
		for (int i = 0; i < clicks; i++) {
			// Cleared so a click that opens nothing leaves null rather than the previous task.
			manifest.set(null, null);
			// a structure page is let load its screenshots, as showDetails does; a creator page is
			// built at once
			SwingUtilities.invokeAndWait(() -> MainFrame.panels[17].setDialogSize(null));
			try {
				// A thrown exception means nothing opened, and the task stays null.
				SwingUtilities.invokeAndWait(() -> ItemSelector.pickRandom(query, MainFrame.sourceFilter, MainFrame.blockFilter, MainFrame.areaFilter));
			} catch (InvocationTargetException e) {
				// nothing opened
			}
			Task task = (Task) manifest.get(null);
			// Only a structure page waits, up to 10 s, for its screenshots.
			for (int w = 0; w < 100 && task instanceof ProjectEntry && MainFrame.panels[17].getDialogSize() == null; w++) Thread.sleep(100);
			opened.add(task);
		}
		return opened;
	}

	@Test
	void randomStructureOpensAMatchOfTheSearchOrAnyStructureOrCreator() throws Exception {
		TestStart.init();
		MainFrame.open();
		for (int i = 0; i < 100 && (MainFrame.getInstance() == null || !MainFrame.getInstance().isVisible()); i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
		// "Castle" (as typed, capital C) names Castle on the Hill (0) and tags Lava Fortress (9); no creator matches.
		for (Task task : pickRandom("Castle", 5)) {
			// The task's string is the failure message.
			assertTrue(task instanceof ProjectEntry && List.of(0, 9).contains(task.getIndex()), String.valueOf(task));
		}
		// With no search text, both creators and structures come up.
		List<Task> any = pickRandom("", 6);
		assertTrue(any.stream().anyMatch(t -> t instanceof CreationPanel));
		assertTrue(any.stream().allMatch(t -> t != null) && any.stream().anyMatch(t -> t instanceof ProjectEntry));
	}
}
