/*
 * Settings scheme that places the app folder under minecraft/mods/ism-2 using the platform
 * separator, and serves resources from the assets root.
 */
package app.base;

import app.ui.SystemConstants;

import theme2.DefaultMisc;

final class ModsDirectoryProvider extends DefaultMisc {

	/**
	 * For example, OS type 1 gives "minecraft/mods/ism-2/", and any other type gives
	 * ".minecraft/mods/ism-2/".
	 */
	@Override
	public String getAppName() {
		//no leading dot for OS type 1
		return ((getOsType() == 1) ? "" : ".") + "minecraft" + SystemConstants.FILE_SEPARATOR + "mods" + SystemConstants.FILE_SEPARATOR + "ism-2" + SystemConstants.FILE_SEPARATOR;
	}

	@Override
	public String getResourcePath() {
		return ResourceConstants.assetsRoot;
	}
	
}
