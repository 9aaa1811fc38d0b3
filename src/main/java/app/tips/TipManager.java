/*
 * Chooses a tip category, loads its TipPack and lays its parts out in a scroll panel. init fills
 * the static categories array with three fixed keys and restores their last-shown times from
 * tips.txt in the data directory. nextTipCategory runs init if it has not run yet, picks the least
 * recently shown category, stamps it with the current time and writes the file back. updateTip
 * then builds a TipPack for that category and hands it to layoutTip, which sizes the content and
 * stacks text, image and title widgets from top to bottom.
 */
package app.tips;

import app.gui.MainFrame;
import io.FileUtils;
import lang.Lang;
import layout.LayoutConstraint;
import app.library.StructureStore;
import app.log.Log;
import app.ui.SwingUtils;
import app.ui2.BaseDialog;
import app.ui2.ScrollerPanel;
import app.widget.ComponentHolder;
import app.widget.HtmlLabel;
import app.widget.ImageLabel;
import app.widget.LayoutWidget;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import theme.ThemeManager;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class TipManager implements TipConstants{

  private static final int FIRST_INDEX=0;
  /**
   * Shared by every call; null until init runs.
   */
  private static TipCategory[] categories;
  private static File tipsFile;

  public static void init(){
    // cache the shown time of categories to choose from
    String[] cat={"all","fav","add"};
    categories=new TipCategory[cat.length];
    for(int i=0;i<categories.length;i++)categories[i]=new TipCategory(cat[i]);

    tipsFile=new File(ThemeManager.getDataDirectory()+"tips.txt");
    if(tipsFile.exists()){
      ArrayList<String> c=FileUtils.readLines(tipsFile);
      TipCategory t1;
      JSONParser p=new JSONParser();
      // The first line of the file is skipped; each later line is parsed as one category, and its
      // time is copied to the category with the same key, so unknown keys are ignored.
      for(int i=1;i<c.size();i++){
        try{t1=new TipCategory((JSONObject) p.parse(c.get(i)));
          for(TipCategory tt:categories)
            if(tt.getKey().equals(t1.getKey()))
              tt.setShownTime(t1.getShownTime());}
        catch(ParseException e){
          // A line that fails to parse is logged and skipped, and the remaining lines are still
          // read.
          Log.logThrowable(e);}}}}

  /**
   * Only categories shown at least once are written, so never-shown ones come back with time zero
   * and are picked first.
   */
  private static void saveCategories(){
    LinkedList<TipCategory> l=new LinkedList<>();
    for(TipCategory c:categories)
      if(c.getShownTime()>0)l.add(c);

    StructureStore.writeStorage(tipsFile,l,FIRST_INDEX);}

  public static void showDialog(){
    BaseDialog d=new TipDialog(MainFrame.getInstance(),
      new Dimension(600,380),false).open();
    d.setResizable(true);
    d.getContentPane().setBackground(ThemeManager.getPanelColor().brighter().brighter());}

  static void updateTip(ScrollerPanel scroll,ComponentHolder tHolder,int width,
                        TipCategory category){
    // after the category has been selected, prepare the layout
    scroll.getContent().clearWidgets();

    // Loads the tip's JSON resource named after the category key.
    TipPack tipPack=new TipPack(category);

    tHolder.setTooltip(Lang.get(GEN_KEY_PREFIX+tipPack.getGen()));
    layoutTip(scroll,tipPack,width);}

  private static void layoutTip(ScrollerPanel scroll,TipPack pack,int dialogWidth){
    ArrayList<TipComponent> components= pack.getComponents();

    // width: widest image plus padding, widened by the texts up to 250
    int max=0;
    for(TipComponent c:components)
      if(c.getType()==TYPE_IMAGE)max=Math.max(max,loadIcon(c).getIconWidth());
    // Starts from the widest image plus two columns of padding, or just the padding if there are
    // no images.
    int cw=max+ThemeManager.getColumnCount()*2;

    // Texts can widen it only while it is below 250, and then to at most 250; an image 250 or
    // wider skips this step. Example: image 180, padding 10 gives 190, a 300-wide text raises it
    // to 300 and the cap brings it back to 250.
    if(cw<250){
      for(TipComponent c:components)
        if(c.getType()==TYPE_TEXT)
          cw=Math.max(SwingUtils.maxWidth(ThemeManager.getHeaderFont(),c.getContent()),cw);
      cw=Math.min(cw,250);}

    // The dialog width, less four columns, wins when it is larger.
    int cWidth=Math.max(cw,dialogWidth-4*ThemeManager.getColumnCount());
    // y sums a 15 margin plus each widget's height and 15 spacing, giving the content height.
    int y=15;
    LayoutWidget p1=null;
    LayoutConstraint c;
    ImageLabel im;
    for(TipComponent s:components){
      // The first widget is anchored to the scroll panel and each later one sits below the
      // previous.
      c= p1==null?LayoutConstraint.of(scroll,"[[p,[[p")
        :LayoutConstraint.parse("[[<>p,[]p",p1);
      if(s.getType()==TYPE_TEXT){
        ComponentHolder d=new ComponentHolder(c).setTooltip(Lang.get(TIP_KEY_PREFIX+s.getContent()));
        // The width is set before the preferred height is read.
        d.setBounds(0,0,cWidth,10);
        y+=d.getPreferredSize().height;
        p1=d;}

      else if(s.getType()==TYPE_IMAGE){
        im=new ImageLabel(c,loadIcon(s),2);
        y+=im.getSuggestedHeight();
        p1=im;}

      else if(s.getType()==TYPE_TITLE){
        HtmlLabel b=new HtmlLabel(c).setTooltip(Lang.get(TIP_KEY_PREFIX+s.getContent()));
        b.setBounds(0,0,cWidth,10);
        y+=b.getPreferredSize().height;
        p1=b;}

      else throw new IllegalArgumentException();
      y+=15;}

    scroll.resizeContent(cWidth,y);
    // Scrolling to the top is queued on the event thread so that it runs after this layout pass.
    SwingUtilities.invokeLater(scroll::scrollToTop);}

  private static ImageIcon loadIcon(TipComponent t){
    // Images are classpath PNGs named after the component content under TEXTURE_PATH.
    return new ImageIcon(TipManager.class.getResource(
      TEXTURE_PATH+t.getContent()+".png"));}

  static TipCategory nextTipCategory(){
    // The sentinel has time Long.MAX_VALUE, so any real category beats it.
    TipCategory t=new TipCategory(Long.MAX_VALUE);
    if(categories==null)init();

    // pick the least recently shown category
    for(int i=0;i<categories.length;i++){
      // Time zero means never shown, so nothing can beat it. With all at zero: i=0 picks all, and
      // i=1 breaks. Ties keep the earlier index because the comparison is strict.
      if(t.getShownTime()==0)break;
      if(categories[i].getShownTime()<t.getShownTime())
        t=categories[i];}

    // Stamping and saving at once makes the next call move on to another category.
    t.setShownTime(System.currentTimeMillis());
    saveCategories();

    return t;}
}
