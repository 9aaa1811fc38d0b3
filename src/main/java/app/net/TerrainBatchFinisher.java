/*
 * Builds page 8, the removal view, with the same flow as EntityBatchFinisher. setMode shows the
 * shared sort list while no entry is selected, and the detail panel once setEntry has stored one.
 * The panel reuses EntityBatchFinisher.createEntryRow for its header. It marks the entry's current
 * area without any transform. Its action button runs the entry's reloadAsync, and Cancel goes back
 * to the list.
 */
package app.net;

import app.base.ModInitializer;
import app.base.PlayerEventHandler;
import app.base.UpdateChecker;
import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;
import app.text.AreaEditor;
import app.text.AreaSelectButton;
import app.ui2.ContainerPanel;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import placed.StructureTemplate;
import theme.ThemeManager;
import tutorial.TutorialView;

import java.awt.Dimension;

import net.minecraft.util.math.BlockPos;

public class TerrainBatchFinisher implements SignConstants, UiConstants, FilterConstants {

	private static StructureTemplate selectedEntry = null;
	/**
	 * Mode 0 builds nothing beyond a log line. Mode 1 is the list or panel mode, and it is the
	 * value EntityBatchFinisher's sort listener passes back.
	 */
	private static int mode = 0;

	public static void setMode(int newMode) {
		if (!UpdateChecker.isAvailable())
			return;

		if (newMode != -1)
			mode = newMode;

		BaseDialog window = WorldUtil.resetPanel(8);
		if (mode == 0) // VIEW_INDEPENDENT
			System.out.println("mode VIEW_INDEPENDENT");
		else if (PlayerEventHandler.isLoggedIn() && ModInitializer.getRunning()) {
			// Passing false makes the shared list use the removal tutorial, and makes sort changes
			// rebuild this page instead of page 7.
			if (mode == 1 && selectedEntry == null)
				EntityBatchFinisher.showSortWindow(window, false);
			else if (mode == 1)
				buildRemovePanel(window);
		} else {
			Validators.tutorialButton(window, "remStr", TutorialView.VIEW_REMOVE_STR);
			new ComponentHolder(LayoutConstraint.of(window, "||p,||p")).setLocalizedText("loadRem");
		}
	}

	public static void clearAndSetMode(int newMode) {
		selectedEntry = null;
		MainFrame.showPage(8);
		setMode(newMode);
	}

	public static void setEntry(StructureTemplate entry) {
		selectedEntry = entry;
		MainFrame.showPage(8);
	}

	public static void refreshIfOpen() {
		if (MainFrame.getCurrentView() == 8)
			clearAndSetMode(-1);
	}

	private static void buildRemovePanel(BaseDialog window) {
		ComponentHolder header = EntityBatchFinisher.createEntryRow(window, "remMod", selectedEntry);
		ContainerPanel detailPanel = new ContainerPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>1", header), ThemeManager.getColorUpperI());
		AreaSelectButton sel = new AreaSelectButton(LayoutConstraint.parse("[[<30>p,[]s", detailPanel), selectedEntry.loadStructure());
		BlockPos entryCorner = selectedEntry.getCorner();
		// The five values follow the order that computePlacement returns: corner X, Y and Z, then
		// the two offsets, here left untransformed.
		sel.setArea(new int[] { entryCorner.func_177958_n(), entryCorner.func_177956_o(), entryCorner.func_177952_p(), selectedEntry.getOffsetX(), selectedEntry.getOffsetZ() });
		new ComponentHolder(LayoutConstraint.parse("[]<60>p,[[<5>p", sel)).setLocalizedText("markAreaRem");
		new ComponentHolder(LayoutConstraint.parseBetween("[[<30>p,[]p", detailPanel, sel)).setLocalizedText("noUndo");
		// Cancel removes the wireframe and clears the entry, so setMode(1) falls back to the list.
		new ShapedButton(LayoutConstraint.parse("H[[<>p,]]s<25>", detailPanel), e -> {
			AreaEditor.clearWireframe();
			selectedEntry = null;
			setMode(1);
		}).setLocalizedText("cancel");
		new ShapedButton(LayoutConstraint.parse("H]]p<>,]]s<25>", detailPanel), e -> selectedEntry.reloadAsync()).setLocalizedText("remStr");
		window.refresh();
		// This panel uses a fixed 560×580 dialog and scroll content size.
		Dimension d = new Dimension(560, 580);
		window.setDialogSize(d);
		MainFrame.getRightScroll().setContentSize(d);
	}

}
