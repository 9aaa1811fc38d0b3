/*
 * Setting listener that reloads the theme manager after the setting it is attached to changes.
 */
package app.base;

import settings.Setting;
import settings.SettingListener;
import theme.ThemeManager;

final class ColorSchemeOption extends SettingListener {
	
	@Override
	public void afterChange(Setting s) {
		ThemeManager.reload();
	}
	
}
