/*
 * Asks what to do when the chosen schematic file already exists, and reports the answer through
 * ScanSetup.confirmed. Replace sets it true and Cancel sets it false. Change takes a new name from
 * its own field, copies it into ScanSetup.nameField when it is valid, and runs ScanSetup.checkFile
 * again, which may open this dialog once more if that name also clashes.
 */
package app.net;

import app.layout.WidgetContainer;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import app.widget.InputField;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import lang.Lang;
import theme.ThemeManager;
import tooltips.TipManager;
import validation.Numbers;

import java.awt.Frame;
import java.io.File;

/**
 * What should be done if the file exists.
 *
 */
final class FileExistsDialog extends BaseDialog
{
	final File file;
	final WidgetContainer container;
	
	FileExistsDialog(Frame frame, int size, File file, WidgetContainer container)
	{
		super(frame, size);
		
		this.file = file;
		this.container = container;
	}
	
	/* (non-Javadoc)
	 * @see app.ui2.BaseDialog#buildContent(app.ui2.BaseDialog)
	 */
	@Override
	public void buildContent(BaseDialog dialog)
	{
		// Already exists message
		ComponentHolder message = new ComponentHolder(LayoutConstraint.of(dialog, "||m,||m<105>"));
		message.setLocalizedText("alrdyExists", file.getAbsolutePath());
		
		// Get button width
		int buttonWidth = SwingUtils.maxWidth(ThemeManager.getBaseFont(), Lang.getAll(new String[] { "bu.rpl", "bu.cnl" })) + ShapedButton.getDefaultPadding();
		
		// Replace button
		ShapedButton button = new ShapedButton(LayoutConstraint.of(dialog, "]]" + buttonWidth + ",]]s"), event ->
		{
			dispose();
			
			ScanSetup.confirmed = true;
			});
		button.setLocalizedText("rpl");
		
		// Change button
		button = new ShapedButton(LayoutConstraint.parse("V[[" + buttonWidth + ",][s", button), null);
		button.setLocalizedText("change");
		
		TipManager tips = new TipManager();
		
		// File name field
		InputField fileNameField = new InputField(LayoutConstraint.parse("[]p<45>,||s", button)).setLocalizedText("fileNme");
		// Starts from the name currently typed in the scan form.
		fileNameField.setText(ScanSetup.nameField.getText());
		tips.addTips(Numbers.TIP_GROUP, new InputField[] { fileNameField });
		
		WidgetContainer parentContainer = container;
		button.addActionListener(event ->
		{
			// An invalid name is not copied, so checkFile then tests the old name again.
			if (tips.validateAll())
			{
				ScanSetup.nameField.setText(fileNameField.getText());
			}
			dispose();
			
			ScanSetup.confirmed = ScanSetup.checkFile(parentContainer);
			});
		
		// Cancel button
		button = new ShapedButton(LayoutConstraint.of(dialog, "[[" + buttonWidth + ",]]s"), event ->
		{
			dispose();
			
			ScanSetup.confirmed = false;
			});
		button.setLocalizedText("cnl");
	}
}
