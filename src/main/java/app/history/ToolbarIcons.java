/*
 * Builds the eight undo and redo button icons once. It tints one theme arrow image in four theme
 * colours for the redo states, then mirrors those tinted images for the undo states. The icons sit
 * in public static fields that stay null until loadIcons has run, which is why
 * UndoHistory.createButtons calls it before reading them.
 */
package app.history;

import java.awt.image.BufferedImage;

import javax.swing.Icon;

import theme.ThemeManager;
import app.ui.ResourceLoader;

public class ToolbarIcons {
	public static Icon redoPressedIcon,
					redoRolloverIcon,
					redoIcon,
					redoDisabledIcon,
					undoPressedIcon,
					undoIcon,
					undoRolloverIcon,
					undoDisabledIcon;
					
	/**
	 * Set before the images are built, so every call after the first returns at once.
	 */
	private static boolean initialized = false;
	
	public static void loadIcons() {
		if (!initialized) {
			initialized = true;
			BufferedImage redoPressed = ResourceLoader.tint(ThemeManager.getArrowImage(),
								ThemeManager.getColorUpperJ()),
				redoRollover = ResourceLoader.tint(ThemeManager.getArrowImage(),
								ThemeManager.getColorUpperK()),
				redoNormal = ResourceLoader.tint(ThemeManager.getArrowImage(),
								ThemeManager.getColorUpperL()),
				redoDisabled = ResourceLoader.tint(ThemeManager.getArrowImage(),
								ThemeManager.getColorUpperM());
			redoPressedIcon = ResourceLoader.toIcon(redoPressed);
			redoRolloverIcon = ResourceLoader.toIcon(redoRollover);
			redoIcon = ResourceLoader.toIcon(redoNormal);
			redoDisabledIcon = ResourceLoader.toIcon(redoDisabled);
			// undo icons are the mirrored redo icons
			undoPressedIcon = ResourceLoader.toIcon(ResourceLoader.mirror(redoPressed));
			undoIcon = ResourceLoader.toIcon(ResourceLoader.mirror(redoNormal));
			undoRolloverIcon = ResourceLoader.toIcon(ResourceLoader.mirror(redoRollover));
			undoDisabledIcon = ResourceLoader.toIcon(ResourceLoader.mirror(redoDisabled));
		}
	}
}
