package app.ui2;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.layout.WidgetContainer;
import app.layout.WindowStateBuilder;
import app.ui.ViewItem;
import app.ui.ViewRegistry;
import app.widget.LayoutWidget;
import lang.Lang;
import layout.LayoutConstraint;
import org.json.simple.JSONObject;
import theme.ThemeManager;

/**
 * Top-level window whose content pane is a ContainerPanel; widgets attached to the frame are laid
 * out in that pane. Size and position come from the WindowStateBuilder and are saved on dispose.
 */
public abstract class BaseFrame extends JFrame implements WidgetContainer {

    // Fields =================================================================

    private final WindowStateBuilder stateBuilder;
    private final ContainerPanel content;
    private LayoutConstraint state;
    private int stateId;
    private boolean built;

    // Constructor ============================================================

    /**
     * The layout is built on the event thread after the subclass constructor has run, unless the
     * subclass calls initLayout itself before that.
     *
     * @param register whether the frame goes into ViewRegistry, where theme reloads and view paths
     *                 find it
     */
    public BaseFrame(WindowStateBuilder builder, boolean register) {
        // The builder is bound to this frame; apply and save act on it.
        stateBuilder = builder.withFrame(this);
        // Registered frames take their id from ViewRegistry.register, the others from nextId.
        stateId = register ? ViewRegistry.register(this) : ViewRegistry.nextId();
        // The content is still null while it attaches to this frame, so addWidget ignores it.
        content = new ContainerPanel(new LayoutConstraint(this), ThemeManager.getColorB());
        setContentPane(content);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ThemeManager.applyFrame(this);
        // Queued on the event thread, so it runs after the subclass constructor has finished and
        // its fields are set.
        SwingUtilities.invokeLater(this::initLayout);
    }

    // Logic ==================================================================

    public abstract void build(BaseFrame frame);

    /**
     * Runs once the frame is shown and laid out.
     */
    public void afterLayout() {}

    /**
     * Applies the window state, builds the content and shows the frame; only the first call does
     * anything.
     */
    public void initLayout() {
        if (built) return;
        // Set before building, so a call reached from within build returns at once.
        built = true;
        // The saved size and position are applied before the content is built and the frame shown.
        stateBuilder.apply();
        build(this);
        // Shown before relayout, so the content is placed at its real size.
        setVisible(true);
        relayout();
        afterLayout();
    }

    public BaseFrame setLocalizedTitle(String key) {
        setTitle(Lang.get("ti." + key));
        return this;
    }

    @Override
    public void dispose() {
        // Every call saves and unregisters, even on a frame that is already disposed.
        stateBuilder.save();
        ViewRegistry.unregister(this);
        super.dispose();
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
    public BaseFrame setTooltip(String tip) {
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
        // The layout counts the frame only while it is shown.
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
