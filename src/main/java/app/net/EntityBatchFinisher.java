/*
 * Builds page 7, where a placed entry can be moved, rotated and mirrored before it is placed again
 * with placeAsync. setMode decides what the page shows: the shared sort list while no entry is
 * selected, or the repositioning form once setEntry has stored one. The form keeps its widgets in
 * static fields, which lets updateApplyState and computePlacement read them from listeners. rotRow
 * and rotCol are shared with AxisClickListener. Each edit to a coordinate, a change of rotation or
 * a click on the rotation point recomputes the area shown by the AreaSelectButton. Apply hands a
 * combined filter and the transformed position to the entry.
 */
package app.net;

import app.base.ModInitializer;
import app.base.PlayerEventHandler;
import app.base.UpdateChecker;
import app.build.SchematicSource;
import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;
import app.loader.SchematicLoader;
import app.pagelist.CreationPanel;
import app.pagelist.PagedBlockList;
import app.pagelist.ProjectEntry;
import app.text.AreaEditor;
import app.text.AreaSelectButton;
import app.text.BlockFilter;
import app.text.BlockFilters;
import app.text.BlockLayout;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.ImageLabel;
import app.widget.InputField;
import app.widget.LabelPanel;
import app.widget.LayoutWidget;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import placed.BoundingBoxEraser;
import placed.StructureTemplate;
import settings.Setting;
import settings.Settings;
import settings.SettingComponents;
import theme.ThemeManager;
import tooltips.TipManager;
import tutorial.TutorialView;
import widgets.ChangeCallback;
import validation.Numbers;
import lang.Lang;
import de.dravonor.ism.LangLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

import net.minecraft.util.math.BlockPos;

public class EntityBatchFinisher implements SignConstants, UiConstants, FilterConstants {

	private static final int MODE_INDEPENDENT = 0;
	/**
	 * Value 1 is also passed to TerrainBatchFinisher.setMode, which uses the same number for its
	 * list or panel mode.
	 */
	private static final int MODE_SELECTED = 1;
	private static final int MODE_GROUP = 2;

	/**
	 * Null means the list is shown instead of the form. setEntry sets it, and Cancel and
	 * clearAndSetMode clear it.
	 */
	private static StructureTemplate selectedEntry = null;

	/**
	 * Passing -1 keeps the current mode, so refreshIfOpen can rebuild the page without changing
	 * it. When UpdateChecker is not available, the method returns before the page is touched.
	 */
	public static void setMode(int newMode) {
		if (!UpdateChecker.isAvailable())
			return;

		if (newMode != -1)
			mode = newMode;

		BaseDialog window = WorldUtil.resetPanel(7);
		if (mode == MODE_INDEPENDENT)
			// VIEW_INDEPENDENT
			System.out.println("mode VIEW_INDEPENDENT");
		else if (PlayerEventHandler.isLoggedIn() && ModInitializer.getRunning()) {
			// Only MODE_SELECTED builds anything here. With an entry it builds the form, and
			// without one it builds the sort list in its repositioning form.
			if (mode == MODE_SELECTED && selectedEntry == null)
				showSortWindow(window, true);
			else if (mode == MODE_SELECTED)
				buildReposPanel(window);
		} else {
			// When no player is logged in or the mod is not running, the page holds only a
			// tutorial button and a localized prompt.
			Validators.tutorialButton(window, "repStr", TutorialView.VIEW_REPOS_STR);
			new ComponentHolder(LayoutConstraint.of(window, "||p,||p")).setLocalizedText("loadRepos");
		}
	}

