package theme;

import app.log.Log;
import app.ui.SwingUtils;
import app.ui.ViewRegistry;
import app.widget.LabelPanel;
import app.widget.LayoutWidget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import lang.TooltipTarget;
import lang.TooltipText;

import settings.Settings;

import theme2.DarkVaderTheme;
import theme2.DefaultComponentDecorator;
import theme2.DefaultFonts;
import theme2.DefaultIcons;
import theme2.DefaultMisc;
import theme2.LightSaberTheme;

import theme3.ColorPalette;
import theme3.ComponentDecorator;
import theme3.ComponentStyle;
import theme3.FontPalette;
import theme3.IconPalette;

/**
 * Central holder of the application's theme.
 * 
 * <p>Keeps the colors, fonts, icons, borders and style settings taken from
 * the active palettes in static fields and hands component styling on to
 * the active {@link ComponentDecorator}.
 * 
 * @see ColorPalette - Color scheme contracts
 * @see FontPalette - Typography settings  
 * @see IconPalette - Icon resource management
 * @see ComponentStyle - Layout and spacing
 */
public class ThemeManager {
    
    // Core theme component instances
    private static ColorPalette colorScheme;
    private static FontPalette fontScheme;          
    private static IconPalette iconScheme;
    private static ComponentStyle settingsScheme;     
    private static ComponentDecorator componentStyler;

    // Color configuration
    private static String schemeName;
    private static Color lookAndFeelColor;
  
    private static Color colorB;
    private static Color colorC;
    private static Color colorD;
    private static Color colorE;
    private static Color colorF;
    private static Color colorG;
    private static Color colorH;
    private static Color colorI;
    private static Color colorJ;
    private static Color colorK;
    private static Color colorL;
    private static Color colorM;
    private static Color colorN;
    private static Color colorO;
    private static Color colorP;
    private static Color colorQ;
    private static Color colorR;
    private static Color colorS;
    private static Color colorT;
    private static Color colorU;
    private static Color colorV;
    private static Color colorW;
    private static Color colorX;
    private static Color colorY;
    private static Color colorZ;
    private static Color colorUpperA;
    private static Color colorUpperB;
    private static Color colorUpperC;
    private static Color colorUpperD;
    private static Color colorUpperE;
    private static Color colorUpperF;
    private static Color colorUpperG;
    private static Color colorUpperH;
    private static Color colorUpperI;
    private static Color colorUpperJ;
    private static Color colorUpperK;
    private static Color colorUpperL;
    private static Color colorUpperM;
    private static Color colorUpperN;
    private static Color colorUpperO;
    private static Color colorUpperP;
    private static Color colorUpperQ;
    private static Color colorUpperR;
    private static Color colorUpperS;
    private static Color colorUpperT;
    private static Color colorUpperU;
    private static Color colorUpperV;
    private static Color colorUpperW;
    private static Color colorUpperX;
    
    // Font configuration
    private static String fontFamily;
    private static Font baseFont;
    private static Font smallFont;
    private static Font mediumFont;
    private static Font largeFont;
    private static Font italicFont;
    private static Font plainFont;
    private static Font titleFont;
    private static Font headerFont;
    private static Font menuFont;
    private static Font toolTipFont;
    private static Font monospaceFont;

    // Icon configuration
    private static String iconPath;
    private static BufferedImage logoImage;
    private static Icon radioOffIcon;
    private static Icon radioOnPressedIcon;
    private static Icon radioOffPressedIcon;
    private static Icon radioOnIcon;
    private static Icon radioOffHoverIcon;
    private static Icon radioOffDefaultIcon;
    private static Icon radioOffDisabledIcon;
    private static Icon switcherOffIcon;
    private static Icon switcherOnPressedIcon;
    private static Icon switcherOffPressedIcon;
    private static Icon switcherOnIcon;
    private static Icon switcherOffHoverIcon;
    private static Icon switcherOffDefaultIcon;
    private static Icon switcherOnDefaultIcon;
    private static BufferedImage arrowImage;

    // Style configuration
    private static Border panelBorder;
    private static Border buttonBorder;
    private static Border fieldBorder;
    private static Border tableBorder;
    private static Border focusBorder;
    private static Border emptyBorder;
    private static Dimension iconSize;
    private static File logFile;
    private static File settingsFile;
    private static Highlighter.HighlightPainter highlightPainter;
    private static String thousandsSeparator;
    private static String appName;
    private static String dataDirectory;
    private static String resourcePath;
    private static float shadowOpacity;
    private static int frameRate;
    private static int osType;
    private static int scrollbarWidth;
    private static int shadowOffsetX;
    private static int shadowOffsetY;
    private static int shadowBlur;
    private static int shadowSpread;
    private static short columnWidth;
    private static int rowHeight;
    private static short columnCount;
    
