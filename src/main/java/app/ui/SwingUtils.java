/*
 * Static Swing helpers. They refresh one component under the system look and feel, highlight text
 * matches, and measure string widths with a font's metrics. They also format ints with the theme's
 * thousands separator, open a URI in the desktop browser, and measure a frame's border once for
 * layout code. The border and inset values are zero until initMetrics runs.
 */
package app.ui;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.log.Log;
import theme.ThemeManager;

public final class SwingUtils {
	private static final String WINDOWS_10 = "windows 10";
	private static int borderX,
				borderY,
				insetX,
				insetY;
	
	private SwingUtils(){
		
	}
	
	/**
	 * The system look and feel is installed only around updateUI, so this one component takes its
	 * delegates; the previous one is restored afterwards, and restoring is skipped when the switch
	 * failed.
	 */
	public static void refreshLookAndFeel(JComponent pComponent){
		LookAndFeel rCurrentLookAndFeel = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Throwable e2) {
			rCurrentLookAndFeel = null;
			Log.logThrowable(e2);
		}
		pComponent.updateUI();
		if (rCurrentLookAndFeel != null){
			try {
				UIManager.setLookAndFeel(rCurrentLookAndFeel);
			} catch (UnsupportedLookAndFeelException e1) {
				Log.logThrowable(e1);
			}
		}		
	}
	
	
	public static void highlightMatches(JTextComponent pTextArea, String pToFind){
		if (pToFind != null && !pToFind.isEmpty()){
			int rIndex = 0;
			String rText = pTextArea.getText();
			LinkedList<Integer> rIndices = new LinkedList<Integer>();
			// Matches never overlap because the search resumes after each match: "aa" in "aaaa"
			// gives offsets 0 and 2. Earlier highlights stay until clearHighlights.
			while ((rIndex = rText.indexOf(pToFind, rIndex)) != -1){
				rIndices.add(rIndex);
				rIndex += pToFind.length();
			}
			// The whole loop sits in the try, so one bad offset stops the remaining highlights.
			try{
				for (Integer e : rIndices){
					pTextArea.getHighlighter().addHighlight(e, e + pToFind.length(), ThemeManager.getHighlightPainter());
				}
			} catch (BadLocationException exception){
				Log.logThrowable(exception);
			}
		}
	}
	
	public static void clearHighlights(JTextComponent pComponent){
		pComponent.getHighlighter().removeAllHighlights();
	}
	
	
	
	public static int totalWidth(final Font pFont, String... pStrings){
		// A throwaway JTextArea supplies FontMetrics for the font.
		return totalWidth(new JTextArea().getFontMetrics(pFont), pStrings);
	}
	
	
	public static int totalWidth(final FontMetrics pFontMetrics, String... pStrings){
		int rWidth = 0;
		for (String e : pStrings){
			rWidth += pFontMetrics.stringWidth(e);
		}
		return rWidth;
	}
	
	/**
	 * Returns 0 when no group is given.
	 */
	public static int maxWidthOfGroups(final Font pFont, final String[]... pStringsGroup){
		FontMetrics rFontMetrics = new JTextArea().getFontMetrics(pFont);
		int rMax = 0,
			rW;
		int i = 0,
			pSize = pStringsGroup.length;
		while (i < pSize){
			rW = maxWidth(rFontMetrics, pStringsGroup[i]);
			if (rW > rMax){
				rMax = rW;
			}
			i++;
		}
		return rMax;
	}
	
	public static int maxWidth(final String... pStrings){
		return maxWidth(ThemeManager.getHeaderFont(), pStrings);
	}
	
	public static int maxWidth(final Font pFont, final String... pStrings){
		return maxWidth(new JTextArea().getFontMetrics(pFont), pStrings);
	}
	
	public static int maxWidth(final FontMetrics pFontMetrics, final String... pStrings){
		int rWidth = 0,
			rW;
		for (String e : pStrings){
			rW = pFontMetrics.stringWidth(e);
			if (rW > rWidth){
				rWidth = rW;
			}
		}
		return rWidth;
	}
	
	public static int maxOf(final List<Integer> pInteger){
		// An empty list returns Integer.MIN_VALUE, not 0.
		int rMax = Integer.MIN_VALUE;
		for (Integer e : pInteger){
			if (e > rMax){
				rMax = e;
			}
		}
		return rMax;
	}
	
	public static int maxOf(final int... pInteger){
		int rMax = Integer.MIN_VALUE;
		for (int e : pInteger){
			if (e > rMax){
				rMax = e;
			}
		}
		return rMax;
	}

	
	public static String formatInt(final int pInt){
		return (pInt < 0 ? "-" : "") + addThousandsSeparators(Integer.toString(Math.abs(pInt)));
	}
	
	public static String addThousandsSeparators(final String pIntString){
		// Walks from the last char back, prepending each one and adding a separator after every
		// third char from the right except before the first; with a comma separator "1234567"
		// becomes "1,234,567".
		int s = pIntString.length() - 1;
		String rs;
		rs = "";
		for (int i = s; i >= 0; i--){
			rs = pIntString.charAt(i) + rs;
			if ((s + 1 - i) % 3 == 0 && i != 0){
				rs = ThemeManager.getThousandsSeparator() + rs;
			}
		}
		return rs;
	}
	
	
	public static void openBrowser(final String pURL){
		try {
			// Does nothing when Desktop is unsupported, and failures are only logged.
			if (Desktop.isDesktopSupported()) {
				Desktop.getDesktop().browse(new URI(pURL));
			}
		} catch (IOException ef) {
			Log.logThrowable(ef);
		} catch (URISyntaxException ex) {
			Log.logThrowable(ex);
		}
	}
	
	public static String removeRange(final String pString, final int pStart, final int pLength){
		// Keeps the text before pStart and after pStart + pLength: removeRange("abcdef", 2, 3)
		// gives "abf", and a range reaching the end keeps only the prefix.
		String rResult = pString.substring(0, pStart);
		if (pStart + pLength < pString.length()){
			rResult += pString.substring(pStart + pLength);
		}
		return rResult;
	}
	
	public static void initMetrics(){
		JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(100, 100));
		frame.getContentPane().add(panel);
		frame.pack();
		// The frame's extra width over the 100-pixel panel is split between two sides, while all
		// the extra height, title bar included, goes to borderY; a 116-wide frame gives borderX 8,
		// or 6 on Windows 10.
		borderX = (frame.getWidth() - 100) / 2;
		String os = System.getProperty("os.name").toLowerCase();
		if (os.equals(WINDOWS_10)){
			borderX -= 2;
		}
		borderY = frame.getHeight() - 100;
		insetX = borderX -10;
		insetY = borderY - 10;
	}
	
	public static JFrame getParentFrame(JComponent pDescendantOf){
		// Walks up from the root pane's parent to the first JFrame; a component outside any JFrame
		// ends the walk in a NullPointerException.
		Container e = pDescendantOf.getRootPane().getParent();
		while (!(e instanceof JFrame)){
			e = e.getParent();
		}
		return (JFrame)e;
	}
	
	
	public static void installDropTarget(JComponent pTarget, DropListener pListener){
		pTarget.setDropTarget(new FileDropTarget(pListener));
	}
	
	public static int getBorderX() {
		return borderX;
	}
	
	public static int getBorderY() {
		return borderY;
	}
	
	public static int getInsetX() {
		return insetX;
	}
	
	public static int getInsetY() {
		return insetY;
	}
}
