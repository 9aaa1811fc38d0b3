/*
 * Dark color palette: near-black and mid-gray backgrounds, light-gray text tones and an orange
 * accent of (255, 100, 0). Several slots return another slot instead of a literal, so editing the
 * target changes them too: L feeds N and P, Y feeds R, UpperB and UpperC, the accent feeds O and
 * Z, and UpperH feeds UpperW. UpperD returns null and S returns UpperD, so both yield null. Each
 * literal getter builds a new Color on every call; Color.BLACK is the shared constant.
 */
package theme2;

import java.awt.Color;

import theme3.ColorPalette;

public class DarkVaderTheme extends ColorPalette {

	@Override
	public String getName() {
		return "DarkVader";
	}

	@Override
	public Color getAccentColor() {
		return new Color(255, 100, 0);
	}

	@Override
	public Color getColorB() {
		return new Color(25, 25, 25);
	}

	@Override
	public Color getColorC() {
		// Translucent white at alpha 100 of 255, about 39 percent opaque; getColorD uses alpha
		// 175, about 69 percent.
		return new Color(255, 255, 255, 100);
	}

	@Override
	public Color getColorD() {
		return new Color(255, 255, 255, 175);
	}

	@Override
	public Color getColorE() {
		return new Color(17, 17, 17);
	}

	@Override
	public Color getColorF() {
		return new Color(185, 185, 185);
	}

	@Override
	public Color getColorG() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorH() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorI() {
		return new Color(65, 65, 65);
	}

	@Override
	public Color getColorJ() {
		return new Color(40, 40, 40);
	}

	@Override
	public Color getColorK() {
		return new Color(75, 75, 75);
	}

	@Override
	public Color getColorL() {
		return new Color(185, 185, 185);
	}

	@Override
	public Color getColorM() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorN() {
		// Calls are virtual, so a subclass overriding getColorL also changes this slot and
		// getColorP.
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
		return new Color(75, 75, 75);
	}

	@Override
	public Color getColorR() {
		return getColorY();
	}

	@Override
	public Color getColorS() {
		// Yields whatever getColorUpperD returns, which is null in this palette.
		return getColorUpperD();
	}

	@Override
	public Color getColorT() {
		return new Color(40, 40, 40);
	}

	@Override
	public Color getColorU() {
		return new Color(60, 60, 60);
	}

	@Override
	public Color getColorV() {
		return new Color(185, 185, 185);
	}

	@Override
	public Color getColorW() {
		return new Color(135, 135, 135);
	}

	@Override
	public Color getColorX() {
		// Dark red (140, 0, 0); LightSaberTheme uses the same value for this slot.
		return new Color(140, 0, 0);
	}

	@Override
	public Color getColorY() {
		return new Color(185, 185, 185);
	}

	@Override
	public Color getColorZ() {
		return getAccentColor();
	}

	@Override
	public Color getColorUpperA() {
		return new Color(40, 40, 40);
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
		// null, which also reaches callers of getColorS.
		return null;
	}

	@Override
	public Color getColorUpperE() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorUpperF() {
		return new Color(45, 45, 45);
	}

	@Override
	public Color getColorUpperG() {
		return new Color(155, 155, 155);
	}

	@Override
	public Color getColorUpperH() {
		return new Color(235, 235, 235);
	}

	@Override
	public Color getColorUpperI() {
		return new Color(66, 66 ,66);
	}

	@Override
	public Color getColorUpperJ() {
		return new Color(255, 255, 255);
	}

	@Override
	public Color getColorUpperK() {
		return new Color(220, 220, 220);
	}

	@Override
	public Color getColorUpperL() {
		return new Color(185, 185, 185);
	}

	@Override
	public Color getColorUpperM() {
		return new Color(100, 100, 100);
	}

	@Override
	public Color getColorUpperN() {
		return Color.BLACK;
	}

	@Override
	public Color getColorUpperO() {
		return new Color(200, 200, 200);
	}

	@Override
	public Color getColorUpperP() {
		return new Color(45, 45, 45);
	}

	@Override
	public Color getColorUpperQ() {
		return new Color(120, 120, 120);
	}

	@Override
	public Color getColorUpperR() {
		return new Color(75, 75, 75);
	}

	@Override
	public Color getColorUpperS() {
		return new Color(200, 200, 200);
	}

	@Override
	public Color getColorUpperT() {
		return new Color(55, 55, 55);
	}

	@Override
	public Color getColorUpperU() {
		return new Color(220, 220, 220);
	}

	@Override
	public Color getColorUpperV() {
		return new Color(80, 80, 80);
	}

	@Override
	public Color getColorUpperW() {
		return getColorUpperH();
	}

	@Override
	public Color getColorUpperX() {
		// Orange with green 150 instead of the accent's 100, so lighter and more yellow than
		// getAccentColor.
		return new Color(255, 150, 0);
	}
}