	/**
	 * Used by this page and by TerrainBatchFinisher's page. forRepositioning chooses the tutorial
	 * text and which page's setMode rebuilds after a sort change. The combo width is the widest
	 * label plus two columns plus 30.
	 */
	public static void showSortWindow(BaseDialog window, boolean forRepositioning) {
		BoundingBoxEraser.pruneMissing();
		Setting sortByDate = Settings.getSetting("sortByDate");
		int width = SwingUtils.maxWidth(new String[] { Lang.get("te.sort") }) + 2 * ThemeManager.getColumnCount() + 30;
		SelectBox sortCombo = new SelectBox(LayoutConstraint.of(window, "[[<" + width + ">p,[[<70>p"), Lang.getAll(new String[] { "i.dtPlc", "i.disStr" }));
		// The index is restored from the setting before the select listener is added, so this call
		// cannot reach that listener and start a rebuild.
		sortCombo.setSelectedIndex(sortByDate.isTrue() ? 0 : 1);
		new ComponentHolder(LayoutConstraint.parse("V[[<45>p,||p", sortCombo)).setLocalizedText("sort");
		PagedBlockList blockList = new SortListWindow(LayoutConstraint.parse("V||<>m<>,[]p", sortCombo), MainFrame.getRightScroll(), "viewAdded", true, window, sortCombo);
		Validators.tutorialButton(window, forRepositioning ? "repStr" : "remStr", blockList,
				forRepositioning ? TutorialView.VIEW_REPOS_STR : TutorialView.VIEW_REMOVE_STR);
		sortCombo.addSelectListener(e -> {
			// The setting is written before the rebuild so the new combo picks up the new index at
			// its setSelectedIndex call above.
			Settings.setBoolean(sortByDate, sortCombo.getSelectedIndex() == 0);
			if (forRepositioning)
				setMode(MODE_SELECTED);
			else
				TerrainBatchFinisher.setMode(MODE_SELECTED);
		});
		blockList.createNavButtons(LayoutConstraint.of(window, "||p,]]p<25>"));
		// Validating and repainting lays out the new components before refreshPage fills the list.
		MainFrame.getRightScroll().validate();
		MainFrame.getRightScroll().repaint();
		blockList.refreshPage();
	}

