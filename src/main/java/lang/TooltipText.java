package lang;

import java.awt.FontMetrics;

import javax.swing.JComponent;

/**
 * The tooltip a widget is given: the text passed here, or the text of the key the widget passes
 * to apply. With more than one line the text is broken at spaces into about that many lines of
 * equal width, measured with the tooltip font.
 */
public class TooltipText {
	/**
	 * Shared by all tooltips; until it is set no text is wrapped.
	 */
	private static FontMetrics fontMetrics;

	private final String text;
	private final int lines;

	public TooltipText() {
		this(null, 1);
	}

	public TooltipText(final String text) {
		this(text, 1);
	}

	public TooltipText(final int lines) {
		this(null, lines);
	}

	private TooltipText(final String text, final int lines) {
		this.text = text;
		this.lines = lines;
	}

	public static void setFontMetrics(final FontMetrics metrics) {
		fontMetrics = metrics;
	}

	public void apply(final JComponent component) {
		component.setToolTipText(wrap(text));
	}

	public void apply(final JComponent component, final String key) {
		component.setToolTipText(wrap(Lang.get(key)));
	}

	private String wrap(final String s) {
		// Returned unchanged, without HTML, when there is nothing to wrap or no font to measure it
		// with.
		if (s == null || lines < 2 || fontMetrics == null)
			return s;
		// E.g. a text 300 pixels wide on 3 lines gives a target of 100 pixels per line.
		final int lineWidth = fontMetrics.stringWidth(s) / lines;
		final StringBuilder sb = new StringBuilder("<html>");
		int width = 0;
		for (final String word : s.split(" ")) {
			// The break comes before a word once the line has reached the target, so a line may
			// run past it and the line count can differ from lines.
			if (width >= lineWidth) {
				sb.append("<br>");
				width = 0;
			} else if (width > 0) {
				sb.append(' ');
			}
			sb.append(word);
			// The width counts the space after each word.
			width += fontMetrics.stringWidth(word + ' ');
		}
		return sb.append("</html>").toString();
	}
}
