/*
 * Builds and rebuilds a page where the user picks a material, a direction, a position and one of
 * eight shapes, then hands these values to ShapeBuilder. showMode is the entry point. It either
 * rebuilds the whole page or swaps only the shape-specific options panel and place button, and
 * then sizes the dialog. Each options method returns its panel height plus an action listener.
 * That listener validates every field through the shared tipManager, calls applyPlacement, runs
 * one ShapeBuilder call and returns to mode 0. All state is held in static fields shared with
 * ShapeSelectAction, which changes selectedShape and calls showMode(1).
 */
package app.net;

import static layout.LayoutConstraint.parse;
import static layout.LayoutConstraint.parseBetween;
import static validation.Numbers.range;

import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.LabelPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

import app.gui.Validators;
import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.base.ModInitializer;
import app.base.PlayerEventHandler;
import app.base.ShapeBuilder;
import app.base.UpdateChecker;
import app.build.WorldAccess;
import lang.Lang;
import lang.TooltipText;
import app.ui.Pair;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.widget.InputField;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import theme.ThemeManager;
import theme3.FontPalette;
import tooltips.TipManager;
import tutorial.TutorialView;

public class ShapePlacerPanel implements SignConstants, FilterConstants
{
	/**
	 * newMode 0 shows the placed-shape summary, 1 shows the options form, and -1 keeps the current
	 * mode. A full rebuild happens whenever newMode differs from the stored mode. Since mode is
	 * only assigned values other than -1, passing -1 always rebuilds and leaves mode unchanged.
	 * Passing the current mode keeps the built widgets and only replaces the options panel and
	 * place button.
	 */
	public static void showMode(int newMode)
	{
		// Nothing is built or resized while UpdateChecker.isAvailable() is false.
		if (!UpdateChecker.isAvailable()) return;
		boolean init = newMode != mode;
		// 9 is the index of the shape placer panel
		BaseDialog dialog = init ? WorldUtil.resetPanel(9) : MainFrame.getPanels()[9];
		// Assigned after init is computed, so that comparison sees the previous mode.
		if (newMode != -1) mode = newMode;
		
		if (init)
		{
			int norm = Validators.tutorialButton(dialog, "plcShp", TutorialView.VIEW_PLACE_SHAPE);
			LabelPanel label = new LabelPanel(LayoutConstraint.of(dialog, "[[<30>m<30>,[[<"+norm+">p")).setLocalizedText("mat");
			label.setFont(ThemeManager.getHeaderFont());
	
			// Must run before the material combo below, which is filled from blockNames.
			loadBlockList();
			
			materialCombo = new SelectBox(parse("[[p,[]<20>s", label), blockNames);
			InputField input = new InputField(parse("[]p,||30", materialCombo)).setLocalizedText("srchFld");
			materialCombo.bindTextField(input, true);
			
			ComponentHolder helper = new ComponentHolder(parse("[]p,||p", input)).setLocalizedText("meta");
			// extraField is later checked against 0..15, or -1..15 when the Replace shape is
			// selected.
			extraField = new InputField(parseBetween("[]p,||s", helper, input)).setTooltip("0");
		
			LabelPanel posLabel = new LabelPanel(parse("V[[<30>m<30>,[]p", materialCombo)).setLocalizedText("pos");
			posLabel.setFont(ThemeManager.getHeaderFont());
			ContainerPanel helper2 = new ContainerPanel(parse("[[<30>M500<30>,[]165", posLabel), ThemeManager.getPanelBackground());
			
			directionCombo = new SelectBox(LayoutConstraint.of(helper2, "]]<>120<45>,[[<>30"), WorldUtil.DIRECTIONS);
			directionCombo.setSelectedIndex(targetDirIndex);
			// targetPos goes through WorldUtil.orDefaultPos before its coordinates fill the three
			// position fields; setTarget is the other place that writes it.
			targetPos = WorldUtil.orDefaultPos(targetPos);
			// helper3 always holds the previous field, so each position field is laid out relative
			// to the one before it.
			InputField helper3 = posXField = new InputField(parse("V]]<>120<45>,[]30", directionCombo)).setTooltip(Integer.toString(targetPos.func_177958_n()));
			helper3 = posYField = new InputField(parse("V]]<>120<45>,[]30", helper3)).setTooltip(Integer.toString(targetPos.func_177956_o()));
			helper3 = posZField = new InputField(parse("V]]<>120<45>,[]30<>", helper3)).setTooltip(Integer.toString(targetPos.func_177952_p()));
			helper = new ComponentHolder(parse("V[[<>p,||<>p", directionCombo)).setLocalizedText("dir");
			helper = new ComponentHolder(parse("V[[<>p,||p", posXField)).setLocalizedText("pX");
			helper = new ComponentHolder(parse("V[[<>p,||p", posYField)).setLocalizedText("pY");
			helper = new ComponentHolder(parse("V[[<>p,||p<>", posZField)).setLocalizedText("pZ");
			
			helper = new ComponentHolder(parse("V[[<40>m,[]p", helper2)).setLocalizedText("shape");
			helper.setForeground(ThemeManager.getHeaderForeground());
			helper.setFont(ThemeManager.getHeaderFont());
			// Recreated on every full rebuild; ShapeSelectAction moves it under the chosen shape
			// button.
			selectionMarker = Validators.createPanel(dialog);
			
			// Each shape button's width is SwingUtils.maxWidth of its name in labelFont plus 20,
			// so a name measuring 60 gives an 80 wide button.
			createShapeButton(parse("V[[<30>"+(SwingUtils.maxWidth(labelFont, shapeNames[0])+20)+"<>,[]p<>", helper), 0);
			// Each button is placed relative to shapeButtons[i-1], so creation must run in index
			// order after button 0.
			for (int i = 1; i < shapeNames.length; i++) createShapeButton(parse("[]<>"+(SwingUtils.maxWidth(labelFont, shapeNames[i])+20)+"<>,||p<>", shapeButtons[i-1]), i);
			
			// The options panels and the place panels below are all laid out relative to this
			// panel.
			shapeButtonPanel = new ContainerPanel(parse("V||<30>m<30>,[]<8>1", shapeButtons[0]), ThemeManager.getSeparatorColor());
			
			// Deferred so the click runs after this call has finished refreshing and sizing the
			// dialog. Because selectedShape already equals the clicked index, ShapeSelectAction
			// only positions the marker and does not call showMode again.
			SwingUtilities.invokeLater(() -> shapeButtons[selectedShape].doClick());
		}
		else if (optionsPanel != null)
		{
			// Without a full rebuild, the previous shape's options panel and place button are
			// removed before any new ones are added below.
			dialog.removeWidget(optionsPanel);
			dialog.removeWidget(placeButton);
		}
		
		ContainerPanel placePanel;
		// 48 is the base height and each branch adds its own amount; for example the cube form
		// gives 48 + 480 + 160 = 688.
		int height = 48;
		if (mode == 0)
		{
			placePanel = new ContainerPanel(parse("V||<>m<>,[]<>m<>", shapeButtonPanel), ThemeManager.getPanelBackground());
			ComponentHolder placedLabel = new ComponentHolder(LayoutConstraint.of(placePanel, "||p,||p")).setLocalizedText("placedShape");
			
			// The button leads back to the options form through setMode(1).
			new ShapedButton(parse("||p,[]30", placedLabel), e -> setMode(1)).setLocalizedText("placeNew");
			height += 540;
		}
		else if (!PlayerEventHandler.isLoggedIn() && ModInitializer.getRunning())
		{
			// Reached when mode is not 0, PlayerEventHandler.isLoggedIn() is false and
			// ModInitializer reports running; only a label is shown, with no options form or place
			// button.
			placePanel = new ContainerPanel(parse("V||<>m<>,[]<>m<>", shapeButtonPanel), ThemeManager.getPanelBackground());
			new ComponentHolder(LayoutConstraint.of(placePanel, "||p,||p")).setLocalizedText("loadShape");
			height += 510;
		}
		else if (mode == 1)
		{
			height += 480;
			// A new TipManager is created before the options method runs, because createLabeledField
			// registers its tips on tipManager.
			tipManager = new TipManager();
			// These checks are registered before the options method runs, so validateAll in every
			// place listener also covers the shared position and extra fields.
			tipManager.addForcedTips(range(0, 255), true, new InputField[] {posYField});
			tipManager.addForcedTips(Validators.coordRange, true, new InputField[] {posXField, posZField});
			// Replace, index 7, also accepts -1 for the extra field; every other shape accepts
			// 0..15.
			tipManager.addForcedTips(range(selectedShape == 7 ? -1 : 0, 15), true, new InputField[] {extraField});
			Pair<Integer, ActionListener> options;
			// Indices 0..7 follow the order of shapeNames; any other value throws
			// IllegalArgumentException.
			if (selectedShape == 0) options = cubeOptions();
			else if (selectedShape == 1) options = circleOptions();
			else if (selectedShape == 2) options = cylinderOptions();
			else if (selectedShape == 3) options = ovalOptions();
			else if (selectedShape == 4) options = coneOptions();
			else if (selectedShape == 5) options = sphereOptions();
			else if (selectedShape == 6) options = pyramidOptions();
			else if (selectedShape == 7) options = replaceOptions();
			else throw new IllegalArgumentException();
			// The place button runs the listener returned by the chosen options method.
			placeButton = new ShapedButton(LayoutConstraint.of(dialog, "]]p,]]30"), options.getSecond()).setLocalizedText("place");
			// options.getFirst() is the options panel's height, added to the dialog height.
			height += options.getFirst();
		}
		
		dialog.refresh();
		// The same 650-wide size is given to the dialog and to the right scroll area's content.
		Dimension bounds = new Dimension(650, height);
		dialog.setDialogSize(bounds);
		MainFrame.getRightScroll().setContentSize(bounds);
	}
	/**
	 * Shows page 9 in the main frame before building its contents.
	 */
	public static void setMode(int mode)
	{
		MainFrame.showPage(9);
		showMode(mode);
	}
	public static void refreshIfVisible()
	{
		// Passes -1, so the page is rebuilt but keeps its current mode.
		if (MainFrame.getCurrentView() == 9) setMode(-1);
	}
	
