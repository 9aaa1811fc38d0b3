/*
 * Builds widgets bound both ways to registered settings. Each factory looks up the setting, checks
 * its mode and sets the widget from the current value. It then adds a widget listener that writes
 * user changes through Settings, and registers an updater on the setting so a reset shows in the
 * widget. Tooltips default to the language text for "se." plus the key, or for list widgets plus
 * the option.
 */
package settings;

import lang.Lang;
import lang.TooltipText;
import app.widget.CheckBox;
import app.widget.InputField;
import app.widget.RadioButton;
import app.widget.SelectBox;
import layout.LayoutConstraint;

import javax.swing.ButtonGroup;

public final class SettingComponents implements SettingKeys
{
	private SettingComponents()
	{}
	
	public static CheckBox createCheckBox(final String key, final LayoutConstraint alc)
	{
		return createCheckBox(key, alc, (String) null);
	}
	
	public static CheckBox createCheckBox(final String key, final LayoutConstraint alc, final String tooltip)
	{
		final Setting setting = Settings.getSetting(key);
		setting.checkType(BOOLEAN_MODE);
		final CheckBox cb = new CheckBox(alc, setting.isTrue(), null);
		if (tooltip == null)
			cb.setTooltip(Lang.get("se." + key));
		else
			cb.setTooltip(tooltip);
		// Every state change goes to Settings, which saves the file only when the value differs.
		cb.addItemListener(new CheckBoxListener(key, cb));
		setting.addListener(new CheckBoxUpdater(cb));
		return cb;
	}
	
	public static InputField createInputField(final String key, final LayoutConstraint alc)
	{
		return createInputField(key, alc, null);
	}
	
	public static InputField createInputField(final String key, final LayoutConstraint alc, final String tooltip)
	{
		final Setting setting = Settings.getSetting(key);
		// Integer and text settings are both accepted; any other mode fails in checkType, whose
		// message names the integer type.
		if (setting.getMode() != INTEGER_MODE && setting.getMode() != TEXT_MODE)
			setting.checkType(INTEGER_MODE);
		final InputField inputField = new InputField(alc);
		if (tooltip == null)
			inputField.bindRawText(setting.getValue(), new TooltipText(Lang.get("se." + key)));
		else
			inputField.bindRawText(setting.getValue(), new TooltipText(tooltip));
		// Field edits are stored as text through Settings.setText, which does no mode check.
		inputField.addChangeListener(new TextFieldListener(setting, inputField));
		setting.addListener(new TextFieldUpdater(inputField));
		return inputField;
	}
	
	public static RadioButton[] createRadioGroup(final String key, final LayoutConstraint alc, final String paddingLeft)
	{
		return createRadioGroup(key, alc, paddingLeft, null);
	}
	
	public static RadioButton[] createRadioGroup(final String key, final LayoutConstraint alc, final String paddingLeft, final String[] titels)
	{
		final Setting setting = Settings.getSetting(key);
		setting.checkType(LIST_MODE);
		final String[] options = setting.getOptions();
		// Needs at least one option and, when titles are given, one title per option; for example,
		// three options with two titles throws.
		if (options == null || options.length == 0 || (titels != null && titels.length != options.length))
			throw new IllegalArgumentException("too few arguments for setting: " + key);
			
		// The shared group makes the buttons mutually exclusive.
		final ButtonGroup bg = new ButtonGroup();
		final RadioButton[] cbs = new RadioButton[options.length];
		for (int i = 0; i < options.length; i++)
		{
			// The first button uses the given constraint, and each later one is placed from
			// paddingLeft relative to the button before it, so cbs[i - 1] is always already built.
			cbs[i] = new RadioButton(i == 0 ? alc : LayoutConstraint.parse(paddingLeft, cbs[i - 1]), bg);
			cbs[i].setSelected(setting.isOption(i));
			if (titels == null)
				cbs[i].setTooltip(Lang.get("se." + options[i]));
			else
				cbs[i].setTooltip(titels[i]);
			// Each button writes its own option index into the setting when selected.
			cbs[i].withSelectAction(new RadioButtonListener(setting, i));
		}
		// One updater serves the whole group because it picks the button by option index.
		setting.addListener(new RadioGroupUpdater(cbs));
		return cbs;
	}
	
	public static RadioButton createRadioButton(final String key, final LayoutConstraint alc, final int index, final ButtonGroup group)
	{
		return createRadioButton(key, alc, index, group, null);
	}
	
	public static RadioButton createRadioButton(final String key, final LayoutConstraint alc, final int index, final ButtonGroup group, final String tooltip)
	{
		final Setting setting = Settings.getSetting(key);
		setting.checkType(LIST_MODE);
		final String[] options = setting.getOptions();
		// Only the upper bound is checked; for example, two options with index 2 throws.
		if (options.length <= index)
			throw new IllegalArgumentException("too few arguments for setting: " + key + ", " + index);
			
		// The caller owns the group, so buttons made by separate calls can share it.
		final RadioButton comp = new RadioButton(alc, group);
		comp.setSelected(setting.isOption(index));
		if (tooltip == null)
			comp.setTooltip(Lang.get("se." + options[index]));
		else
			comp.setTooltip(tooltip);
		comp.withSelectAction(new ToggleButtonListener(setting, index));
		setting.addListener(new RadioButtonUpdater(index, comp));
		return comp;
	}
	
	public static SelectBox createSelectBox(final String key, final LayoutConstraint alc)
	{
		return createSelectBox(key, alc, (String[]) null);
	}
	
	public static SelectBox createSelectBox(final String key, final LayoutConstraint alc, final String[] titels)
	{
		final Setting setting = Settings.getSetting(key);
		setting.checkType(LIST_MODE);
		if (titels != null && titels.length != setting.getOptions().length)
			throw new IllegalArgumentException("too few arguments for setting: " + key);
		// Without titles, each option's language text becomes its entry, keeping entry and option
		// indexes aligned.
		String[] titelsFinal = titels;
		if (titelsFinal == null)
		{
			titelsFinal = new String[setting.getOptions().length];
			for (int i = 0; i < titelsFinal.length; i++)
				titelsFinal[i] = Lang.get("se." + setting.getOptions()[i]);
		}
		final SelectBox jcb = new SelectBox(alc, titelsFinal);
		// Shows the stored option, as the radio group does; set before the listener is added.
		for (int i = 0; i < titelsFinal.length; i++)
			if (setting.isOption(i))
				jcb.setSelectedIndex(i);
		jcb.addSelectListener(new ComboBoxListener(setting, jcb));
		setting.addListener(new ComboBoxUpdater(jcb));
		return jcb;
	}
}
