/*
 * Builds and rebuilds the placement page, page 6 of the main frame, keeping all of its state in
 * static fields: the chosen source, the player position and facing, the coordinate fields, the
 * direction box and three spin values. openPanel picks one of four layouts from mode, source and
 * game state, then sizes the dialog from the width and height the builders return. buildPage
 * creates the form and wires listeners so that each change recomputes the offsets through
 * currentOffsets and refreshes the area preview. The place button validates the input, asks about
 * out-of-range heights through the two small dialogs and passes a filter and offsets to the
 * source's paste.
 */
package app.net;

import app.base.PlayerEventHandler;
import app.base.UpdateChecker;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;
import app.gui.BaseDialog;
import app.layout.WidgetContainer;
import app.library.StructureEntry;
import app.library.Project;
import app.library.Schematic;
import app.loader.SchematicLoader;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import app.dalsalix.CacheEntry;
import app.text.AreaEditor;
import app.text.AreaSelectButton;
import app.text.BlockFilter;
import app.text.BlockFilters;
import app.text.BlockLayout;
import tooltips.TipManager;
import app.ui.Pair;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.ImageLabel;
import app.widget.InputField;
import app.widget.LabelPanel;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import de.dravonor.ism.LangLoader;
import tutorial.TutorialView;
import lang.Lang;
import lang.TooltipText;
import layout.LayoutConstraint;
import app.build.SchematicSource;
import app.build.WorldAccess;
import settings.SettingComponents;
import theme.ThemeManager;
import validation.Numbers;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import net.minecraft.util.math.BlockPos;

public class PlacementDialog implements SignConstants, UiConstants, FilterConstants {
   /**
    * One index drives both the selected entry and the xz_axes_ icon suffix, and buildPage sets it
    * from the player facing. The order of these names must therefore match that facing index.
    */
   private static final String[] DIRECTIONS = new String[]{Lang.get("st"), Lang.get("sth"), Lang.get("wst"), Lang.get("nrth")};

   /**
    * Upper bound of the first band in sectorOf; the second band ends at 43.
    */
   private static final int SECTOR_LIMIT = 21;
   /**
    * 0 shows the placed message and drops the source. setOrigin only touches the form while this
    * is 1.
    */
   private static int mode;
   private static InputField fieldX;
   private static InputField fieldY;
   private static InputField fieldZ;
   private static SelectBox directionBox;
   private static SchematicSource source;
   private static BlockPos pos;
   private static int direction;
   /**
    * Spin steps from 0 to 2 for each axis. buildPage resets them to 0 and the spinner listeners
    * write them, which is why they are package-visible.
    */
   static int spinX;
   static int spinY;
   static int spinZ;

   /**
    * Rebuilds the whole panel for the given mode and returns early while UpdateChecker.isAvailable() is false.
    * Mode 0 shows a plain "placed" message and drops the current source. Otherwise the library
    * hint, the logged-out panel or the full placement form is shown.
    */
   public static void openPanel(int newMode) {
      if (!UpdateChecker.isAvailable()) return;

      // -1 normally keeps the current mode for a refresh. From mode 0 it becomes -1 instead, so a
      // refresh after placing no longer lands in the placed-message branch and falls through to
      // the library page.
      if (newMode != -1 || mode == 0) mode = newMode;

      // 6 is the same page number that openMode shows and refreshIfActive checks.
      BaseDialog win = WorldUtil.resetPanel(6);
      int y = 30;
      int x;
      // The tutorial button appears on every layout except the full form, and its height is added
      // to the 30 pixel base.
      if (mode == 0 || source == null || !WorldUtil.isInGame()) y += Validators.tutorialButton(win, "plcStr", TutorialView.VIEW_PLACE_STR);

      if (mode == 0) {
         // Clearing the source here is what sends later refreshes to the library page until
         // setSchematic stores a new one.
         source = null;
         ComponentHolder panel = new ComponentHolder(LayoutConstraint.of(win, "||p,||p"));
         ComponentHolder labelStyling = panel.setLocalizedText("plcdStr");
         x = labelStyling.getLayoutWidth() + 10;
      }
      else if (source == null) {
         Pair<Integer, Integer> size = buildLibraryPage(win);
         x = size.getFirst();
         y += size.getSecond();
      }
      else if (!WorldUtil.isInGame()) {
         x = buildLoggedOutPanel(win);
         y += 30;
      }
      else {
         Pair<Integer, Integer> size = buildPage(win);
         x = size.getFirst();
         y += size.getSecond();
      }

      // Example: the form for a library structure gives 535 wide and 30 + 1050 + 325 = 1405 high.
      // No tutorial height is added in that case.
      Dimension size = new Dimension(x, y);
      win.setDialogSize(size);
      MainFrame.getRightScroll().setContentSize(size);
      // invokeLater queues the refresh on the event dispatch thread, so it runs after this method
      // and its caller have returned.
      SwingUtilities.invokeLater(win::refresh);
   }

