/*
 * Builds and drives the application's single main window: a split view with a column of tab
 * buttons on the left and a right scroller that shows one page of the static panels array at a
 * time. build lays out the tabs and creates every page as an empty TaskDialog, the static build
 * and init methods fill particular pages, and showPage switches pages and refreshes the one it
 * opens. Searches go through search or searchWith, which pass the query and the shared IntGroup
 * and BooleanGroup filters to ItemSelector and then read the resultIndex and resultOrder fields
 * that setResults assigns. Nearly all state is static, so the page array, the widgets and the
 * filter groups are shared by every caller. Most static methods read widgets made by build or by
 * one of the build methods, so they rely on those having run first.
 */
package app.gui;

import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.FileChooser;
import app.widget.HtmlLabel;
import app.widget.ImageLabel;
import app.widget.InputField;
import app.widget.LabelPanel;
import app.widget.RadioButton;
import app.widget.SelectBox;
import app.widget.ShapedButton;
import app.widget.Slider;
import app.pagelist.PageListPanel;
import app.pagelist.PagedItemList;
import data.BitPacking;
import app.ui2.BaseFrame;
import app.ui2.ContainerPanel;
import app.ui2.NoteDialogs;
import app.ui2.ScrollerPanel;
import app.ui2.SplitContainer;
import app.layout.WindowStateBuilder;
import app.history.UndoHistory;
import app.ui.BooleanGroup;
import app.ui.IntGroup;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;
import lang.Lang;
import lang.TooltipText;
import tutorial.TutorialLinks;
import tutorial.TutorialView;
import app.dalsalix.CacheManager;
import app.library.Favorites;
import app.library.StructureStore;
import app.net.FilterSortPage;
import app.net.EntityBatchFinisher;
import app.net.ScanSetup;
import app.net.ShapePlacerPanel;
import app.net.PlacementDialog;
import app.net.TerrainBatchFinisher;
import app.net.WorldUtil;
import app.strlist.StrListPage;
import app.strlist.GenreBrowser;
import layout.LayoutConstraint;
import settings.Settings;
import settings.SettingComponents;
import theme.ThemeManager;
import theme3.FontPalette;
import motion.Animations;
import app.animation.Layout;
import selection.ItemSelector;
import selection.Task;
import de.dravonor.ism.LangLoader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 应用主窗口（单例）。
 */
public class MainFrame extends BaseFrame implements SettingKeys, UiConstants, FilterConstants {
    // 窗口类型名称
    public static final String TITLE = "MainFrame";
    // 窗口是否创建
    static boolean created;

    /**
     * Runs on the Swing event thread. The first call sets created before constructing the frame,
     * so a second call queued behind it brings the existing instance to the front instead of
     * building another window.
     */
    public static void open(){
        SwingUtilities.invokeLater(()->{
            if (created) instance.toFront();
            else {
                created = true;
                new MainFrame();
            }
        });
    }

    // 右侧各页面
    static BaseDialog[] panels = new BaseDialog[CATEGORY_NAMES.length + 5];
    /**
     * One button per entry of CATEGORY_NAMES, indexed like the pages they open. afterLayout and
     * positionIndicator read their positions.
     */
    private static ShapedButton[] tabButtons = new ShapedButton[CATEGORY_NAMES.length];
    /**
     * Sub tabs above the search results, one per VIEW_ALL_NAMES entry. search clicks the one
     * matching strFilter after each query.
     */
    static ShapedButton[] subButtons = new ShapedButton[VIEW_ALL_NAMES.length];
    /**
     * Option buttons on page 3, one per TUTOR_VIEW_NAMES entry. Each rebuilds subPanel through
     * showOption.
     */
    static ShapedButton[] optionButtons = new ShapedButton[TUTOR_VIEW_NAMES.length];
    /**
     * Scroller for the tab column. afterLayout resizes its content to fit the widest tab label.
     */
    private static ScrollerPanel leftScroll;
    /**
     * Scroller that hosts every page. showPanel sets its content size to the dialog size of the
     * page being shown.
     */
    static ScrollerPanel rightScroll;
    /**
     * The content under the page 3 option buttons. showOption removes the previous one before
     * adding a new one, so only one is attached at a time.
     */
    private static ContainerPanel subPanel;
    /**
     * Thin bar beside the active tab. positionIndicator moves it.
     */
    private static JPanel indicator;
    static JPanel subTabIndicator, optionPanel;
    /**
     * tagSearch is the field above the results and mainSearch is the one in the title bar. Both
     * are handed the current query through setTooltip on every search.
     */
    static InputField tagSearch, mainSearch;
    /**
     * Shows the result count and the time the search took, set after each search.
     */
    private static ComponentHolder statsLabel;
    /**
     * The view number last requested through showPage, kept even when showPage redirects to
     * another page.
     */
    private static int currentView;
    /**
     * List views for results, favourites, crafting entries, missing items and present items. Each
     * is created by its page's build method and is null until then.
     */
    private static PageListPanel resultView, favStrView, craftView, itemView, otherView;
    /**
     * List view of the local library page, built in buildLocal and refreshed by refreshLocs.
     */
    private static PagedItemList locView;
    // 搜索结果
    private static BitPacking resultIndex, resultOrder;
    // 搜索过滤条件
    private static IntGroup strFilter = new IntGroup(0);
    /**
     * Index of the selected source option, shared by the filter combo, the advanced page combo,
     * search and pickRandom. Zero is the default that resetFilters restores.
     */
    static IntGroup sourceFilter = new IntGroup(0);
    static IntGroup blockFilter = new IntGroup(0);
    static IntGroup areaFilter = new IntGroup(0);
    /**
     * Index into the sort options list. Together with descending it sets the result order.
     */
    static IntGroup sortFilter = new IntGroup(0);
    /**
     * true means descending. orderCombo index 0 and the desc radio button both map to true.
     */
    static BooleanGroup descending = new BooleanGroup(true);
    /**
     * The last query searched. Filter changes and sub tab clicks search it again.
     */
    private static String searchText;
    /**
     * Set to 1 by search and searchWith and to 2 by openManifest. showPage reads it to send the
     * home tab back to the results after a manifest has been opened.
     */
    private static int loadDepth = 0;
    // 子选项卡总宽度
    static int columnsWidth;
    /**
     * Which hint page 18 should show: 0 from updateItem, 1 from updateOther, 2 from updateCres.
     */
    private static int hintType;
    /**
     * Hint type page 18 was last built for. Starting at -1 makes the first showHints call always
     * build.
     */
    private static int lastHint = -1;
    /**
     * Task shown on page 17, stored by openManifest and read by showManifest.
     */
    private static Task manifest;
    // 首次搜索时重置过滤条件
    private static boolean firstRun = true;
    /**
     * Top strip of the results page, holding the search field, the sub tabs and the filter panel.
     * Other layouts are anchored to it.
     */
    private static ContainerPanel resultsHolder;
    /**
     * filterPanel holds the inline filter combos and is hidden while all filters are at their
     * defaults. resetPanel is a line under the strip whose constraint applyFilters rewrites.
     */
    static ContainerPanel filterPanel, resetPanel;
    static SelectBox areaCombo, blockCombo, projCombo, orderCombo, rankCombo;
    /**
     * applyFilters does nothing while ready is false. advancedSearch is switched on by the
     * advanced search button and off again when all filters are back at their defaults.
     */
    static boolean ready, advancedSearch = false;
    // 标题栏撤销/重做的布局历史
    static UndoHistory controller;

    /**
     * 构建主窗口构造函数
     */
    private MainFrame() {
        // Window size and state setup is delegated to WindowStateBuilder, with TITLE as the key
        // its state is stored under.
        super(new WindowStateBuilder(4)
                .withPresetSize(5)
                .withMaxPresetSize(7)
                .withStateKey(TITLE),
                true);
        addWindowListener(new WindowCloseListener(this));
        // Layout is built during construction, as open relies on, unless the frame is already built.
        if (instance == null) {
            initLayout();
        }
    }

