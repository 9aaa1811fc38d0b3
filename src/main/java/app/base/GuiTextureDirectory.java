/*
 * Icon source whose resource path is the GUI texture folder under the assets root.
 */
package app.base;

import theme2.DefaultIcons;

final class GuiTextureDirectory extends DefaultIcons implements ResourceConstants {

	@Override
	public String getResourcePath() {
		return guiTexturePath;
	}
	
}
