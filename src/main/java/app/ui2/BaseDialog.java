package app.ui2;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;

import app.layout.LayoutConstants;
import app.layout.WidgetContainer;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.widget.LayoutWidget;
import lang.Lang;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

/**
 * Dialog window whose content pane is a ContainerPanel. The content is built by buildContent the
 * first time the dialog is shown, so subclasses can fill their fields in their constructors first.
 * setVisible(true) shows it modal and returns once it is closed; open and show return at once.
 */
public abstract class BaseDialog extends JDialog implements WidgetContainer {

    // Fields =================================================================

    private final ContainerPanel content;
    private LayoutConstraint state;
    /**
     * An id from ViewRegistry.nextId; setStateId replaces it.
     */
    private int stateId = ViewRegistry.nextId();
    /**
     * True once the content is built; show builds only while this is false.
     */
    private boolean built;

    // Constructor ============================================================

    /**
     * @param size index into LayoutConstants.PRESET_SIZES
     */
    public BaseDialog(Frame owner, int size) {
        // Preset sizes are always given as not resizable.
        this(owner, LayoutConstants.PRESET_SIZES[size], false);
    }

    public BaseDialog(Frame owner, Dimension size, boolean resizable) {
        super(owner);
        // A frame that is a widget container is the owner LayoutConstraint.findFrame climbs to.
        state = new LayoutConstraint(owner instanceof WidgetContainer ? (WidgetContainer) owner : null);
        // The content is still null while it attaches to this dialog, so addWidget ignores it.
        content = new ContainerPanel(new LayoutConstraint(this), ThemeManager.getColorB());
        setContentPane(content);
        // Closing the window disposes the dialog instead of hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(size);
        setResizable(resizable);
        // A null owner centres the dialog on the screen.
        setLocationRelativeTo(owner);
    }

    // Logic ==================================================================

    public abstract void buildContent(BaseDialog dialog);

    /**
     * Runs once the content is built and laid out.
     */
    public void afterLayout() {}

    /**
     * Shows the dialog without waiting for it to close.
     */
    public BaseDialog open() {
        show();
        return this;
    }

    /**
     * Builds the content on the first call, then shows the dialog; modal only when reached
     * through setVisible(true).
     */
    @Override
    @Deprecated
    public void show() {
        if (!built) {
            // Set before building, so a show reached from within buildContent does not build a
            // second time.
            built = true;
            buildContent(this);
            // validate gives the content pane its bounds before relayout places the widgets within
            // them.
            validate();
            relayout();
            afterLayout();
        }
        super.show();
    }

    @Override
    public void setVisible(boolean b) {
        // Modality is set before showing and never cleared, so once shown through
        // setVisible(true), later calls to open block too.
        if (b) setModal(true);
        super.setVisible(b);
    }

    public BaseDialog setLocalizedTitle(String key) {
        setTitle(Lang.get("ti." + key));
        return this;
    }

    /**
     * The dialog is disposed rather than hidden when its window is closed.
     */
    public BaseDialog setCloseOnExit() {
        // The same close operation the constructor already sets.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        return this;
    }

    @Override
    public void addWidget(LayoutWidget widget) {
        // Ignored while content is still null during construction.
        if (content != null) content.addWidget(widget);
    }

    @Override
    public void clearWidgets() { content.clearWidgets(); }

    @Override
    public void removeWidget(LayoutWidget widget) { content.removeWidget(widget); }

    @Override
    public void relayout() { content.relayout(); }

    @Override
    public void updateWidget(LayoutWidget widget) { content.updateWidget(widget); }

    @Override
    public void updateWidth() {}

    @Override
    public void updateHeight() {}

    @Override
    public void setLayoutConstraint(LayoutConstraint b) {
        // Only stored; unlike ContainerPanel, this does not hand the dialog to the constraint.
        this.state = b;
    }

    @Override
    public LayoutConstraint getLayoutConstraint() { return state; }

    @Override
    public void reset() {
        content.reset();
        repaint();
    }

    @Override
    public void refresh() { content.refresh(); }

    // Wrapper ================================================================

    @Override
    public BaseDialog setTooltip(String tip) {
        // The tooltip text becomes the window title.
        setTitle(tip);
        return this;
    }

    @Override
    public ViewItem setViewName(String s) {
        setName(s);
        return this;
    }

    @Override
    public ViewItem setLabelKey(String s) {
        return setLocalizedTitle(s);
    }

    // State ==================================================================

    @Override
    public int getKey() { return stateId; }

    @Override
    public boolean isVisibleToLayout() {
        // The layout counts the dialog only while it is shown.
        return isVisible();
    }

    @Override
    public void restoreState(JSONObject state) { content.restoreState(state); }

    @Override
    public JSONObject captureState() { return content.captureState(); }

    @Override
    public int getStateHash() { return content.getStateHash(); }

    @Override
    public void setStateId(int id) {
        // Id 5 gives 2147483642.
        stateId = Integer.MAX_VALUE - id;
    }

    @Override
    public List getWidgetList() {
        return content.getWidgetList();
    }
}