    /**
     * 构建布局构建组件
     */
    @Override
    public void build(BaseFrame frame) {
        instance = this;    //单例
        setLocalizedTitle("mainFrame");
        // Created before the title bar buttons so createButtons can place them; load is called
        // only at the end of build.
        controller = new UndoHistory(this, true, TITLE, 2);
        // 标题栏按钮与输入框
        controller.createButtons(LayoutConstraint.of(frame, "[[30,[[<10>30"), "[]30,||<10>30");
        // 搜索框
        mainSearch = new InputField(LayoutConstraint.of(frame, "]]200<30>,[[<10>30")).setLocalizedText("search");
        //绑定回车键
        mainSearch.addKeyListener(new EnterKeyListener(this));
        // 主Split面板
        SplitContainer split = new SplitContainer(LayoutConstraint.of(frame, "||<>m<>,||<50>m<>"), 200).named("split");
        // Bold for tab buttons, plain for the world and lib group headers. afterLayout measures
        // with the same two fonts.
        final Font FONT_BOLD = FontPalette.createFont(15, Font.BOLD);
        final Font FONT_PLAIN = FontPalette.createFont(15, Font.PLAIN);
        leftScroll = new ScrollerPanel(new LayoutConstraint(split), ThemeManager.getColorB(), new Dimension(100, 550))
                .named("scrollLeft");
        // The indicator panel lives in the tab column so its bounds use the tab buttons'
        // coordinates.
        indicator = Validators.createPanel(leftScroll);
        // A: tab1-tab4
        final int ICON_GAP = 20;
        // Every tab is 35 high. Each one after the first is laid out below the previous component,
        // so the column is one chain.
        final int TAB_HEIGHT = 35;
        int i;
        // Tabs 0 to 3: tab 0 is anchored to the top of the scroller and each later one is placed
        // under tabButtons[i - 1].
        for (i = 0; i < 4; i++) {
            addTab(i == 0 ? LayoutConstraint.of(leftScroll, "[[<" + ICON_GAP + ">m<10>,[[<" + ICON_GAP + ">" + TAB_HEIGHT + "<>") : LayoutConstraint.parse("V[[<" + ICON_GAP + ">m<10>,[]<>" + TAB_HEIGHT + "<>", tabButtons[i - 1]),
                i, FONT_BOLD);  //layout,index,font
        }
        // B:tab5--world
        final int bottomGap = 20;
        // Header placed under tab 3 that starts the second group. It is not a button and has no
        // index.
        ComponentHolder worldHolder = new ComponentHolder(LayoutConstraint.parse("V[[<" + ICON_GAP + ">m<10>,[]<" + ICON_GAP + ">" + bottomGap + "<>", tabButtons[3])).bindLocalized("world", new TooltipText());
        worldHolder.setFont(FONT_PLAIN);
        i = 4;
        // The second group runs from index 4 up to 8, five tabs. Tab 4 hangs under the world
        // header and the rest under their predecessors.
        final int WORLD_TABS_END = 5 + i;
        for (; i < WORLD_TABS_END; i++) {
            addTab(LayoutConstraint.parse("V[[<" + ICON_GAP + ">m<10>,[]<>" + TAB_HEIGHT + "<>", i == 4 ? worldHolder : tabButtons[i - 1]),
                    i, FONT_BOLD);
        }   // C:tab10--lib
        // Second header, placed under tab 8, which starts the third group.
        ComponentHolder libHolder = new ComponentHolder(LayoutConstraint.parse("V[[<" + ICON_GAP + ">m<10>,[]<" + ICON_GAP + ">" + bottomGap + "<>", tabButtons[8])).bindLocalized("lib", new TooltipText());
        libHolder.setFont(FONT_PLAIN);
        // The remaining tabs run from 9 to the end of CATEGORY_NAMES. Tab 9 hangs under the lib
        // header.
        for (i = 9; i < tabButtons.length; i++) {
            addTab(LayoutConstraint.parse("V[[<" + ICON_GAP + ">m<10>,[]<>" + TAB_HEIGHT + "<>", i == 9 ? libHolder : tabButtons[i - 1]),
                    i, FONT_BOLD);
        }
        // Right panel (holds panels)
        ContainerPanel rightPanel = new ContainerPanel(new LayoutConstraint(split), ThemeManager.getColorB()).setComponentName("panelRight");
        // Every page is later laid out inside this scroller, so it must exist before the addPanel
        // loop.
        rightScroll = new ScrollerPanel(LayoutConstraint.of(rightPanel, "||<>m<>,||<>m<>"), ThemeManager.getColorB(), new Dimension(900, 500)).named("scrollRight");
        // 各页面，多出的页面为 "lazy"
        for (i = 0; i < panels.length; i++) {
            // Pages beyond CATEGORY_NAMES, which are the five extra slots of panels, are all named
            // "lazy".
            if(i<CATEGORY_NAMES.length) addPanel(i, CATEGORY_NAMES[i]);
            else addPanel(i, "lazy");
        }
        // Assemble split（左面板，右面板）
        split.setComponents(leftScroll, rightPanel, true);

        {
            // Runs last, once the split, both scrollers and every page exist.
            controller.load();
        }
    }

    /**
     * Clicking tab 0 first opens the home page through that tab's listener. The width pass is
     * queued afterwards so it reads tab positions after layout.
     */
    @Override
    public void afterLayout() {
        //激活首个面板
        tabButtons[0].doClick();
        SwingUtilities.invokeLater(() -> { // 按选项卡文字宽度调整左侧内容大小
            final Font FONT_BOLD = FontPalette.createFont(15, Font.BOLD);
            final Font FONT_PLAIN = FontPalette.createFont(15, Font.PLAIN);
            final int PADDING = 20;
            // The width is the widest localized tab label in bold or header label in plain, plus
            // 35. For example, a widest label of 120 pixels gives 155.
            final int contentWidth = Math.max(SwingUtils.maxWidth(FONT_BOLD, Lang.getAll(Lang.prefixKeys("bu.", CATEGORY_NAMES))),
                    SwingUtils.maxWidth(FONT_PLAIN, Lang.getAll(new String[]{"te.world", "te.lib"}))) + PADDING + 15;
            // The height is the bottom edge of the last tab plus 20, so the whole chain fits
            // without clipping.
            final int contentHeight = tabButtons[tabButtons.length - 1].getY() + tabButtons[tabButtons.length - 1].getHeight() + PADDING;
            leftScroll.resizeContent(contentWidth, contentHeight);
            leftScroll.repaint();
        });
    }

    /**
     * Each slot gets its own TaskDialog filling the right scroller. Pages are told apart by the
     * index passed in and the component name.
     */
    private static void addPanel(int index, String name) {
        panels[index] = new TaskDialog(LayoutConstraint.of(rightScroll, "||<>m<>,||<>m<>"), ThemeManager.getColorB(), index);
        panels[index].setComponentName(name);
    }

