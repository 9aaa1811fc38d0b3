/*
 * Component style settings for the default look. The install methods write Swing-wide UIManager
 * defaults from the current ThemeManager colors, taken at call time, so only UI built afterwards
 * picks them up. The border, size and spacing getters return fresh objects or constants, and the
 * file methods derive paths in a chain: getOsType picks the platform, getSettingsDir builds the
 * folder from it and getAppName, and getLogFile and getSettingsFile place their files inside that
 * folder.
 */
package theme2;

import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import app.ui.ResourceLoader;
import theme.ThemeManager;
import theme3.ComponentStyle;

public class DefaultMisc extends ComponentStyle {

	@Override
	public String getName() {
		return "def-misc";
	}

	@Override
	public void installComboBoxColors() {
		UIManager.put("ComboBox.disabledForeground", ThemeManager.getColorQ());
		UIManager.put("ComboBox.disabledBackground", ThemeManager.getColorP());
		UIManager.put("ComboBox.selectionForeground", ThemeManager.getColorN());
		UIManager.put("ComboBox.selectionBackground", ThemeManager.getColorO());
	}

	@Override
	public void installToolTipColors() {
		UIManager.put("ToolTip.foreground", ThemeManager.getColorUpperP());
		UIManager.put("ToolTip.background", ThemeManager.getColorUpperQ());
		UIManager.put("ToolTip.border", BorderFactory.createLineBorder(ThemeManager.getColorUpperP()));
		UIManager.put("ToolTip.font", ThemeManager.getToolTipFont());
		// Integer.MAX_VALUE keeps a tooltip up while the pointer stays on its component; the
		// setting is on the shared ToolTipManager, so it holds for every tooltip in the
		// application.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
	}

	@Override
	public void installMenuColors() {
		UIManager.put("Menu.submenuPopupOffsetX", 0);
		// With offset X 0 and Y -7, submenus open at their default horizontal spot and 7 pixels
		// higher.
		UIManager.put("Menu.submenuPopupOffsetY", -7);
		UIManager.put("Menu.arrowIcon", ResourceLoader.toIcon(ResourceLoader.tint(ThemeManager.getArrowImage(), ThemeManager.getColorUpperS())));
		UIManager.put("Menu.selectionForeground", ThemeManager.getColorUpperU());
		UIManager.put("Menu.selectionBackground", ThemeManager.getColorUpperV());
	}

	@Override
	public void installMenuItemColors() {
		UIManager.put("MenuItem.selectionForeground", ThemeManager.getColorUpperU());
		UIManager.put("MenuItem.selectionBackground", ThemeManager.getColorUpperV());
	}

	@Override
	public Border getMenuItemBorder() {
		return new EmptyBorder(0, 11, 0, 11);
	}

	@Override
	public Border getButtonBorder() {
		// Both button borders put 9 pixels of padding inside a 2-pixel line, so the insets are 2
		// top and bottom and 11 left and right either way; focus changes only the line color, not
		// the text position.
		return new CompoundBorder(getLineBorder(), new EmptyBorder(0, 9, 0, 9));
	}

	@Override
	public Border getFocusedButtonBorder() {
		return new CompoundBorder(BorderFactory.createLineBorder(ThemeManager.getColorX(), 2), new EmptyBorder(0, 9, 0, 9));
	}

	@Override
	public Border getLineBorder() {
		return BorderFactory.createLineBorder(ThemeManager.getLookAndFeelColor(), 2);
	}

	@Override
	public Border getListItemBorder() {
		return new EmptyBorder(7, 0, 7, 0);
	}

	@Override
	public Border getTooltipBorder() {
		return new EmptyBorder(4, 20, 4, 20);
	}

	@Override
	public Dimension getButtonSize() {
		return new Dimension(40, 25);
	}

	@Override
	public File getLogFile() {
		// Inside the folder, whether or not getSettingsDir ends with a separator.
		return new File(getSettingsDir(), "log.txt");
	}

	@Override
	public File getSettingsFile() {
		return new File(getSettingsDir(), "settings.txt");
	}

	@Override
	public Highlighter.HighlightPainter getHighlightPainter() {
		return new DefaultHighlighter.DefaultHighlightPainter(ThemeManager.getColorUpperF());
	}

	@Override
	public String getSeparator() {
		return ",";
	}

	@Override
	public String getAppName() {
		return "mgui";
	}

	@Override
	public String getSettingsDir() {
		// 0: Windows, 1: macOS, anything else: other systems
		int osType = getOsType();
		if (osType == 0) {
			// With a String on the left, the char '/' is appended as a character, not added as a
			// number.
			return System.getenv("AppData") + '/' + getAppName();
		}
		if (osType == 1) {
			// For example, user.home /Users/u gives /Users/u/Library/Application Support/mgui,
			// while on another system /home/u gives /home/u/mgui.
			return System.getProperty("user.home") + "/Library/Application Support/" + getAppName();
		}
		return System.getProperty("user.home") + '/' + getAppName();
	}

	@Override
	public String getResourcePath() {
		return "/de/example/nonexport/res/";
	}

	@Override
	public float getAlpha() {
		return 0.6f;
	}

	@Override
	public int getFrameRate() {
		return 60;
	}

	@Override
	public int getOsType() {
		// Lowercasing makes the checks case-insensitive: Windows gives 0, Mac OS X gives 1, Linux
		// gives 2; win is tested before mac.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win")) {
			return 0;
		} else if (os.contains("mac")) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public int getScrollbarWidth() {
		return 10;
	}

	@Override
	public int getSpacingD() {
		return 5;
	}

	@Override
	public int getSpacingE() {
		return 5;
	}

	@Override
	public int getSpacingF() {
		return 0;
	}

	@Override
	public int getSpacingG() {
		return 6;
	}

	@Override
	public int getRowHeight() {
		// A throwaway text area is used only to obtain FontMetrics. The result is the tooltip
		// font's line height plus a 2-pixel margin, e.g. 17 + 2 = 19.
		return new JTextArea().getFontMetrics(ThemeManager.getToolTipFont()).getHeight() + 2;
	}

	@Override
	public short getMinWidth() {
		return 15;
	}

	@Override
	public short getMaxWidth() {
		return 30;
	}
}
