/*
 * Builds a small dialog that asks for a creator name and an optional link and appends them to
 * Creators when Add is pressed. The name is checked through a TipManager before anything is
 * stored, and both buttons close the dialog, but Cancel stores nothing.
 */
package app.net;

import app.library.Creators;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import app.widget.InputField;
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
 * Add creator to user list.
 *
 */
final class AddCreatorDialog extends BaseDialog
{
	AddCreatorDialog(Frame frame, int size)
	{
		super(frame, size);
	}
	
	/* (non-Javadoc)
	 * @see app.ui2.BaseDialog#buildContent(app.ui2.BaseDialog)
	 */
	@Override
	public void buildContent(BaseDialog dialog)
	{
		// Holds only the name tip, so validateAll in the Add handler checks the name alone and
		// never the link field.
		TipManager tips = new TipManager();
		
		// Name field
		InputField nameField = new InputField(LayoutConstraint.of(dialog, "]]175,[[s")).setLocalizedText("creNme");
		TextFieldTip nameTip = new TextFieldTip(nameField, Numbers.TIP_TEXT, LayoutConstraint.parse("][30,||<>s<>", nameField));
		nameTip.getBalloon().getPopup().setTooltipText(new TooltipText(Numbers.TIP_TEXT.getTitle()));
		nameTip.getBalloon().getPopup().setEnabled(false);
		tips.add(nameTip);
		
		// Link field
		InputField urlField = new InputField(LayoutConstraint.parse("V]]175,[]s", nameField)).attachHandler(Numbers.TIP_TEXT).setLocalizedText("link");
		
		new ComponentHolder(LayoutConstraint.parse("V[[p,||<>p", nameField)).setLocalizedText("_nme");
		new ComponentHolder(LayoutConstraint.parse("V[[p,||p", urlField)).setLocalizedText("url");
		
		// Get button width
		int buttonWidth = SwingUtils.maxWidth(ThemeManager.getBaseFont(), Lang.getAll(new String[] { "bu.cnl", "bu.add" })) + ShapedButton.getDefaultPadding();
		
		// Cancel button
		ShapedButton button = new ShapedButton(LayoutConstraint.of(dialog, "[[" + buttonWidth + ",]]s"), event ->
		{
			dialog.dispose();
			});
		button.setLocalizedText("cnl");
		
		// Add button
		button = new ShapedButton(LayoutConstraint.of(dialog, "]]" + buttonWidth + ",]]s"), event ->
		{
			// Returns with the dialog still open when the name fails validation, so the user can
			// correct it.
			if (!tips.validateAll()) return;
			
			// A link still equal to its placeholder means nothing was typed, so an empty string is
			// stored instead of the placeholder text.
			Creators.add(nameField.getText(), urlField.getPlaceholder().equals(urlField.getText()) ? "" : urlField.getText());
			dialog.dispose();
			});
		button.setLocalizedText("add");
	}
}
