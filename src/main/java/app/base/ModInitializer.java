/*
 * Sets up themes, logging, default settings, language and cache at startup, then runs the update
 * check on a background thread. The theme manager gets its icon and settings schemes before
 * initialize, because the data directory and settings file used below come from it. Defaults are
 * registered before the settings file is loaded. A static running flag is kept for other code to
 * set and read.
 */
package app.base;

import app.gui.SettingKeys;
import app.log.Log;
import app.dalsalix.CacheManager;

import java.io.File;

import lang.Lang;
import settings.Settings;
import theme.ThemeManager;

public class ModInitializer implements ResourceConstants, SettingKeys {

	private static boolean        running = false;
	
	public static void init() {
		
		ThemeManager.setIconScheme( new GuiTextureDirectory());
		ThemeManager.setSettingsScheme( new ModsDirectoryProvider());
		
		ThemeManager.initialize();
		
		Log.setLevel( Integer.MAX_VALUE);
		Log.setPrefix("2.5 MC-1.12.1\t");
		
		// mkdirs does nothing when the folder already exists, so repeated starts leave it as is.
		new File( ThemeManager.getDataDirectory() + structuresDir).mkdirs();  //if not there
		
		Settings.setText("MainFrame", "d");
		// Each list setting takes a default followed by its allowed values, and each default here
		// is one of those values.
		Settings.setList("ColorScheme", "DarkVader", new String[]{"DarkVader", "Lightsaber"});
		Settings.setList("lang", "English", new String[]{"English", "German"});
		Settings.setList("openWin", "start", new String[]{"start", "world", "never"});
		Settings.setList("dropExpl", "anyGM", new String[]{"anyGM", "creative", "noGM"});
		Settings.setInteger("resQuan", 25);
		Settings.setBoolean("flattenArea", true);
		Settings.setBoolean("flattenRepos", true);
		Settings.setBoolean("dropSurvi", true);
		Settings.setBoolean("showTips", true);
		Settings.setBoolean("viewRes", true);
		Settings.setBoolean("viewCre", true);
		Settings.setBoolean("viewStrs", true);
		Settings.setBoolean("viewLocs", true);
		Settings.setBoolean("viewAdded", true);
		Settings.setBoolean("viewStrList", true);
		Settings.setBoolean("sortByDate", true);

		Settings.addListener("ColorScheme", new ColorSchemeOption());
		Settings.addListener("lang", new LangOption());

		Settings.load(ThemeManager.getSettingsFile());
		
		Lang.load("lang/english");
		// Depends on the language being loaded first, because the separator comes from its "mark"
		// entry.
		ThemeManager.setThousandsSeparator( Lang.get("mark"));

		//CACHE
		CacheManager.loadCache();
		
		//UPDATE
		new Thread(() -> {
			// Runs off the calling thread because the check makes network requests; its result
			// becomes what UpdateChecker.isAvailable reports.
			UpdateChecker.setAvailable( UpdateChecker.checkForUpdates(new UpdateChecker()));
		}).start();
		
	}
	
	//--- ACTIVITY
	
	public static void setRunning(boolean r) {
		running = r;
	}
	public static boolean getRunning() {
		return running;
	}

}
