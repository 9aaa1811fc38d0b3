/*
 * Builds and drives the scan page of the main frame: depending on scanMode it shows a scanned
 * message, a loaded-structure note, or the full form with corner fields, structure info and
 * offsets. Widgets are kept in static fields, so the dialogs in this package can read and fill
 * them, and the public setFirstFields and setSecondFields let other code fill the corners.
 * Pressing scan runs checkPositions, which may open CornerMismatchDialog and FileExistsDialog.
 * Their buttons set confirmed, and only a true result starts RegionExporter.exportRegion with the
 * collected values.
 */
package app.net;

import app.base.UpdateChecker;
import app.build.WorldAccess;
import app.library.Creators;
import app.gui.BaseDialog;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.Validators;
import app.layout.WidgetContainer;
import app.log.Log;
import app.selection.RegionExporter;
import app.selection.SchematicIO;
import app.selection.SelectionTool;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.ui2.NoteDialogs;
import app.widget.ComponentHolder;
import app.widget.InputField;
import app.widget.LabelPanel;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import de.dravonor.ism.ISMMain;
import layout.LayoutConstraint;
import lang.Lang;
import theme.ThemeManager;
import tooltips.TipManager;
import validation.ChoiceFormat;
import validation.Numbers;
import tutorial.TutorialView;

import java.awt.Dimension;
import java.io.File;

import net.minecraft.util.math.BlockPos;

/**
 * Scan setup view: selects the area and collects the structure info.
 *
 */
public class ScanSetup implements SignConstants, FilterConstants
{
	/**
	 * Resolved once when the class loads, so the names use the language active then; the export
	 * subtracts one from the selected index, so the 12 entries map to -1 through 10, entry 0
	 * giving -1.
	 */
	private static final String[] GENRE_KEYS = Lang.getAll(new String[] {
		"choGenre", "gModHou", "gModStrs", "gMed",  "gCast", "gAsi",
		"gOri",     "gShip",   "gVehi",    "gSci-", "r3D",   "gPixe"
	});
	/* GUI elements */
	static InputField x1, y1, z1, x2, y2, z2;
	static InputField linkField;
	static InputField nameField;
	private static ComponentHolder sizeLabel;
	static ShapedButton applyButton;
	
	
	/**
	 * 0 shows the scanned message, 1 the scan form, and -1 is set while out of game.
	 */
	private static int scanMode;
	/**
	 * Set by checkPositions, checkFile and the two dialogs' buttons; checkPositions reads it after
	 * each dialog returns to decide whether the scan may start.
	 */
	static boolean confirmed;

	/**
	 * creatorBox has one extra entry at index 0 before the creators; creatorListBox is assigned by
	 * CreatorListDialog and lists the creators with no offset.
	 */
	static SelectBox creatorBox, creatorListBox;
	
	/**
	 * Sets the scan setup to scanning mode or back to info display.
	 * 
	 * @param mode 0 for the scanned message, 1 for scanning, -1 keeps the current mode
	 */
	public static void setMode(int mode)
	{
		// Does nothing at all while UpdateChecker reports unavailable, leaving scanMode unchanged.
		if (!UpdateChecker.isAvailable()) return;
		
		// Asking for the form while it is already shown returns early, so the form is not rebuilt.
		if (scanMode == 1 && mode == 1) return;
		
		if (mode != -1) scanMode = mode;
		
		BaseDialog page = WorldUtil.resetPanel(5);
		int headerHeight = Validators.tutorialButton(page, "scnStr", TutorialView.VIEW_SCAN_STR);
		
		// Height starts 30 below the header; with a 40-unit header the form ends up 40 + 30 + 960
		// = 1030 high and 650 wide.
		int width = 0, height = headerHeight + 30;
		if (scanMode == 0)
		{
			// Clearing here means the listener added by buildScanView no longer updates a form
			// that is gone.
			Creators.clearListeners();
			ComponentHolder scannedLabel = new ComponentHolder(LayoutConstraint.of(page, "||p,||p")).setLocalizedText("scanned");
			
			ShapedButton scanNewButton = new ShapedButton(LayoutConstraint.parse("[[p,[]s", scannedLabel), event ->
			{
				switchMode(1);
				});
			scanNewButton.setLocalizedText("scanNew");
			
			width = scannedLabel.getLayoutWidth() + 10;
		}
		else if (!WorldUtil.isInGame())
		{
			// Out of game the mode is forced to -1 whatever was asked. A later setMode(-1) in game
			// then matches no branch, so the page shows only its header with width 0 until
			// setMode(0) or setMode(1) is called.
			scanMode = -1;
			Creators.clearListeners();
			
			// Loaded structure message
			ComponentHolder loadedLabel = new ComponentHolder(LayoutConstraint.of(page, "||p,||p")).setLocalizedText("loadScan");
			width = loadedLabel.getLayoutWidth() + 10;
			height += 30;
		}
		else if (scanMode == 1)
		{
			buildScanView(page, headerHeight);
			
			width = 650;
			height += 960;
		}
		
		page.refresh();
		Dimension size = new Dimension(width, height);
		page.setDialogSize(size);
		
		MainFrame.getRightScroll().setContentSize(size);
	}
	