   /**
    * Shows the below-height choice dialog and returns what its buttons stored: 0 for cancel, 1 or
    * 2 for confirm. The array starts at 0 and is read only after setVisible returns, so a dialog
    * closed without a button counts as cancel.
    */
   public static int askChoice() {
      int[] mut = new int[1];
      new IntChoiceDialog(MainFrame.getInstance(), 3, mut).setLocalizedTitle("note").setVisible(true);
      return mut[0];
   }

   /**
    * Shows the confirm dialog and returns its answer. The array starts false, so anything but the
    * confirm button makes the placement stop.
    */
   public static boolean askConfirm() {
      boolean[] mut = new boolean[1];
      new BooleanConfirmDialog(MainFrame.getInstance(), 3, mut).setLocalizedTitle("note").setVisible(true);
      return mut[0];
   }

   public static void refreshIfActive() {
      // Does nothing while another page is shown. Otherwise -1 rebuilds the current layout with
      // fresh data.
      if (MainFrame.getCurrentView() == 6) openMode(-1);
   }

   public static void openMode(int newMode) {
      MainFrame.showPage(6);
      openPanel(newMode);
   }

   /**
    * Info block for a library schematic. The cast requires source to be a StructureEntry, which
    * buildPage checks before calling.
    */
   private static ContainerPanel buildMainDialog(LayoutConstraint area) {
      ContainerPanel panel = new ContainerPanel(area, ThemeManager.getBackground());

      StructureEntry source = (StructureEntry) PlacementDialog.source;
      Schematic schematic = source.getOwner();
      ProjectEntry ref = schematic.getRef();
      Project project = schematic.getProject();

      // PLACEMENT
         ComponentHolder mainPlacement = new ComponentHolder(LayoutConstraint.of(panel, "[[<50>p,[[p")).setLocalizedText("plcStr");
         mainPlacement.setFont(HEADER_FONT);
            String name = source.getDisplayName();
            // Entries without their own display name show the schematic title instead.
            if (name == null) name = schematic.getTitle();
      ComponentHolder sTitle = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<8>p", mainPlacement)).setTooltip(name);
      sTitle.setForeground(ThemeManager.getHighlightColor());
      sTitle.setFont(ThemeManager.getMenuFont());
      sTitle.setCursor(HAND_CURSOR);
      // The title links to the project entry, and the author label below gets the creator variant
      // of the same hover handling.
      sTitle.addMouseListener(new HoverLinkListener(sTitle, ref));

         ComponentHolder since = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", sTitle)).setTooltip(' ' + Lang.get("te.by"));
         since.setForeground(ThemeManager.getHighlightColor());
         since.setFont(ThemeManager.getMenuFont());

         var sAuthor = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", since)).setTooltip(project.getName());
         sAuthor.setForeground(ThemeManager.getHighlightColor());
         sAuthor.setFont(ThemeManager.getMenuFont());
         sAuthor.setCursor(HAND_CURSOR);
         sAuthor.setLineWrap(false);
         sAuthor.addMouseListener(new HoverItemListener(sAuthor, project));

         var mainPlacement1 = new ContainerPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<10>1", since), ThemeManager.getPanelColor());
         // openProjectButton is laid out from the constraint around the favourite button. The
         // widget it returns is the anchor for the creator button and the preview.
         var vSize = Validators.openProjectButton(LayoutConstraint.parse("[]<30>p,||p", Validators.favButton(LayoutConstraint.parse("[[<30>p,[]p", mainPlacement1), ref)), ref);

         Validators.openCreatorButton(LayoutConstraint.parse("[]<30>p,||p", vSize), project.getUnit());
         // Starts with EMPTY_THUMBNAIL. The thread below replaces the icon only when a download
         // succeeds, and pressing the preview opens the project entry.
         var sPreview = new ShapedButton(LayoutConstraint.parse("||256,[]150", vSize), EMPTY_THUMBNAIL, e -> MainFrame.openManifest(ref));
         sPreview.setCursor(HAND_CURSOR);

         // loads the screenshot in the background, preferring the thumbnail version
         new Thread(() -> {
            // Runs on its own thread so the downloads don't delay building the panel. Only the
            // first segment of the stored name for this unit id is kept.
            String bUrl = LangLoader.explorerNames.get(schematic.getUnitId());
            bUrl = bUrl.split("\ufffc")[0].split("\ufffb")[0];
            // The thumbnail name cuts the stored name at its first character with code 46 ('.')
            // and appends _thumb.jpg. If that download returns null, the full screenshot name is
            // tried.
            BufferedImage ref1 = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" + bUrl.substring(0, bUrl.indexOf(46)) + "_thumb.jpg");
            if (ref1 == null) ref1 = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" + bUrl);
            // If both downloads return null, the empty thumbnail stays.
            if (ref1 != null) sPreview.setIcon(ResourceLoader.toIcon((Image) ref1));
         }).start();

         var projectLabel = new ComponentHolder(LayoutConstraint.parseBetween("[[<30>p,[]p", mainPlacement1, sPreview)).setLocalizedText("proj");

            var projectTitle = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", projectLabel)).setTooltip(schematic.getTitle());
            Validators.makeLinkArea(projectTitle, () -> MainFrame.openManifest(ref));
      // mStr is the row the creator line hangs below. It is the extra structure-name row when a
      // display name exists, and otherwise the project label.
      ComponentHolder mStr = projectLabel;
      if (source.getDisplayName() != null) mStr = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", projectLabel)).setLocalizedText("str", source.getDisplayName());
         var cre =  new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", mStr)).setLocalizedText("cre");

            var bCr = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", cre)).setTooltip(project.getName());
            // The creator link opens the same CreationPanel that pressing the author label does.
            Validators.makeLinkArea(bCr, () -> MainFrame.openManifest(new CreationPanel(project.getUnitId())));
         var add =  new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", cre)).setLocalizedText("add", Validators.reformatDate(source.getDate()));
      var tim = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", add)).setLocalizedText("plcTimes", source.getQuantity());

         var dim = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", tim)).setLocalizedText("dim", SwingUtils.formatInt(source.getWidth()), SwingUtils.formatInt(source.getHeight()), SwingUtils.formatInt(source.getLength()));
            new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p<>", dim)).setLocalizedText("blksDif", SwingUtils.formatInt(source.getBlockCount()), SwingUtils.formatInt(source.getDoubleCount()));
      return panel;
   }