	/**
	 * Each options method assigns the static optionsPanel first, because the next shape change or
	 * rebuild removes that panel through this field. The returned height, 160, is the same number
	 * that appears in the panel's layout string.
	 */
	private static Pair<Integer, ActionListener> cubeOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]160", shapeButtonPanel), ThemeManager.getPanelBackground());
		// createLabeledField limits each size field to 1..1000.
		InputField widthField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>s"), "cubWid");
		InputField heightField = createLabeledField(parse("V]]120<45>,[]s", widthField), "cubHgt");
		InputField depthField = createLabeledField(parse("V]]120<45>,[]s", heightField), "cubDpt");
		// createCheckBox starts unselected.
		CheckBox cubHollowed = createCheckBox(parse("V]]120<45>,[]s<>", depthField), "cubHollowed");
		ComponentHolder helper = new ComponentHolder(parse("V[[<>p,||<>p", widthField)).setLocalizedText("cubWid");
		helper = new ComponentHolder(parse("V[[<>p,||p", heightField)).setLocalizedText("cubHgt");
		helper = new ComponentHolder(parse("V[[<>p,||p", depthField)).setLocalizedText("cubDpt");
		helper = new ComponentHolder(parse("V[[<>p,||p<>", cubHollowed)).setLocalizedText("cubHollowed");
		
		return new Pair<>(160, e ->
		{
			// If validateAll() returns false, nothing is placed and the form stays open. The
			// same guard, applyPlacement() then build, then showMode(0) order is repeated in every
			// options method below.
			if (!tipManager.validateAll()) return;
			applyPlacement();
			// ShapeBuilder.buildBox reads the material, direction and position set just before by
			// applyPlacement.
			ShapeBuilder.buildBox(widthField.getIntValue(), heightField.getIntValue(), depthField.getIntValue(), cubHollowed.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> circleOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]160", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField diameterField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "circDia");
		CheckBox circTilted = createCheckBox(parse("V]]120<45>,[]30", diameterField), "circTilted");
		// Centered boxes in every form are created with flag true; the others with false.
		CheckBox circCentered = createFlaggedCheckBox(parse("V]]120<45>,[]30", circTilted), "circCentered", true);
		CheckBox circHollowed = createCheckBox(parse("V]]120<45>,[]30<>", circCentered), "circHollowed");
		
		return new Pair<>(160, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			// The single diameter value is passed as both axes of the ellipse.
			ShapeBuilder.buildEllipse(diameterField.getIntValue(), diameterField.getIntValue(), circHollowed.isSelected(), circCentered.isSelected(), circTilted.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> cylinderOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]205", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField widthField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "cylWid");
		InputField heightField = createLabeledField(parse("V]]120<45>,[]30", widthField), "cylHgt");
		CheckBox cylTilted = createCheckBox(parse("V]]120<45>,[]30", heightField), "cylTilted");
		CheckBox cylCentered = createFlaggedCheckBox(parse("V]]120<45>,[]30", cylTilted), "cylCentered", true);
		CheckBox cylHollowed = createCheckBox(parse("V]]120<45>,[]30<>", cylCentered), "cylHollowed");
		
		// Toggling Tilted switches the height field's help text between the Depth and Hgt keys.
		cylTilted.addItemListener(e -> heightField.bindTooltip(new TooltipText(Lang.get("f.tt.cyl"+(cylTilted.isSelected() ? "Depth" : "Hgt")))));
		
		return new Pair<>(205, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			// Width and height are passed with the hollow, centered and tilted flags in that
			// order.
			ShapeBuilder.buildRoundCylinder(widthField.getIntValue(), heightField.getIntValue(), cylHollowed.isSelected(), cylCentered.isSelected(), cylTilted.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> ovalOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]255", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField widthField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "ovlWid");
		InputField heightField = createLabeledField(parse("V]]120<45>,[]30", widthField), "ovlHgt");
		InputField depthField = createLabeledField(parse("V]]120<45>,[]30", heightField), "ovlDpt");
		CheckBox ovlTilted = createCheckBox(parse("V]]120<45>,[]30", depthField), "ovlTilted");
		CheckBox ovlCentered = createFlaggedCheckBox(parse("V]]120<45>,[]30", ovlTilted), "ovlCentered", true);
		CheckBox ovlHollowed = createCheckBox(parse("V]]120<45>,[]30<>", ovlCentered), "ovlHollowed");
		
		ovlTilted.addItemListener(e ->
		{
			// Both the depth and height fields receive the same text, chosen by the Tilted box.
			depthField.bindTooltip(new TooltipText(Lang.get("f.tt.ovl"+(ovlTilted.isSelected() ? "Depth" : "Hgt"))));
			heightField.bindTooltip(new TooltipText(Lang.get("f.tt.ovl"+(ovlTilted.isSelected() ? "Depth" : "Hgt"))));
		});
		
		return new Pair<>(255, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			ShapeBuilder.buildCylinder(widthField.getIntValue(), heightField.getIntValue(), depthField.getIntValue(), ovlHollowed.isSelected(), ovlCentered.isSelected(), ovlTilted.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> coneOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]300", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField widthField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "conWid");
		InputField heightField = createLabeledField(parse("V]]120<45>,[]30", widthField), "conHgt");
		InputField depthField = createLabeledField(parse("V]]120<45>,[]30", heightField), "conDpt");
		CheckBox conTilted = createCheckBox(parse("V]]120<45>,[]30", depthField), "conTilted");
		CheckBox conCentered = createFlaggedCheckBox(parse("V]]120<45>,[]30", conTilted), "conCentered", true);
		CheckBox conHollowed = createCheckBox(parse("V]]120<45>,[]30<>", conCentered), "conHollowed");
		CheckBox conTurned = createCheckBox(parse("V]]120<45>,[]30<>", conHollowed), "conTurned");
		
		conTurned.addItemListener(e ->
		{
			// Selecting Turned clears Tilted; selecting Tilted afterwards does not clear Turned.
			if (conTurned.isSelected()) conTilted.setSelected(false);
		});
		
		return new Pair<>(300, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			// The sizes are passed as width, depth, height, which differs from the order of the
			// fields on the form.
			ShapeBuilder.buildLayers(widthField.getIntValue(), depthField.getIntValue(), heightField.getIntValue(), conHollowed.isSelected(), conCentered.isSelected(), conTilted.isSelected(), conTurned.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> sphereOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]120", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField diameterField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "sphDia");
		CheckBox sphCentered = createFlaggedCheckBox(parse("V]]120<45>,[]30", diameterField), "sphCentered", true);
		CheckBox sphHollowed = createCheckBox(parse("V]]120<45>,[]30<>", sphCentered), "sphHollowed");
		
		return new Pair<>(120, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			
			// The diameter and two flags are the only shape values; the rest comes from
			// applyPlacement.
			ShapeBuilder.buildSphere(diameterField.getIntValue(), sphHollowed.isSelected(), sphCentered.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> pyramidOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]165", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField widthField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "pyrWid");
		InputField depthField = createLabeledField(parse("V]]120<45>,[]30", widthField), "pyrDpt");
		CheckBox pyrCentered = createFlaggedCheckBox(parse("V]]120<45>,[]30", depthField), "pyrCentered", true);
		CheckBox pyrHollowed = createCheckBox(parse("V]]120<45>,[]30<>", pyrCentered), "pyrHollowed");
		
		return new Pair<>(165, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			// height is half of the smaller base side, rounded up
			int height = widthField.getIntValue();
			// The smaller of width and depth is used; width 7 and depth 10 give 7, which then
			// becomes 4.
			if (depthField.getIntValue() < height) height = depthField.getIntValue();
			// For example, 7 gives 3.5, rounded to 4, and 8 gives 4.
			height = (int) Math.round(height / 2d);
			ShapeBuilder.buildWalls(widthField.getIntValue(), depthField.getIntValue(), height, pyrHollowed.isSelected(), pyrCentered.isSelected());
			showMode(0);
		});
	}
	private static Pair<Integer, ActionListener> replaceOptions()
	{
		optionsPanel = new ContainerPanel(parse("[[<30>M500,[]210", shapeButtonPanel), ThemeManager.getPanelBackground());
		InputField widthField = createLabeledField(LayoutConstraint.of(optionsPanel, "]]120<45>,[[<>30"), "repWid");
		InputField heightField = createLabeledField(parse("V]]120<45>,[]30", widthField), "repHgt");
		InputField depthField = createLabeledField(parse("V]]120<45>,[]30", heightField), "repDpt");
		// The search field's width is the material combo's host width minus the default SelectBox
		// width.
		InputField blockField = new InputField(parse("V]]"+(materialCombo.getHostWidth() - SelectBox.getDefaultWidth())+"<>,[]30<>", depthField)).setTooltip("Search");
		SelectBox blockCombo = new SelectBox(parse("][p,||30", blockField), blockNames);
		blockCombo.bindTextField(blockField, true);
		// createField is used instead of createLabeledField, so the 1..1000 check is not applied
		// and only the 0..15 check below limits this field.
		InputField metaField = createField(parse("V]]120<45>,[]30<>", blockField), "repMeta");
		
		// This works because showMode creates tipManager before calling this method.
		tipManager.addForcedTips(range(0, 15), true, new InputField[] {metaField});
		
		return new Pair<>(210, e ->
		{
			if (!tipManager.validateAll()) return;
			applyPlacement();
			// The replacement block is looked up through blockIds at the combo's selected index.
			// This relies on blockCombo listing blockNames in the same order as blockIds. Sizes
			// are passed as width, depth, height.
			ShapeBuilder.replaceBlocks(Block.func_149729_e(blockIds[blockCombo.getSelectedIndex()]), metaField.getIntValue(), widthField.getIntValue(), depthField.getIntValue(), heightField.getIntValue());
			showMode(0);
		});
	}
	
	/**
	 * tipManager must already exist; showMode creates it before any options method calls this.
	 */
	private static InputField createLabeledField(LayoutConstraint constr, String key)
	{
		InputField input = createField(constr, key);
		tipManager.addTips(range(1, 1000), new InputField[] {input});
		return input;
	}
	/**
	 * Creates a field and a name label placed before it, with no value check.
	 */
	private static InputField createField(LayoutConstraint constr, String key)
	{
		// The help text joins the "f.tt.enter" string with the field's "te." label text, with
		// every colon removed.
		String message = Lang.get("f.tt.enter")+Lang.get("te."+key).replace(":", "");
		InputField field = new InputField(constr).setTooltip("0").bindTooltip(new TooltipText(message));
		new ComponentHolder(parse("V[[<>p,||<>p<>", field)).setLocalizedText(key);
		return field;
	}
	private static CheckBox createCheckBox(LayoutConstraint constr, String key)
	{
		return createFlaggedCheckBox(constr, key, false);
	}
	/**
	 * flag is passed to the CheckBox constructor, and the box also gets a label holder placed
	 * before it.
	 */
	private static CheckBox createFlaggedCheckBox(LayoutConstraint constr, String key, boolean flag)
	{
		CheckBox box = new CheckBox(constr, flag, null).setLocalizedText(key);
		new ComponentHolder(parse("V[[<>p,||<>p<>", box)).setLocalizedText(key);
		return box;
	}

	private static void createShapeButton(LayoutConstraint constr, int i)
	{
		// The button shows only its icon, with the shape name as tooltip; clicking it runs a
		// ShapeSelectAction for index i.
		ShapedButton btn = new ShapedButton(constr, new ShapeSelectAction(i)).setTooltip(shapeNames[i]);
		btn.setIconOnly(true);
		btn.setFont(labelFont);
		btn.setForeground(ThemeManager.getButtonForeground());
		btn.addMouseListener(new ButtonHoverListener(btn));
		// Stored by index so ShapeSelectAction and the layout chain in showMode can find the
		// button.
		shapeButtons[i] = btn;
	}
	
	private static void applyPlacement()
	{
		// The material id is read from blockIds at the combo's selected index, so blockNames and
		// blockIds must stay in the same order.
		ShapeBuilder.configure(Block.func_149729_e(blockIds[materialCombo.getSelectedIndex()]), extraField.getIntValue(), directionCombo.getSelectedIndex(), posXField.getIntValue(), posYField.getIntValue(), posZField.getIntValue());
	}
	
	/**
	 * Stores the player's facing and the given position for the next rebuild.
	 */
	public static void setTarget(BlockPos pos)
	{
		targetDirIndex = WorldAccess.getPlayerFacing();
		targetPos = pos;
		// Live fields are updated only while the options form exists in mode 1. Otherwise the
		// stored values are read when showMode next builds the page.
		if (mode == 1 && directionCombo != null)
		{
			directionCombo.setSelectedIndex(targetDirIndex);
			posXField.setTooltip(""+pos.func_177958_n());
			posYField.setTooltip(""+pos.func_177956_o());
			posZField.setTooltip(""+pos.func_177952_p());
		}
	}
	
	private static void loadBlockList()
	{
		// The list is built only once and reused on later rebuilds.
		if (blockNames != null) return;
		if (ModInitializer.getRunning())
		{
			// The scan starts at id 1 and stops at the first id whose lookup returns
			// Blocks.field_150350_a. maxIndex ends on that id, and no higher ids are examined.
			int maxIndex = 1, count;
			for (count = 0; Block.func_149729_e(maxIndex) != Blocks.field_150350_a; maxIndex++)
			{
				Block block = Block.func_149729_e(maxIndex);
				// This filter must match the one in the fill loop below. Otherwise the fill loop writes past
				// the arrays, or leaves null names that the sort's compareTo would fail on.
				if (block.func_149708_J() == CreativeTabs.field_78030_b || Block.func_149729_e(maxIndex).func_149686_d(block.func_176223_P())) count++;
			}
			// The pre-increment reserves slot 0 for the entry written below. For example, 5
			// matching blocks give arrays of length 6.
			String[] names = new String[++count];
			int[] ids = new int[count];
			// Slot 0 holds the name of Blocks.field_150350_a with id 0; the sort below may move
			// it.
			names[0] = Blocks.field_150350_a.func_149732_F();
			ids[0] = 0;
			int i = 1;
			// i walks the output arrays while j walks ids, so matching ids are packed without
			// gaps.
			for (int j = 1; j < maxIndex; j++)
			{
				Block block = Block.func_149729_e(j);
				if (block.func_149708_J() == CreativeTabs.field_78030_b || block.func_149686_d(block.func_176223_P()))
				{
					names[i] = Block.func_149729_e(j).func_149732_F();
					ids[i++] = j;
				}
			}
			// Bubble sort by name that swaps ids together with names to keep the arrays parallel.
			// For example, names [b, a] with ids [5, 3] become [a, b] with ids [3, 5].
			for (int j = 0; j < names.length; j++)
			{
				for (int k = 0; k < names.length-1-j; k++)
				{
					if (names[k].compareTo(names[k+1]) > 0)
					{
						String str = names[k];
						names[k] = names[k+1];
						names[k+1] = str;
						int index = ids[k];
						ids[k] = ids[k+1];
						ids[k+1] = index;
					}
				}
			}
			blockNames = names;
			blockIds = ids;
		}
		else
		{
			// When ModInitializer is not running, a single entry with id 0 is used so the combos
			// still have one item.
			blockNames = new String[] {"Block"};
			blockIds = new int[] {0};
		}
	}
	
	private static final Font labelFont = FontPalette.createFont(15, Font.BOLD);
	private static final String layoutSpecConstant = "120<45>,";
	/**
	 * blockNames and blockIds are parallel arrays: the name at an index belongs to the id at the
	 * same index.
	 */
	private static String[] blockNames;
	private static int[] blockIds;
	/**
	 * The index of each name matches the selectedShape value handled by the if-chain in showMode.
	 */
	private static String[] shapeNames = {"Cuboid", "Circle", "Cylinder", "Oval", "Cone", "Sphere", "Pyramide", "Replace"};
	/**
	 * Package-visible so ShapeSelectAction can read a button's bounds when placing the marker.
	 */
	static ShapedButton[] shapeButtons = new ShapedButton[shapeNames.length];
	private static ContainerPanel shapeButtonPanel;
	static ContainerPanel optionsPanel;
	/**
	 * Starts at 0, so Cuboid is selected on the first build.
	 */
	static int selectedShape;
	/**
	 * Only 0 and 1 are stored here; -1 passed to showMode never reaches this field.
	 */
	private static int mode;
	static JPanel selectionMarker;
	private static ShapedButton placeButton;
	private static SelectBox materialCombo, directionCombo;
	private static InputField extraField, posXField, posYField, posZField;
	private static TipManager tipManager;
	private static BlockPos targetPos;
	private static int targetDirIndex;
}
