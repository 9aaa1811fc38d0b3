/*
 * Card for one placed structure template. begin() downloads a screenshot thumbnail for the
 * template's project, greys it out when the template is not owned, and puts it on the icon button
 * if that button already exists. draw() builds a detailed card with name, source, size, action,
 * world, time and corner position, while end() builds a thumbnail with a centred caption overlaid
 * on it. Both layouts use createMenu(), whose items depend on ownership and on which creator and
 * project fields are set.
 */
package app.pagelist;

import selection.Task;

import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;
import app.net.EntityBatchFinisher;
import app.net.TerrainBatchFinisher;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.ui2.LayeredContainer;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import placed.StructureTemplate;
import de.dravonor.ism.LangLoader;
import layout.LayoutConstraint;
import lang.Lang;
import menu.ContextMenu;
import menu.StyledMenuItem;
import theme.ThemeManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.Icon;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import net.minecraft.util.math.BlockPos;

public class ProjectPanel extends Task implements UiConstants, FilterConstants {
  private StructureTemplate item;
  /**
   * Stays EMPTY_THUMBNAIL until begin() downloads an image, and stays that way when both downloads
   * fail.
   */
  private Icon icon = EMPTY_THUMBNAIL;

  private ShapedButton iconButton;

  public ProjectPanel(StructureTemplate item) {
    super(-1);
    this.item = item;
  }

