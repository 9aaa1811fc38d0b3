/*
 * Shows a dialog when the selected corners differ from the typed coordinates and lets the user
 * pick which side wins. buildContent reads the two flags and positions to choose the message, then
 * offers three buttons: copy the selection into ScanSetup's fields, move the selection to the
 * fields, or cancel. The first two set ScanSetup.confirmed to true after closing. Cancel leaves it
 * unchanged, so the false set by the caller stays.
 */
package app.net;

import app.selection.SelectionTool;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import lang.Lang;
import theme.ThemeManager;

import java.awt.Frame;

import net.minecraft.util.math.BlockPos;

/**
 * Helps to match the corners.
 *
 */
final class CornerMismatchDialog extends BaseDialog
{
	/**
	 * True when that corner already equals its typed fields; checkPositions builds this dialog
	 * only when at least one of them is false.
	 */
	final boolean firstOk, secondOk;
	final BlockPos firstPos, secondPos;
	
	/**
	 * size goes to BaseDialog unchanged. The flags tell which corner already matches its fields; the
	 * positions are the selection corners.
	 */
	CornerMismatchDialog(Frame frame, int size, boolean firstMatches, boolean secondMatches, BlockPos first, BlockPos second)
	{
		super(frame, size);
		
		firstOk = firstMatches;
		secondOk = secondMatches;
		
		firstPos = first;
		secondPos = second;
	}
	
	@Override
	public void buildContent(BaseDialog dialog)
	{
		String cornerText, selectionText, fieldsText;
		
		// Select the right warning
		if (!firstOk && !secondOk)
		{
			// Both corners differ, so each text lists both positions, joined by "; " inside one
			// pair of parentheses.
			cornerText = Lang.get("redGreen");
			selectionText = '(' + ScanSetup.formatPos(firstPos) + "; " + ScanSetup.formatPos(secondPos) + ')';
			fieldsText = '(' + ScanSetup.formatFields(ScanSetup.x1, ScanSetup.y1, ScanSetup.z1) + "; " + ScanSetup.formatFields(ScanSetup.x2, ScanSetup.y2, ScanSetup.z2) + ')';
		}
		else if (!firstOk)
		{
			cornerText = Lang.get("re");
			selectionText = '(' + ScanSetup.formatPos(firstPos) + ')';
			fieldsText = '(' + ScanSetup.formatFields(ScanSetup.x1, ScanSetup.y1, ScanSetup.z1) + ')';
		}
		else
		{
			// Reached when only the second corner differs; it would also cover both flags true,
			// which checkPositions does not pass.
			cornerText = Lang.get("gre");
			selectionText = '(' + ScanSetup.formatPos(secondPos) + ')';
			fieldsText = '(' + ScanSetup.formatFields(ScanSetup.x2, ScanSetup.y2, ScanSetup.z2) + ')';
		}
		
		// Message with the differing corners
		ComponentHolder message = new ComponentHolder(LayoutConstraint.of(dialog, "||m,||m<90>"));
		message.setLocalizedText("difCorners", cornerText, selectionText, fieldsText);
		
		// Get button width
		int buttonWidth = SwingUtils.maxWidth(ThemeManager.getBaseFont(), Lang.getAll(new String[] { "bu.bBox", "bu.corners", "bu.cnl" })) + ShapedButton.getDefaultPadding();
		
		// Button to change displayed text to selection
		ShapedButton button = new ShapedButton(LayoutConstraint.of(dialog, "]]" + buttonWidth + ",]]s"), event ->
		{
			// Copies the current selection into both field triples, so the fields now match the
			// corners.
			ScanSetup.setFirstFields(SelectionTool.getFirstPos());
			ScanSetup.setSecondFields(SelectionTool.getSecondPos());
			dispose();
			
			ScanSetup.confirmed = true;
			});
		button.setLocalizedText("bBox");
		
		// Button to change the selection
		button = new ShapedButton(LayoutConstraint.parse("V]]" + buttonWidth + ",][s", button), event ->
		{
			// Moves the world selection to the typed fields instead, placing new corner markers
			// there.
			ScanSetup.applyRegionNow();
			dispose();
			
			ScanSetup.confirmed = true;
			});
		button.setLocalizedText("corners");
		
		// Cancel button
		button = new ShapedButton(LayoutConstraint.of(dialog, "[[" + buttonWidth + ",]]s"), event ->
		{
			dispose();
			});
		button.setLocalizedText("cnl");
	}
}