    /**
     * Initializes the theme configuration.
     * 
     * Palettes that were not set beforehand are created with their defaults.
     * 
     * Process:
     * - Load colors, fonts, icons and style settings
     * - Create the default component decorator
     * - Create the data directory and hand the log file to the log
     */
	public static void initialize() {

    	// Each palette is filled in only when nothing was set through its setter, so
    	// setColorScheme, setFontScheme, setIconScheme and setSettingsScheme take effect only if
    	// called before this method.
    	if (colorScheme == null) {  
    		colorScheme = new DarkVaderTheme();
    	}    
    	if (fontScheme == null) {
        	fontScheme = new DefaultFonts();
    	} 
    	if (iconScheme == null) {
    		iconScheme = new DefaultIcons();
    	} 

    	if (settingsScheme == null) {
    		settingsScheme = new DefaultMisc();
    	} 

    	// All four palettes are non-null from here on, so the load methods below never see a null
    	// palette.
    	loadColors(colorScheme);
    	loadFonts(fontScheme);
    	loadIcons(iconScheme);
        // loadStyle must run before the data directory and log file steps below, because it is
        // what assigns dataDirectory and logFile. Called earlier, both getters would return
        // null.
        loadStyle(settingsScheme);
        // This replaces any decorator set through setComponentStyler before initialize, so a
        // custom styler has to be set after this method returns.
        componentStyler = new DefaultComponentDecorator();
        
        SwingUtils.initMetrics();
        // mkdirs creates missing parent directories too and does nothing if the directory already
        // exists. Its boolean result is not checked, so a directory that cannot be created goes
        // unnoticed here.
        new File(ThemeManager.getDataDirectory()).mkdirs();  
        // The second argument is passed through to Log as given; what it means is decided by Log.
        Log.setLogFile(ThemeManager.getLogFile(), true);
	}
	
	/**
	 * Reloads the theme after a change of the color scheme setting.
	 * 
	 * Process:
	 * - Load the colors chosen by the "ColorScheme" setting
	 * - Reload the style settings
	 * - Reset all registered views
	 */
	public static void reload() {
        // equalsValue compares the whole value, so only the exact text
        // "DarkVader" picks the dark theme. Any other value selects the light theme. A fresh
        // palette is built on each call, and the colorScheme field is left unchanged, so a palette
        // set through setColorScheme is not used here.
        loadColors(Settings.getSetting("ColorScheme").equalsValue("DarkVader") ? new DarkVaderTheme() : new LightSaberTheme());
        // Reuses the style palette kept from the last loadStyle call. Before initialize it may
        // still be null unless setSettingsScheme was called. Reloading also runs the install steps
        // again and overwrites thousandsSeparator and the other style values with the palette's.
        loadStyle(settingsScheme);
        // Views are reset only after colors and style are stored, so each reset reads the new
        // values. Fonts and icons are not reloaded here.
        for (LayoutWidget view : ViewRegistry.getViews()) {
        	view.reset();
        }
	}
			
	/**
	 * Sets the active component styling strategy.
	 * 
	 * @param styler Custom component decorator implementation
	 * 
	 * @see ComponentDecorator
	 */
	public static void setComponentStyler(ComponentDecorator styler) {
		// Every apply method and getPoint delegates to this object. It stays null until initialize
		// or this setter runs, and each delegating call needs it set.
		componentStyler = styler;
	}
    
    // ==== Color Configuration ====

