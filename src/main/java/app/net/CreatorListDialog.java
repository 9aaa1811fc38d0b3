/*
 * Lets the user browse, rename, relink and delete saved creators. The dropdown is stored in
 * ScanSetup.creatorListBox so the remove button and the listeners can read its selection, and
 * selecting a creator also moves ScanSetup.creatorBox to the matching entry. A runnable registered
 * with Creators refills the dropdown and enables or disables the edit controls. It is removed
 * again on Cancel and Ok, while Apply saves and keeps both the dialog and the listener alive.
 */
package app.net;

import app.library.Creator;
import app.library.Creators;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.ui2.ContainerPanel;
import app.widget.ComponentHolder;
import app.widget.InputField;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import lang.Lang;
import lang.TooltipText;
import theme.ThemeManager;
import tooltips.TextFieldTip;
import tooltips.TipManager;
import validation.Numbers;

import java.awt.Frame;

/**
 * User can edit the list of creators.
 *
 */
final class CreatorListDialog extends BaseDialog
{
	CreatorListDialog(Frame frame, int size)
	{
		super(frame, size);
	}
	
	/* (non-Javadoc)
	 * @see app.ui2.BaseDialog#buildContent(app.ui2.BaseDialog)
	 */
	@Override
	public void buildContent(BaseDialog dialog)
	{
		// Get button width
		int buttonWidth = SwingUtils.maxWidth(ThemeManager.getBaseFont(), Lang.getAll(new String[] { "bu.add", "bu.rmv", "bu.cnl", "bu.apply", "bu.ok" })) + ShapedButton.getDefaultPadding();
		
		// Add creator
		ShapedButton button = new ShapedButton(LayoutConstraint.of(dialog, "]]p,[[s"), event ->
		{
			// Opens the separate add dialog; this list refreshes through the Creators listener
			// registered below.
			ScanSetup.onAddCreator();
			});
		button.setLocalizedText("add");
		
		// Add horizontal line
		ContainerPanel line = new ContainerPanel(LayoutConstraint.parse("V||m,[]1", button));
		
		// Delete creator
		ShapedButton removeButton = new ShapedButton(LayoutConstraint.parse("]]p<>,[]s", line), event ->
		{
			// Deletes the creator at the dropdown's current index; the dropdown is rebuilt by the
			// registered runnable when Creators runs its listeners.
			Creators.removeAt(ScanSetup.creatorListBox.getSelectedIndex());
			});
		removeButton.setLocalizedText("rmv");
		
		TipManager tips = new TipManager();
		
		// Name field
		InputField nameField = new InputField(LayoutConstraint.parse("V]]175,[]s", removeButton)).attachHandler(Numbers.TIP_TEXT);
		TextFieldTip nameTip = new TextFieldTip(nameField, Numbers.TIP_TEXT, LayoutConstraint.parse("][30,||<>s<>", nameField));
		nameTip.getBalloon().getPopup().setTooltipText(new TooltipText(Numbers.TIP_TEXT.getTitle()));
		nameTip.getBalloon().getPopup().setEnabled(false);
		tips.add(nameTip);
		
		// Link field
		InputField urlField = new InputField(LayoutConstraint.parse("V]]175,[]s", nameField)).attachHandler(Numbers.TIP_TEXT);
		
		// Creator dropdown
		ScanSetup.creatorListBox = new SelectBox(LayoutConstraint.parse("V[[175<>,[]s", line));
		ScanSetup.creatorListBox.addSelectListener(event ->
		{
			Creator creator = Creators.get(ScanSetup.creatorListBox.getSelectedIndex());
			// creatorBox has one entry before the creators, so creator i sits at index i + 1
			// there; selecting the third creator (index 2) selects entry 3 in creatorBox.
			ScanSetup.creatorBox.setSelectedIndex(ScanSetup.creatorListBox.getSelectedIndex() + 1);
			
			// The scan form's link is filled only while it still shows its placeholder, so a link
			// the user typed is kept.
			if (ScanSetup.linkField.getText().equals(ScanSetup.linkField.getPlaceholder()))
			{
				ScanSetup.linkField.setText(creator.getUrl());
			}
			
			nameField.setTooltip(creator.getName());
			urlField.setTooltip(creator.getUrl());
			});
		
		new ComponentHolder(LayoutConstraint.parse("V[[p,||<>p", nameField)).setLocalizedText("nme");
		new ComponentHolder(LayoutConstraint.parse("V[[p,||p", urlField)).setLocalizedText("url");
		
		Runnable runnable = () ->
		{
			ScanSetup.creatorListBox.setItems(Creators.getNames());
			
			// An empty list disables removal and both fields, because there is no selected creator
			// to edit or remove.
			boolean hasCreators = Creators.size() > 0;
			removeButton.setEnabled(hasCreators);
			nameField.setEnabled(hasCreators);
			urlField.setEnabled(hasCreators);
			
			if (hasCreators)
			{
				Creator creator = Creators.get(ScanSetup.creatorListBox.getSelectedIndex());
				ScanSetup.creatorBox.setSelectedIndex(ScanSetup.creatorListBox.getSelectedIndex() + 1);
				
				nameField.setTooltip(creator.getName());
				urlField.setTooltip(creator.getUrl());
			}
			else
			{
				nameField.setTooltip("");
				urlField.setTooltip("");
			}
		};
		
		Creators.addListener(runnable);
		
		// Runs once now so the dropdown and fields are filled before the first change event.
		runnable.run();
		
		// Cancel button
		button = new ShapedButton(LayoutConstraint.of(dialog, "[[" + buttonWidth + ",]]s"), event ->
		{
			dialog.dispose();
			// Unregisters the runnable so later Creators changes no longer touch this closed
			// dialog's widgets.
			Creators.removeListener(runnable);
			});
		button.setLocalizedText("cnl");
		
		// Ok button
		ShapedButton okButton = new ShapedButton(LayoutConstraint.of(dialog, "]]" + buttonWidth + ",]]s"), event ->
		{
			if (!tips.validateAll()) return;
			
			// Writes the fields into the selected creator and persists the whole list before
			// closing.
			Creators.get(ScanSetup.creatorListBox.getSelectedIndex()).update(nameField.getText(), urlField.getText());
			Creators.save();
			Creators.removeListener(runnable);
			dialog.dispose();
			});
		okButton.setLocalizedText("ok");
		
		// Apply button
		button = new ShapedButton(LayoutConstraint.parse("H][" + buttonWidth + ",]]s", okButton), event ->
		{
			if (!tips.validateAll()) return;
			
			Creators.get(ScanSetup.creatorListBox.getSelectedIndex()).update(nameField.getText(), urlField.getText());
			Creators.save();
			});
		button.setLocalizedText("apply");
	}
}
