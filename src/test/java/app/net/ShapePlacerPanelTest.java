package app.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static validation.Numbers.range;

import app.base.ModInitializer;
import app.base.StandInWorld;
import app.gui.MainFrame;
import app.ui.Pair;
import app.ui2.ContainerPanel;
import app.widget.InputField;
import app.widget.SelectBox;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layout.LayoutConstraint;

import org.junit.jupiter.api.Test;

import theme.ThemeManager;
import tooltips.TipManager;

/**
 * Job 19, the shape page's place buttons. showMode builds the page only after its
 * UpdateChecker.isAvailable() check, which fails from target/classes; the test sets up what that
 * part builds (block list, material, meta, direction and position fields, a new TipManager) and
 * then runs the options forms and their place actions as showMode does.
 */
class ShapePlacerPanelTest {

	/**
	 * Y 4 is the first layer above the grass at y 3.
	 */
	private static final int X = 120, Y = 4, Z = 120;

	private static Object call(String method) throws Exception {
		Method m = ShapePlacerPanel.class.getDeclaredMethod(method);
		m.setAccessible(true);
		// The methods are static, so they are invoked with no target.
		return m.invoke(null);
	}

	private static Object field(String name, Object value) throws Exception {
		Field f = ShapePlacerPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		// A null value only reads the field.
		if (value != null) f.set(null, value);
		return f.get(null);
	}

	private static InputField place(int value) {
		return new InputField(LayoutConstraint.of(MainFrame.getPanels()[9], "[[p,[[p")).setTooltip(Integer.toString(value));
	}

	/**
	 * @return the place action of the options form, whose fields get the given values (null keeps
	 *         one)
	 */
	@SuppressWarnings("unchecked")
	private static ActionListener form(String options, String... sizes) throws Exception {
		// The options call fills optionsPanel, so its fields are collected after it.
		ActionListener action = ((Pair<Integer, ActionListener>) call(options)).getSecond();
		List<InputField> fields = new ArrayList<>();
		for (Component c : ShapePlacerPanel.optionsPanel.getComponents()) {
			if (c instanceof InputField) fields.add((InputField) c);
		}
		for (int i = 0; i < sizes.length; i++) {
			// Sizes go to the InputFields in panel order; a null keeps that field's default.
			if (sizes[i] != null) fields.get(i).setText(sizes[i]);
		}
		return action;
	}

	/**
	 * @return the Replace form's place action, with the material meta's check that showMode adds
	 *         for Replace and the target block at the given index
	 */
	private static ActionListener replace(int block, String... sizes) throws Exception {
		((TipManager) field("tipManager", new TipManager())).addForcedTips(range(-1, 15), true, (InputField) field("extraField", null));
		ActionListener action = form("replaceOptions", sizes);
		for (Component c : ShapePlacerPanel.optionsPanel.getComponents()) {
			// Every SelectBox in the form gets the target index.
			if (c instanceof SelectBox) ((SelectBox) c).setSelectedIndex(block);
		}
		return action;
	}

	@Test
	void theCylinderStandsOnTheTargetAndReplaceTurnsEveryBlockOfTheBoxToMetaZero() throws Exception {
		StandInWorld.start();
		// the full block list, as after the mod's start
		ModInitializer.setRunning(true);
		call("loadBlockList");
		List<String> names = Arrays.asList((String[]) field("blockNames", null));
		SelectBox material = new SelectBox(LayoutConstraint.of(MainFrame.getPanels()[9], "[[p,[[p"), names.toArray(new String[0]));
		material.setSelectedIndex(names.indexOf(StandInWorld.block("stone").func_149732_F()));
		field("materialCombo", material);
		field("directionCombo", new SelectBox(LayoutConstraint.of(MainFrame.getPanels()[9], "[[p,[[p"), WorldUtil.DIRECTIONS));
		field("extraField", place(0));
		field("posXField", place(X));
		field("posYField", place(Y));
		field("posZField", place(Z));
		field("shapeButtonPanel", new ContainerPanel(LayoutConstraint.of(MainFrame.getPanels()[9], "[[p,[[p"), ThemeManager.getPanelBackground()));

		// cylinder, diameter 3 and height 4, with the form's defaults: centred, upright, filled
		field("tipManager", new TipManager());
		form("cylinderOptions", "3", "4").actionPerformed(null);
		for (int y = 2; y <= 8; y++) {
			// Cylinder of height 4 from Y = 4 fills y 4..7. Below it are the ground's dirt and
			// grass at y 3.
			String want = y < 3 ? "dirt:0" : y == 3 ? "grass:0" : y <= 7 ? "stone:0" : "air:0";
			assertEquals(want, StandInWorld.at(X, y, Z), "y " + y);
			assertEquals(want, StandInWorld.at(X + 1, y, Z), "y " + y);
		}
		// With diameter 3 centred on the target, offset 2 along z lies outside it.
		assertEquals("air:0", StandInWorld.at(X, 5, Z + 2));

		// replace every stone, whatever its meta, by bookshelf (meta 0) over the size of a stone box
		// 4 wide, 3 high, 6 deep; direction 0 runs x down from the corner and z up
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 3; y++) {
				for (int z = 0; z < 6; z++) {
					// Metas 0..2 are mixed, so the replace has to match any meta, as the -1 set
					// below asks.
					StandInWorld.set(X + 20 - x, Y + y, Z + z, "stone", (x + z) % 3);
				}
			}
		}
		// Direction 0 runs x down, so the corner is the box's highest x.
		field("posXField", place(X + 20));
		field("extraField", place(-1));
		int shelf = names.indexOf(StandInWorld.block("bookshelf").func_149732_F());
		// new meta 16 and width 0 are refused; nothing is replaced
		replace(shelf, "4", "3", "6", null, "16").actionPerformed(null);
		replace(shelf, "0", "3", "6", null, "0").actionPerformed(null);
		// The cell at x = 1, z = 0 has meta 1 and would have become bookshelf if either refused
		// call had run.
		assertEquals("stone:1", StandInWorld.at(X + 19, Y, Z));
		replace(shelf, "4", "3", "6", null, "0").actionPerformed(null);
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 3; y++) {
				for (int z = 0; z < 6; z++) {
					assertEquals("bookshelf:0", StandInWorld.at(X + 20 - x, Y + y, Z + z), x + " " + y + " " + z);
				}
			}
		}
	}
}