    /**
     * Loads color settings from specified color palette.
     * 
     * Internal method that stores all color values from the
     * provided palette for use throughout the UI.
     * 
     * @param colorPalette The color palette containing theme colors
     */
	private static void loadColors(ColorPalette colorPalette) {

		// The scheme name is taken from the same palette as the colors, so getSchemeName always
		// matches the colors last loaded.
		schemeName = colorPalette.getName();  
		lookAndFeelColor = colorPalette.getAccentColor();

    	colorB = colorPalette.getColorB(); 
    	colorC = colorPalette.getColorC();
    	colorD = colorPalette.getColorD();
    	colorE = colorPalette.getColorE();
    	colorF = colorPalette.getColorF(); 
    	colorG = colorPalette.getColorG();
    	colorH = colorPalette.getColorH();

    	colorI = colorPalette.getColorI(); 
    	colorJ = colorPalette.getColorJ();
    	colorK = colorPalette.getColorK();
    	colorL = colorPalette.getColorL();
    	colorM = colorPalette.getColorM(); 
    	colorN = colorPalette.getColorN();
    	colorO = colorPalette.getColorO();
    	colorP = colorPalette.getColorP();

    	colorQ = colorPalette.getColorQ(); 
    	colorR = colorPalette.getColorR();
    	colorS = colorPalette.getColorS();
    	colorT = colorPalette.getColorT();
    	colorU = colorPalette.getColorU(); 
    	colorV = colorPalette.getColorV();
    	colorW = colorPalette.getColorW();
    	colorX = colorPalette.getColorX();

    	// This group does not map letter for letter: each field here is filled from the palette
    	// getter listed on its line, not from the getter sharing its letter. Keep these pairings
    	// as written when editing this block.
    	colorY = colorPalette.getColorZ(); 
    	colorZ = colorPalette.getColorUpperA();
    	colorUpperA = colorPalette.getColorUpperB();
    	colorUpperB = colorPalette.getColorUpperC();
        colorUpperC = colorPalette.getColorY();
    	colorUpperD = colorPalette.getColorUpperD();
    	colorUpperE = colorPalette.getColorUpperE();

    	colorUpperF = colorPalette.getColorUpperF(); 
    	colorUpperG = colorPalette.getColorUpperG();
    	colorUpperH = colorPalette.getColorUpperH();
    	colorUpperI = colorPalette.getColorUpperI();
    	colorUpperJ = colorPalette.getColorUpperJ(); 
    	colorUpperK = colorPalette.getColorUpperK();
    	colorUpperL = colorPalette.getColorUpperL();
    	
    	colorUpperM = colorPalette.getColorUpperM(); 
    	colorUpperN = colorPalette.getColorUpperN();
    	colorUpperO = colorPalette.getColorUpperO();
    	colorUpperP = colorPalette.getColorUpperP();
    	colorUpperQ = colorPalette.getColorUpperQ(); 
    	colorUpperR = colorPalette.getColorUpperR();
    	colorUpperS = colorPalette.getColorUpperS();
    	
    	colorUpperT = colorPalette.getColorUpperT(); 
    	colorUpperU = colorPalette.getColorUpperU();
    	colorUpperV = colorPalette.getColorUpperV();
    	colorUpperW = colorPalette.getColorUpperW();
    	colorUpperX = colorPalette.getColorUpperX();
	}
	
	/**
	 * Gets name of currently active color scheme.
	 * 
	 * @return Current color scheme name
	 * 
	 */
	public static String getSchemeName() {
		return schemeName;
	}
	
	/**
	 * Gets the look and feel color of the active color scheme.
	 * 
	 * @return Look and feel color
	 */
	public static Color getLookAndFeelColor() {
		return lookAndFeelColor;
	}







	/**
	 * These getters return whatever the last loadColors stored. Before initialize they return
	 * null.
	 */
	public static Color getColorB() { return colorB; }
	public static Color getColorC() { return colorC; }
	public static Color getColorD() { return colorD; }
	public static Color getColorE() { return colorE; }
	public static Color getColorF() { return colorF; }
	public static Color getColorG() { return colorG; }
	public static Color getColorH() { return colorH; }
	public static Color getColorI() { return colorI; }
	public static Color getColorJ() { return colorJ; }
	public static Color getColorK() { return colorK; }
	public static Color getColorL() { return colorL; }
	public static Color getColorM() { return colorM; }
	public static Color getColorN() { return colorN; }
	public static Color getColorO() { return colorO; }
	public static Color getColorP() { return colorP; }
	public static Color getColorQ() { return colorQ; }
	public static Color getColorR() { return colorR; }
	public static Color getColorS() { return colorS; }
	public static Color getColorT() { return colorT; }
	public static Color getColorU() { return colorU; }
	public static Color getColorV() { return colorV; }
	public static Color getColorW() { return colorW; }
	public static Color getColorX() { return colorX; }
	public static Color getColorY() { return colorY; }
	public static Color getColorZ() { return colorZ; }

	public static Color getColorUpperA() { return colorUpperA; }
	public static Color getColorUpperB() { return colorUpperB; }
	public static Color getColorUpperC() { return colorUpperC; }
	public static Color getColorUpperR() { return colorUpperR; }
	public static Color getColorUpperD() { return colorUpperD; }
	public static Color getColorUpperE() { return colorUpperE; }
	public static Color getColorUpperF() { return colorUpperF; }

	public static Color getColorUpperG() { return colorUpperG; }
	public static Color getColorUpperH() { return colorUpperH; }
	public static Color getColorUpperI() { return colorUpperI; }
	public static Color getColorUpperJ() { return colorUpperJ; }
	public static Color getColorUpperK() { return colorUpperK; }
	public static Color getColorUpperL() { return colorUpperL; }
	public static Color getColorUpperM() { return colorUpperM; }

	public static Color getColorUpperN() { return colorUpperN; }
	public static Color getColorUpperO() { return colorUpperO; }
	public static Color getColorUpperP() { return colorUpperP; }
	public static Color getColorUpperQ() { return colorUpperQ; }
	public static Color getColorUpperS() { return colorUpperS; }
	public static Color getColorUpperT() { return colorUpperT; }
	public static Color getColorUpperU() { return colorUpperU; }

