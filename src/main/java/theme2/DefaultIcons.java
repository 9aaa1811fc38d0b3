/*
 * Icon palette that loads each icon or image by name through ResourceLoader. Each getter calls
 * ResourceLoader anew on every call and keeps nothing. Several states share one image: radio off,
 * default and disabled all use radio_off, switcher off and default use switcher_off, and switcher
 * on and default use switcher_on. The two BufferedImage loaders read with ImageIO and, on an
 * IOException, log it and return null, so their callers get null instead of an exception.
 */
package theme2;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import app.log.Log;
import app.ui.ResourceLoader;
import theme3.IconPalette;

/**
 * default icons
 */
public class DefaultIcons extends IconPalette {
	@Override
	public String getName() {
		return "def-name";
	}

	@Override
	public String getResourcePath() {
		// Same path string as DefaultMisc.getResourcePath.
		return "/de/example/nonexport/res/";
	}

	@Override
	public BufferedImage loadIconImage() {
		try {
			// Only IOException is caught; other runtime exceptions from the read pass to the
			// caller.
			return ImageIO.read(ResourceLoader.getResource("icon"));
		} catch (IOException ex) {
			Log.logThrowable(ex);
			return null;
		}
	}

	@Override
	public Icon getRadioOffIcon() {
		return ResourceLoader.loadIcon("radio_off");
	}

	@Override
	public Icon getRadioOnPressedIcon() {
		return ResourceLoader.loadIcon("radio_on_pressed");
	}

	@Override
	public Icon getRadioOffPressedIcon() {
		return ResourceLoader.loadIcon("radio_off_pressed");
	}

	@Override
	public Icon getRadioOnIcon() {
		return ResourceLoader.loadIcon("radio_on");
	}

	@Override
	public Icon getRadioOffHoverIcon() {
		return ResourceLoader.loadIcon("radio_off_hover");
	}

	@Override
	public Icon getRadioOffDefaultIcon() {
		return ResourceLoader.loadIcon("radio_off");
	}

	@Override
	public Icon getRadioOffDisabledIcon() {
		return ResourceLoader.loadIcon("radio_off");
	}

	@Override
	public Icon getSwitcherOffIcon() {
		return ResourceLoader.loadIcon("switcher_off");
	}

	@Override
	public Icon getSwitcherOnPressedIcon() {
		return ResourceLoader.loadIcon("switcher_on_pressed");
	}

	@Override
	public Icon getSwitcherOffPressedIcon() {
		return ResourceLoader.loadIcon("switcher_off_pressed");
	}

	@Override
	public Icon getSwitcherOnIcon() {
		return ResourceLoader.loadIcon("switcher_on");
	}

	@Override
	public Icon getSwitcherOffHoverIcon() {
		return ResourceLoader.loadIcon("switcher_off_hover");
	}

	@Override
	public Icon getSwitcherOffDefaultIcon() {
		return ResourceLoader.loadIcon("switcher_off");
	}

	@Override
	public Icon getSwitcherOnDefaultIcon() {
		return ResourceLoader.loadIcon("switcher_on");
	}

	@Override
	public BufferedImage loadArrowImage() {
		try {
			return ImageIO.read(ResourceLoader.getResource("arrow_right"));
		} catch (IOException ex) {
			Log.logThrowable(ex);
			return null;
		}
	}
}
