package app.base;

import de.dravonor.ism.LangLoader;
import lang.Lang;
import theme.ThemeManager;

/**
 * The mod's start (ModInitializer.init, LangLoader.init) up to the bundled catalogue, without the
 * update check thread: for the library downloads, whose gate (UpdateChecker.isAvailable) is then
 * neither run nor changed. It holds only in a test JVM where no test has started that thread
 * (TestStart does), so the classes that use it need a JVM of their own.
 */
public final class StartWithoutUpdateCheck {

	private StartWithoutUpdateCheck() {
	}

	public static synchronized void init() throws Exception {
		ThemeManager.setIconScheme(new GuiTextureDirectory());
		ThemeManager.setSettingsScheme(new ModsDirectoryProvider());
		ThemeManager.initialize();
		Lang.load("lang/english");
		LangLoader.loadLang();
		LangLoader.loadStrings();
	}
}
