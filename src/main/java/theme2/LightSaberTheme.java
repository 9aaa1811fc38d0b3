/*
 * Light color palette: near-white backgrounds, dark-gray text tones and the same orange accent
 * (255, 100, 0) as DarkVaderTheme. Slots that return another slot follow it: L feeds N and P, Y
 * feeds R, UpperB and UpperC, the accent feeds O, Z, UpperE and UpperG, and B feeds UpperW. Six
 * getters return null, UpperD and UpperR through UpperV, and S returns UpperD, so S is null too.
 * Literal getters build a new Color on each call.
 */
package theme2;

import java.awt.Color;

import theme3.ColorPalette;

public class LightSaberTheme extends ColorPalette {

	@Override
	public String getName() {
		return "LightSaber";
	}

	@Override
	public Color getAccentColor() {
		return new Color(255, 100, 0);
	}

	@Override
	public Color getColorB() {
		return new Color(249, 249, 249);
	}

	@Override
	public Color getColorC() {
		// Black at alpha 100 of 255, where DarkVaderTheme uses white at the same alpha; getColorD
		// repeats this at alpha 175.
		return new Color(0, 0, 0, 100);
	}

	@Override
	public Color getColorD() {
		return new Color(0, 0, 0, 175);
	}

	@Override
	public Color getColorE() {
		return new Color(230, 230, 230);
	}

	@Override
	public Color getColorF() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorG() {
		return new Color(200, 200, 200);
	}

	@Override
	public Color getColorH() {
		return new Color(160, 160, 160);
	}

	@Override
	public Color getColorI() {
		return new Color(190, 190, 190);
	}

	@Override
	public Color getColorJ() {
		return new Color(215, 215, 215);
	}

	@Override
	public Color getColorK() {
		return new Color(180, 180, 180);
	}

	@Override
	public Color getColorL() {
		return new Color(60, 60, 60);
	}

	@Override
	public Color getColorM() {
		return new Color(200, 200, 200);
	}

	@Override
	public Color getColorN() {
		return getColorL();
	}

	@Override
	public Color getColorO() {
		return getAccentColor();
	}

	@Override
	public Color getColorP() {
		return getColorL();
	}

	@Override
	public Color getColorQ() {
		return new Color(180, 180, 180);
	}

	@Override
	public Color getColorR() {
		return getColorY();
	}

	@Override
	public Color getColorS() {
		// Returns getColorUpperD, which is null in this palette.
		return getColorUpperD();
	}

	@Override
	public Color getColorT() {
		return new Color(60, 60, 60);
	}

	@Override
	public Color getColorU() {
		return new Color(85, 85, 85);
	}

	@Override
	public Color getColorV() {
		return new Color(200, 200, 200);
	}

	@Override
	public Color getColorW() {
		return new Color(150, 150, 150);
	}

	@Override
	public Color getColorX() {
		return new Color(140, 0, 0);
	}

	@Override
	public Color getColorY() {
		return new Color(50, 50, 50);
	}

	@Override
	public Color getColorZ() {
		return getAccentColor();
	}

	@Override
	public Color getColorUpperA() {
		return new Color(200, 200, 200);
	}

	@Override
	public Color getColorUpperB() {
		return getColorY();
	}

	@Override
	public Color getColorUpperC() {
		return getColorY();
	}

	@Override
	public Color getColorUpperD() {
		return null;
	}

	@Override
	public Color getColorUpperE() {
		// Follows the accent, where DarkVaderTheme uses a fixed (55, 55, 55).
		return getAccentColor();
	}

	@Override
	public Color getColorUpperF() {
		// UpperF is black here but (45, 45, 45) in DarkVaderTheme.
		return Color.BLACK;
	}

	@Override
	public Color getColorUpperG() {
		return getAccentColor();
	}

	@Override
	public Color getColorUpperH() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorUpperI() {
		return new Color(189, 189, 189);
	}

	@Override
	public Color getColorUpperJ() {
		return new Color(35, 35, 35);
	}

	@Override
	public Color getColorUpperK() {
		return new Color(70, 70, 70);
	}

	@Override
	public Color getColorUpperL() {
		return new Color(105, 105, 105);
	}

	@Override
	public Color getColorUpperM() {
		return new Color(140, 140, 140);
	}

	@Override
	public Color getColorUpperN() {
		return Color.BLACK;
	}

	@Override
	public Color getColorUpperO() {
		return new Color(45, 45, 45);
	}

	@Override
	public Color getColorUpperP() {
		return new Color(255, 255, 255);
	}

	@Override
	public Color getColorUpperQ() {
		return new Color(120, 120, 120);
	}

	@Override
	public Color getColorUpperR() {
		// null here and through getColorUpperV, where DarkVaderTheme returns a concrete gray for
		// each.
		return null;
	}

	@Override
	public Color getColorUpperS() {
		return null;
	}

	@Override
	public Color getColorUpperT() {
		return null;
	}

	@Override
	public Color getColorUpperU() {
		return null;
	}

	@Override
	public Color getColorUpperV() {
		return null;
	}

	@Override
	public Color getColorUpperW() {
		// Tracks getColorB, (249, 249, 249), where DarkVaderTheme tracks getColorUpperH instead.
		return getColorB();
	}

	@Override
	public Color getColorUpperX() {
		// Green 200 against the accent's 100 makes this a yellow-orange well apart from the
		// accent.
		return new Color(255, 200, 0);
	}
}
