/*
 * Builds the browser page that shows each cached genre as a heading above a wrapping grid of
 * clickable list buttons, then loads the button images in the background. build must run before
 * startLoading, because it fills the static panel array and task list that startLoading and the
 * size calculation read. A click hands the list to StrListPage, and GenrePanel reports grid size
 * changes back through sizeChanged to resize the scroll area.
 */
package app.strlist;

import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.ui2.ContainerPanel;
import app.widget.ComponentHolder;
import app.widget.HtmlLabel;
import app.widget.LabelPanel;
import app.widget.LayoutWidget;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import theme.ThemeManager;
import threads.Action;
import threads.ActionPool;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class GenreBrowser implements UiConstants, FilterConstants {

	private static WrapPanel[] panels;
	/**
	 * One deferred icon job per list button, filled by build and run by startLoading.
	 */
	private static ArrayList<Action> tasks;

	public static void build() {
		BaseDialog page = MainFrame.getPanels()[1];
		LabelPanel title = new LabelPanel(LayoutConstraint.of(page, "[[<30>m<30>,[[p"));
		title.setLocalizedText("strList");
		if (GenreCache.hasGenres()) {
			LayoutWidget previous = title;
			ArrayList<Genre> genres = GenreCache.getGenres();
			tasks = new ArrayList<>(genres.size());
			panels = new WrapPanel[genres.size()];
			int off = 0;
			for (Genre g : genres) {
				// Each heading goes under the previous genre's grid, or under the title for the
				// first genre.
				LabelPanel genre = new LabelPanel(LayoutConstraint.parse("||<60>m<30>,[]p", previous));
				genre.setTooltip(g.getName());
				panels[off] = new GenrePanel(LayoutConstraint.parseBetween("[[<>m<>,[]p<30>", title, genre), 260, 260);
				panels[off].setBackground(ThemeManager.getColorB());
				for (StrList strList : g.getStrLists()) {
					ContainerPanel entry = panels[off].createContentPanel();
					entry.setBackground(ThemeManager.getColorB().darker());
					ShapedButton button = new ShapedButton(LayoutConstraint.of(entry, "[[<>260<>,[[<>150<>"),
							EMPTY_THUMBNAIL,
							e -> StrListPage.setCurrentList(strList));
					button.setCursor(HAND_CURSOR);
					// Image picking runs later as a task so build does not wait for thumbnails; a
					// null icon leaves the empty thumbnail in place.
					tasks.add(new Action(() -> {
						ImageIcon icon = strList.pickIcon();
						if (icon != null) {
							button.setIcon(icon);
						}
					}));
					ComponentHolder holder = new ComponentHolder(LayoutConstraint.parse("V[[p,[]<8>p", button));
					holder.setTooltip(strList.getTitle());
					holder.setForeground(ThemeManager.getColorUpperH());
					// The second holder is anchored to the first, so the description follows the
					// title below the button.
					holder = new ComponentHolder(LayoutConstraint.parse("V[[p,[]<8>p<>", holder));
					holder.setTooltip(strList.getDescription());
				}
				previous = panels[off];
				off++;
			}
		}
		else {
			new HtmlLabel(LayoutConstraint.of(page, "||p,||p")).setLocalizedText("noStrLists");
			Dimension size = new Dimension(300, 200);
			MainFrame.getPanels()[1].setDialogSize(size);
			MainFrame.getRightScroll().setContentSize(size);
			return;
		}
		// Queued on the event thread so the page and every grid are laid out only after all
		// widgets exist.
		SwingUtilities.invokeLater(() -> {
			page.getLayoutConstraint().revalidate();
			for (WrapPanel panel : panels) {
				panel.getLayoutConstraint().updateView();
			}
			MainFrame.getRightScroll().scrollToTop();
		});
	}

	public static void startLoading() {
		// Without genres, build took the empty branch and never set the task list, so there is
		// nothing to start.
		if (!GenreCache.hasGenres()) {
			return;
		}
		new ActionPool(tasks, "str-loader", 7).start();
		updateWindowSize();
	}

	private static void updateWindowSize() {
		int maxWidth = 320;
		int totalHeight = 75;
		for (WrapPanel panel : panels) {
			if (panel != null) {
				maxWidth = Math.max(maxWidth, panel.getLayoutConstraint().getWidthPref());
				// Example: grids preferring heights 275 and 535 give 75 + (275 + 58) + (535 + 58)
				// = 1001; the width is at least 320 before 60 is added.
				totalHeight += panel.getLayoutConstraint().getHeightPref() + 58;
			}
		}
		MainFrame.getRightScroll().resizeContent(maxWidth + 60, totalHeight);
	}

	static void sizeChanged() {
		updateWindowSize();
	}
}
