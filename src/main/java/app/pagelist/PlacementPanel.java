/*
 * Card for one cached entry. It shows the entry's file name as a link, its block count and
 * dimensions, its date and how often it was placed. Every action the card offers (the name link,
 * the menu item and the optional button) calls publish() on the entry. draw() and end() build the
 * same layout and differ only in whether a place button or a more button is added.
 */
package app.pagelist;

import selection.Task;

import app.gui.FilterConstants;
import app.gui.UiConstants;
import app.gui.Validators;
import app.dalsalix.CacheEntry;
import app.ui.SwingUtils;
import app.ui2.ContainerPanel;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import lang.Lang;
import menu.ContextMenu;
import menu.StyledMenuItem;
import theme.ThemeManager;

import java.awt.Dimension;
import java.awt.Shape;

public class PlacementPanel extends Task implements UiConstants, FilterConstants {
  private CacheEntry block;

  public PlacementPanel(CacheEntry block) {
    // Passes -1 as the index because the card reads everything from its CacheEntry rather than
    // from the index-based tables.
    super(-1);
    this.block = block;
  }

  /**
   * Nothing to load ahead of time; all data is already in the entry.
   */
  @Override
  public void begin() {
  }

  @Override
  public void draw() {
    build(true);
  }

  @Override
  public void end() {
    build(false);
  }

  public void build(boolean shouldHaveButton) {
    owner.setComponentName("resLoc");
    // The container is named after the entry's file name.
    ContainerPanel container = new ContainerPanel(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getPanelColor()).setComponentName(block.getFileName());
    container.setPreferredSize(new Dimension(256, 150));

    ComponentHolder nameField = new ComponentHolder(LayoutConstraint.of(container, "[[<20>p,[[<14>p")).setTooltip(block.getFileName());
    nameField.setLineWrap(false);
    // Clicking the name publishes the entry.
    Validators.makeLinkArea(nameField, () -> block.publish());

    String areaStr = Lang.format("te.blocksArea", SwingUtils.formatInt(block.getBlockCount()), block.getWidth(), block.getHeight(), block.getLength());
    ComponentHolder area = new ComponentHolder(LayoutConstraint.parse("V[[<20>p,[]<14>p", nameField)).setTooltip(areaStr);
    area.setLineWrap(false);

    ComponentHolder addonText = new ComponentHolder(LayoutConstraint.parse("V[[<20>p,[]<14>p", area)).setLocalizedText("addOn", new Object[] { Validators.reformatDate(block.getDate()) });
    addonText.setLineWrap(false);

    // Uses the "placed once" key only when the quantity is exactly 1, and otherwise formats the
    // count into the plural key.
    String location = (block.getQuantity() == 1) ? Lang.get("te.placedOnce") : Lang.format("te.placedTimes", block.getQuantity());
    new ComponentHolder(LayoutConstraint.parse("V[[<20>p,[]<14>p", addonText)).setTooltip(location);

    ContextMenu menu = new ContextMenu();
    menu.add(new StyledMenuItem(e -> block.publish()).setKeyedText("place"));
    menu.installOn(container);

    // In the draw() layout the menu is still installed on the container, and the visible button
    // publishes directly with no clip shape.
    if (shouldHaveButton)
      new ShapedButton(LayoutConstraint.of(container, "]]p,||p"), Validators.placeIcon, Validators.placeHoverIcon, Validators.placePressedIcon, e -> block.publish()).setClipShape((Shape) null).setName("place");
    else
      Task.addMoreButton(container, menu);
  }
}