	/**
	 * The rotation point is reset to the middle cell (1,1) on every build. initialized stays false
	 * until the form is complete, and until then computePlacement returns zeros instead of reading
	 * the fields.
	 */
	private static void buildReposPanel(BaseDialog window) {
		rotRow = 1;
		rotCol = 1;
		initialized = false;
		ComponentHolder header = createEntryRow(window, "repMod", selectedEntry);
		LabelPanel repositionPanel = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", header)).setLocalizedText("repos");

		// pref is the widest axis header in the header font plus one column plus 30. field is the
		// widest position label plus two columns. For example, a 50-wide header with 8-wide
		// columns gives a pref of 88.
		int pref = SwingUtils.maxWidth(ThemeManager.getHeaderFont(), Lang.getAll(new String[] { "te.posX", "te.posY", "te.posZ" })) + ThemeManager.getColumnCount() + 30;
		int field = SwingUtils.maxWidth(Lang.getAll(new String[] { "te.curPos", "te.relPos", "te.exactPos" })) + 2 * ThemeManager.getColumnCount();

		// The entry's current corner is the base that links each relative field to its exact
		// field.
		BlockPos entryCorner = selectedEntry.getCorner();

		InputField entryX = new InputField(LayoutConstraint.parse("[[<" + pref + '>' + field + ",[]<" + 40 + ">s", repositionPanel)).setTooltip(SwingUtils.formatInt(entryCorner.func_177958_n()));
		InputField entryY = new InputField(LayoutConstraint.parse("[[<>" + field + ",[]s", entryX)).setTooltip(SwingUtils.formatInt(entryCorner.func_177956_o()));
		InputField entryZ = new InputField(LayoutConstraint.parse("[[<>" + field + ",[]s", entryY)).setTooltip(SwingUtils.formatInt(entryCorner.func_177952_p()));
		Color disabledText = ThemeManager.getColorU().brighter();
		entryX.setDisabledTextColor(disabledText);
		entryY.setDisabledTextColor(disabledText);
		entryZ.setDisabledTextColor(disabledText);
		// The current-position row is for display only: it shows the corner values in a brighter
		// disabled color.
		entryX.setEnabled(false);
		entryY.setEnabled(false);
		entryZ.setEnabled(false);
		new ComponentHolder(LayoutConstraint.parse("||p,][p<10>", entryX)).setLocalizedText("curPos");
		// Row for relative position
		relXField = new InputField(LayoutConstraint.parseBetween("[]" + field + ",[]<" + 40 + ">s", entryX, repositionPanel));
		relYField = new InputField(LayoutConstraint.parse("[[<>" + field + ",[]s", relXField));
		relZField = new InputField(LayoutConstraint.parse("[[<>" + field + ",[]s", relYField));
		new ComponentHolder(LayoutConstraint.parse("||p,][p<10>", relXField)).setLocalizedText("relPos");
		// Row for exact position
		InputField finalXField = new InputField(LayoutConstraint.parseBetween("[]" + field + ",[]<" + 40 + ">s", relXField, repositionPanel));
		InputField finalYField = new InputField(LayoutConstraint.parse("[[<>" + field + ",[]s", finalXField));
		InputField finalZField = new InputField(LayoutConstraint.parse("[[<>" + field + ",[]s", finalYField));
		new ComponentHolder(LayoutConstraint.parse("||p,][p<10>", finalXField)).setLocalizedText("exactPos");
		ComponentHolder posX = new ComponentHolder(LayoutConstraint.parse("][p,||p", entryX)).setLocalizedText("posX");
		new ComponentHolder(LayoutConstraint.parse("][p,||p", entryY)).setLocalizedText("posY");
		new ComponentHolder(LayoutConstraint.parse("][p,||p", entryZ)).setLocalizedText("posZ");
		// The structure is loaded once here. The same object sets the Y limits and the Apply
		// height check, and is passed to placeAsync.
		SchematicSource nbt = selectedEntry.loadStructure();
		SchematicLoader.loadSchematic(nbt);
		TipManager tipManager = new TipManager();
		// Allowed exact Y runs from one minus the height up to 255. For a height of 10 that is -9
		// to 255.
		tipManager.addForcedTips(Numbers.range(-nbt.getHeight() + 1, 255), true, finalYField);
		tipManager.addForcedTips(Validators.coordRange, true, finalXField, finalZField);
		LabelPanel rotatePanel = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", finalZField)).setLocalizedText("rot");
		// This spans the label column, which is pref less its 30, plus three fields and the two
		// column gaps between them. With pref 100, field 60 and a column of 5: 70 + 3·65 − 5 =
		// 260.
		int fourthFixedWidth = pref - 30 + 3 * (field + ThemeManager.getColumnCount()) - ThemeManager.getColumnCount();
		ContainerPanel rotatePanelCenter = new ContainerPanel(LayoutConstraint.parseBetween("[[<>" + fourthFixedWidth + ",[]110<>", posX, rotatePanel), ThemeManager.getColorB());
		rotationCombo = new SelectBox(LayoutConstraint.of(rotatePanelCenter, "]]p<>,[[<>30"), "0°", "90°", "180°", "270°");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||<>p", rotationCombo)).setLocalizedText("rotStr");
		// The icon name uses the same sp_xz_row_col pattern that AxisClickListener uses when a
		// click changes the point.
		ShapedButton spPlan = new ShapedButton(LayoutConstraint.parse("]]65<>,[]65<>", rotationCombo), ResourceLoader.loadIcon("sp_xz_" + rotRow + '_' + rotCol),
				null);
		// The axes image is chosen from the rotation index when the form is built.
		new ImageLabel(LayoutConstraint.parse("][p,||p<>", spPlan), ResourceLoader.loadIcon("xz_axes_" + rotationCombo.getSelectedIndex()), 2);
		ComponentHolder rotatePoint = new ComponentHolder(LayoutConstraint.parse("V[[<>p,[[<>p", spPlan)).setTooltip("rotation point");
		new ImageLabel(LayoutConstraint.parse("[]<5>p,||<5>p<>", rotatePoint), ResourceLoader.loadIcon("player"), 2);

		LabelPanel mirrorPanel = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", rotatePanelCenter)).setTooltip("Mirroring");
		ContainerPanel mirrorPanelCenter = new ContainerPanel(LayoutConstraint.parseBetween("[[<>" + fourthFixedWidth + ",[]110<>", posX, mirrorPanel), ThemeManager.getColorB());
		// Each mirror box re-evaluates whether Apply is enabled, since any mirror counts as a
		// change.
		mirrorXBox = new CheckBox(LayoutConstraint.of(mirrorPanelCenter, "]]p<>,[[<>30"), false, e -> updateApplyState());
		mirrorYBox = new CheckBox(LayoutConstraint.parse("V]]p<>,[]<10>30", mirrorXBox), false, e -> updateApplyState());
		mirrorZBox = new CheckBox(LayoutConstraint.parse("V]]p<>,[]<10>30<>", mirrorYBox), false, e -> updateApplyState());
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||<>p", mirrorXBox)).setLocalizedText("mir", "x");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", mirrorYBox)).setLocalizedText("mir", "y");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p<>", mirrorZBox)).setLocalizedText("mir", "z");

		LabelPanel otherPanel = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", mirrorPanelCenter)).setTooltip("Other");
		// This box is bound to the flattenRepos setting, and its state is the last argument given
		// to placeAsync.
		CheckBox regenerateField = SettingComponents.createCheckBox("flattenRepos", LayoutConstraint.parse("[[<30>p,[]s", otherPanel), (String) null);
		AreaSelectButton sel = new AreaSelectButton(LayoutConstraint.parse("[[<>p,[]s", regenerateField), selectedEntry.loadStructure());
		new ComponentHolder(LayoutConstraint.parse("[]<60>p,[[<5>p", sel)).setLocalizedText("markArea");
		// Cancel removes the preview wireframe and drops the entry, and the rebuild then shows the
		// list again.
		new ShapedButton(LayoutConstraint.parse("H[[<>p,]]s<25>", otherPanel), e -> {
			AreaEditor.clearWireframe();
			selectedEntry = null;
			setMode(MODE_SELECTED);
		}).setLocalizedText("cancel");
		applyButton = new ShapedButton(LayoutConstraint.parse("H]]p<>,]]s<25>", otherPanel), e -> {
			// Apply goes on only if tipManager.validateAll returns true.
			if (!tipManager.validateAll())
				return;
			int y1 = finalYField.getIntValue();
			boolean moveTo = true;
			// A target below 1 opens a choice dialog. Option 0 aborts, option 2 sets moveTo, and
			// any other option continues with moveTo false. Otherwise the top is checked: y1 250
			// with height 10 gives 260, which is above 255 and needs confirmation.
			if (y1 < 1) {
				int option = PlacementDialog.askChoice();
				if (option == 0)
					return;
				moveTo = option == 2;
			} else if (y1 + nbt.getHeight() > 255 && !PlacementDialog.askConfirm())
				return;
			// This returns four values. placeAsync gets placement[0] as X, y1, placement[1] as Z,
			// and then placement[2] and placement[3].
			int[] placement = BlockLayout.transformPosition(rotationCombo.getSelectedIndex(), rotRow, rotCol, finalXField.getIntValue(), finalZField.getIntValue(),
					selectedEntry.getOffsetX(), selectedEntry.getOffsetZ());
			// The rotations add modulo 4. An entry at rotation 3 rotated by index 2 gives (3+2)%4
			// = 1.
			int newRot = (selectedEntry.getRotation() + rotationCombo.getSelectedIndex()) % 4;
			BlockFilter filter = BlockFilters.createCombined(y1, newRot, moveTo, mirrorXBox.isSelected(), mirrorYBox.isSelected(), mirrorZBox.isSelected());
			// The filter is built from the requested y1, and the clamped value is used only for
			// the placement call.
			y1 = BlockLayout.clampMinimum(y1, moveTo);
			selectedEntry.placeAsync(filter, nbt, newRot, placement[0], y1, placement[1], placement[2], placement[3], regenerateField.isSelected());
		}).setLocalizedText("uptStr");
		rotationCombo.addSelectListener(e -> {
			sel.setArea(computePlacement());
			updateApplyState();
		});
		// Each relative field is linked to its exact field through the matching corner component.
		// Any change recomputes the preview area.
		linkCoordinate(relXField, finalXField, entryCorner.func_177958_n(), tipManager, () -> sel.setArea(computePlacement()));
		linkCoordinate(relYField, finalYField, entryCorner.func_177956_o(), tipManager, () -> sel.setArea(computePlacement()));
		linkCoordinate(relZField, finalZField, entryCorner.func_177952_p(), tipManager, () -> sel.setArea(computePlacement()));
		spPlan.addMouseListener(new AxisClickListener(spPlan, sel));
		updateApplyState();
		window.refresh();
		// The form uses a fixed 560×1200 dialog and scroll content size.
		Dimension d = new Dimension(560, 1200);
		window.setDialogSize(d);
		MainFrame.getRightScroll().setContentSize(d);
		// The flag is set before the first real computePlacement, so the preview starts at the
		// entry's own corner with zero offsets.
		initialized = true;
		sel.setArea(computePlacement());
	}

	/**
	 * Builds the header block for an entry and returns its last row (the block count) so callers
	 * can anchor the next panel below it. A project id or creator id of -1 means there is none. In
	 * that case the creator rows and the thumbnail are skipped, and the name link opens page 14.
	 */
	public static ComponentHolder createEntryRow(BaseDialog window, String componentName, StructureTemplate entry) {
		ComponentHolder p1 = new ComponentHolder(LayoutConstraint.of(window, "[[<50>p,[[p")).setLocalizedText(componentName);
		p1.setFont(HEADER_FONT);
		ComponentHolder l1 = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<8>p", p1)).setTooltip(entry.getStructName());
		l1.setForeground(ThemeManager.getColorUpperH());
		l1.setFont(ThemeManager.getMenuFont());
		l1.setCursor(HAND_CURSOR);
		l1.addMouseListener(new LabelHoverListener(l1, entry));
		if (entry.getCreatorId() != -1) {
			ComponentHolder pre = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", l1)).setTooltip(' ' + Lang.get("te.by"));
			pre.setForeground(ThemeManager.getColorUpperH());
			pre.setFont(ThemeManager.getMenuFont());
			ComponentHolder l2 = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", pre)).setTooltip(LangLoader.getDisplayName(entry.getCreatorId()));
			l2.setForeground(ThemeManager.getColorUpperH());
			l2.setFont(ThemeManager.getMenuFont());
			l2.setCursor(HAND_CURSOR);
			l2.addMouseListener(new FontHoverListener(l2, entry));
		}
		// b tracks the lowest widget placed so far. When a thumbnail exists, the name row goes
		// below it; otherwise it goes below the separator.
		ContainerPanel p2 = new ContainerPanel(LayoutConstraint.parse("V[[<" + 40 + ">m<" + 40 + ">,[]<" + 3 + ">1", l1),
				ThemeManager.getColorUpperI());
		LayoutWidget b = p2;
		if (entry.getProjectId() != -1) {
			ShapedButton thumbButton = new ShapedButton(LayoutConstraint.parse("[[<30>256,[]150", p2),
					EMPTY_THUMBNAIL, e -> MainFrame.openManifest(new ProjectEntry(entry.getProjectId(), false)));
			thumbButton.setCursor(HAND_CURSOR);
			// Loads the project thumbnail in the background
			new Thread(() -> {
				String s = LangLoader.explorerNames.get(entry.getProjectId()).split("\ufffc")[0].split("\ufffb")[0];
				BufferedImage image = Validators
						.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" + s.substring(0, s.indexOf('.')) + "_thumb.jpg");
				if (image == null)
					image = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" + s);
				if (image != null)
					thumbButton.setIcon(ResourceLoader.toIcon((Image) image));
			}).start();
			b = thumbButton;
		}
		ComponentHolder p3 = new ComponentHolder(LayoutConstraint.parseBetween("[[<30>p,[]p", p2, b)).setLocalizedText("strName");
		ComponentHolder linked = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", p3)).setTooltip(entry.getStructName());
		Validators.makeLinkArea(linked, () -> {
			if (entry.getProjectId() == -1)
				MainFrame.showPage(14);
			else
				MainFrame.openManifest(new ProjectEntry(entry.getProjectId(), false));
		});
		ComponentHolder layoutWidget = p3;
		if (entry.getCreatorId() != -1) {
			layoutWidget = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", layoutWidget)).setLocalizedText("cre");
			linked = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", layoutWidget)).setTooltip(LangLoader.getDisplayName(entry.getCreatorId()));
			Validators.makeLinkArea(linked, () -> MainFrame.openManifest(new CreationPanel(entry.getCreatorId())));
		}
		ComponentHolder p5 = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", layoutWidget)).setLocalizedText("placedOn", entry.formattedTime());
		ComponentHolder p6 = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", p5)).setLocalizedText("mWHL", SwingUtils.formatInt(entry.getWidth()),
				SwingUtils.formatInt(entry.getHeight()), SwingUtils.formatInt(entry.getLength()));
		return new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", p6)).setLocalizedText("blocks", SwingUtils.formatInt(entry.getBlocks()));
	}

	/**
	 * Keeps edit equal to calc minus xyzInt, in both directions. With a corner X of 100, typing 5
	 * in the relative field sets the exact field to 105. Typing 90 in the exact field sets the
	 * relative field to -10.
	 */
	private static void linkCoordinate(InputField edit, InputField calc, int xyzInt, TipManager tm, ChangeCallback cl) {
		calc.setTooltip("0").attachHandler(Numbers.INTEGER);
		edit.addChangeListener(() -> {
			// setText on the other field raises its change listener. syncGuard is non-zero at that
			// point, so that listener does nothing, and the two listeners never feed each other.
			if (syncGuard == 0) {
				syncGuard = 1;
				if (Numbers.INTEGER.isValid(edit.getText())) {
					int z = xyzInt + edit.getIntValue();
					calc.setText("" + z);
					cl.change();
					updateApplyState();
				}
				syncGuard = 0;
			}
		});
		calc.addChangeListener(() -> {
			if (syncGuard == 0) {
				syncGuard = 2;
				// A non-empty exact value re-runs validation so the range tips update as the user
				// types.
				if (!calc.getText().isEmpty())
					tm.validateAll();
				if (Numbers.INTEGER.isValid(calc.getText())) {
					int z = calc.getIntValue() - xyzInt;
					edit.setText("" + z);
					cl.change();
					updateApplyState();
				}
				syncGuard = 0;
			}
		});
		edit.setTooltip("0").attachHandler(Numbers.INTEGER);
	}

	private static ShapedButton applyButton;
	private static SelectBox rotationCombo;
	private static InputField relXField;
	private static InputField relYField;
	private static InputField relZField;
	private static CheckBox mirrorXBox;
	private static CheckBox mirrorYBox;
	private static CheckBox mirrorZBox;
	private static int mode = MODE_INDEPENDENT;
	/**
	 * 0 means idle, 1 means an update started from the relative field, and 2 means one started
	 * from the exact field.
	 */
	private static int syncGuard = 0;

	/**
	 * Apply is enabled only when something would change: a non-zero rotation, any mirror, or a
	 * relative field holding a valid non-zero integer. Empty or invalid relative text counts as no
	 * change.
	 */
	private static void updateApplyState() {
		boolean enable = rotationCombo.getSelectedIndex() != 0
				|| mirrorXBox.isSelected() || mirrorYBox.isSelected() || mirrorZBox.isSelected()
				|| (Numbers.INTEGER.isValid(relXField.getText()) && relXField.getIntValue() != 0)
				|| (Numbers.INTEGER.isValid(relYField.getText()) && relYField.getIntValue() != 0)
				|| (Numbers.INTEGER.isValid(relZField.getText()) && relZField.getIntValue() != 0);
		applyButton.setEnabled(enable);
	}

	/**
	 * Clears the selection first, so the rebuild lands on the list rather than on the form.
	 */
	public static void clearAndSetMode(int newMode) {
		selectedEntry = null;
		MainFrame.showPage(7);
		setMode(newMode);
	}

	/**
	 * Loads the schematic for the entry as soon as it is chosen, then switches to page 7.
	 */
	public static void setEntry(StructureTemplate entry) {
		selectedEntry = entry;
		SchematicLoader.loadSchematic(selectedEntry);
		MainFrame.showPage(7);
	}

	/**
	 * Rebuilds only when page 7 is the current view, keeping the current mode by passing -1.
	 */
	public static void refreshIfOpen() {
		if (MainFrame.getCurrentView() == 7)
			clearAndSetMode(-1);
	}

	/**
	 * Row and column of the rotation point. The form resets both to 1, and AxisClickListener
	 * updates them.
	 */
	static int rotRow;
	static int rotCol;
	private static boolean initialized = false;

	/**
	 * Returns X, Y, Z and the two trailing values from transformPosition, which is the
	 * five-element form setArea takes. With a corner of (100, 64, 200) and relative fields (5, -4,
	 * 0), X 105 and Z 200 go through the transform and Y is 60.
	 */
	static int[] computePlacement() {
		if (!initialized)
			return new int[] { 0, 0, 0, 0, 0 };
		BlockPos entryCorner = selectedEntry.getCorner();
		int[] cd = BlockLayout.transformPosition(rotationCombo.getSelectedIndex(), rotRow, rotCol,
				entryCorner.func_177958_n() + relXField.getIntValue(), entryCorner.func_177952_p() + relZField.getIntValue(),
				selectedEntry.getOffsetX(), selectedEntry.getOffsetZ());
		return new int[] { cd[0], entryCorner.func_177956_o() + relYField.getIntValue(), cd[1], cd[2], cd[3] };
	}

}
