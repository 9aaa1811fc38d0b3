/*
 * Dialog showing a tip: a localized title, a holder whose tooltip names the tip's gen, a scroll
 * panel holding the tip's parts, a next button and a showTips check box. It shows the least
 * recently shown category on opening, and each press of next asks TipManager for the next one and
 * redraws the scroll panel.
 */
package app.tips;

import lang.Lang;
import layout.LayoutConstraint;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.ui2.ScrollerPanel;
import app.widget.ComponentHolder;
import app.widget.LabelPanel;
import app.widget.ScrollMetrics;
import app.widget.ShapedButton;
import settings.SettingComponents;
import theme.ThemeManager;

import java.awt.Dimension;
import java.awt.Frame;

final class TipDialog extends BaseDialog{

  TipDialog(Frame p,Dimension d,boolean r){
    super(p,d,r);}

  @Override
  public void buildContent(BaseDialog p){
    LabelPanel titlePanel;
    ComponentHolder tipscomp;
    ScrollerPanel scroll;
    ShapedButton next;

    titlePanel=new LabelPanel(
      LayoutConstraint.of(p,"[[m<25>,[[p")).setLocalizedText("tipOfDay");


    tipscomp=new ComponentHolder(LayoutConstraint.parse("]]p,]]p<5>",
      titlePanel));
    tipscomp.setFont(ThemeManager.getMenuFont());
    tipscomp.setForeground(ThemeManager.getHighlightColor());

    scroll=new ScrollerPanel(LayoutConstraint.parse("V[[m<25>,[]m<70>",titlePanel),
      ThemeManager.getPanelColor(),new Dimension(250,180));
    // Button width is the wider of the two labels in the base font plus button padding.
    int ncw=SwingUtils.maxWidth(ThemeManager.getBaseFont(),"Next","Previous")+
      ShapedButton.getDefaultPadding();
    // Dialog width is room for two such buttons, the check box label in the title font, a
    // scrollbar and five columns.
    int cw=ncw*2+
      SwingUtils.maxWidth(ThemeManager.getTitleFont(),Lang.get("se.showTips"))+
      ScrollMetrics.getScrollbarWidth()+5*ThemeManager.getColumnCount();

    // Shows the first tip at once; this also stamps and saves the chosen category.
    TipManager.updateTip(scroll,tipscomp,cw,TipManager.nextTipCategory());

    // Each press refills the same scroll panel and holder with the next category's tip.
    next=new ShapedButton(LayoutConstraint.of(p,"]]"+ncw+"<25>,]]s<25>"),
      e->TipManager.updateTip(scroll,tipscomp,cw,TipManager.nextTipCategory()))
      .setLocalizedText("next");
    SettingComponents.createCheckBox("showTips",LayoutConstraint.parse("V[[p,||p",next));

    next.setupAsDefault();
    // The width found above becomes the dialog's minimum width.
    p.setMinimumSize(new Dimension(cw,250));

  }
}
