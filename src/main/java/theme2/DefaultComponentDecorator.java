package theme2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;

import app.layout.CustomScrollBarUI;
import app.widget.LabelPanel;
import lang.TooltipTarget;
import theme.ThemeManager;
import theme3.ComponentDecorator;

/**
 * Default look: flat buttons, the theme's scroll bars, radio and switcher icons, and the colours
 * and fonts of ThemeManager.
 */
public class DefaultComponentDecorator extends ComponentDecorator {

	@Override
	public void applyFrame(JFrame component) {
		// The content pane covers the frame's own background, so the colour is set there.
		component.getContentPane().setBackground(ThemeManager.getBackground());
		// F11 toggles between normal and maximized.
		component.addKeyListener(new FullscreenKeyListener(this, component));
	}

	@Override
	public void applyScrollPane(JScrollPane component) {
		// Without a border, only the theme's scroll bars frame the content.
		component.setBorder(null);
		component.getVerticalScrollBar().setUI(new CustomScrollBarUI(component));
		// A combo box popup has no horizontal bar.
		if (component.getHorizontalScrollBar() != null) component.getHorizontalScrollBar().setUI(new CustomScrollBarUI(component));
	}

	@Override
	public void applyButton(JButton component) {
		applyFlatButton(component);
	}

	@Override
	public void applyButtonIcon(JButton jb, Icon onBackground) {
		applyIconOnly(jb, onBackground);
	}

	@Override
	public void applyComboBox(JComboBox<?> component) {
		// A new UI each time, because the arrow colours are read when its button is created.
		component.setUI(new CustomComboBoxUI(this));
		// SelectBox measures its choices in this font.
		component.setFont(ThemeManager.getSmallFont());
	}

	@Override
	public void applyEditorPane(JEditorPane component) {
		component.setOpaque(false);
		component.setBorder(null);
		component.setFont(ThemeManager.getBaseFont());
		// An HTML body takes its text colour from the style sheet, not from the foreground.
		Color color = ThemeManager.getEditorTextColor();
		// With Color(25, 25, 25), the added rule reads "body { color: rgb(25,25,25); }". Other
		// document types get no text colour here.
		if (component.getDocument() instanceof HTMLDocument)
			((HTMLDocument) component.getDocument()).getStyleSheet().addRule("body { color: rgb(" + color.getRed() + ',' + color.getGreen() + ',' + color.getBlue() + "); }");
	}

	@Override
	public void applyTextField(JTextField component) {
		// Border and font of an unfocused field, as the focus handler restores them.
		component.setBorder(ThemeManager.getPanelBorder());
		component.setFont(ThemeManager.getItalicFont());
		// The caret only shows while the field has focus, so it takes the focused text colour.
		component.setCaretColor(ThemeManager.getFocusedFieldForeground());
	}

	@Override
	public void applyProgressBar(JProgressBar component) {
		component.setForeground(ThemeManager.getProgressForeground());
		component.setBackground(ThemeManager.getProgressBackground());
		component.setBorderPainted(false);
	}

	@Override
	public void applyRadioButton(JRadioButton component) {
		component.setOpaque(false);
		component.setFocusPainted(false);
		component.setFont(ThemeManager.getBaseFont());
		component.setIcon(ThemeManager.getRadioOffIcon());
		component.setSelectedIcon(ThemeManager.getRadioOnIcon());
		component.setRolloverIcon(ThemeManager.getRadioOffHoverIcon());
		component.setDisabledIcon(ThemeManager.getRadioOffDisabledIcon());
	}

	@Override
	public void applySlider(JSlider component) {
		component.setOpaque(false);
	}

	@Override
	public void applySpinner(JSpinner component) {
		component.setBorder(ThemeManager.getPanelBorder());
		component.setFont(ThemeManager.getBaseFont());
	}

	@Override
	public void applyCheckBox(JCheckBox component) {
		component.setOpaque(false);
		component.setFocusPainted(false);
		component.setFont(ThemeManager.getBaseFont());
		component.setForeground(ThemeManager.getRadioForeground());
		// A check box is drawn as a switcher, with one icon each for off, pressed, on, hover,
		// disabled and disabled-on.
		component.setIcon(ThemeManager.getSwitcherOffIcon());
		component.setPressedIcon(ThemeManager.getSwitcherOffPressedIcon());
		component.setSelectedIcon(ThemeManager.getSwitcherOnIcon());
		component.setRolloverIcon(ThemeManager.getSwitcherOffHoverIcon());
		component.setDisabledIcon(ThemeManager.getSwitcherOffDefaultIcon());
		component.setDisabledSelectedIcon(ThemeManager.getSwitcherOnDefaultIcon());
	}

	@Override
	public void applyTable(JTable component) {
		component.setRowHeight(ThemeManager.getRowHeight());
		component.setGridColor(ThemeManager.getSeparatorColor());
		component.setSelectionBackground(ThemeManager.getLookAndFeelColor());
		component.setForeground(ThemeManager.getTextColor());
		component.setBackground(ThemeManager.getBackground());
	}

	@Override
	public void applyTextComponent(JTextComponent component) {
		component.setBorder(null);
		// The font the callers measure label texts with (SwingUtils.maxWidth).
		component.setFont(ThemeManager.getHeaderFont());
		// Colours are left to reapplyTextComponent, so that a scheme change can set them again
		// without touching the border or font.
		reapplyTextComponent(component);
	}

	/**
	 * Sets colours only, so it can run any number of times after applyTextComponent.
	 */
	@Override
	public void reapplyTextComponent(JTextComponent component) {
		component.setForeground(ThemeManager.getTextColor());
		component.setBackground(ThemeManager.getBackground());
		component.setCaretColor(ThemeManager.getTextColor());
		component.setSelectionColor(ThemeManager.getLookAndFeelColor());
	}

	@Override
	public void applyToggleButton(JToggleButton toggleButton) {
		applyFlatButton(toggleButton);
	}

	@Override
	public void applyToggleButtonIcon(JToggleButton component, Icon onBackground) {
		applyIconOnly(component, onBackground);
	}

	/**
	 * Buttons and toggle buttons alike.
	 */
	private static void applyFlatButton(AbstractButton component) {
		// The button paints its own background, so the look and feel's is left out.
		component.setContentAreaFilled(false);
		component.setFocusPainted(false);
		component.setBorder(ThemeManager.getButtonBorder());
		component.setFont(ThemeManager.getBaseFont());
	}

	/**
	 * Only the icon is drawn, with no fill, border or focus ring around it.
	 */
	private static void applyIconOnly(AbstractButton component, Icon onBackground) {
		component.setIcon(onBackground);
		component.setContentAreaFilled(false);
		component.setBorderPainted(false);
		component.setFocusPainted(false);
	}

	@Override
	public void applyComponent(LabelPanel component) {
		component.setForeground(ThemeManager.getTitleForeground());
		component.setBackground(ThemeManager.getTitleLineColor());
		component.setFont(ThemeManager.getTitleFont());
	}

	/**
	 * Tooltips open just below the component, at its left edge.
	 */
	@Override
	public Point locate(TooltipTarget locatable) {
		// The point is relative to the component. locatable must be a Component, or the cast
		// throws.
		return new Point(0, ((Component) locatable).getHeight());
	}
}