   private static ContainerPanel buildLibraryDialog(LayoutConstraint area) {
      ContainerPanel panel = new ContainerPanel(area, ThemeManager.getBackground());
      // The cast needs source to be a CacheEntry. buildPage calls this for every source that is
      // not a StructureEntry.
      CacheEntry source = (CacheEntry) PlacementDialog.source;
      // PLACEMENT
         ComponentHolder mainPlacement = new ComponentHolder(LayoutConstraint.of(panel, "[[<50>p,[[p")).setLocalizedText("plcLoc");
         mainPlacement.setFont(HEADER_FONT);
      ComponentHolder source1 = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<8>p", mainPlacement)).setTooltip(source.getFileName());
         source1.setForeground(ThemeManager.getHighlightColor());
         source1.setFont(ThemeManager.getMenuFont());

         var mainPlacement1 = new ContainerPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<10>1", source1), ThemeManager.getPanelColor());

         var locationLabel = new ComponentHolder(LayoutConstraint.parse("[[<30>p,[]p", mainPlacement1)).setLocalizedText("loc", source.getFileName());
         var addedLabel = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", locationLabel)).setLocalizedText("add", Validators.reformatDate(source.getDate()));
      var tim = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", addedLabel)).setLocalizedText("plcTimes", source.getQuantity());

         // Joins the width, height and length labels into one line with ", " between them; only
         // the length label has no separator.
         var dim = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p", tim)).setTooltip(Validators.labelWithValues("i.wdt", SwingUtils.formatInt(source.getWidth()), ", ") + Validators.labelWithValues("i.hgt", SwingUtils.formatInt(source.getHeight()), ", ") + Validators.labelWithValues("i.len", SwingUtils.formatInt(source.getLength())));
            new ComponentHolder(LayoutConstraint.parse("[[<>p,[]p<>", dim)).setLocalizedText("blksDif", SwingUtils.formatInt(source.getBlockCount()), SwingUtils.formatInt(source.getDoubleCount()));
      return panel;
   }

