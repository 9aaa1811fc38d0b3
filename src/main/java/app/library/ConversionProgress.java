/*
 * Static holder for the one progress dialog shown while a file is fetched, unpacked and converted.
 * start must run first: it records the structure count and mode, then opens the dialog, whose
 * content step fills the label fields. showDownloaded, showAnalysing and updateConversion then
 * restyle those labels in step order and relayout the dialog. close disposes the dialog and nulls
 * the dialog and label fields, so the next start builds fresh labels.
 */
package app.library;

import app.gui.MainFrame;
import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import java.awt.Color;
import lang.Lang;

public class ConversionProgress {
  /**
   * Green shade given to a label once its step is reached.
   */
  private static final Color activeColor = new Color(40, 140, 0);
  private static BaseDialog dialog;
  static ComponentHolder downloadLabel;
  static ComponentHolder analyseLabel;
  static ComponentHolder convertLabel;
  private static int strCount;
  private static boolean isCollection;

  public static void start(final boolean isCollection, final int strCount) {
    ConversionProgress.strCount = strCount;
    ConversionProgress.isCollection = isCollection;
    // Opening the dialog runs buildContent, which fills the three label fields and calls
    // updateConversion(0) while dialog is still null.
    dialog = new ConversionDialog(MainFrame.getInstance(), 2).open();
  }

  public static void showDownloaded() {
    downloadLabel.setLocalizedText("downloaded", new Object[] {typeLabel()});
    downloadLabel.setForeground(ConversionProgress.activeColor);
    analyseLabel.setLocalizedText("analysing", new Object[] {typeLabel()});
    dialog.relayout();
  }

  public static void showAnalysing() {
    analyseLabel.setLocalizedText("ana");
    analyseLabel.setForeground(ConversionProgress.activeColor);
    dialog.relayout();
  }

  /**
   * In collection mode the text receives i and strCount, for example 2 and 5; the label turns
   * activeColor only when i equals strCount, so with strCount 1 the call updateConversion(1)
   * colours it.
   */
  public static void updateConversion(final int i) {
    if (isCollection) {
      convertLabel.setLocalizedText("convStrs", i, strCount);
    } else {
      convertLabel.setLocalizedText("convStr");
    }
    if (i == strCount) {
      convertLabel.setForeground(ConversionProgress.activeColor);
    }
    // Null during the first call from buildContent, because open has not yet returned.
    if (ConversionProgress.dialog != null) {
      ConversionProgress.dialog.relayout();
    }
  }

  public static void close() {
    ConversionProgress.dialog.dispose();
    ConversionProgress.downloadLabel = null;
    ConversionProgress.analyseLabel = null;
    ConversionProgress.convertLabel = null;
    ConversionProgress.dialog = null;
  }

  static String typeLabel() {
    return Lang.get(isCollection ? "col" : "proj");
  }
}