	public static Color getColorUpperV() { return colorUpperV; }
	public static Color getColorUpperW() { return colorUpperW; }
	public static Color getColorUpperX() { return colorUpperX; }

	/**
	 * The colours by the role the components give them; each is one of the palette colours above.
	 */
	public static Color getBackground() { return colorB; }
	public static Color getPanelBackground() { return colorB; }
	public static Color getLabelBackground() { return colorB; }
	public static Color getButtonForeground() { return colorF; }
	public static Color getButtonBackground() { return colorG; }
	public static Color getButtonPressedBackground() { return colorH; }
	public static Color getButtonRolloverBackground() { return colorI; }
	public static Color getButtonDisabledBackground() { return colorJ; }
	public static Color getButtonHoverColor() { return colorK; }
	public static Color getComboForeground() { return colorL; }
	public static Color getComboBackground() { return colorM; }
	public static Color getEditorForeground() { return colorR; }
	public static Color getEditorTextColor() { return colorR; }
	public static Color getEditorBackground() { return colorS; }
	public static Color getFocusedFieldForeground() { return colorT; }
	public static Color getFieldForeground() { return colorU; }
	public static Color getFocusedFieldBackground() { return colorV; }
	public static Color getFieldBackground() { return colorW; }
	public static Color getProgressForeground() { return colorY; }
	public static Color getProgressBackground() { return colorZ; }
	public static Color getRadioForeground() { return colorUpperA; }
	public static Color getOptionColor() { return colorUpperB; }
	public static Color getButtonColor() { return colorUpperC; }
	public static Color getTitleLineColor() { return colorUpperE; }
	public static Color getTitleForeground() { return colorUpperG; }
	public static Color getHeaderForeground() { return colorUpperG; }
	public static Color getHighlightColor() { return colorUpperH; }
	public static Color getTextColor() { return colorUpperH; }
	public static Color getPanelColor() { return colorE; }
	public static Color getMenuForeground() { return colorUpperO; }
	public static Color getItemForeground() { return colorUpperO; }
	public static Color getSeparatorColor() { return colorUpperR; }
	public static Color getMenuBackground() { return colorUpperT; }
	public static Color getItemBackground() { return colorUpperT; }
	public static Color getAlertForeground() { return colorUpperW; }
	public static Color getAlertBackground() { return colorUpperX; }
    
    // ==== Font Configuration ====
    
	private static void loadFonts(FontPalette fontPalette) {
		
		fontFamily = fontPalette.getFontFamily();
		baseFont = fontPalette.getFontA();
		smallFont = fontPalette.getFontB();
		mediumFont = fontPalette.getFontC();
		largeFont = fontPalette.getFontD();
		italicFont = fontPalette.getFontE();
		plainFont = fontPalette.getFontF();
		titleFont = fontPalette.getFontG();
		headerFont = fontPalette.getFontH();
		menuFont = fontPalette.getFontI();
		// These two fields are filled from the getters shown on their lines, which differ from the
		// field names: the smaller font for tooltips, the other for menu items. The font stored in
		// toolTipFont is the one whose metrics are handed on below.
		toolTipFont = fontPalette.getFontK();
		monospaceFont = fontPalette.getFontJ();
		
		// A throwaway JTextArea is used only to obtain FontMetrics for the font. This runs after
		// the assignments above, so the metrics always belong to the font just stored.
		TooltipText.setFontMetrics(new JTextArea().getFontMetrics(toolTipFont));
	}
	
	/**
	 * Gets the font family of the active font scheme.
	 * 
	 * @return Font family name
	 * 
	 */
	public static String getFontFamily() {
		return fontFamily;
	}
	
	/**
	 * Gets the base font.
	 * 
	 * @return Font object for base text
	 * 
	 */
	public static Font getBaseFont() {
		return baseFont;
	}
	
	/**
	 * Gets the small font.
	 * 
	 * @return Font object for small text
	 * 
	 */
	public static Font getSmallFont() {
		return smallFont;
	}
	
	/**
	 * Gets the medium font.
	 * 
	 * @return Font object for medium text
	 * 
	 */
	public static Font getMediumFont() {
		return mediumFont;
	}
	
	/**
	 * Gets the large font.
	 * 
	 * @return Font object for large text
	 * 
	 */
	public static Font getLargeFont() {
		return largeFont;
	}
	
	/**
	 * Gets the italic font.
	 * 
	 * @return Italic font object
	 * 
	 */
	public static Font getItalicFont() {
		return italicFont;
	}
	
	/**
	 * Gets the plain font.
	 * 
	 * @return Plain font object
	 * 
	 */
	public static Font getPlainFont() {
		return plainFont;
	}
	