   /**
    * Builds the full placement form and returns its width and height. Every widget that
    * currentOffsets reads is created here, and every widget that changes the offsets gets a
    * listener that refreshes areaButton.
    */
   private static Pair<Integer, Integer> buildPage(WidgetContainer dialog) {
      // The spins are reset on each rebuild, so the spinner icons start at sp_xz_0_0 and sp_y_0 to
      // match the offsets.
      spinX = 0;
      spinY = 0;
      spinZ = 0;
      direction = WorldAccess.getPlayerFacing();
      pos = WorldAccess.getPlayerBlockPos();
      // Base size of the form. The info block adds 325 for a library structure or 35 for a local
      // file, giving 535 by 1375 or 1085.
      int x = 535;
      int y = 1050;

      // CONTAINERS
         ContainerPanel topMerged;
         if (source instanceof StructureEntry) {
            topMerged = buildMainDialog(LayoutConstraint.of(dialog, "||<>m<>,[[<>540<>"));
            y += 325;
         } else {
            topMerged = buildLibraryDialog(LayoutConstraint.of(dialog, "||<>m<>,[[<>250<>"));
            y += 35;
         }

            var header = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", topMerged)).setTooltip("Position and Orientation");
            var leftMerged =  new ContainerPanel(LayoutConstraint.parse("[[<30>M500<75>,[]505", header), ThemeManager.getBackground()).setComponentName("panelPos");

               // The column is at least 70 wide, and wide enough for the longest direction name
               // plus 45 and for the info label plus 50. part reuses this width, so the three
               // fields and the direction box stack in one column of equal width.
               int maxS = SwingUtils.maxOf(new int[]{SwingUtils.maxWidth(ThemeManager.getSmallFont(), DIRECTIONS) + 45 , SwingUtils.maxWidth(ThemeManager.getSmallFont(), ""), 70, SwingUtils.maxWidth(ThemeManager.getBaseFont(), "info") + 50});
               String part =  "V]]<>" + maxS + "<45>,[]30";

               // POSITION
               var info = new ShapedButton(LayoutConstraint.of(leftMerged, "]]" + maxS +"<45>,[[<>30"), null).setLocalizedTextWithTooltip("infoPlc", new TooltipText());
                  int posX = pos.func_177958_n();
                  int posY = pos.func_177956_o();
                  // Example: a player at height 240 with a 30-high source starts at 255 - 30 =
                  // 225, so the top ends at 255, and a player below 1 starts at 1. This only sets
                  // the initial field text.
                  if (posY < 1) posY = 1;
                  else if (posY + source.getHeight() > 255) posY = 255 - source.getHeight();
                  int posZ = pos.func_177952_p();
            fieldX = new InputField(LayoutConstraint.parse(part, info)).setTooltip(Integer.toString(posX)).withName("fX");
         fieldY = new InputField(LayoutConstraint.parse(part, fieldX)).setTooltip(Integer.toString(posY)).withName("fY");
      fieldZ = new InputField(LayoutConstraint.parse(part, fieldY)).setTooltip(Integer.toString(posZ)).withName("fZ");

            TipManager manager = new TipManager();
            // Y accepts -height+1 up to 255, for example -9 to 255 for a height of 10. Starts
            // below 1 are settled later by the choice dialog.
            manager.addForcedTips(Numbers.range(-source.getHeight() + 1, 255), true, new InputField[]{fieldY});
            manager.addForcedTips(Validators.coordRange, true, new InputField[]{fieldX, fieldZ});
            pos = WorldUtil.orDefaultPos(pos);
         directionBox = new SelectBox(LayoutConstraint.parse(part, fieldZ), DIRECTIONS);
         directionBox.setSelectedIndex(direction);

         // DIRECTION
         var spinXZButton = new ShapedButton(LayoutConstraint.parse("]]65<>,[]65", directionBox), ResourceLoader.loadIcon("sp_xz_" + spinX + '_' + spinZ), null);
         var spinYButton = new ShapedButton(LayoutConstraint.parse("]]23<>,[]65", spinXZButton), ResourceLoader.loadIcon("sp_y_" + spinY), null);
               // The axis icon follows the selected direction, and the select listener below keeps
               // it in sync.
               var xzA =  new ImageLabel(LayoutConstraint.parse("][p,||p", spinXZButton), ResourceLoader.loadIcon("xz_axes_" + directionBox.getSelectedIndex()), 2);
         new ImageLabel(LayoutConstraint.parse("][p,||p", spinYButton), ResourceLoader.loadIcon("y_axis"), 2);

         var mX =  new CheckBox(LayoutConstraint.parse("V]]p<45>,[]30", spinYButton), false, null);
         var mY =  new CheckBox(LayoutConstraint.parse("V]]p<45>,[]30", mX), false, null);
         var mirr =  new CheckBox(LayoutConstraint.parse("V]]p<45>,[]30<>", mY), false, null);

         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||<>p", info)).setLocalizedText("plcAt");
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", fieldX)).setLocalizedText("posX");
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", fieldY)).setLocalizedText("posY");
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", fieldZ)).setLocalizedText("posZ");
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", directionBox)).setLocalizedText("rot");
         var plAt = new ComponentHolder(LayoutConstraint.parse("V[[<>p,[[<>p", spinXZButton)).setLocalizedText("playerPos");
            new ImageLabel(LayoutConstraint.parse("[]<5>p<2>,||<5>p<>", plAt), ResourceLoader.loadIcon("player"), 2);
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", mX)).setLocalizedText("mir", "x");
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p", mY)).setLocalizedText("mir", "y");
         new ComponentHolder(LayoutConstraint.parse("V[[<>p,||p<>", mirr)).setLocalizedText("mir", "z");

      var other =  new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", leftMerged)).setTooltip("Other");
         var rightMerged =  new ContainerPanel(LayoutConstraint.parse("[[<30>M500<30>,[]75", other), ThemeManager.getBackground());

               var flattenBox =  SettingComponents.createCheckBox("flattenArea", LayoutConstraint.of(rightMerged, "]]p<45>,[[<>30"), "");

         var areaButton =  new AreaSelectButton(LayoutConstraint.parse("V]]p<45>,[]30<>", flattenBox), source);

         // Changing the direction swaps the axis icon and recomputes the preview area with the new
         // index.
         directionBox.addSelectListener(e -> {
            int d = directionBox.getSelectedIndex();
            xzA.setImage(ResourceLoader.loadIcon("xz_axes_" + d));
            areaButton.setArea(currentOffsets());
         });

         // The spinner listeners store their spin first and then refresh areaButton through
         // currentOffsets.
         spinXZButton.addMouseListener(new SpinnerXZListener(spinXZButton, areaButton));
         spinYButton.addMouseListener(new SpinnerYListener(spinYButton, areaButton));

      // Any non-empty text revalidates all fields. The preview moves only when the text is a valid
      // integer, so input that isn't an integer leaves the last area shown; fieldY and fieldZ
      // follow the same rule.
      fieldX.addChangeListener(() -> {
         if (!fieldX.getText().isEmpty()) manager.validateAll();
         if (Numbers.INTEGER.isValid(fieldX.getText())) areaButton.setArea(currentOffsets());
      });
         fieldY.addChangeListener(() -> {
         if (!fieldY.getText().isEmpty()) manager.validateAll();
         if (Numbers.INTEGER.isValid(fieldY.getText())) areaButton.setArea(currentOffsets());
      });
         fieldZ.addChangeListener(() -> {
         if (!fieldZ.getText().isEmpty()) manager.validateAll();
         if (Numbers.INTEGER.isValid(fieldZ.getText())) areaButton.setArea(currentOffsets());
      });
      // This first call comes after every widget currentOffsets reads exists, so the preview
      // matches the initial fields.
      areaButton.setArea(currentOffsets());
            new ComponentHolder(LayoutConstraint.parse("V[[<>p,||<>p", flattenBox)).setLocalizedText("fltArea");

      new ComponentHolder(LayoutConstraint.parseBetween("[[<30>p<40>,[]p<>", other, rightMerged)).setLocalizedText("infoProgress");
      // Cancel clears the wireframe and switches to mode 0, which also drops the source.
      new ShapedButton(LayoutConstraint.parse("H[[<>p,]]s<25>", other), e -> {
         AreaEditor.clearWireframe();
         openPanel(0);
      }).setLocalizedText("cancel");
      new ShapedButton(LayoutConstraint.parse("H]]p<>,]]s<25>", other), e -> {
         // When not logged in, the press only switches to mode 0 and nothing is pasted.
         if (!PlayerEventHandler.isLoggedIn()) {
            openPanel(0);
            return;
         }
         // Stops when any field falls outside its tip range.
         if (!manager.validateAll()) return;
         int d = directionBox.getSelectedIndex();
         // off[0] to off[2] are the paste origin, and off[1] is the height checked below; off[3]
         // and off[4] go straight through to paste.
         int[] off = BlockLayout.transformSelection(d, spinX, spinY, spinZ, fieldX.getIntValue(), fieldY.getIntValue(), fieldZ.getIntValue(), source.getWidth(), source.getHeight(), source.getLength());
         boolean keepBedrock = true;
         // Example: off[1] = -3 opens the choice dialog, where 0 stops the placement, 2 keeps
         // bedrock and 1 does not.
         if (off[1] < 1) { // below bedrock
            int choice = askChoice();
            if (choice == 0) return; // CANCEL
            keepBedrock = choice == 2;
         }
         else if (off[1] + source.getHeight() > 255 && !askConfirm()) return;

         // The mirror checkboxes are read only here, when the button is pressed.
         BlockFilter filter = BlockFilters.createCombined(off[1], directionBox.getSelectedIndex(), keepBedrock, mX.isSelected(), mY.isSelected(), mirr.isSelected());
         // minY and heightOffset both depend on keepBedrock, so the choice made above also changes
         // the height and offset passed to paste.
         int minY = BlockLayout.clampMinimum(off[1], keepBedrock);
         int heightOffset = BlockFilters.clampOffset(source.getHeight(), minY, keepBedrock);
         source.paste(filter, d, off[0], minY, off[2], off[3], heightOffset, off[4], flattenBox.isSelected());
      }).setLocalizedText("plcStr");

      return new Pair<>(x, y);
   }

