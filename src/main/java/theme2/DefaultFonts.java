package theme2;

import java.awt.Font;

import theme3.FontPalette;

public class DefaultFonts extends FontPalette {

	@Override
	public String getName() {
		return "def-fonts";
	}

	@Override
	public String getFontFamily() {
		// A logical font name that the Java runtime maps to an installed sans-serif font.
		return Font.SANS_SERIF;
	}

	@Override
	public Font getFontA() {
		return createFont(17, Font.BOLD);
	}

	@Override
	public Font getFontB() {
		return createFont(15);
	}

	@Override
	public Font getFontC() {
		return createFont(16);
	}

	@Override
	public Font getFontD() {
		return createFont(16);
	}

	@Override
	public Font getFontE() {
		return createFont(16, Font.ITALIC);
	}

	@Override
	public Font getFontF() {
		return createFont(15);
	}

	@Override
	public Font getFontG() {
		return createFont(15);
	}

	@Override
	public Font getFontH() {
		return createFont(15);
	}

	@Override
	public Font getFontI() {
		return createFont(17, Font.BOLD);
	}

	@Override
	public Font getFontJ() {
		return createFont(15);
	}

	@Override
	public Font getFontK() {
		return createFont(13);
	}
}
