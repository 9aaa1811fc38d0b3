/*
 * Dialog whose content step creates the three progress labels that ConversionProgress keeps in
 * static fields and restyles as the download moves on.
 */
package app.library;

import app.ui2.BaseDialog;
import app.widget.ComponentHolder;
import java.awt.Frame;
import layout.LayoutConstraint;

final class ConversionDialog extends BaseDialog {
  ConversionDialog(final Frame owner_, final int showTime_) {
    super(owner_, showTime_);
  }

  @Override
  public void buildContent(final BaseDialog dial) {
    // The analyse label is placed relative to downloadLabel, so downloadLabel must be assigned
    // before the next line builds it.
    ConversionProgress.downloadLabel = new ComponentHolder(LayoutConstraint.of(dial, "[[p,[[p")).setLocalizedText("downl", new Object[] {ConversionProgress.typeLabel()});
    ConversionProgress.analyseLabel = new ComponentHolder(LayoutConstraint.parse("V[[p,[]p", ConversionProgress.downloadLabel)).setLocalizedText("ana", new Object[] {ConversionProgress.typeLabel()});
    // The conversion label starts without text; updateConversion(0) supplies it on the next line.
    ConversionProgress.convertLabel = new ComponentHolder(LayoutConstraint.of(dial, "[[p,]]p"));
    ConversionProgress.updateConversion(0);
  }
}
