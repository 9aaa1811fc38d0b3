package app.base;

import de.dravonor.ism.LangLoader;
import lang.Lang;
import settings.Settings;
import theme.ThemeManager;

/**
 * The part of the mod's start (ModInitializer.init and LangLoader.init) that the library, search
 * and page tests lean on: theme and data folder, settings, English texts and the bundled
 * catalogue. It leaves out the update check thread and the windows. Runs once per test JVM.
 */
public final class TestStart {

	private static boolean done;

	private TestStart() {
	}

	public static synchronized void init() throws Exception {
		if (done) return;
		done = true;
		ThemeManager.setIconScheme(new GuiTextureDirectory());
		ThemeManager.setSettingsScheme(new ModsDirectoryProvider());
		ThemeManager.initialize();
		Settings.setList("openWin", "start", new String[] { "start", "world", "never" });
		Settings.setInteger("resQuan", 25);
		Settings.load(ThemeManager.getCacheFile());
		Lang.load("lang/english");
		LangLoader.loadLang();
		LangLoader.loadStrings();
	}
}
