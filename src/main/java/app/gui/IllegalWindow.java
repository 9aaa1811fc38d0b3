/*
 * Shows a resizable window holding a scrolling message about the illegal case and a button tied to
 * the matching tutorial view. open() and WindowCloseHandler share the static instance, so at most
 * one window is live: open() creates it or brings it to the front, and closing it clears the
 * field.
 */
package app.gui;

import app.layout.WindowStateBuilder;
import app.ui2.BaseFrame;
import app.ui2.ScrollerPanel;
import app.widget.HtmlLabel;
import app.widget.ShapedButton;
import layout.LayoutConstraint;
import theme.ThemeManager;
import lang.Lang;
import lang.TooltipText;
import tutorial.TutorialLinks;
import tutorial.TutorialView;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class IllegalWindow extends BaseFrame {
	static IllegalWindow instance;


	/**
	 * Runs on the event thread, so instance is checked and set on the same thread as the close
	 * handler that clears it.
	 */
	public static void open() {
		SwingUtilities.invokeLater(() -> {
			if (instance == null) {
				instance = new IllegalWindow();
			} else {
				instance.toFront();
			}
		});
	}

	private IllegalWindow() {
		super(new WindowStateBuilder(4).withPresetSize(3).withMinSize(640, 370), true);
		setLocalizedTitle("illegal");
		// Without this handler instance would stay set after closing, and open() would only call
		// toFront on the closed window.
		addWindowListener(new WindowCloseHandler(this));
	}

	@Override
	public void build(final BaseFrame window) {
		ScrollerPanel scrollPane = new ScrollerPanel(LayoutConstraint.of(window, "||<>m<>,||<>m<60>"), ThemeManager.getColorB(),
				new Dimension(620, 310));

		// The link target is empty here; TutorialLinks works out the real target from the TutorialView.
		String s = Lang.format("ed.illegal", new Object[]{TutorialLinks.buildTutorialUrl("", TutorialView.VIEW_ILLEGAL)});
		// The formatted message, with the tutorial URL filled in, reaches the label through
		// setTooltip.
		HtmlLabel httpLabel = new HtmlLabel(LayoutConstraint.of(scrollPane, "[[m,[[m"));
		httpLabel.setTooltip(s);
		ShapedButton ok = new ShapedButton(LayoutConstraint.of(window, "[[p,]]s"),
				TutorialLinks.createListener("", TutorialView.VIEW_ILLEGAL));
		ok.setLocalizedTextWithTooltip("illegal", new TooltipText());
	}
}
