/*
 * Builds a card for the entry at a given index. The constructor reads its id list, name,
 * description and two flag values from LangLoader tables. draw() lays out a detailed card whose
 * summary line depends on the inherited level, while end() lays out a compact card with only the
 * name and the icon button. Both layouts create a new iconButton and install the same context
 * menu. begin() sets the loaded avatar on that button, so it needs draw() or end() to have run
 * first.
 */
package app.pagelist;

import selection.Task;

import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import de.dravonor.ism.LangLoader;
import layout.LayoutConstraint;
import lang.Lang;
import menu.ContextMenu;
import menu.StyledMenuItem;
import theme.ThemeManager;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.ImageIcon;

public class CreationPanel extends Task implements UiConstants, FilterConstants {
	/**
	 * Inserted into the layout strings of the three text rows that draw() stacks beside the icon.
	 */
	private static final int LINE_WIDTH = 15;
	private int[] ids;
	/**
	 * Starts as the shared default avatar and is replaced only when begin() loads a non-null
	 * avatar.
	 */
	private ImageIcon icon = Validators.defaultAvatar;
	private ShapedButton iconButton;
	private String description, name;
	private int subCount, level2;

	public CreationPanel(int index2) {
		super(index2);

		// The descriptions entry is split on a separator character and each piece is parsed as an
		// int. A non-numeric piece throws NumberFormatException, and so does an empty entry,
		// because it splits into one empty piece.
		String[] ids2 = LangLoader.descriptions.get(index2).split("\ufffc");
		ids = new int[ids2.length];
		for (int i = 0; i < ids2.length; i++) {
			ids[i] = Integer.parseInt(ids2[i]);
		}

		String[] names = LangLoader.getNameAndKey(index2);
		name = names[0];
		description = names[1];
		// subCount and level2 come from their own tables; level2 is what getLevel() returns, not
		// the inherited level that draw() switches on.
		subCount = LangLoader.blockFlags.get(index2);
		level2 = LangLoader.toolFlags.get(index2);
	}

	@Override
	public void begin() {
		ImageIcon icon = Validators.loadAvatar(index);
		if (icon != null) {
			this.icon = icon;
			iconButton.setIcon(this.icon);
		}
	}

