/*
 * Declares one abstract styling hook for each Swing component type, so a theme subclass controls
 * how frames, buttons, text widgets, tables and other components are decorated. No state or
 * default behaviour lives here, and callers pick the method that matches the component's type.
 */
package theme3;

import lang.TooltipTarget;
import app.widget.LabelPanel;

import java.awt.Point;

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

public abstract class ComponentDecorator
{
	public abstract void applyFrame(final JFrame component);

	public abstract void applyScrollPane(final JScrollPane component);
	
	public abstract void applyButton(final JButton component);
	
	/**
	 * Separate from applyButton; it takes the icon to apply along with the button.
	 */
	public abstract void applyButtonIcon(final JButton jb, final Icon onBackground);
	
	public abstract void applyComboBox(final JComboBox<?> component);
	
	public abstract void applyEditorPane(final JEditorPane component);
	
	public abstract void applyTextField(final JTextField component);
	
	public abstract void applyProgressBar(final JProgressBar component);
	
	public abstract void applyRadioButton(final JRadioButton component);
	
	public abstract void applySlider(final JSlider component);
	
	public abstract void applySpinner(final JSpinner component);
	
	public abstract void applyCheckBox(final JCheckBox component);
	
	public abstract void applyTable(final JTable component);
	
	public abstract void applyTextComponent(final JTextComponent component);
	
	public abstract void reapplyTextComponent(final JTextComponent component);
	
	public abstract void applyToggleButton(final JToggleButton toggleButton);
	
	/**
	 * Toggle-button counterpart of applyButtonIcon, taking the icon along with the component.
	 */
	public abstract void applyToggleButtonIcon(final JToggleButton component, final Icon onBackground);
	
	public abstract void applyComponent(final LabelPanel component);
	
	/**
	 * Returns a Point for a tooltip target; the subclass decides the placement.
	 */
	public abstract Point locate(TooltipTarget locatable);
}
