package lang;

/**
 * A widget that takes a text together with its tooltip; the theme's decorator places the tooltip
 * next to it.
 */
public interface TooltipTarget {
	/**
	 * The text is shown as given.
	 */
	TooltipTarget setTooltipWithText(String text, TooltipText tooltipText);

	/**
	 * The key's text is shown; the tooltip is read under the widget's tooltip prefix.
	 */
	TooltipTarget setTooltipWithKey(String key, TooltipText tooltipText);

	/**
	 * Offset of the tooltip from the place the decorator finds for it.
	 */
	void setOffset(int x, int y);

	int getOffsetX();

	int getOffsetY();
}
