/*
 * Base for the panels that ItemSelector.pickRandom opens for one indexed entry; subclasses
 * implement begin, draw and end. The owner panel, level and compact flag are static, so a single
 * setContext call sets them for every Task at once, and a later call replaces them. addMoreButton
 * places a dots-icon button with a tooltip in a panel, and clicking it shows the given context
 * menu.
 */
package selection;

import app.gui.FilterConstants;
import app.gui.UiConstants;
import app.ui.ResourceLoader;
import app.ui2.ContainerPanel;
import app.widget.ShapedButton;
import lang.Lang;
import lang.TooltipText;
import javax.swing.ImageIcon;
import layout.LayoutConstraint;
import menu.ContextMenu;

public abstract class Task implements UiConstants, FilterConstants {
    private static final ImageIcon DOTS_ICON  = ResourceLoader.loadIcon("dots");

    protected static final int      BUTTON_WIDTH  = 14;
    protected static final int      BUTTON_HEIGHT = 20;
    protected static       ContainerPanel owner;
    protected static       int      level;
    protected static       boolean  compact;

    protected int index;

    public Task(int index) {
        this.index = index;
    }

    public abstract void begin();

    public abstract void draw();

    public abstract void end();

    public static void setContext(ContainerPanel owner, int level, boolean compact) {
        Task.owner = owner;
        Task.level = level;
        Task.compact = compact;
    }

    public static void addMoreButton(ContainerPanel out, ContextMenu menu) {
        ShapedButton btn = new ShapedButton(
                LayoutConstraint.of(out, "]]p<30>,||p"),
                DOTS_ICON,
                null).setTooltipText(new TooltipText(Lang.get("tt.more")));
        // The menu opens at offset (0, 0), the button's top-left corner.
        btn.addActionListener(e -> menu.show(btn, 0, 0));
    }

    public int getIndex() {
        return index;
    }
}
