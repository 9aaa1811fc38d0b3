/*
 * Checks that changing the ColorScheme setting, with ColorSchemeOption listening to it, switches
 * the colours ThemeManager hands out, and that the setting keeps the chosen name.
 */
package app.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import settings.Settings;
import theme.ThemeManager;

class ColorSchemeTest {

	@Test
	void switchingTheColorSchemeSettingChangesTheColoursThemeManagerHandsOut() {
		// The theme and the setting as ModInitializer.init sets them up.
		ThemeManager.setIconScheme(new GuiTextureDirectory());
		ThemeManager.setSettingsScheme(new ModsDirectoryProvider());
		ThemeManager.initialize();
		// DarkVader is both the default and the first choice.
		Settings.setList("ColorScheme", "DarkVader", new String[] { "DarkVader", "Lightsaber" });
		Settings.addListener("ColorScheme", new ColorSchemeOption());
		Settings.load(ThemeManager.getSettingsFile());

		Settings.updateText("ColorScheme", "Lightsaber");
		// The test expects the scheme's own spelling "LightSaber", not the choice text
		// "Lightsaber".
		assertEquals("LightSaber", ThemeManager.getSchemeName());
		assertEquals(new Color(249, 249, 249), ThemeManager.getBackground());
		assertEquals(new Color(55, 55, 55), ThemeManager.getHighlightColor());
		assertEquals(new Color(50, 50, 50), ThemeManager.getButtonColor());

		// Switching back must restore each dark colour, so the change works both ways.
		Settings.updateText("ColorScheme", "DarkVader");
		assertEquals("DarkVader", ThemeManager.getSchemeName());
		assertEquals(new Color(25, 25, 25), ThemeManager.getBackground());
		assertEquals(new Color(235, 235, 235), ThemeManager.getHighlightColor());
		assertEquals(new Color(185, 185, 185), ThemeManager.getButtonColor());
		// The choice is kept in the settings file for the next start.
		assertEquals("DarkVader", Settings.getText("ColorScheme"));
	}
}