   /**
    * Builds the page shown when there is no source: a message, three buttons that open library
    * pages 11, 12 and 14, and a hint with the place icon.
    */
   private static Pair<Integer, Integer> buildLibraryPage(WidgetContainer dialog) {
      ContainerPanel panel = new ContainerPanel(LayoutConstraint.of(dialog, "||m,||320"), ThemeManager.getBackground());

      var no =  new ComponentHolder(LayoutConstraint.of(panel, "||p,[[p")).setLocalizedText("noStr");
         // All three buttons get the widest of their three labels plus the default padding, so
         // they line up at equal width.
         int bW = SwingUtils.maxWidth(ThemeManager.getBaseFont(), Lang.getAll(new String[]{"bu.libStr", "bu.libCol", "bu.libLoc"})) + ShapedButton.getDefaultPadding();

         var structuresButton = new ShapedButton(LayoutConstraint.parse("||" + bW + ",[]s", no), e -> MainFrame.showPage(11)).setLocalizedTextWithTooltip("libStr", new TooltipText());
         var collectionsButton =  new ShapedButton(LayoutConstraint.parse("||" + bW + ",[]s", structuresButton), e -> MainFrame.showPage(12)).setLocalizedTextWithTooltip("libCol", new TooltipText(2));
         var localFilesButton = new ShapedButton(LayoutConstraint.parse("||" + bW + ",[]s", collectionsButton), e -> MainFrame.showPage(14)).setLocalizedTextWithTooltip("libLoc", new TooltipText(2));

            var bp = new ComponentHolder(LayoutConstraint.parse("||p,[]p", localFilesButton)).setLocalizedText("plcSym");
               new ImageLabel(LayoutConstraint.parse("||p,[]p", bp), Validators.placeIcon);

      // The width is the wider of the two text rows plus 30. The height is a fixed 290, to which
      // openPanel adds its 30 base and the tutorial button.
      return new Pair<>(SwingUtils.maxOf(new int[]{no.getLayoutWidth(), bp.getLayoutWidth()}) + 30, 290);
   }
   
