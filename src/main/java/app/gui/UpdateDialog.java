/*
 * A frame that holds a scrolling panel with the localized text upt and three buttons. One button
 * links to a tutorial view, one runs a command built from the page address plus the stored user
 * name, and one disposes of the frame. All three buttons share a single width.
 */
package app.gui;

import app.layout.LayoutConstants;
import app.layout.WindowStateBuilder;
import lang.Lang;
import lang.TooltipText;
import app.ui.SwingUtils;
import app.ui2.BaseFrame;
import app.ui2.ScrollerPanel;
import tutorial.TutorialLinks;
import tutorial.TutorialView;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import theme.ThemeManager;

public class UpdateDialog extends BaseFrame {
    private static String patreonUser;
    private static final String PATREON_URL = "https://www.patreon.com/";

    public UpdateDialog() {
        super(new WindowStateBuilder(4).withMinPresetSize(2).withPresetSize(2).withMaxPresetSize(2), true);
        setLocalizedTitle("upt");
    }

    @Override
    public void build(BaseFrame parent) {
        ScrollerPanel updateScroller = ScrollerPanel.create(parent, LayoutConstants.PRESET_SIZES[1]);
        new ComponentHolder(LayoutConstraint.of(updateScroller, "[[p,[[p")).setLocalizedText("upt");
        // The width is the largest value SwingUtils.maxWidth reports for the three labels, plus
        // 50. For example, a widest label of 120 gives 170.
        int buttonWidth = SwingUtils.maxWidth(ThemeManager.getBaseFont(), Lang.getAll("bu.upt", "bu.log", "bu.cancel")) + 50;
        ShapedButton updateView = new ShapedButton(LayoutConstraint.of(updateScroller, "[[" + buttonWidth + ",]]30"), TutorialLinks.createListener("", TutorialView.VIEW_UPDATE)).setLocalizedTextWithTooltip("upt", new TooltipText());
        // This button is placed relative to updateView. Its address is fixed when build runs, so
        // setPatreonUser must be called first, or the text null is appended.
        new ShapedButton(LayoutConstraint.parse("V[[" + buttonWidth + ",][30", updateView), ShapedButton.createCommandListener(PATREON_URL + patreonUser)).setLocalizedTextWithTooltip("log", new TooltipText());
        new ShapedButton(LayoutConstraint.of(updateScroller, "]]" + buttonWidth + ",]]30"), event -> dispose()).setLocalizedTextWithTooltip("cancel", new TooltipText());
    }

    public static void setPatreonUser(String entry) {
        UpdateDialog.patreonUser = entry;
    }
}