	/**
	 * Gets the title font.
	 * 
	 * @return Font object for titles
	 * 
	 */
	public static Font getTitleFont() {
		return titleFont;
	}
	
	/**
	 * Gets the header font.
	 * 
	 * @return Font object for headers
	 * 
	 */
	public static Font getHeaderFont() {
		return headerFont;
	}
	
	/**
	 * Gets the menu font.
	 * 
	 * @return Font object for menu text
	 * 
	 */
	public static Font getMenuFont() {
		return menuFont;
	}
	
	/**
	 * Gets the tooltip font, whose metrics are also handed to {@link TooltipText}.
	 * 
	 * @return Font object for tooltips
	 * 
	 */
	public static Font getToolTipFont() {
		return toolTipFont;
	}
	
	/**
	 * Gets the monospace font.
	 * 
	 * @return Monospace font object
	 * 
	 */
	public static Font getMonospaceFont() {
		return monospaceFont;
	}
    
    // ==== Icon Configuration ====
    
	private static void loadIcons(IconPalette iconPalette) {
		
		iconPath = iconPalette.getResourcePath();
		logoImage = iconPalette.loadIconImage();
		radioOffIcon = iconPalette.getRadioOffIcon();
		radioOnPressedIcon = iconPalette.getRadioOnPressedIcon();
		radioOffPressedIcon = iconPalette.getRadioOffPressedIcon();
		radioOnIcon = iconPalette.getRadioOnIcon();
		radioOffHoverIcon = iconPalette.getRadioOffHoverIcon();
		radioOffDefaultIcon = iconPalette.getRadioOffDefaultIcon();
		radioOffDisabledIcon = iconPalette.getRadioOffDisabledIcon();
		switcherOffIcon = iconPalette.getSwitcherOffIcon();
		switcherOnPressedIcon = iconPalette.getSwitcherOnPressedIcon();
		switcherOffPressedIcon = iconPalette.getSwitcherOffPressedIcon();
		switcherOnIcon = iconPalette.getSwitcherOnIcon();
		switcherOffHoverIcon = iconPalette.getSwitcherOffHoverIcon();
		switcherOffDefaultIcon = iconPalette.getSwitcherOffDefaultIcon();
		switcherOnDefaultIcon = iconPalette.getSwitcherOnDefaultIcon();
		arrowImage = iconPalette.loadArrowImage();
	}
	
	/**
	 * Gets the resource path of the active icon set.
	 * 
	 * @return Icon set resource path
	 * 
	 */
	public static String getIconPath() {
		return iconPath;
	}
	
	/**
	 * Gets application logo image.
	 * 
	 * @return Logo image resource
	 * 
	 */
	public static BufferedImage getLogoImage() {
		return logoImage;
	}
	
	/**
	 * Gets the radio-off icon.
	 * 
	 * @return Radio-off icon
	 * 
	 */
	public static Icon getRadioOffIcon() {
		return radioOffIcon;
	}
	
	/**
	 * Gets the pressed radio-on icon.
	 * 
	 * @return Pressed radio-on icon
	 * 
	 */
	public static Icon getRadioOnPressedIcon() {
		return radioOnPressedIcon;
	}
	
	/**
	 * Gets the pressed radio-off icon.
	 * 
	 * @return Pressed radio-off icon
	 * 
	 */
	public static Icon getRadioOffPressedIcon() {
		return radioOffPressedIcon;
	}
	
	/**
	 * Gets the radio-on icon.
	 * 
	 * @return Radio-on icon
	 * 
	 */
	public static Icon getRadioOnIcon() {
		return radioOnIcon;
	}
	
	/**
	 * Gets the radio-off hover icon.
	 * 
	 * @return Radio-off hover icon
	 * 
	 */
	public static Icon getRadioOffHoverIcon() {
		return radioOffHoverIcon;
	}
	
	/**
	 * Gets the default radio-off icon.
	 * 
	 * @return Default radio-off icon
	 * 
	 */
	public static Icon getRadioOffDefaultIcon() {
		return radioOffDefaultIcon;
	}
	
	/**
	 * Gets the disabled radio-off icon.
	 * 
	 * @return Disabled radio-off icon
	 * 
	 */
	public static Icon getRadioOffDisabledIcon() {
		return radioOffDisabledIcon;
	}
	
	/**
	 * Gets the switcher-off icon.
	 * 
	 * @return Switcher-off icon
	 * 
	 */
	public static Icon getSwitcherOffIcon() {
		return switcherOffIcon;
	}
	
	/**
	 * Gets the pressed switcher-on icon.
	 * 
	 * @return Pressed switcher-on icon
	 * 
	 */
	public static Icon getSwitcherOnPressedIcon() {
		return switcherOnPressedIcon;
	}
	