    /**
     * Fills page 0: the logo, a search field with its button, three example query links and a
     * browse link. It expects build to have created panels[0].
     */
    static void initPanels() {
        // PANEL 0: Home panel
        final ImageIcon LOC_ICON = ResourceLoader.loadIcon("str_explorer");
        final ImageLabel LOC_LABEL = new ImageLabel(LayoutConstraint.of(panels[0], "||p,||p"), LOC_ICON);
        // The logo is shifted 75 pixels to the left by the animation layout.
        Animations.play(LOC_LABEL, new Layout().setLeft(-75).setUseFixed(false));
        //search input
        final InputField inputField = new InputField(LayoutConstraint.parse("||" + (LOC_ICON.getIconWidth() + 50) + ",[]30", LOC_LABEL)).setLocalizedText("search");
        // Keys in this field go to ClearKeyListener, and the search itself is run from the
        // button's listener.
        inputField.addKeyListener(new ClearKeyListener(inputField));
        final ShapedButton BUTTON_SEARCH = new ShapedButton(LayoutConstraint.parse("[]<10>p,||30", inputField), (x) -> {
            search(inputField.getText());
        }).setLocalizedText("search");
        BUTTON_SEARCH.updateWidth();
        // Raises the field by half of the button height plus its west gap. For example, a 30 high
        // button with a 10 gap moves it up (−30 − 10) / 2 = −20.
        Animations.play(inputField, new Layout().setTop((-BUTTON_SEARCH.getLayoutHeight() - BUTTON_SEARCH.getLayoutConstraint().getGapWest()) / 2).setUseFixed(false));

        //搜索示例
        final Font BASE_BOLD_FONT = ThemeManager.getHeaderFont();
        final String[] QUERY_EXAMPLE_NAMES = Lang.getAll(new String[]{"te.sAll", "te.rdmStr", "te.sRdm"});
        // The link row's container width is the total width of the three localized link labels
        // plus 40.
        final int BUTTON_SIZE_TRADE = SwingUtils.totalWidth(BASE_BOLD_FONT, QUERY_EXAMPLE_NAMES) + 40;
            /*1st*/
        final int X_PADDING = 20;
        final int BUTTON_HEIGHT = 30;
        // Each link after the first is placed to the right of the previous component with a 20
        // pixel padding.
        final String X = "H[]<>" + X_PADDING + "<>," + "||<>p<>";
        final ContainerPanel BUTTON_CONTAINER = new ContainerPanel(LayoutConstraint.parse("V||" + BUTTON_SIZE_TRADE + ",[]" + BUTTON_HEIGHT, inputField), ThemeManager.getColorB());
        final ComponentHolder LABEL_ALL_STR = new ComponentHolder(LayoutConstraint.of(BUTTON_CONTAINER, "[[<>p<>,||<>p<>")).bindLocalized("sAll", new TooltipText());
        // Passes "[all]" to the field through setTooltip and then clicks the search button, which
        // searches the field's getText.
        Validators.makeLinkArea(LABEL_ALL_STR, () -> {
            final String QUERY_STRING = "[all]";
            inputField.setTooltip(QUERY_STRING);
            BUTTON_SEARCH.doClick();
        });
           /*2nd*/
        final HtmlLabel FIRST_DOT = new HtmlLabel(LayoutConstraint.parse(X, LABEL_ALL_STR)).setLocalizedText("cDot");
        final ComponentHolder BUTTON_RANDOM_BLUEPRINT = new ComponentHolder(LayoutConstraint.parse("H[]<>p<>,||<>p<>", FIRST_DOT)).bindLocalized("rdmStr", new TooltipText());
        // Same pattern as the first link, with "[random]" as the query string.
        Validators.makeLinkArea(BUTTON_RANDOM_BLUEPRINT, () -> {
            final String RANDOM_SEARCH = "[random]";
            inputField.setTooltip(RANDOM_SEARCH);
            BUTTON_SEARCH.doClick();
        });
           /*3rd*/
        final HtmlLabel SECOND_DOT = new HtmlLabel(LayoutConstraint.parse(X, BUTTON_RANDOM_BLUEPRINT)).setLocalizedText("cDot");
        final ComponentHolder BUTTON_RANDOM_STRING = new ComponentHolder(LayoutConstraint.parse("H[]<>p<>,||<>p<>", SECOND_DOT)).bindLocalized("sRdm", new TooltipText());
        // Picks a random entry instead of searching. The query is this field's text, or
        // mainSearch's text if this field is empty or shows its placeholder, or "" if mainSearch
        // also shows its placeholder.
        Validators.makeLinkArea(BUTTON_RANDOM_STRING, () -> {
            String queryString = inputField.getText();   //获取框内的文本
            if (queryString.isEmpty() || queryString.equals(inputField.getPlaceholder())) {
                queryString = mainSearch.getText();
                if (queryString.equals(mainSearch.getPlaceholder())) queryString = "";
            }
            // Stored as searchText so later filter changes search with the same query.
            searchText = queryString;
            ItemSelector.pickRandom(searchText
                    , sourceFilter
                    , blockFilter
                    , areaFilter
            );
        });


        //在线
        final String ED_BROWSE_LINK = Lang.format("ed.browseLink", TutorialLinks.buildTutorialUrl("", TutorialView.VIEW_BROWSE));
        // The browse link text is filled in with a tutorial URL built for the browse view.
        new HtmlLabel(LayoutConstraint.of(panels[0], "||m,]]p<10>")).setTooltip(ED_BROWSE_LINK);
        panels[0].setDialogSize(new Dimension(750, 200));
    }

    /**
     * Page 2 is the favourites list. refreshFavs fills it each time showPage opens page 2.
     */
    static void initFavorites() {
        new LabelPanel(LayoutConstraint.of(panels[2], "[[<30>m<30>,[[p")).setLocalizedText("favStrs");
        favStrView = createView(2, 370);
    }

    /**
     * 刷新收藏
     */
    public static void refreshFavs() {
        // Ids are copied in the iteration order of the favourites map's values.
        final Collection<Integer> FAVORITE_ENTRIES = Favorites.getFavorites().values();
        // The bit width is the number of binary digits in the string count. For example, 1000
        // strings is "1111101000", which is 10 bits and holds any id up to 1023.
        BitPacking favoritesList = new BitPacking(FAVORITE_ENTRIES.size(),
                Integer.toBinaryString(LangLoader.getStringCount()).length());
        int i = 0;
        for (Integer id : FAVORITE_ENTRIES) {
            favoritesList.set(i, id);
            i++;
        }
        // The order argument is null, unlike updateCres, which passes an explicit order.
        favStrView.setSources(favoritesList, null);
    }

    /**
     * 构建页面 3 的选项按钮
     */
    static void buildColumns() {
        // Each option button is the bold label width plus 35. The first is anchored 15 pixels from
        // the left of page 3 and each later one sits to the right of the previous.
        final FontMetrics FONT_METRICS = FontPalette.getFontMetrics(FontPalette.createFont(15, Font.BOLD));
        int columns[] = new int[TUTOR_VIEW_NAMES.length];
        for(int i=0;i< columns.length;i++)columns[i] = SwingUtils.totalWidth(FONT_METRICS, Lang.get("bu." + TUTOR_VIEW_NAMES[i])) + 35;
        optionPanel = Validators.createPanel(panels[3]);
        addOption(LayoutConstraint.of(panels[3], "[[<15>" + columns[0] + "<>,[[p<>"), 0);
        int i=1;
        while (i < TUTOR_VIEW_NAMES.length) {
            addOption(LayoutConstraint.parse("[]<>" + columns[i] + "<>,||p<>", optionButtons[i-1]), i);
            i++;
        }
        // index is copied into a final local so each listener captures its own option number
        // rather than the shared loop variable.
        for ( i = 0; i < TUTOR_VIEW_NAMES.length; i++) {
            final int index = i; // lambda closure
            optionButtons[i].addActionListener((e) -> {
                showOption(index, panels[3]);
            });
        }
        // A one pixel high line in the option colour, laid out under the first option button.
        final ContainerPanel BUTTON_MARK = new ContainerPanel(LayoutConstraint.parse("V[[<20>m,[]<8>1", optionButtons[0]),
                ThemeManager.getOptionColor());
        // Deferred so the first option is opened after the buttons have been laid out.
        SwingUtilities.invokeLater(() -> {
            optionButtons[0].doClick();
        });
    }