	/**
	 * Builds the area, info and structure settings sections.
	 */
	private static void buildScanView(WidgetContainer container, int top)
	{
		// Drops listeners from earlier builds before the one for this creatorBox is added further
		// down, and loads the creator list on first use.
		Creators.clearListeners();
		if (!Creators.isLoaded())
		{
			Creators.load();
		}
		
		// Area to be selected
		LabelPanel section = new LabelPanel(LayoutConstraint.of(container, "[[<30>m<30>,[[<" + top + ">p"));
		section.setLocalizedText("area");
		
		ContainerPanel panel = new ContainerPanel(LayoutConstraint.parse("[[<30>M545<30>,[]235", section), ThemeManager.getColorB());
		
		TipManager tips = new TipManager();
		
		// Min position
		ComponentHolder cornerLabel = new ComponentHolder(LayoutConstraint.of(panel, "[[<>p,[[<>p"));
		cornerLabel.setLocalizedText("red");
		z1 = new InputField(LayoutConstraint.parse("V]]75<45>,[]s", cornerLabel)).setTooltip("z").attachHandler(Validators.coordRange);
		y1 = new InputField(LayoutConstraint.parseBetween("][75,[]s", z1, cornerLabel)).setTooltip("y").attachHandler(Validators.heightRange);
		x1 = new InputField(LayoutConstraint.parseBetween("][75,[]s", y1, cornerLabel)).setTooltip("x").attachHandler(Validators.coordRange);
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", x1)).setLocalizedText("pos");
		
		// Max position
		cornerLabel = new ComponentHolder(LayoutConstraint.parse("V[[<>p,[]p", z1));
		cornerLabel.setLocalizedText("green");
		z2 = new InputField(LayoutConstraint.parse("V]]75<45>,[]s<>", cornerLabel)).setTooltip("z").attachHandler(Validators.coordRange);
		y2 = new InputField(LayoutConstraint.parseBetween("][75,[]s<>", z2, cornerLabel)).setTooltip("y").attachHandler(Validators.heightRange);
		x2 = new InputField(LayoutConstraint.parseBetween("][75,[]s<>", y2, cornerLabel)).setTooltip("x").attachHandler(Validators.coordRange);
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p<>", x2)).setLocalizedText("pos");
		
		// Apply position
		applyButton = new ShapedButton(LayoutConstraint.parse("V]]p<45>,[]s<>", z2), event ->
		{
			// Moves the world corners to the typed fields, confirms it with a note, then refreshes
			// the size, which SelectionTool now reports for the new corners.
			applyRegion();
			// Show the bounding box update note
			NoteDialogs.create(LayoutConstraint.findFrame(container), Lang.get("note.bbUpdt"));
			updateSizeLabel();
		});
		applyButton.setLocalizedText("apply");
		
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p<>", applyButton)).setLocalizedText("updtBB");
		
		AreaFormValidator areaValidator = new AreaFormValidator();
		areaValidator.change();
		tips.add(areaValidator);
		
		// Size of the selection
		sizeLabel = new ComponentHolder(LayoutConstraint.parse("V]]p<45>,[]p<>", applyButton));
		// Fills the corner fields from the current selection, or shows placeholders for a corner
		// that is not set.
		setFirstFields(SelectionTool.getFirstPos());
		setSecondFields(SelectionTool.getSecondPos());
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,[]p<>", applyButton)).setLocalizedText("dimScan");
		
		/* Info */
		section = new LabelPanel(LayoutConstraint.parse("V[[<30>m<30>,[]s", panel));
		section.setLocalizedText("info");
		
		panel = new ContainerPanel(LayoutConstraint.parse("[[<30>M545<30>,[]300", section), ThemeManager.getColorB());
		
		// File name
		nameField = new InputField(LayoutConstraint.of(panel, "]]175<45>,[[<>s")).setLocalizedText("fnme");
		tips.addTips(Numbers.TIP_GROUP, new InputField[] { nameField });
		InputField titleField = new InputField(LayoutConstraint.parse("V]]175<45>,[]s", nameField)).setLocalizedText("fnme");
		tips.addTips(Numbers.TIP_TEXT, new InputField[] { titleField });
		
		// Creator
		creatorBox = new SelectBox(LayoutConstraint.parse("V]]175<45>,[]s", titleField), Creators.getChoices());
		creatorBox.addSelectListener(event ->
		{
			// Index 0 is the entry before the creators, and choosing it resets the link to its
			// placeholder. Any other entry fills in that creator's URL only while the link still
			// shows its placeholder; entry 3 reads Creators.get(2).
			if (creatorBox.getSelectedIndex() == 0)
			{
				linkField.setText(linkField.getPlaceholder());
			}
			else
			{
				if (linkField.getText().equals(linkField.getPlaceholder()))
				{
					linkField.setText(Creators.get(creatorBox.getSelectedIndex() - 1).getUrl());
				}
			}
		});
		// The tip is tied to index 0, the same entry the listener treats as no creator.
		tips.addComboTip(0, creatorBox, Lang.get("checkCre"));
		
		ShapedButton button = new ShapedButton(LayoutConstraint.parse("][p,||30", creatorBox), event ->
		{
			openEditCreator();
			});
		button.setLocalizedText("edit");
		
		// Genre
		SelectBox genreBox = new SelectBox(LayoutConstraint.parse("V]]175<45>,[]s", creatorBox), GENRE_KEYS);
		tips.addComboTip(0, genreBox, Lang.get("checkGen"));
		
		// Tags
		InputField tagsField = new InputField(LayoutConstraint.parse("V]]175<45>,[]s", genreBox)).setLocalizedText("tags").attachHandler(new TagFormat());
		
		// Description
		InputField descField = new InputField(LayoutConstraint.parse("V]]175<45>,[]s<>", tagsField)).setTooltip("desc").attachHandler(Numbers.TIP_TEXT);
		
		// Link
		linkField = new InputField(LayoutConstraint.parse("V]]175<45>,[]s<>", descField)).setTooltip("link").attachHandler(Numbers.TIP_TEXT);
		
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||<>p", nameField)).setLocalizedText("fnme");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", titleField)).setLocalizedText("_nme");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", creatorBox)).setLocalizedText("_cre");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", genreBox)).setLocalizedText("gen");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", tagsField)).setLocalizedText("tags");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p<>", descField)).setLocalizedText("_desc");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p<>", linkField)).setLocalizedText("_link");
		
		/* Structure settings */
		section = new LabelPanel(LayoutConstraint.parse("V[[<30>m<30>,[]30", panel));
		section.setLocalizedText("strSet");
		
		panel = new ContainerPanel(LayoutConstraint.parse("[[<30>M545<30>,[]165", section), ThemeManager.getColorB());
		
		// Offset of the structure
		ChoiceFormat offsetRange = Numbers.range(-1000, 1000);
		InputField offsetX = new InputField(LayoutConstraint.of(panel, "]]75<45>,[[<>s")).setTooltip("0").attachHandler(offsetRange);
		InputField offsetY = new InputField(LayoutConstraint.parse("V]]75<45>,[]s", offsetX)).setTooltip("0").attachHandler(offsetRange);
		InputField offsetZ = new InputField(LayoutConstraint.parse("V]]75<45>,[]s", offsetY)).setTooltip("0").attachHandler(offsetRange);
		
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||<>p", offsetX)).setLocalizedText("ofX");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", offsetY)).setLocalizedText("ofY");
		new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", offsetZ)).setLocalizedText("ofZ");
		
		// Minimum requirements label
		new ComponentHolder(LayoutConstraint.parse("V[[<30>p,[]p", panel)).setLocalizedText("minRequ");
		
		// Keeps the dropdown in step with Creators; setMode and the next build clear this listener
		// again.
		Creators.addListener(() -> { creatorBox.setItems(Creators.getChoices()); });
		
		/* Make buttons */
		button = new ShapedButton(LayoutConstraint.parse("H[[<>p,]]s<25>", section), event ->
		{
			// Cancel only clears the selection markers; the form and its fields stay as they are.
			SelectionTool.clearMarkers();
			});
		button.setLocalizedText("cancel");
		
		// Press scans the dimensions
		button = new ShapedButton(LayoutConstraint.parse("H]]p<>,]]s<25>", panel), event ->
		{
			// Nothing is exported unless validation passes, both corners match their fields and
			// the target file is accepted, possibly after the user answers one or more dialogs.
			if (checkPositions(tips, container))
			{
				try
				{
					// Start scanning
					RegionExporter.exportRegion(nameField.getText(),
						titleField.getText(), (String) creatorBox.getSelectedItem(),
						fieldText(tagsField), fieldText(descField), fieldText(linkField),
						genreBox.getSelectedIndex() - 1,
						SelectionTool.getSizeX(), SelectionTool.getSizeY(), SelectionTool.getSizeZ(),
						offsetX.getIntValue(), offsetY.getIntValue(), offsetZ.getIntValue());
				}
				catch (Exception x)
				{
					// Any failure during export is only logged; the form stays as it is.
					Log.logThrowable(x);
				}
			}
			});
		button.setLocalizedText("scanStr");
	}
	
	/**
	 * Checks that the selected corners match the entered fields and that the file can be used.
	 */
	private static boolean checkPositions(TipManager tips, WidgetContainer container)
	{
		// Invalid fields stop the check before any dialog opens, and confirmed keeps its previous
		// value.
		if (!tips.validateAll()) return false;
		
		// Get the actual positions
		BlockPos first = SelectionTool.getFirstPos(), second = SelectionTool.getSecondPos();
		
		// A corner missing from the selection is taken from its fields, so it always counts as
		// matching.
		if (first == null) first = new BlockPos(x1.getIntValue(), y1.getIntValue(), z1.getIntValue());
		if (second == null) second = new BlockPos(x2.getIntValue(), y2.getIntValue(), z2.getIntValue());
		
		// Check if these are the same as the displayed fields
		boolean firstMatches = first.func_177958_n() == x1.getIntValue()
			&& first.func_177956_o() == y1.getIntValue()
			&& first.func_177952_p() == z1.getIntValue();
		boolean secondMatches = second.func_177958_n() == x2.getIntValue()
			&& second.func_177956_o() == y2.getIntValue()
			&& second.func_177952_p() == z2.getIntValue();
		// Only when both triples match is the scan confirmed without asking; a first corner at
		// (10, 64, 5) with fields 10, 64, 6 gives firstMatches false and opens the dialog.
		confirmed = firstMatches && secondMatches;
		
		if (!confirmed)
		{
			// Ask how to match the corners
			CornerMismatchDialog dialog = new CornerMismatchDialog(LayoutConstraint.findFrame(container), 2, firstMatches, secondMatches, first, second);
			dialog.setLocalizedTitle("difPos");
			dialog.setVisible(true);
		}
		// The file is checked only once the corners are confirmed, since checkFile sets confirmed
		// to true whenever no file with the name exists.
		return confirmed && checkFile(container);
	}
	
	/**
	 * @return true if the file seems to be usable
	 */
	static boolean checkFile(WidgetContainer container)
	{
		// The path comes from the current name field, so a name changed in FileExistsDialog is
		// tested again on the next call.
		File file = SchematicIO.getSchematicFile(nameField.getText());
		if (file.exists())
		{
			// Load dialog for change or replace
			new FileExistsDialog(LayoutConstraint.findFrame(container), 3, file, container).setLocalizedTitle("alrdyExists").setVisible(true);
		}
		else
		{
			confirmed = true;
		}
		
		return confirmed;
	}
	
	public static String formatPos(BlockPos pos)
	{
		// Fills the "pos" pattern with the three BlockPos components; formatFields fills the same
		// pattern from three fields.
		return Lang.format("pos", pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}
	
	static String formatFields(InputField x, InputField y, InputField z)
	{
		return Lang.format("pos", x.getIntValue(), y.getIntValue(), z.getIntValue());
	}
	
	/**
	 * @return the field's text, or an empty string while it shows its placeholder
	 */
	private static String fieldText(InputField field)
	{
		String text = field.getText();
		// Lets the exported tags, description and link be empty instead of carrying placeholder
		// text.
		if (text.equals(field.getPlaceholder()))
		{
			text = "";
		}
		return text;
	}
	
	public static void switchMode(int mode)
	{
		// Shows page 5 first, then rebuilds it for the given mode; -1 keeps the current mode.
		MainFrame.showPage(5);
		setMode(mode);
	}
	
	public static void resetIfActive()
	{
		// Rebuilds only while page 5 is the current view, keeping the current mode.
		if (MainFrame.getCurrentView() == 5)
		{
			switchMode(-1);
		}
	}
	
	private static void openEditCreator()
	{
		CreatorListDialog dialog = new CreatorListDialog(MainFrame.getInstance(), 3);
		dialog.open().setLocalizedTitle("edtCre");
	}
	
	private static void openAddCreator()
	{
		AddCreatorDialog dialog = new AddCreatorDialog(MainFrame.getInstance(), 2);
		dialog.open().setLocalizedTitle("addCre");
	}
	
	public static void setFirstFields(BlockPos pos1)
	{
		// Brings the scan page to the front whenever the main frame exists, even before the form
		// has been built.
		if (MainFrame.isCreated())
		{
			MainFrame.showPage(5);
		}
		
		// x1 is null until buildScanView has run once; until then only the page switch happens.
		if (x1 != null)
		{
			if (pos1 == null)
			{
				x1.setText(x1.getPlaceholder());
				y1.setText(y1.getPlaceholder());
				z1.setText(z1.getPlaceholder());
			}
			else
			{
				// The integer components are written as plain decimal text, so -12 becomes "-12".
				x1.setText(Integer.toString(pos1.func_177958_n()));
				y1.setText(Integer.toString(pos1.func_177956_o()));
				z1.setText(Integer.toString(pos1.func_177952_p()));
			}
			
			updateSizeLabel();
		}
	}
	
	public static void setSecondFields(BlockPos pos2)
	{
		if (MainFrame.isCreated())
		{
			MainFrame.showPage(5);
		}
		
		// Same rules as setFirstFields, for the second corner.
		if (x2 != null)
		{
			if (pos2 == null)
			{
				x2.setText(x2.getPlaceholder());
				y2.setText(y2.getPlaceholder());
				z2.setText(z2.getPlaceholder());
			}
			else
			{
				x2.setText(Integer.toString(pos2.func_177958_n()));
				y2.setText(Integer.toString(pos2.func_177956_o()));
				z2.setText(Integer.toString(pos2.func_177952_p()));
			}
			
			updateSizeLabel();
		}
	}
	
	/**
	 * Shows the selection's size from SelectionTool, not from the typed fields, as three formatted
	 * integers.
	 */
	private static void updateSizeLabel()
	{
		// Show the size of the selection
		sizeLabel.setLocalizedText("whl",
			SwingUtils.formatInt(SelectionTool.getSizeX()), SwingUtils.formatInt(SelectionTool.getSizeY()), SwingUtils.formatInt(SelectionTool.getSizeZ()));
	}
	
	private static void applyRegion()
	{
		// The frame and all stored corners are cleared first, so a corner that fails checkInWorld
		// stays unset rather than keeping its old position.
		SelectionTool.clearFrame();
		SelectionTool.clearAll();
		
		// First corner
		BlockPos pos = new BlockPos(x1.getIntValue(), y1.getIntValue(), z1.getIntValue());
		// Only a corner inside the world gets ISMMain.RED_BLOCK placed and becomes the first
		// position; the second corner uses GREEN_BLOCK and false.
		if (SelectionTool.checkInWorld(pos, true))
		{
			WorldAccess.setBlockAt(pos, ISMMain.RED_BLOCK);
			SelectionTool.setFirstPos(pos);
		}
		
		// Second corner
		pos = new BlockPos(x2.getIntValue(), y2.getIntValue(), z2.getIntValue());
		if (SelectionTool.checkInWorld(pos, false))
		{
			WorldAccess.setBlockAt(pos, ISMMain.GREEN_BLOCK);
			SelectionTool.setSecondPos(pos);
		}
	}
	
	/*
	 * Access to private methods
	 */
	
	/**
	 * Applies region now.
	 */
	static void applyRegionNow() { applyRegion(); }
	
	/**
	 * Opens add creator.
	 */
	static void onAddCreator() { openAddCreator(); }
}