	@Override
	public void draw() {
		ContainerPanel ctPnl = new ContainerPanel(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getPanelColor());
		ctPnl.setPreferredSize(new Dimension(256, 120));
		ctPnl.setBackground(ThemeManager.getPanelColor().brighter().brighter());

		iconButton = new ShapedButton(LayoutConstraint.of(ctPnl, "[[<>120<>,[[<>120<>"), icon, e -> MainFrame.openManifest(this));
		iconButton.setCursor(HAND_CURSOR);
		ComponentHolder title = new ComponentHolder(LayoutConstraint.parse("H[]<20>p,[[<" + LINE_WIDTH + ">p", iconButton)).setTooltip(name);
		title.setLineWrap(false);

		String idsSt = "";
		// Levels 3 to 7 sum values at offset VIEW_OFFSETS[level], levels 0 and 1 sum times, level
		// 2 counts boxes and levels 8 and 9 list dates; any other level leaves idsSt empty.
		if (level >= 3 && level <= 7) {
			idsSt = idsSt + SwingUtils.formatInt(LangLoader.sumValues(VIEW_OFFSETS[level], ids));
		} else if (level == 0 || level == 1) {
			idsSt = idsSt + SwingUtils.formatInt(LangLoader.sumTimes(ids));
		} else if (level == 2) {
			int projectCount = 0;
			// Each id indexes toolDescriptions, whose entry is split into one record per item, and
			// every record adds to the shared total.
			for (int project : ids) {
				String[] projectIds = LangLoader.toolDescriptions.get(project).split("\ufffc");
				for (String s : projectIds) {
					// the second field encodes its counts in the first and third character
					String boxesStr = s.split("\ufffb")[1];
					// char times char is promoted to int, so this multiplies the character codes
					// themselves: characters with codes 3 and 4 add 12, while the digit '2' would
					// count as 50.
					projectCount += (boxesStr.charAt(0) * boxesStr.charAt(2));
				}
			}

			idsSt = idsSt + SwingUtils.formatInt(projectCount);
		} else if (level == 9 || level == 8) {
			for (int project : ids) {
				// first six characters: posted date, remainder: updated date
				String type = LangLoader.toolCosts.get(project);
				// Puts a comma before every date except the first.
				if (idsSt.length() > 0) {
					idsSt = idsSt + ", ";
				}
				// Level 9 takes the first six characters. Level 8 takes everything after them, but
				// falls back to the first part when the value has six or fewer characters, so it
				// never formats an empty string; a 10-character value gives characters 6 to 9 for
				// level 8.
				if (level == 9 || type.length() <= 6) {
					idsSt = idsSt + Validators.reformatDate(type.substring(0, Math.min(6, type.length())));
				} else {
					idsSt = idsSt + Validators.reformatDate(type.substring(6));
				}
			}
		}

		// Levels 8 and 9 show a labelled date list. Every other level shows the total followed by
		// ITEM_KEYS[level], so ITEM_KEYS needs an entry for each such level.
		String info = (level == 9 || level == 8) ? Lang.get((level == 9) ? "i.pst" : "i.udt") + ": " + idsSt : idsSt + ' ' + Lang.get(ITEM_KEYS[level]) + ' ' + Lang.get("i.all");
		// Placed between the icon and the title row, so the rows stack in creation order.
		ComponentHolder props = new ComponentHolder(LayoutConstraint.parseBetween("[]<20>p,[]<" + LINE_WIDTH + ">p", iconButton, title)).setTooltip(info);
		props.setLineWrap(false);

		// A tab separates the level from the count, and the singular key is used only when
		// subCount is exactly 1.
		String levelSt = Lang.get("i.lvl") + ' ' + level2 + '\t' + SwingUtils.formatInt(subCount) + ' ' + ((subCount == 1) ? Lang.get("i.sub") : Lang.get("i.subs"));
		new ComponentHolder(LayoutConstraint.parseBetween("[]<20>m,[]<" + LINE_WIDTH + ">p", iconButton, props)).setTooltip(levelSt).setLineWrap(false);

		// draw() hangs the menu on a visible more button, while end() only installs it on the
		// panel.
		Task.addMoreButton(ctPnl, createMenu(ctPnl));
	}

	@Override
	public void end() {
		ContainerPanel ctPnl = new ContainerPanel(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getPanelColor());
		ctPnl.setPreferredSize(new Dimension(256, 120));
		ctPnl.setBackground(ThemeManager.getPanelColor().brighter().brighter());

		// The compact layout puts the name above a centred icon and leaves out the summary rows.
		new ComponentHolder(LayoutConstraint.of(ctPnl, "||p,[[<5>p")).setTooltip(name);
		iconButton = new ShapedButton(LayoutConstraint.of(ctPnl, "||120,]]<>120<>"), icon, e -> MainFrame.openManifest(this));
		iconButton.setCursor(HAND_CURSOR);

		createMenu(ctPnl);
	}

	private ContextMenu createMenu(Container parent) {
		ContextMenu cm = new ContextMenu();

		final CreationPanel instance = this;

		// Both items act on this panel itself, one through Validators and one by opening its
		// manifest.
		cm.add(new StyledMenuItem(e -> Validators.openMember(instance)).withText(Lang.get("me.openCre1") + ' ' + name + Lang.get("me.openCre2")));
		cm.add(new StyledMenuItem(e -> MainFrame.openManifest(instance)).withText(Lang.get("me.goCre") + ' ' + name));
		cm.installOn(parent);

		return cm;
	}

	/**
	 * Returns the internal array itself, so changes made by a caller show up in later draws.
	 */
	public int[] getIds() {
		return ids;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public int getSubCount() {
		return subCount;
	}

	/**
	 * Returns level2 from the flag table, not the inherited level.
	 */
	public int getLevel() {
		return level2;
	}
}
