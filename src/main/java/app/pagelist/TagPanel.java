/*
 * Project card variant that lists the project's tags as search links and the names of its
 * structures, beside the inherited thumbnail and description. The constructor splits the
 * toolDescriptions entry for index into one record per structure in tags2, and getTag, getTagName
 * and getTagCount read from those records. draw() shows either a creator link or a total block
 * count, depending on compact, and then adds only as many tags as fit in a fixed width.
 */
package app.pagelist;

import selection.Task;

import app.gui.MainFrame;
import app.gui.Validators;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import de.dravonor.ism.LangLoader;
import layout.LayoutConstraint;
import lang.Lang;
import theme.ThemeManager;

import java.awt.Dimension;

public class TagPanel extends ProjectEntry {
	// one record per structure, fields separated by \ufffb
	private String[] tags2;

	public TagPanel(int project, boolean showCreator) {
		super(project, showCreator);

		// index is the one set by the superclass constructor from project, so it must be set
		// before this split runs.
		tags2 = LangLoader.toolDescriptions.get(index).split("\ufffc");
	}

	@Override
	public void draw() {
		ContainerPanel ctPnl = new ContainerPanel(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getPanelColor());
		ctPnl.setPreferredSize(new Dimension(256, 150));
		ctPnl.setBackground(ThemeManager.getPanelColor().brighter());

		// Replaces the inherited thumbnailLabel with a button that opens this panel's manifest.
		thumbnailLabel = new ShapedButton(LayoutConstraint.of(ctPnl, "[[<>256<>,[[<>150<>"), thumbnail, e -> MainFrame.openManifest(this));
		thumbnailLabel.setCursor(HAND_CURSOR);

		ComponentHolder shortDesc = new ComponentHolder(LayoutConstraint.parse("H[]<20>p,[[<14>p", thumbnailLabel)).setTooltip(description);
		shortDesc.setLineWrap(false);

		LayoutConstraint restCon = LayoutConstraint.parseBetween("[]<20>p,[]<14>p", thumbnailLabel, shortDesc);
		ComponentHolder creDesc;

		// The compact card shows a creator link that opens a CreationPanel; the other card shows
		// the project's total block count instead.
		if (compact) {
			creDesc = new ComponentHolder(restCon).setTooltip(Lang.get("i.cre") + ": ");
			ComponentHolder creName = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", creDesc)).setTooltip(LangLoader.getDisplayName(creatorId));
			creName.setLineWrap(false);

			Validators.makeLinkArea(creName, () -> MainFrame.openManifest(new CreationPanel(creatorId)));
		} else {
			creDesc = new ComponentHolder(restCon).setLocalizedText("totBlks", new Object[] { SwingUtils.formatInt(LangLoader.getTotal(index)) });
		}

		ComponentHolder desc = new ComponentHolder(LayoutConstraint.parseBetween("[]<20>p,[]<14>p", thumbnailLabel, creDesc)).setTooltip(Lang.get("i.tag") + ": ");

		// count how many tags fit into the available width
		int maxTags = 0, right = 0;
		// Each tag is charged its own width plus the width of a comma, and the loop stops before
		// the tag that brings the running total to 290 or more; with widths 100, 120 and 80 and a
		// comma of 10, the totals are 110, 230 and 320, so 2 tags are shown.
		int rgt = SwingUtils.maxWidth(new String[] { ", " });

		while (maxTags < tags.length) {
			right += SwingUtils.maxWidth(new String[] { tags[maxTags] }) + rgt;

			if (right >= 290) {
				break;
			}

			maxTags++;
		}

		ComponentHolder tagList = desc;

		for (int k = 0; k < maxTags; k++) {
			tagList = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", tagList)).setTooltip(tags[k]);
			// Copied into a final local because the lambda cannot capture the changing loop
			// counter.
			int k2 = k;

			Validators.makeLinkArea(tagList, () -> MainFrame.searchWith(tags[k2]));

			// A comma goes between shown tags. After the last shown tag an ellipsis is added only
			// when some tags were left out; when all tags fit, nothing follows.
			if (k < maxTags - 1 || (k == maxTags - 1 && maxTags != tags.length)) {
				tagList = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", tagList)).setTooltip((k < maxTags - 1) ? ", " : "...");
			}
		}

		String str = Lang.get("te.strs") + ": ";
		// Joins the name field of every structure record into one comma-separated line.
		for (int i = 0; i < tags2.length; i++) {
			if (i > 0) {
				str = str + ", ";
			}

			str = str + getTagName(i);
		}

		new ComponentHolder(LayoutConstraint.parseBetween("[]<20>m,[]<14>m", thumbnailLabel, desc)).setTooltip(str);

		Task.addMoreButton(ctPnl, createContextMenu(this, ctPnl, true, editable));
	}

	public String getTag(int index) {
		return tags2[index];
	}

	public String getTagName(int index) {
		// Returns the third field of the record, so a record with fewer than three fields throws
		// ArrayIndexOutOfBoundsException.
		return tags2[index].split("\ufffb")[2];
	}

	public int getTagCount() {
		return tags2.length;
	}
}
