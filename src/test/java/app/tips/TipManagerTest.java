/*
 * Shows the tips dialog at start with no saved history, then checks that the first category and
 * two clicks of the next button each show a category's title, text and image. It also checks that
 * the shown categories are written to tips.txt so a fresh init starts again from "all". The two
 * helpers walk the dialog's Swing component tree to find labels and buttons by type.
 */
package app.tips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.widget.ComponentHolder;
import app.widget.ImageLabel;
import app.widget.ShapedButton;
import lang.Lang;
import theme.ThemeManager;

class TipManagerTest {

	/**
	 * Searches depth first and returns the list it was given. A match that is also a Container is
	 * added and then searched, so nested matches are found too.
	 */
	private static <T> List<T> findAll(Container parent, Class<T> type, List<T> into) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) into.add(type.cast(c));
			if (c instanceof Container) findAll((Container) c, type, into);
		}
		return into;
	}

	private static List<String> texts(TipDialog dialog) {
		List<String> texts = new ArrayList<>();
		// Collects the text of every ComponentHolder in the dialog, so the checks below match on
		// text alone, in any order.
		for (ComponentHolder h : findAll(dialog, ComponentHolder.class, new ArrayList<>())) texts.add(h.getText());
		return texts;
	}

	@Test
	void theTipsDialogShowsEachCategoryInTurnAndKeepsTheOrderInTipsTxt() throws Exception {
		TestStart.init();
		File tips = new File(ThemeManager.getDataDirectory() + "tips.txt");
		// Deleting the file removes any history left from earlier runs, so "all" is the least
		// recently shown category. If the file is absent, delete returns false and the test goes
		// on.
		tips.delete();

		// At the start, when openWin is "start" and showTips is on.
		SwingUtilities.invokeAndWait(TipManager::showDialog);
		TipDialog dialog = null;
		// If several TipDialogs are showing, the last one in getWindows order is used.
		for (Window w : Window.getWindows()) if (w instanceof TipDialog && w.isShowing()) dialog = (TipDialog) w;
		assertTrue(dialog != null);
		// The least recently shown category comes first: "all", with its text and its image.
		assertTrue(texts(dialog).containsAll(List.of(Lang.get("gen.all"), Lang.get("tip.all"))));
		// The dialog must hold exactly one image label.
		assertEquals(1, findAll(dialog, ImageLabel.class, new ArrayList<>()).size());

		ShapedButton next = findAll(dialog, ShapedButton.class, new ArrayList<>()).stream()
				.filter(b -> Lang.get("bu.next").equals(b.getText())).findFirst().get();
		// Clicking through invokeAndWait lets the click and the dialog's update finish on the
		// event thread before texts reads the labels.
		SwingUtilities.invokeAndWait(next::doClick);
		assertTrue(texts(dialog).containsAll(List.of(Lang.get("gen.fav"), Lang.get("tip.fav"))));
		SwingUtilities.invokeAndWait(next::doClick);
		assertTrue(texts(dialog).containsAll(List.of(Lang.get("gen.add"), Lang.get("tip.add"))));

		// Every shown category is kept with its time, so the next start goes on from "all".
		assertEquals(4, Files.readAllLines(tips.toPath()).size());
		TipManager.init();
		assertEquals("all", TipManager.nextTipCategory().getKey());
	}
}