	/**
	 * Gets the pressed switcher-off icon.
	 * 
	 * @return Pressed switcher-off icon
	 * 
	 */
	public static Icon getSwitcherOffPressedIcon() {
		return switcherOffPressedIcon;
	}
	
	/**
	 * Gets the switcher-on icon.
	 * 
	 * @return Switcher-on icon
	 * 
	 */
	public static Icon getSwitcherOnIcon() {
		return switcherOnIcon;
	}
	
	/**
	 * Gets the switcher-off hover icon.
	 * 
	 * @return Switcher-off hover icon
	 * 
	 */
	public static Icon getSwitcherOffHoverIcon() {
		return switcherOffHoverIcon;
	}
	
	/**
	 * Gets the default switcher-off icon.
	 * 
	 * @return Default switcher-off icon
	 * 
	 */
	public static Icon getSwitcherOffDefaultIcon() {
		return switcherOffDefaultIcon;
	}
	
	/**
	 * Gets the default switcher-on icon.
	 * 
	 * @return Default switcher-on icon
	 * 
	 */
	public static Icon getSwitcherOnDefaultIcon() {               
		return switcherOnDefaultIcon;
	}
	
	/**
	 * Gets the arrow image.
	 * 
	 * @return Arrow image resource
	 * 
	 */
	public static BufferedImage getArrowImage() {
		return arrowImage;
	}
    
    // ==== Style Settings ====

	private static void loadStyle(ComponentStyle settingsScheme) {
		ThemeManager.settingsScheme = settingsScheme;
		
		// The install steps run before any value is read, on every initialize and every reload.
		settingsScheme.installComboBoxColors();
		settingsScheme.installToolTipColors();
		settingsScheme.installMenuColors();
		settingsScheme.installMenuItemColors();
		
		panelBorder = settingsScheme.getMenuItemBorder();  
		buttonBorder = settingsScheme.getButtonBorder(); 
		fieldBorder = settingsScheme.getFocusedButtonBorder();
		tableBorder = settingsScheme.getLineBorder();
		focusBorder = settingsScheme.getListItemBorder();
		emptyBorder = settingsScheme.getTooltipBorder();
		iconSize = settingsScheme.getButtonSize();
		logFile = settingsScheme.getLogFile();
		settingsFile = settingsScheme.getSettingsFile();
		highlightPainter = settingsScheme.getHighlightPainter();
		// This overwrites any value given earlier through setThousandsSeparator.
		thousandsSeparator = settingsScheme.getSeparator();
		appName = settingsScheme.getAppName();
		dataDirectory = settingsScheme.getSettingsDir();
		resourcePath = settingsScheme.getResourcePath();
		// Opacity and sizes are copied as the palette returns them; no range is checked here.
		shadowOpacity = settingsScheme.getAlpha();
		frameRate = settingsScheme.getFrameRate();
		osType = settingsScheme.getOsType();
		scrollbarWidth = settingsScheme.getScrollbarWidth();
		shadowOffsetX = settingsScheme.getSpacingD();
		shadowOffsetY = settingsScheme.getSpacingE();
		shadowBlur = settingsScheme.getSpacingF();
		shadowSpread = settingsScheme.getSpacingG();
		// columnWidth and columnCount are stored as short, so the palette's values must fit in a
		// short.
		columnWidth = settingsScheme.getMaxWidth();
		rowHeight = settingsScheme.getRowHeight();
		columnCount = settingsScheme.getMinWidth();
	}

	/**
	 * Gets default border for panels.
	 * 
	 * @return Default panel border
	 * 
	 */
	public static Border getPanelBorder() {
		return panelBorder;
	}
	
	/**
	 * Gets default border for buttons.
	 * 
	 * @return Default button border
	 * 
	 */
	public static Border getButtonBorder() {
		return buttonBorder;
	}
	
	/**
	 * Gets default border for input fields.
	 * 
	 * @return Default field border
	 * 
	 */
	public static Border getFieldBorder() {
		return fieldBorder;
	}
	
	/**
	 * Gets default border for tables.
	 * 
	 * @return Default table border
	 * 
	 */
	public static Border getTableBorder() {
		return tableBorder;
	}
	
	/**
	 * Gets border style for focused components.
	 * 
	 * @return Focus state border
	 * 
	 */
	public static Border getFocusBorder() {
		return focusBorder;
	}
	
	/**
	 * Gets empty border for spacing.
	 * 
	 * @return Empty border
	 * 
	 */
	public static Border getEmptyBorder() {
		return emptyBorder;
	}
	
	/**
	 * Gets standard icon dimensions.
	 * 
	 * @return Icon dimensions (Dimension width and height)
	 * 
	 */
	public static Dimension getIconSize() {
		return iconSize;
	}
	