    /**
     * Rebuilds the page 3 content for one option and then resizes page 3 and the right scroller to
     * match.
     */
    private static void showOption(int index, ContainerPanel panel) {
        if (subPanel != null) {
            panel.removeWidget(subPanel);
        }
        // The new content is placed under the option buttons whether or not one was removed
        // before.
        subPanel = new ContainerPanel(LayoutConstraint.parse("V||m,[]m<>", optionButtons[0]), ThemeManager.getColorB());
        Dimension size = null;
        if(index==0) { // 教程
            final HtmlLabel LABEL_TUTORIAL = new HtmlLabel(LayoutConstraint.of(subPanel, "[[m,[[p")).setLocalizedText("tut");
            // Indent for each tutorial description: the width of the open tutorial label, plus the
            // default button padding, plus twice the column count.
            final int MENU_INDENT =
                    SwingUtils.totalWidth(ThemeManager.getBaseFont(), Lang.get("bu.openTut"))
                            + ShapedButton.getDefaultPadding() + 2 * ThemeManager.getColumnCount();
            // Each tutorial group is placed under the description of the previous one, so
            // leftContainer is moved forward every time round the loop.
            HtmlLabel leftContainer = LABEL_TUTORIAL; // 每个教程排在上一个的下面
            for (String name : FILTER_EXPL_NAMES) {
                final LabelPanel CONTAINER_GROUP = new LabelPanel(LayoutConstraint.parse("V[[m,[]p", leftContainer)).setLocalizedText(name);
                // Each tutorial's link path comes from the localized "tutURL." key for its name.
                final ActionListener openInBrowserURLAction = TutorialLinks.createListener("tutorials/" + Lang.get("tutURL." + name), TutorialView.VIEW_TUTORIALS);
                new ShapedButton(LayoutConstraint.parse("V]]p,[]s", CONTAINER_GROUP), openInBrowserURLAction).setLocalizedText("openTut");
                leftContainer = new HtmlLabel(LayoutConstraint.parse("[[p<" + MENU_INDENT + ">,[]p", CONTAINER_GROUP)).setLocalizedText(name);
            }
            // Index 0 uses a 600 by 1000 page and index 1 a 500 by 1600 one. Any other index
            // leaves size null, which is passed on as it is.
            size = new Dimension(600, 1000);
        }else if (index == 1) {
            size = new Dimension(500, 1600);
            // 合成图示
            final String[] LOC_LABEL = new String[]{
                    "b_green", "b_red", "i_bb_1", "i_bb_2",
                    "i_expl", "i_place", "i_remove", "i_repos",
                    "i_shape",
            };
            ImageLabel previousLabel = null;
            // For each of the nine keys, a title is placed under the previous image, then a 236 by
            // 110 image from crafting/, then its caption to the right of the image.
            for (int i = 0; i < LOC_LABEL.length; i++) {
                final LabelPanel OPTION_TEXT = new LabelPanel(i == 0 ? LayoutConstraint.of(subPanel, "[[m,[[p") : LayoutConstraint.parse("V[[m,[]p", previousLabel)).setLocalizedText(LOC_LABEL[i]);
                previousLabel = new ImageLabel(LayoutConstraint.parse("[[236,[]110", OPTION_TEXT), ResourceLoader.loadIcon("crafting/" + LOC_LABEL[i]), 2);
                new ComponentHolder(LayoutConstraint.parse("[]p,||p", previousLabel)).setLocalizedText(LOC_LABEL[i]);
            }
        }
        // size is reassigned in the branches, so a final copy is needed for the lambda.
        final Dimension FINAL_SIZE = size;
        // Deferred so page 3 is laid out again before its size is read and the scroller is set and
        // scrolled to the top.
        SwingUtilities.invokeLater(() -> {
            panels[3].relayout();
            panels[3].setDialogSize(FINAL_SIZE);
            rightScroll.setContentSize(FINAL_SIZE);
            rightScroll.relayout();
            rightScroll.scrollToTop();
        });
    }