   private static int buildLoggedOutPanel(WidgetContainer dialog) {
      var loggedOut = new ComponentHolder(LayoutConstraint.of(dialog, "||p,||p")).setLocalizedText("loggedOut");
            new ImageLabel(LayoutConstraint.parse("||p,[]p", loggedOut), Validators.placeIcon);
      // The width is the label plus 10; openPanel adds 30 to the height for this layout.
      return loggedOut.getLayoutWidth() + 10;
   }

   /**
    * Stores a new origin and facing. The form is updated only in mode 1 after it has been built,
    * since directionBox is null before the first build.
    */
   public static void setOrigin(BlockPos pos1) {
      pos = pos1;
      direction = WorldAccess.getPlayerFacing();
      if (mode != 1 || directionBox == null) return;
      directionBox.setSelectedIndex(direction);
         // Only the field texts and the selected direction change; the spins keep their values.
         fieldX.setTooltip(Integer.toString(pos.func_177958_n()));
         fieldY.setTooltip(Integer.toString(pos.func_177956_o()));
         fieldZ.setTooltip(Integer.toString(pos.func_177952_p()));
   }
   /**
    * Stores the new source and then loads it, so the loader receives the new entry. The panel is
    * not rebuilt here.
    */
   public static void setSchematic(SchematicSource schematic1) {
      source = schematic1;
      SchematicLoader.loadSchematic(source);
   }

   /**
    * Returns five zeros when there is no source. Otherwise the form widgets must already exist,
    * because directionBox and the fields are read directly.
    */
   static int[] currentOffsets() {
      if (source == null) return new int[5];
      // The spins are read as they are at call time, so a spinner click must store its spin before
      // calling this, as both listeners do.
      return BlockLayout.transformSelection(directionBox.getSelectedIndex(), spinX, spinY, spinZ, fieldX.getIntValue(), fieldY.getIntValue(), fieldZ.getIntValue(), source.getWidth(), source.getHeight(), source.getLength());
   }

   /**
    * Maps a pixel coordinate to one of three bands: up to 21 gives 0, 22 to 43 gives 1, and above
    * 43 gives 2. Negative values give 0. Example: 30 gives 1.
    */
   public static int sectorOf(final int pNeedle) {
      if (pNeedle > 43) return 2;
      if (pNeedle > SECTOR_LIMIT) return 1;
      return 0;
   }
}
