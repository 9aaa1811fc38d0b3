package app.base;

import theme2.DefaultIcons;

/**
 * Points the theme icons at the mod's GUI textures under assetsRoot.
 */
final class GuiTextureDirectory extends DefaultIcons {

	@Override
	public String getTexturePath() {
		return guiTexturePath;
	}
	
}