    /**
     * 构建设置
     */
    static void buildSettings() {
        // Settings page 4: a container at most 750 wide with sections for language, search,
        // display, game and structures, each below the previous one.
        final ContainerPanel SETTINGS_CONTAINER = new ContainerPanel(
                LayoutConstraint.of(panels[4], "||<30>M750<30>,[[1000"), ThemeManager.getColorB());
        final LabelPanel COMMON_SETTING = new LabelPanel(LayoutConstraint.of(SETTINGS_CONTAINER, "[[<>m<>,[[<>p")).setLocalizedText("set");
        final int LEFT_INDENT = 27;
        /* SETTING 1 : language*/
        final LabelPanel LANG_TEXT = new LabelPanel(LayoutConstraint.parse("V[[<>m<>,[]p", COMMON_SETTING)).setLocalizedText("lang");
        LANG_TEXT.setFont(ThemeManager.getHeaderFont());
        // The language box is built from the "lang" setting but stays disabled.
        final SelectBox LANG_LIST = SettingComponents.createSelectBox("lang", LayoutConstraint.parse("]]p,[]p", LANG_TEXT));
        LANG_LIST.setEnabled(false);
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", LANG_TEXT, LANG_LIST)).setLocalizedText("lang");
        /* SETTING 2 : query size */
        final LabelPanel SEARCH_SETTING = new LabelPanel(LayoutConstraint.parse("V[[<>m<>,[]<" + LEFT_INDENT + ">p", LANG_LIST)).setLocalizedText("search");
        SEARCH_SETTING.setFont(ThemeManager.getHeaderFont());
        // The initial value is parsed from the "resQuan" setting text; a value that is not a whole
        // number makes parseInt throw NumberFormatException. The range is 25 to 250.
        final Slider RESULTS_SLIDER = new Slider(LayoutConstraint.parse("]]250,[]40", SEARCH_SETTING), Integer.parseInt(Settings.getText("resQuan")), 25, 250, null);
        RESULTS_SLIDER.withDefaultTicks();
        RESULTS_SLIDER.setLabelsByText(new int[]{25, 50, 100, 150, 200, 250}, new String[]{"25", "50", "100", "150", "200", "250",});
        RESULTS_SLIDER.addFocusListener(new QuantityFocusListener(RESULTS_SLIDER));
        // Changes to the setting made elsewhere, such as on the advanced search page, update this
        // slider through its listener.
        Settings.getSetting("resQuan").addListener(new QuantitySpinnerListener(RESULTS_SLIDER));
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", SEARCH_SETTING, RESULTS_SLIDER)).setLocalizedText("resQuan");
        /* SETTING 3 : display setting */
        final LabelPanel ACTION_SETTING = new LabelPanel(LayoutConstraint.parseBetween("[[<>m<>,[]<" + LEFT_INDENT + ">p", SEARCH_SETTING, RESULTS_SLIDER)).setLocalizedText("dis");
        ACTION_SETTING.setFont(ThemeManager.getHeaderFont());
        final SelectBox OPEN_WINDOW_LIST = SettingComponents.createSelectBox("openWin", LayoutConstraint.parse("]]p,[]p", ACTION_SETTING));
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", ACTION_SETTING, OPEN_WINDOW_LIST)).setLocalizedText("opWin");
        /* SETTING 4 : theme setting */
        final RadioButton THEME_LIGHT_BUTTON = SettingComponents.createRadioGroup("ColorScheme", LayoutConstraint.parseBetween("]]p,[]<20>p", SEARCH_SETTING, OPEN_WINDOW_LIST),
                "][p,||p")[0];
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", ACTION_SETTING, THEME_LIGHT_BUTTON)).setLocalizedText("colScheme");
        final CheckBox SHOW_TIPS_CHECKBOX = SettingComponents.createCheckBox("showTips", LayoutConstraint.parse("]]p,[]p", THEME_LIGHT_BUTTON), "");
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", ACTION_SETTING, SHOW_TIPS_CHECKBOX)).setTooltip(Lang.get("se.showTips"));
        /* SETTING 5 : game */
        final LabelPanel GAME_SETTING = new LabelPanel(LayoutConstraint.parseBetween("[[<>m<>,[]<" + LEFT_INDENT + ">p", SEARCH_SETTING, SHOW_TIPS_CHECKBOX)).setLocalizedText("game");
        GAME_SETTING.setFont(ThemeManager.getHeaderFont());
        final SelectBox EXPLORER_ITEM_LIST = SettingComponents.createSelectBox("dropExpl", LayoutConstraint.parse("]]p,[]p", GAME_SETTING));
        // The drop explorer label is created inline as the layout anchor for the survival
        // checkbox.
        final CheckBox SURVIVAL_DROP_CHECKBOX = SettingComponents.createCheckBox("dropSurvi", LayoutConstraint.parseBetween("]]p,[]<20>p", GAME_SETTING, new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", GAME_SETTING, EXPLORER_ITEM_LIST)).setLocalizedText("dropExpl")), "");
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", GAME_SETTING, SURVIVAL_DROP_CHECKBOX)).setLocalizedText("dropSurvi");
        /* SETTING 6 : structures */
        final LabelPanel STR_EX_SETTING = new LabelPanel(LayoutConstraint.parseBetween("[[<>m<>,[]<" + LEFT_INDENT + ">p", GAME_SETTING, SURVIVAL_DROP_CHECKBOX)).setLocalizedText("strSet");
        STR_EX_SETTING.setFont(ThemeManager.getHeaderFont());
        final CheckBox FLATTEN_CHECKBOX = SettingComponents.createCheckBox("flattenArea", LayoutConstraint.parse("]]p,[]p", STR_EX_SETTING), "");
        new ComponentHolder(LayoutConstraint.parseBetween("[[p,||p", STR_EX_SETTING, FLATTEN_CHECKBOX)).setLocalizedText("flattenArea");
        new ShapedButton(LayoutConstraint.parse("V[[<>p<>,[]<35>30<>", FLATTEN_CHECKBOX)
                , (x) -> {
            // The defaults button calls resetAll, which puts every setting back to its default and
            // saves only if a value changed.
            Settings.resetAll();
        })
                .setLocalizedText("defSet");
        // Fixed page size that showPanel copies to the right scroller.
        panels[4].setDialogSize(new Dimension(600, 700));
    }

    /**
     * Page 11 lists missing entries. updateItem fills it when page 11 is shown.
     */
    static void buildItemView() {
        new LabelPanel(LayoutConstraint.of(panels[11], "[[<30>m<30>,[[p")).setLocalizedText("tiStrs");
        itemView = createView(11, 300);
    }

    /**
     * With missing entries the list is filled; with none, hint type 0 is set and the hint page 18
     * is shown instead.
     */
    public static void updateItem(){
        if(StructureStore.hasMissing()){
            itemView.setSources(StructureStore.getMissingIndices(), null);
        }
        else {
            hintType = 0;
            showPage(18);
        }
    }

    /**
     * Page 12 lists present entries, filled by updateOther.
     */
    static void buildOtherView() {
        new LabelPanel(LayoutConstraint.of(panels[12], "[[<30>m<30>,[[p")).setLocalizedText("tiStrs");
        otherView = createView(12, 300);
    }

    /**
     * With no present entries, hint type 1 is set and page 18 is shown.
     */
    public static void updateOther(){
        if(StructureStore.hasPresent()){
            otherView.setSources(StructureStore.getPresentIndices(), null);
        }
        else {
            hintType = 1;
            showPage(18);
        }
    }

    /**
     * Page 13 lists crafting entries, filled by updateCres.
     */
    static void buildCresView(){
        new LabelPanel(LayoutConstraint.of(panels[13], "[[<30>m<30>,[[p")).setLocalizedText("tiCres");
        craftView = createView(13, 300);
    }

    /**
     * Fills page 13 from the store's summary or, when it is empty, shows hint type 2 on page 18.
     */
    private static void updateCres(){
        if(StructureStore.hasEntries()){
            final BitPacking locIds = StructureStore.getSummary();
            // A 1-bit order with every slot set to 1. For example, three entries give the order 1,
            // 1, 1.
            final BitPacking order = new BitPacking(locIds.size(), 1);
            for(int i=0;i< locIds.size();i++)order.set(i,1);
            craftView.setSources(locIds, order);
        }
        else {
            hintType = 2;
            showPage(18);
        }
    }

    /**
     * 加载本地库存界面
     */
    static void buildLocal() {
        // Local library page 14: a title, a drop area, an add button, an info button and the list
        // of local entries.
        final LabelPanel PAGE_TITLE = new LabelPanel(LayoutConstraint.of(panels[14], "||m,[[p")).setLocalizedText("addLoc");
        final ImageIcon BUTTON_ICON = ResourceLoader.toIcon((Image) ResourceLoader.tint(ResourceLoader.loadImage("add_local"), ThemeManager.getColorUpperC()));
        final ImageLabel IMAGE_LABEL = new ImageLabel(LayoutConstraint.parse("V||<>m<>,[]150<>", PAGE_TITLE), BUTTON_ICON, 2);
        // Each dropped file is passed to CacheManager.addFile with true.
        SwingUtils.installDropTarget(IMAGE_LABEL, (fileList) -> {
            for (Iterator iterator = fileList.iterator(); iterator.hasNext();) {
                File file = (File) iterator.next();
                CacheManager.addFile(file, true);
            }
        });
        final ShapedButton ADD_LOCAL_STRING_BUTTON = new ShapedButton(LayoutConstraint.parseBetween("[[p,[]30", PAGE_TITLE, IMAGE_LABEL), (x) -> {
            SwingUtilities.invokeLater(() -> {
                // The chooser opens two directories above the data directory and allows picking
                // several files.
                final FileChooser openFileDialog = new FileChooser(new File(ThemeManager.getDataDirectory()).getParentFile().getParentFile())
                        .setComponentName("addStrs");
                openFileDialog.setMultiSelectionEnabled(true);
                final int returnValue = openFileDialog.showOpenDialog(null);
                // Files are added only if the dialog was closed with approve; on cancel nothing
                // happens.
                if (returnValue == JFileChooser.APPROVE_OPTION) {
                    final File[] files = openFileDialog.getSelectedFiles();
                    for(File file:files)CacheManager.addFile(file, true);
                    CacheManager.addFile(openFileDialog.getSelectedFile(), true);
                }
            });
        })
         .setLocalizedText("addStrs");
        //提示框
        new ShapedButton(LayoutConstraint.parse("V]]p<30>,||30", ADD_LOCAL_STRING_BUTTON), (x) -> {
            NoteDialogs.create(instance, Lang.get("te.localInfo")).setCloseOnExit();
        }).setTooltip("info");
        // The local list hangs below the add button inside the shared right scroller.
        locView = new WidePanel(LayoutConstraint.parse("V||<>m<>,[]p", ADD_LOCAL_STRING_BUTTON), rightScroll, "viewLocs", true);
        locView.createViewButtons(LayoutConstraint.of(panels[14], "]]p<100>,[[p"));
        locView.createNavButtons(LayoutConstraint.of(panels[14], "||p,]]p<25>"));
        rightScroll.validate(); //重验证和重绘
        rightScroll.repaint();
    }

    /**
     * 刷新位置
     */
    public static void refreshLocs() {
        // Reloads the current page of the local list. showPage calls it each time page 14 is
        // shown.
        locView.refreshPage();
    }


    /**
     * 构建搜索结果页面
     */
    static void buildSearch() {
        // Results page 15: a strip with the icon, the search field, the sub tabs and the hidden
        // filter combos, then the stats line and the result list.
        final ImageIcon VIEW_ICON = ResourceLoader.loadIcon("str_explorer_small");
        final FontMetrics fontMetrics = FontPalette.getFontMetrics(FontPalette.createFont(15, Font.BOLD));
        // columnsWidth starts at the icon width plus three columns, and each sub tab's bold label
        // width plus 35 is added to it and stored in viewsWidth.
        columnsWidth = VIEW_ICON.getIconWidth() + 3 * ThemeManager.getColumnCount();
        int poolWidth;
        final int[] viewsWidth = new int[VIEW_ALL_NAMES.length];
        for (int i = 0; i < viewsWidth.length; i++) {
            poolWidth = SwingUtils.totalWidth(fontMetrics, Lang.get("bu." + VIEW_ALL_NAMES[i])) + 35;
            columnsWidth += viewsWidth[i] = poolWidth;
        }

        final int R_VIEW_XOFFSET = 30 + ThemeManager.getColumnCount();
        final int P_VIEW_X_LIFT = VIEW_ICON.getIconWidth() + 30;
        // The strip is at least 850 wide. For example, sub tab labels that add up to 645 still
        // give 850.
        poolWidth = Math.max(columnsWidth, 850);
        final String HORIZONTAL = "||<" + P_VIEW_X_LIFT + ">M" + poolWidth + '<' + R_VIEW_XOFFSET + ">,[[";
        resultsHolder = new ContainerPanel(LayoutConstraint.of(panels[15], HORIZONTAL + 73), ThemeManager.getColorB());
        new ImageLabel(LayoutConstraint.parse("][p,[[<>p<>", resultsHolder), VIEW_ICON);
        final String[] SOURCES = Lang.getAll(new String[]{"c1.proj", "c1.title", "c1.tags", "c1.url"});
        final String[] BLOCKS = Lang.getAll(new String[]{"c1.b0", "c1.b1", "c1.b2", "c1.b3", "c1.b4", "c1.b5"});
        final String[] AREAS = Lang.getAll(new String[]{"c1.a0", "c1.a1", "c1.a2", "c1.a3", "c1.a4", "c1.a5"});
        final String[] SORT_OPTIONS = Lang.getAll(new String[]{ "i.rnk", "i.blk", "i.are", "i.dls", "i.vws", "i.fav"//
                , "i.dia", "i.com", "i.udt", "i.pst" });
        final String[] DIRECTIONS = Lang.getAll(new String[]{"ra.desc", "ra.asc"});   //顺序
        // 过滤面板宽度取两行中较宽者
        final int FILTER_WIDTH = Math.max(SwingUtils.maxWidth(ThemeManager.getSmallFont(), SOURCES)
                + SwingUtils.maxWidth(ThemeManager.getSmallFont(), BLOCKS) + SwingUtils.maxWidth(ThemeManager.getSmallFont()
                , AREAS) + 2 * ThemeManager.getColumnCount() + 135
                , SwingUtils.maxWidth(ThemeManager.getSmallFont(), SORT_OPTIONS) + SwingUtils.maxWidth(ThemeManager.getSmallFont(), DIRECTIONS)
                + SwingUtils.totalWidth(ThemeManager.getBaseFont(), Lang.get("bu.resetSet")) + 90 + 2 * ThemeManager.getColumnCount());
        filterPanel = new ContainerPanel(LayoutConstraint.parse("]]" + FILTER_WIDTH + "<>,[]75", resultsHolder), ThemeManager.getColorB());
        final int COMBO_BOX_HEIGHT = 30;
        // 第1排
        areaCombo = new SelectBox(LayoutConstraint.of(filterPanel, "]]p<>,[[<>" + COMBO_BOX_HEIGHT), AREAS);
        // Each inline combo writes its index into the shared filter group and then runs
        // applyFilters, which searches again.
        areaCombo.addSelectListener($ -> {
            areaFilter.setValue(areaCombo.getSelectedIndex());
            applyFilters();
        });
        blockCombo = new SelectBox(LayoutConstraint.parse("][p,||<>" + COMBO_BOX_HEIGHT, areaCombo), BLOCKS);
        blockCombo.addSelectListener($ -> {
            blockFilter.setValue(blockCombo.getSelectedIndex());
            applyFilters();
        });
        projCombo = new SelectBox(LayoutConstraint.parse("][<>p,||<>" + COMBO_BOX_HEIGHT, blockCombo), SOURCES);
        projCombo.addSelectListener($ -> {
            sourceFilter.setValue(projCombo.getSelectedIndex());
            applyFilters();
        });
        // Created with no listener so its action can be added after orderCombo and rankCombo
        // exist.
        final ShapedButton BUTTON_RESET = new ShapedButton(LayoutConstraint.of(filterPanel, "]]p<>,]]30<>"), null);
        BUTTON_RESET.setLocalizedText("resetSet");
        // 第2排
        orderCombo = new SelectBox(LayoutConstraint.parse("][p,||" + COMBO_BOX_HEIGHT + "<>", BUTTON_RESET), DIRECTIONS);
        orderCombo.addSelectListener($ -> {
            // Index 0 of the directions list is descending.
            descending.setSelected(orderCombo.getSelectedIndex() == 0/*降序*/);
            applyFilters();
        });
        rankCombo = new SelectBox(LayoutConstraint.parse("][<>p,||" + COMBO_BOX_HEIGHT + "<>", orderCombo), SORT_OPTIONS);
        rankCombo.addSelectListener($ -> {
            sortFilter.setValue(rankCombo.getSelectedIndex());
            applyFilters();
        });

        // Resets every filter and searches again. The reset on page 16 only resets.
        BUTTON_RESET.addActionListener($ -> {
            resetFilters();
            applyFilters();
        });

        // The inline filter panel starts hidden.
        advancedSearch = false;
        filterPanel.setVisible(false);
        // The lambda reads tagSearch when clicked, so creating the field after the button is fine.
        final ShapedButton SEARCH_BUTTON = new ShapedButton(LayoutConstraint.of(resultsHolder, "]]p<>,[[<>30"),  (x) -> {
            search(tagSearch.getText());
        });
        SEARCH_BUTTON.setLocalizedText("search");
        tagSearch = new InputField(LayoutConstraint.parse("][<>m,||<>30", SEARCH_BUTTON)).setLocalizedText("search");
        // Enter in this field goes to SecondEnterKeyListener.
        tagSearch.addKeyListener(new SecondEnterKeyListener());
        subTabIndicator = Validators.createPanel(resultsHolder);
        // 第0个子选项卡
        addSubTab(LayoutConstraint.parse("[[<>" + viewsWidth[0] + "<>,[]p<>", tagSearch), 0);
        // 其他子选项卡
        for (int i = 1; i < VIEW_ALL_NAMES.length; i++) {
            // Each sub tab is laid out to the right of the previous one with the width computed
            // above.
            addSubTab(LayoutConstraint.parse("[]<>" + viewsWidth[i] + "<>,||p<>", subButtons[i - 1]/*前一个*/), i);
        }
        // 切换结构过滤并重新搜索
        for (int i = 0; i < VIEW_ALL_NAMES.length - 1; i++) {
            final int INDEX = i; // (lambda closure)
            subButtons[i].addActionListener((x) -> {
                if (strFilter.getValue() != INDEX) {
                    strFilter.setValue(INDEX);
                    search(searchText);
                }
            });
        }
        // The fifth sub tab opens the advanced search page 16 instead of filtering.
        subButtons[4].addActionListener((x) -> {
            showPage(16);
        });

        // A one pixel high divider placed 20 pixels in from each side under the strip.
        resetPanel = new ContainerPanel(LayoutConstraint.parse("V||<20>m<20>,[]<>" + 1/*1px high*/, resultsHolder), ThemeManager.getColorN());
        // 统计信息和结果视图
        statsLabel = new ComponentHolder(LayoutConstraint.parseBetween("[[<>p,[]p", resultsHolder, resetPanel));
        // The result list sits under the stats line and resizes with the right scroller.
        resultView = new ResizablePanel(LayoutConstraint.parse("V||m,[]p", statsLabel), rightScroll, "viewRes", true);
        resultView.createViewButtons(LayoutConstraint.parseBetween("]]p<>,[]p", resultsHolder, resetPanel));
        resultView.createNavButtons(LayoutConstraint.of(panels[15], "||p,]]p<25>"));
    }

    /**
     * 应用筛选器
     */
    private static void applyFilters() {
        // Calls made before ready is set return without searching.
        if (!ready) return;
        // All five values at their defaults means no filtering is active, so the panel is hidden
        // and the divider is restored to its one pixel constraint.
        if (sourceFilter.getValue() == 0 && blockFilter.getValue() == 0 && areaFilter.getValue() == 0 && sortFilter.getValue() == 0 && descending.isSelected()) {
            advancedSearch = false;
            filterPanel.setVisible(false);
            resetPanel.setLayoutConstraint(LayoutConstraint.parse("V||<20>m<20>,[]<>" + 1/*1px high*/, resultsHolder));
        }
        search(searchText);
    }
    /**
     * 构建搜索过滤器
     */
    static void buildSearchFilters() {
        // Advanced search page 16. Its combos are registered with the same IntGroups the inline
        // combos write to.
        final String[] SOURCES = Lang.getAll(new String[]{"c.proj", "c.title", "c.tags", "c.url"});
        final String[] BLOCKS = Lang.getAll(new String[]{"c.nr", "c.b1", "c.b2", "c.b3", "c.b4", "c.b5"});
        final String[] AREAS = Lang.getAll(new String[]{"c.nr", "c.a1", "c.a2", "c.a3", "c.a4", "c.a5"});
        final String[] SORT_OPTIONS = Lang.getAll(new String[]{"i.rnk", "i.blk", "i.are", "i.dls", "i.vws", "i.fav" //
                , "i.dia", "i.com", "i.udt", "i.pst"});

        // Every combo has the width of the widest option across all four lists plus 45. Every row
        // title uses the widest header label plus 30.
        final int panelWidth = SwingUtils.maxWidthOfGroups(ThemeManager.getSmallFont(), new String[][]{SOURCES, BLOCKS, AREAS, SORT_OPTIONS}) + 45;
        final int titleWidth = SwingUtils.maxWidth(ThemeManager.getHeaderFont(),
                Lang.getAll(new String[]{"te.searchSrc", "te.numBlk", "te.area", "te.srt", "te.resPP"})) + 30;

        final LabelPanel SEARCH_SETTINGS = new LabelPanel(LayoutConstraint.of(panels[16], "[[m,[[p<20>")).setLocalizedText("searchSet");
        final LabelPanel FILTER_TEXT = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<35>p", SEARCH_SETTINGS)).setLocalizedText("filter");
        final ComponentHolder SOURCE_INDENT = new ComponentHolder(LayoutConstraint.parse("V[[<60>" + titleWidth + ",[]<22>p", FILTER_TEXT)).setLocalizedText("searchSrc");
        sourceFilter.addComboBox(new SelectBox(LayoutConstraint.parse("[]" + panelWidth + ",||30", SOURCE_INDENT), SOURCES));
        final ComponentHolder BLOCK_INDENT = new ComponentHolder(LayoutConstraint.parse("V[[<60>" + titleWidth + ",[]<22>p", SOURCE_INDENT)).setLocalizedText("numBlk");
        blockFilter.addComboBox(new SelectBox(LayoutConstraint.parse("[]" + panelWidth + ",||30", BLOCK_INDENT), BLOCKS));
        final ComponentHolder AREA_INDENT = new ComponentHolder(LayoutConstraint.parse("V[[<60>" + titleWidth + ",[]<22>p", BLOCK_INDENT)).setLocalizedText("area");
        areaFilter.addComboBox(new SelectBox(LayoutConstraint.parse("[]" + panelWidth + ",||30", AREA_INDENT), AREAS));

        final LabelPanel DIRECTION_TEXT = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<35>p", AREA_INDENT)).setLocalizedText("sort");
        final ComponentHolder SORT_INDENT = new ComponentHolder(LayoutConstraint.parse("V[[<60>" + titleWidth + ",[]<22>p", DIRECTION_TEXT)).setLocalizedText("srt");
        final SelectBox SORT_OPTIONS_COMBO = new SelectBox(LayoutConstraint.parse("[]" + panelWidth + ",||30", SORT_INDENT), SORT_OPTIONS);
        sortFilter.addComboBox(SORT_OPTIONS_COMBO);

        final ButtonGroup DIRECTIONS = new ButtonGroup();
        // Only the descending button is registered with descending; the ascending one shares the
        // ButtonGroup so selecting it clears descending.
        final RadioButton DESCENDING_BUTTON = new RadioButton(LayoutConstraint.parse("[[<>p,[]p", SORT_OPTIONS_COMBO), DIRECTIONS).withComponentName("desc");
        descending.addCheckBox(DESCENDING_BUTTON);
        final RadioButton ASCENDING_BUTTON = new RadioButton(LayoutConstraint.parseBetween("[[<>p,[]p", SORT_OPTIONS_COMBO, DESCENDING_BUTTON), DIRECTIONS).withComponentName("asc");
        // The default selection follows the current value of descending.
        if (descending.isSelected()) DESCENDING_BUTTON.selectedByDefault();
        else ASCENDING_BUTTON.selectedByDefault();
        final LabelPanel DETAILS_TEXT = new LabelPanel(LayoutConstraint.parse("V[[<40>m<40>,[]<25>p", ASCENDING_BUTTON)).setLocalizedText("othSet");
        final ComponentHolder DETAILS_INDENT = new ComponentHolder(LayoutConstraint.parse("V[[<60>" + titleWidth + ",[]<22>p", DETAILS_TEXT)).setLocalizedText("resPP");
        // The slider is at most 250 wide, or narrower if the combo width is smaller. Like the
        // settings page slider, it reads and listens to "resQuan".
        final Slider SEARCH_SIZE_SLIDER = new Slider(LayoutConstraint.parse("[]" + Math.min(250, panelWidth) + ",||40", DETAILS_INDENT) //
                , Integer.parseInt(Settings.getText("resQuan")), 25, 250, null);
        SEARCH_SIZE_SLIDER.withDefaultTicks();
        SEARCH_SIZE_SLIDER.setLabelsByText(new int[]{25, 50, 100, 150, 200, 250}, new String[]{"25", "50", "100", "150", "200", "250"});
        SEARCH_SIZE_SLIDER.addFocusListener(new ResourceFocusListener(SEARCH_SIZE_SLIDER));
        Settings.getSetting("resQuan").addListener(new SpinnerChangeListener(SEARCH_SIZE_SLIDER));
        final int BUTTON_INDENT = 50;
        final int BUTTON_WIDTH = SwingUtils.maxWidth(ThemeManager.getBaseFont(),
                Lang.getAll(new String[]{"bu.advSearch", "bu.resetSet"})) + BUTTON_INDENT;

        new ShapedButton(LayoutConstraint.parse("V[[" + BUTTON_WIDTH + ",[]<35>30", SEARCH_SIZE_SLIDER), (x) -> {
            resetFilters();
        }).setLocalizedText("resetSet");
        // Turns on advancedSearch, searches the last query with the current filters and resizes
        // the result list.
        final ShapedButton ADV_SEARCH_BUTTON = new ShapedButton(LayoutConstraint.parse("V]]" + BUTTON_WIDTH + ",[]<35>30", SEARCH_SIZE_SLIDER), (x) -> {
            advancedSearch = true;
            search(searchText);
            resultView.updateSize();
        });
        ADV_SEARCH_BUTTON.setLocalizedText("advSearch");

        // 布局完成后调整右侧内容大小
        SwingUtilities.invokeLater(() -> {
                    rightScroll.resizeContent(SORT_OPTIONS_COMBO.getX() + SORT_OPTIONS_COMBO.getWidth() + 20,
                            ADV_SEARCH_BUTTON.getY() + ADV_SEARCH_BUTTON.getHeight() + ThemeManager.getColumnCount());
                    rightScroll.validate();
                }
        );
    }

    /**
     * 显示清单
     */
    static void showManifest() {
        // Shows the task stored by openManifest on page 17.
        ProjectDetails.showTask(panels[17], manifest);
    }

    static void reserved() {

    }

    /**
     * 按 hintType 重建提示页面（类型未变则不重建）
     */
    private static void showHints() {
        // Rebuilding is skipped when page 18 already shows this hint type.
        if(lastHint == hintType) return;
        // Page 18 is reset before new hint widgets are added, so earlier hint widgets do not pile
        // up.
        WorldUtil.resetPanel(18);
        lastHint = hintType;
        final LabelPanel HINT_TEXT_CONTAINER = new LabelPanel(LayoutConstraint.of(panels[18], "[[<30>m<30>,[[p"));
        final HtmlLabel HINT_TEXT = new HtmlLabel(LayoutConstraint.parse("[[m<45>,[]p", HINT_TEXT_CONTAINER));
        HINT_TEXT.setFont(ThemeManager.getHeaderFont());
        ImageIcon IMAGE;
        if (hintType == 0) {
            HINT_TEXT_CONTAINER.setLocalizedText("hintStrs");
            HINT_TEXT.setLocalizedText("hintStrs");
            IMAGE = ResourceLoader.loadIcon("add_strs");
        }else if (hintType == 1) {
            HINT_TEXT_CONTAINER.setLocalizedText("hintCols");
            HINT_TEXT.setLocalizedText("hintCols");
            IMAGE = ResourceLoader.loadIcon("add_cols");
        }else if (hintType == 2) {
            HINT_TEXT_CONTAINER.setLocalizedText("hintCres");
            HINT_TEXT.setLocalizedText("hintCres");
            IMAGE = ResourceLoader.loadIcon("add_cres");
        }else throw new IllegalArgumentException();
        final ImageLabel IMAGE_LABEL = new ImageLabel(LayoutConstraint.parseBetween("[[p,[]p", HINT_TEXT_CONTAINER, HINT_TEXT)
                , IMAGE);
        panels[18].relayout();
    }

    /**
     * Shared by the list pages: a list with a minimum width in the given page, view buttons at the
     * top right and navigation buttons at the bottom.
     */
    private static PageListPanel createView(int index, int width) {
        final PageListPanel view = new MinWidthPanel(LayoutConstraint.of(panels[index], "||<>m<>,[[<50>p"), rightScroll, "viewStrs"
                , true, width, index);
        view.createViewButtons(LayoutConstraint.of(panels[index], "]]p<100>,[[p"));
        view.createNavButtons(LayoutConstraint.of(panels[index], "||p,]]p<25>"));
        rightScroll.validate();
        rightScroll.repaint();
        return view;
    }


    /**
     * Restores every filter to the defaults that applyFilters treats as unfiltered, including
     * strFilter, the first sub tab.
     */
    private static void resetFilters() {
        strFilter.setValue(0);
        sourceFilter.setValue(0);
        blockFilter.setValue(0);
        areaFilter.setValue(0);
        sortFilter.setValue(0);
        descending.setSelected(true); // 降序
    }
    /**
     * 按当前过滤条件搜索并显示结果
     */
    static void search(String query) {
        // The first search resets every filter once, so values set before it are discarded.
        if (firstRun) {
            firstRun = false;
            resetFilters();
        }

        searchText = query;
        // Shows page 15 before selecting, so the results page is open when it is filled.
        showPage(15);
        tagSearch.setTooltip(searchText);
        mainSearch.setTooltip(searchText);
        loadDepth = 1;

        final long startTime = System.currentTimeMillis();
        // resultIndex and resultOrder are read right after this call; setResults is what assigns
        // them.
        ItemSelector.selectByQuery(searchText, sourceFilter, strFilter, blockFilter, areaFilter, sortFilter, descending);
        final long endTime = System.currentTimeMillis();
        // Elapsed milliseconds converted to seconds. For example, 250 ms becomes 0.25.
        final double duration = (endTime - startTime) / 1000.0D;

        statsLabel.setTooltip(Lang.format("te.stats"
                , SwingUtils.formatInt(resultIndex.size()), duration));
        resultView.setSources(resultIndex, resultOrder);

        // Marks the sub tab that matches strFilter. Its listener sees no change in strFilter and
        // does not search again.
        subButtons[strFilter.getValue()].doClick();
    }

    /**
     * Searches with a fixed source of 2 (the third option, the tags entry in the source lists) and
     * every other filter at 0. Only sort and direction are shared with the normal search, and
     * firstRun is left unchanged.
     */
    public static void searchWith(String query){
        searchText = query;
        showPage(15);
        tagSearch.setTooltip(searchText);
        mainSearch.setTooltip(searchText);
        loadDepth = 1;

        final long startTime = System.currentTimeMillis();
        ItemSelector.selectByQuery(query, new IntGroup(2), new IntGroup(0), new IntGroup(0)
                , new IntGroup(0), sortFilter, descending);
        final long endTime = System.currentTimeMillis();
        final double duration = (endTime - startTime) / 1000.0D;

        statsLabel.setTooltip(Lang.format("te.stats"
                , SwingUtils.formatInt(resultIndex.size()), duration));
        resultView.setSources(resultIndex, resultOrder);

        subButtons[strFilter.getValue()].doClick();
    }
    /**
     * 添加选项卡
     * @param layout LayoutConstraint对象
     * @param index  选项卡序号
     * @param font   字体
     */
    private static void addTab(LayoutConstraint layout, final int index, Font font) {
        // Each tab's listener is built from its index, and the button is stored in tabButtons at
        // that index so later tabs can be laid out relative to it.
        ShapedButton tabButton = new ShapedButton(layout,
                new IndexActionListener(index)).setLocalizedText(CATEGORY_NAMES[index]);
        tabButton.setHorizontalAlignment(SwingConstants.LEADING);
        tabButton.setIconOnly(true);
        tabButton.setForeground(ThemeManager.getColorUpperC());
        tabButton.setFont(font);
        tabButton.addMouseListener(new HoverColorListener(tabButton));
        tabButtons[index] = tabButton;
    }

    /**
     * Same setup as addTab for a results sub tab, which is then stored in subButtons.
     */
    private static void addSubTab(LayoutConstraint layout, int index) {
        ShapedButton button = new ShapedButton(layout, new SubTabListener(index)).setLocalizedText(VIEW_ALL_NAMES[index]);
        button.setIconOnly(true);
        button.setForeground(ThemeManager.getColorUpperC());
        button.setFont(FontPalette.createFont(15, Font.BOLD));
        button.addMouseListener(new ButtonPressListener(button));
        subButtons[index] = button;
    }

    /**
     * Same setup for a page 3 option button, which is then stored in optionButtons.
     */
    private static void addOption(LayoutConstraint layout, int index) {
        ShapedButton button = new ShapedButton(layout,  new OptionListener(index)).setLocalizedText(TUTOR_VIEW_NAMES[index]);
        button.setIconOnly(true);
        button.setForeground(ThemeManager.getColorUpperC());
        button.setFont(FontPalette.createFont(15, Font.BOLD));
        button.addMouseListener(new ButtonHoverPressListener(button));
        optionButtons[index] = button;
    }

    /**
     * 切换到指定页面并刷新其内容
     */
    public static void showPage(int view) {
        // Keeps loadDepth from going below zero.
        loadDepth = Math.max(loadDepth--, 0);
        currentView = view;
        // After openManifest has set loadDepth to 2, opening page 0 goes to the results page 15
        // instead, as long as a query exists and a search has run. Showing 15 then puts loadDepth
        // back to 1.
        if (currentView == 0 && loadDepth == 2) {
            if (searchText != null && !firstRun) view = 15;
        }
        // The page is switched before its content is refreshed below.
        showPanel(view);
        if (view == 1) {
            GenreBrowser.startLoading();
        } else if (view == 2) {
            refreshFavs();
        } else if(view == 13){
            updateCres();
        }else if (view == 5) {
            ScanSetup.setMode(1);
        } else if (view == 6) {
            PlacementDialog.openPanel(1);
        } else if (view == 7) {
            EntityBatchFinisher.setMode(1);
        } else if (view == 8) {
            TerrainBatchFinisher.setMode(1);
        } else if (view == 9) {
            ShapePlacerPanel.showMode(1);
        } else if (view == 10) {
            FilterSortPage.buildFilterPage();
        }else if(view == 11) {
            updateItem();
        }else if(view == 12){
            updateOther();
        }else if (view == 14) {
            refreshLocs();
        } else if (view == 18) {
            showHints();
        } else if (view == 19) {
            StrListPage.showStats();
        } else if (view == 15) {
            loadDepth = 1;
        }
    }

    /**
     * Every page except index is hidden, so exactly one page is visible afterwards.
     */
    public static void showPanel(int index) {
        positionIndicator(index);
        // setOpen runs before the content size is read, so a page can update its dialog size
        // just before the scroller is resized to it.
        panels[index].setOpen(true);
        // The scroller takes the page's dialog size, which is null unless that page has set one.
        rightScroll.setContentSize(panels[index].getDialogSize());
        for (int i = 0; i < panels.length; i++) panels[i].setVisible(i == index);
    }

    private static void positionIndicator(int index) {
        // Pages 15, 16 and 17 move the indicator to the home tab. Other pages without a tab leave
        // it where it is.
        if (index == 15 || index == 16 || index == 17) { // 搜索相关页面归属首页选项卡
            index = 0;
        } else if (index >= tabButtons.length) {
            return;
        }
        // The bar is 5 wide and inset 3 pixels at the top and bottom. For example, a tab at y 40
        // that is 35 high gives the bounds 0, 43, 5, 29.
        indicator.setBounds(0, tabButtons[index].getY() + 3, 5, tabButtons[index].getHeight() - 6);
    }

    /**
     * Stores the result list and its order for search and searchWith to read after selection.
     */
    public static void setResults(BitPacking results, BitPacking order) {
        resultIndex = results;
        resultOrder = order;
    }

    /**
     * Stores the task, sets loadDepth to 2 so the home tab later returns to the results, marks
     * page 17 with the "man" status and opens it.
     */
    public static void openManifest(Task m) {
        manifest = m;
        loadDepth = 2;
        panels[17].onStatus("man");
        showPage(17);
    }

    public static ScrollerPanel getRightScroll() {
        return rightScroll;
    }

    public static int getCurrentView() {
        return currentView;
    }

    public static BaseDialog[] getPanels() {
        return panels;
    }

    /**
     * Assigned in build. The constructor checks it before laying out.
     */
    private static MainFrame instance;

    public static MainFrame getInstance() {
        return instance;
    }

    /**
     * true from the moment open starts constructing the frame.
     */
    public static boolean isCreated() {
        return created;
    }
}
