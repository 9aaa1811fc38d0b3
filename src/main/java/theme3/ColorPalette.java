/*
 * Declares the colors a theme must supply as abstract getters returning java.awt.Color. It holds
 * no state or logic, so each subclass decides every value.
 */
package theme3;

import java.awt.Color;

import theme.Themed;

/**
 * A concrete theme must implement every getter below before it can be instantiated.
 */
public abstract class ColorPalette implements Themed
{
	/**
	 * The only color getter here with a descriptive name; the others are named by letter.
	 */
	public abstract Color getAccentColor();
	public abstract Color getColorB();
	public abstract Color getColorC();
	public abstract Color getColorD();
	public abstract Color getColorE();
	public abstract Color getColorF();
	public abstract Color getColorG();
	public abstract Color getColorH();
	public abstract Color getColorI();
	public abstract Color getColorJ();
	public abstract Color getColorK();
	public abstract Color getColorL();
	public abstract Color getColorM();
	public abstract Color getColorN();
	public abstract Color getColorO();
	public abstract Color getColorP();
	public abstract Color getColorQ();
	public abstract Color getColorR();
	public abstract Color getColorS();
	public abstract Color getColorT();
	public abstract Color getColorU();
	public abstract Color getColorV();
	public abstract Color getColorW();
	public abstract Color getColorX();
	public abstract Color getColorZ();
	public abstract Color getColorUpperA();
	public abstract Color getColorUpperB();
	public abstract Color getColorUpperC();
	public abstract Color getColorY();
	public abstract Color getColorUpperD();
	public abstract Color getColorUpperE();
	public abstract Color getColorUpperF();
	public abstract Color getColorUpperG();
	public abstract Color getColorUpperH();
	public abstract Color getColorUpperI();
	public abstract Color getColorUpperJ();
	public abstract Color getColorUpperK();
	public abstract Color getColorUpperL();
	public abstract Color getColorUpperM();
	public abstract Color getColorUpperN();
	public abstract Color getColorUpperO();
	public abstract Color getColorUpperP();
	public abstract Color getColorUpperQ();
	public abstract Color getColorUpperR();
	public abstract Color getColorUpperS();
	public abstract Color getColorUpperT();
	public abstract Color getColorUpperU();
	public abstract Color getColorUpperV();
	public abstract Color getColorUpperW();
	public abstract Color getColorUpperX();
}
