/*
 * Setting listener whose after-change hook takes no action when the attached setting changes.
 */
package app.base;

import settings.Setting;
import settings.SettingListener;

final class LangOption extends SettingListener {
	
	@Override
	public void afterChange(Setting s) {
		
	}
	
}