	/**
	 * Gets application log file.
	 * 
	 * Handed to the log during initialization.
	 * 
	 * @return Log file object
	 * 
	 */
	public static File getLogFile() {
		return logFile;
	}
	
	/**
	 * Gets application settings file.
	 * 
	 * @return Settings file object
	 * 
	 */
	public static File getSettingsFile() {
		return settingsFile;
	}
	
	/**
	 * Gets text highlighting painter.
	 * 
	 * @return Text highlight painter
	 * 
	 */
	public static Highlighter.HighlightPainter getHighlightPainter() {
		return highlightPainter;
	}
	
	/**
	 * Gets the thousands separator.
	 * 
	 * @return Thousands separator string
	 * 
	 */
	public static String getThousandsSeparator() {
		return thousandsSeparator;
	}
	
	/**
	 * Gets the application name.
	 * 
	 * @return Application name string
	 * 
	 */
	public static String getAppName() {
		return appName;
	}
	
	/**
	 * Gets data storage directory.
	 * 
	 * Created during initialization if missing.
	 * 
	 * @return Data directory path
	 * 
	 */
	public static String getDataDirectory() {
		return dataDirectory;
	}
	
	/**
	 * Gets the resource path of the style palette.
	 * 
	 * @return Resource path string
	 * 
	 */
	public static String getResourcePath() {
		return resourcePath;
	}
	
	/**
	 * Gets the opacity of the shadows.
	 * 
	 * @return Shadow opacity
	 * 
	 */
	public static float getShadowOpacity() {
		return shadowOpacity;
	}
	
	/**
	 * Gets the frame rate of the animations.
	 * 
	 * @return Frames per second
	 * 
	 */
	public static int getFrameRate() {
		return frameRate;
	}
	
	/**
	 * Gets the operating system type: 0 for Windows, 1 for macOS, 2 otherwise.
	 * 
	 * @return Operating system type
	 * 
	 */
	public static int getOsType() {
		return osType;
	}
	
	/**
	 * Gets the scroll bar width.
	 * 
	 * @return Scroll bar width
	 * 
	 */
	public static int getScrollbarWidth() {
		return scrollbarWidth;
	}
	
	/**
	 * Gets the horizontal offset of the shadows.
	 * 
	 * @return Shadow x offset
	 * 
	 */
	public static int getShadowOffsetX() {
		return shadowOffsetX;
	}
	
	/**
	 * Gets the vertical offset of the shadows.
	 * 
	 * @return Shadow y offset
	 * 
	 */
	public static int getShadowOffsetY() {
		return shadowOffsetY;
	}
	
	/**
	 * Gets the blur of the shadows.
	 * 
	 * @return Shadow blur
	 * 
	 */
	public static int getShadowBlur() {
		return shadowBlur;
	}
	
	/**
	 * Gets the spread of the shadows.
	 * 
	 * @return Shadow spread
	 * 
	 */
	public static int getShadowSpread() {
		return shadowSpread;
	}
	
	/**
	 * Gets standard row height for tables and lists.
	 * 
	 * @return Row height
	 * 
	 */
	public static int getRowHeight() {
		return rowHeight;
	}
	
	/**
	 * Gets default column count for tables.
	 * 
	 * @return Number of columns
	 * 
	 */
	public static short getColumnCount() {
		return columnCount;
	}
	
	
	/**
	 * Gets standard column width for tables.
	 * 
	 * @return Column width
	 * 
	 */
	public static short getColumnWidth() {
		return columnWidth;
	}

    
    // ==== Components ====
    
    
    /**
     * Styles a JFrame according to application theme.
     * 
     * @param frame The frame to be styled
     */
	public static void applyFrame(JFrame frame) {
		// Like every apply method below, this is a pure pass-through to the current decorator.
		// Calling it before initialize or setComponentStyler fails on the null decorator.
		componentStyler.applyFrame(frame);
	}
    
    /**
     * Styles a JScrollPane according to application theme.
     * 
     * @param scrollPane The scroll pane to be styled
     */
	public static void applyScrollPane(JScrollPane scrollPane) {
		componentStyler.applyScrollPane(scrollPane);
	}
    
    /**
     * Styles a JButton according to application theme.
     * 
     * @param button The button to be styled
     */
	public static void applyButton(JButton button) {
		componentStyler.applyButton(button);
	}

    /**
     * Styles a JButton with icon according to application theme.
     * 
     * @param button The button to be styled
     * @param icon The icon to be applied
     */
	public static void applyButtonIcon(JButton button, Icon icon) {
		componentStyler.applyButtonIcon(button, icon);
	}
  
    /**
     * Styles a JComboBox according to application theme.
     * 
     * @param comboBox The combo box to be styled
     */
	public static void applyComboBox(JComboBox comboBox) {
		componentStyler.applyComboBox(comboBox);
	}
	
