package app.loader;

import app.gui.MainFrame;
import lang.Lang;
import lang.TooltipText;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import app.widget.ProgressBar;
import javax.swing.SwingUtilities;
import layout.LayoutConstraint;

public class ProgressWindow extends BaseDialog {

	private static ProgressWindow instance;
	private static ProgressBar blockBar;
	private static ProgressBar lightBar;
	private static ProgressBar chunkBar;
	private static ComponentHolder statusLabel;
	private static boolean simple;

	public static void create() {
		instance=new ProgressWindow();
	}

	/**
	 * Rebuilds the content for a new run. create() must be called first, since instance is used
	 * here. In simple mode only the block bar is made, and lightBar and chunkBar keep their old
	 * values or stay null.
	 */
	public static void show(int blocks, boolean simple) {
		ProgressWindow.simple = simple;
		instance.clearWidgets();

		ComponentHolder spBlk=new ComponentHolder(LayoutConstraint.of(instance,
				"[[p,[[p")).setLocalizedText("proBlks");
		blockBar=new ProgressBar(LayoutConstraint.parse("V[[m,[]<8>25", spBlk),
				0, blocks).withHelpKey("", new TooltipText(""));
		if(!ProgressWindow.simple) {
			ComponentHolder spLt=new ComponentHolder(LayoutConstraint.parse(
					"V[[p,[]p", blockBar)).setLocalizedText("proLts");
			lightBar=new ProgressBar(LayoutConstraint.parse("V[[m,[]<8>25",
					spLt)).withHelpKey("", new TooltipText(""));
			lightBar.setMinimum(0);
			ComponentHolder spCk=new ComponentHolder(LayoutConstraint.parse(
					"V[[p,[]p", lightBar)).setLocalizedText("proChk");
			chunkBar=new ProgressBar(LayoutConstraint.parse("V[[m,[]<8>25",
					spCk)).withHelpKey("", new TooltipText(""));
			chunkBar.setMinimum(0);
		}
		new ComponentHolder(LayoutConstraint.of(instance, "[[p,]]p")).setLocalizedText(
				"closeWin");
		SwingUtilities.invokeLater(()->instance.relayout());
	}

	private ProgressWindow() {
		super(MainFrame.getInstance(), 3);
		setLocalizedTitle("pro");
		show();
	}

	@Override
	public void buildContent(BaseDialog dialog) {
		ComponentHolder spInit=new ComponentHolder(LayoutConstraint.of(dialog,
				"[[p,[[p")).setLocalizedText("proInit");
		ProgressBar progressBar=new ProgressBar(LayoutConstraint.parse(
				"V[[m,[]<8>25", spInit)).indeterminate();
		progressBar.setStringPainted(false);
		statusLabel=new ComponentHolder(LayoutConstraint.parse("V||m,[]p",
				progressBar));

		new ComponentHolder(LayoutConstraint.of(dialog, "[[p,]]p")).setLocalizedText(
				"closeWin");
	}

	@Override
	public void afterLayout() {
		// Lays out twice around a repaint.
		SwingUtilities.invokeLater(()->{
			instance.relayout();
			instance.repaint();
			instance.relayout();
		});
	}

	public static void updateProgress(int blks, int lts, int ck) {
		updateBlocks(blks);
		// Light and chunk bars are only updated after their counters pass 0, so reset counters
		// leave the old bar values in place.
		if(!simple) {
			if(lts>0) {
				lightBar.setToolTipText(Lang.format("tt.proLts",
						SwingUtils.formatInt(lts),
						SwingUtils.formatInt(lightBar.getMaximum())));
				lightBar.setValue(lts);
			}
			if(ck>0) {
				chunkBar.setToolTipText(Lang.format("tt.proChk",
						SwingUtils.formatInt(ck),
						SwingUtils.formatInt(chunkBar.getMaximum())));
				chunkBar.setValue(ck);
			}
		}
	}

	public static void updateBlocks(int blks) {
		blockBar.setToolTipText(Lang.format("tt.proBlks",
				SwingUtils.formatInt(blks),
				SwingUtils.formatInt(blockBar.getMaximum())));
		blockBar.setValue(blks);
	}

	/**
	 * Clears every static reference. Any later update call before the next create() and show() will
	 * fail on null fields.
	 */
	public static void close() {
		instance.dispose();
		instance=null;
		blockBar=null;
		lightBar=null;
		chunkBar=null;
		statusLabel=null;
	}

	public static void setLightMaximum(int maximum) {
		lightBar.setMaximum(maximum);
	}

	public static void setChunkMaximum(int maximum) {
		chunkBar.setMaximum(maximum);
	}

	/**
	 * statusLabel exists only after buildContent has run and before close(), so the null check lets
	 * worker threads call this at any time.
	 */
	public static synchronized void setStatus(String status) {
		ComponentHolder label=statusLabel;
		if(label!=null) {
			label.setTooltip(status);
		}
	}
}