  @Override
  public void begin() {
    // A project id of -1 means no linked project, so no download is tried.
    if (item.getProjectId() != -1) {
      // Takes the first record of the explorerNames entry, and below, that record's first field as
      // the screenshot file name.
      String url0 = LangLoader.explorerNames.get(item.getProjectId()).split("\ufffc")[0];

      String url = url0.split("\ufffb")[0];
      // The thumbnail name replaces everything from the first '.' with "_thumb.jpg", so "shot.png"
      // becomes "shot_thumb.jpg"; a name without a '.' makes substring throw.
      BufferedImage img = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/"
              + url.substring(0, url.indexOf('.')) + "_thumb.jpg");

      // fall back to the full-size screenshot
      if (img == null)
        img = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" + url);
      if (img != null) {
        // The grey conversion writes into the same image, so the greyed copy is the only one kept.
        if (!item.isOwned())
          new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null).filter(img, img);

        icon = ResourceLoader.toIcon((Image) img);
        // begin() may run before draw() or end() has built the button; in that case the layout
        // picks up the stored icon when it is built.
        if (iconButton != null)
          iconButton.setIcon(icon);
      }
    }
  }

  @Override
  public void draw() {
    ContainerPanel container = new ContainerPanel(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getPanelColor());
    container.setPreferredSize(new Dimension(256, 150));

    int thumbId = item.getProjectId();
    // A template without a project (id -1) gets no click listener on its thumbnail.
    ActionListener a = (thumbId == -1) ? null : e -> MainFrame.openManifest(new ProjectEntry(thumbId, false));
    iconButton = new ShapedButton(LayoutConstraint.of(container, "[[<>256<>,[[<>150<>"), icon, a);
    iconButton.setCursor(HAND_CURSOR);

    String title = item.getStructName() + ", ";
    // Source 0 is labelled as a project and 1 as a collection; every other value falls through to
    // the location label.
    if (item.getSource() == 0)
      title = title + Lang.get("a.proj");
    else if (item.getSource() == 1)
      title = title + Lang.get("a.col");
    else
      title = title + Lang.get("a.loc");

    ComponentHolder nameField = new ComponentHolder(LayoutConstraint.parse("H[]<20>p,[[<14>p", iconButton)).setTooltip(title);
    nameField.setLineWrap(false);

    String areaStr = Lang.format("te.blocksArea", SwingUtils.formatInt(item.getBlocks()), item.getWidth(), item.getHeight(), item.getLength());
    ComponentHolder area = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<14>p", nameField)).setTooltip(areaStr);
    area.setLineWrap(false);

    // getType() indexes this array, so only 0, 1 and 2 are valid; any other value throws
    // ArrayIndexOutOfBoundsException.
    String[] actionStrings = {"plc", "rep", "rem"};
    ComponentHolder actionText = new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<14>p", area))
            .setLocalizedText(actionStrings[item.getType()], item.getWorldName(), item.formattedTime());
    actionText.setLineWrap(false);

    BlockPos pos = item.getCorner();
    new ComponentHolder(LayoutConstraint.parse("[[<>p,[]<14>p", actionText)).setLocalizedText("pos1", pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).setLineWrap(false);

    ContextMenu menu = createMenu();

    menu.installOn(container);

    Task.addMoreButton(container, menu);
  }

  @Override
  public void end() {
    // The layered container keeps the thumbnail on layer 0 and the caption on layer 1, above it.
    LayeredContainer container = new LayeredContainer(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getPanelColor());
    int thumbId = item.getProjectId();
    ActionListener a = (thumbId == -1) ? null : e -> MainFrame.openManifest(new ProjectEntry(thumbId, false));
    iconButton = new ShapedButton(LayoutConstraint.of(container, "[[<>256<>,[[<>150<>"), icon, a);
    iconButton.setCursor(HAND_CURSOR);

    container.setLayer(iconButton, 0);

    JTextPane description = new JTextPane();
    description.setFont(ThemeManager.getHeaderFont());

    description.setText(item.getStructName());
    description.setForeground(ThemeManager.getTextColor());
    // The black background has alpha 175, so the thumbnail stays partly visible behind the
    // caption.
    description.setBackground(new Color(0, 0, 0, 175));

    // measure the preferred height, then pin the caption to the bottom of the thumbnail
    description.setBounds(0, 10, 256, 10);
    int height = description.getPreferredSize().height;
    description.setBounds(0, 150 - height, 256, height);

    container.add(description, Integer.valueOf(1));

    StyledDocument doc = description.getStyledDocument();
    SimpleAttributeSet center = new SimpleAttributeSet();
    StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
    // Alignment is applied to the whole document after the text has been set, so the text is
    // covered.
    doc.setParagraphAttributes(0, doc.getLength(), center, false);

    createMenu().installOn(container);
  }

  private ContextMenu createMenu() {
    ContextMenu menu = new ContextMenu();
    boolean isProject = item.isOwned();
    int cd = item.getProjectId();

    // Only owned templates get the reposition and remove items, which hand the template to the
    // matching finisher.
    if (isProject) {
      menu.add(new StyledMenuItem(e -> EntityBatchFinisher.setEntry(item)).setKeyedText("repos"));
      menu.add(new StyledMenuItem(e -> TerrainBatchFinisher.setEntry(item)).setKeyedText("remove"));
    }

    int id3 = item.getCreatorId();
    // Puts a separator after the owned-only items whenever any project or creator information
    // follows.
    if ((isProject && (cd != -1 || id3 != -1 || item.getProject() != null || item.getCreator() != null)))
      menu.addSeparator();

    // creatorName is null when there is no creator id; the external creator item then falls back
    // to the raw creator string.
    String creatorName = id3 == -1 ? null : LangLoader.getDisplayName(id3);
    if (item.getCreator() != null)
      menu.add(new StyledMenuItem(e -> SwingUtils.openBrowser("https://www.planetminecraft.com/member/" + item.getCreator())).withText(Lang.get("me.openCre1") + ' ' + (creatorName == null ? item.getCreator() : creatorName) + Lang.get("me.openCre2")));
    // Opens a CreationPanel for the creator id, labelled with the display name looked up above.
    if (id3 != -1)
      menu.add(new StyledMenuItem(e -> MainFrame.openManifest(new CreationPanel(id3))).withText(Lang.get("me.goCre") + ' ' + creatorName));
    // The second separator appears only when some earlier group exists and there is project
    // information to follow it.
    if ((isProject || id3 != -1 || item.getCreator() != null) && (cd != -1 || item.getProject() != null))
      menu.addSeparator();

    if (item.getProject() != null)
      menu.add(new StyledMenuItem(e -> SwingUtils.openBrowser("https://www.planetminecraft.com/project/" + item.getProject())).setKeyedText("openProj"));

    // The go-to-project item is always added; with no project id it shows page 14 instead of
    // opening a manifest.
    menu.add(new StyledMenuItem(e -> {
      if (cd == -1)
        MainFrame.showPage(14);
      else
        MainFrame.openManifest(new ProjectEntry(cd, false));
    }).setKeyedText("goProj"));

    return menu;
  }
}
