package theme;

/**
 * Common base of the theme palettes: each one is known by a name.
 */
public interface Themed
{
	/**
	 * Each palette returns its name, and this interface asks nothing more of it.
	 */
	public String getName();
}
