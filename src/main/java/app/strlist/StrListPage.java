/*
 * Shows the detail page for a list picked in the genre browser. setCurrentList stores the list and
 * switches to page 19, and showStats then fills that page from the stored list: title, icon,
 * description, counts, dates, links to the chosen unit and its creator, and a paged list panel fed
 * with the list's unit ids packed into a BitPacking. showStats needs setCurrentList to have run
 * first, and the creator links read the unit chosen by pickIcon, which is 0 if pickIcon never ran.
 */
package app.strlist;

import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;
import app.pagelist.CreationPanel;
import app.pagelist.PageListPanel;
import app.pagelist.ProjectEntry;
import app.ui.SwingUtils;
import app.widget.ComponentHolder;
import app.widget.ImageLabel;
import app.widget.LabelPanel;
import de.dravonor.ism.LangLoader;
import layout.LayoutConstraint;
import data.BitPacking;

import java.util.Collection;

public class StrListPage implements UiConstants, FilterConstants {

	private static StrList sCurrentList;

	public static void showStats() {
		BaseDialog window = MainFrame.getPanels()[19];
		LabelPanel title = new LabelPanel(LayoutConstraint.of(window, "[[<30>m<30>,[[p"));
		title.setTooltip(sCurrentList.getTitle());
		ImageLabel icon = new ImageLabel(LayoutConstraint.parse("V[[<30>p,[]p", title), sCurrentList.getIcon());
		ComponentHolder desc = new ComponentHolder(LayoutConstraint.parse("[]p,[[<>p", icon));
		desc.setTooltip(sCurrentList.getDescription());
		ComponentHolder stats = new ComponentHolder(LayoutConstraint.parseBetween("[]p,[]p", icon, desc));
		stats.setLocalizedText("strListStats",
				SwingUtils.formatInt(sCurrentList.getStrCount()),
				SwingUtils.formatInt(sCurrentList.countUniqueUnits()),
				SwingUtils.formatInt(sCurrentList.sumThumbCounts()));
		ComponentHolder date = new ComponentHolder(LayoutConstraint.parseBetween("[]p,[]p", icon, stats));
		String created = Validators.isoDateFormat.format(sCurrentList.getCreated());
		// Both dates are shown only when an update date exists and differs from the creation date;
		// otherwise only the publication date is shown.
		if (sCurrentList.getUpdated() != null && !sCurrentList.getUpdated().equals(sCurrentList.getCreated())) {
			date.setLocalizedText("strListUpdt", created, Validators.isoDateFormat.format(sCurrentList.getUpdated()));
		}
		else {
			date.setLocalizedText("strListPubl", new Object[]{created});
		}
		ComponentHolder cv = new ComponentHolder(LayoutConstraint.parse("[]p,]]p<>", icon));
		cv.setLocalizedText("cv");
		ComponentHolder creatorLink = new ComponentHolder(LayoutConstraint.parseBetween("[]<>p<>,]]p<>", cv, icon));
		String creatorToolTip = LangLoader.toolTooltips.get(sCurrentList.getChosenUnit());
		creatorLink.setTooltip(creatorToolTip);
		Validators.makeLinkArea(creatorLink, () -> MainFrame.openManifest(new ProjectEntry(sCurrentList.getChosenUnit(), false)));
		ComponentHolder puntuation = new ComponentHolder(LayoutConstraint.parseBetween("[]<>p<>,]]p<>", creatorLink, icon));
		puntuation.setTooltip(" built by ");
		// This is the same getValue(5, …) lookup that countUniqueUnits uses, applied to the chosen
		// unit.
		int creatorUnit = LangLoader.getValue(5, sCurrentList.getChosenUnit());
		ComponentHolder creator = new ComponentHolder(LayoutConstraint.parseBetween("[]<>p<>,]]p<>", puntuation, icon));
		creator.setTooltip(LangLoader.getDisplayName(creatorUnit));
		Validators.makeLinkArea(creator, () -> MainFrame.openManifest(new CreationPanel(creatorUnit)));

		// The frame receives this window so that its resizeContent can resize the dialog itself.
		PageListPanel content = new StrListFrame(LayoutConstraint.parseBetween("||<>m<>,[]<20>p", title, icon), MainFrame.getRightScroll(), "viewStrList", true, window);
		content.createViewButtons(LayoutConstraint.of(window, "]]p<100>,[[p"));
		content.createNavButtons(LayoutConstraint.of(window, "||p,]]p<25>"));
		Collection<Integer> units = sCurrentList.getUnitIds();
		// each unit id is packed with as many bits as the largest string index needs
		BitPacking src = new BitPacking(units.size(), Integer.toBinaryString(LangLoader.getStringCount()).length());
		int off = 0;
		for (Integer unit : units) {
			// Ids go in one slot per entry, in the set's iteration order.
			src.set(off, unit);
			off++;
		}
		content.setSources(src, null);
		content.updateSize();
	}

	public static void setCurrentList(StrList currentList) {
		sCurrentList = currentList;
		MainFrame.getPanels()[19].onStatus("man");
		MainFrame.showPage(19);
	}
}