    /**
     * Styles a JEditorPane according to application theme.
     * 
     * @param editorPane The editor pane to be styled
     */
	public static void applyEditorPane(JEditorPane editorPane) {
		componentStyler.applyEditorPane(editorPane);
	}
	
    /**
     * Styles a JTextField according to application theme.
     * 
     * @param textField The text field to be styled
     */
	public static void applyTextField(JTextField textField) {
		componentStyler.applyTextField(textField);
	}
	
    /**
     * Styles a JProgressBar according to application theme.
     * 
     * @param progressBar The progress bar to be styled
     */
	public static void applyProgressBar(JProgressBar progressBar) {
		componentStyler.applyProgressBar(progressBar);
	}

     
    /**
     * Styles a JRadioButton according to application theme.
     * 
     * @param radioButton The radio button to be styled
     */
	public static void applyRadioButton(JRadioButton radioButton) {
		componentStyler.applyRadioButton(radioButton);
	}
     
    /**
     * Styles a JSlider according to application theme.
     * 
     * @param slider The slider to be styled
     */
	public static void applySlider(JSlider slider) {
		componentStyler.applySlider(slider);
	}

    /**
     * Styles a JSpinner according to application theme.
     * 
     * @param spinner The spinner to be styled
     */
	public static void applySpinner(JSpinner spinner) {
		componentStyler.applySpinner(spinner);
	}
	
    /**
     * Styles a JCheckBox according to application theme.
     * 
     * @param checkBox The checkbox to be styled
     */
	public static void applyCheckBox(JCheckBox checkBox) {
		componentStyler.applyCheckBox(checkBox);
	}

    /**
     * Styles a JTable according to application theme.
     * 
     * @param table The table to be styled
     */
	public static void applyTable(JTable table) {
		componentStyler.applyTable(table);
	}

    /**
     * Styles a text component according to application theme.
     * 
     * @param textComponent The text component to be styled
     */
	public static void applyTextComponent(JTextComponent textComponent) {
		componentStyler.applyTextComponent(textComponent);
	}
		
    /**
     * Styles an already styled text component again.
     * 
     * @param textComponent The text component to be styled
     */
	public static void reapplyTextComponent(JTextComponent textComponent) {
		// Forwards to the decorator's separate reapply entry point rather than to
		// applyTextComponent, so a decorator can treat styling a component a second time
		// differently.
		componentStyler.reapplyTextComponent(textComponent);
	}

    /**
     * Styles a JToggleButton according to application theme.
     * 
     * @param toggleButton The toggle button to be styled
     */
	public static void applyToggleButton(JToggleButton toggleButton) {
		componentStyler.applyToggleButton(toggleButton);
   	}

    /**
     * Styles a JToggleButton with icon according to application theme.
     * 
     * @param toggleButton The toggle button to be styled
     * @param icon The icon to be applied
     */
	public static void applyToggleButtonIcon(JToggleButton toggleButton, Icon icon) {
		componentStyler.applyToggleButtonIcon(toggleButton, icon);
	}
	
    /**
     * Styles a LabelPanel according to application theme.
     * 
     * @param labelPanel The label panel to be styled
     */
	public static void applyComponent(LabelPanel labelPanel) {
		componentStyler.applyComponent(labelPanel);
	}
  
	
    /**
     * Gets the point at which a tooltip is placed.
     * 
     * @param position The desired tooltip position
     * 
     * @return The point for tooltip placement
     */
	public static Point getPoint(TooltipTarget position) {
		// The tooltip position is resolved by the decorator, so the point depends on which styler
		// is active.
		return componentStyler.locate(position);
	}

	/**
	 * Stored only for initialize, which uses it when no other palette has replaced it. reload
	 * ignores it and chooses its palette from the "ColorScheme" setting.
	 */
	public static void setColorScheme(ColorPalette colorSchemeName) {
		colorScheme = colorSchemeName;
	}
	
	/**
	 * Read only by initialize; later calls have no effect until initialize runs again.
	 */
	public static void setFontScheme(FontPalette fontSchemeName) {
		fontScheme = fontSchemeName;
	}
	
	/**
	 * Read only by initialize; later calls have no effect until initialize runs again.
	 */
	public static void setIconScheme(IconPalette iconSchemeName) {
		iconScheme = iconSchemeName;
	}
	
	/**
	 * Picked up by initialize and by every later reload, since both load style from this field.
	 */
	public static void setSettingsScheme(ComponentStyle settingsSchemeName) {
		settingsScheme = settingsSchemeName;
	}

	/**
	 * Any value set here is overwritten the next time loadStyle runs, whether from initialize or
	 * reload.
	 */
	public static void setThousandsSeparator(String separator) {
		thousandsSeparator = separator;
	}
	
}
