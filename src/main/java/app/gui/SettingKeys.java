/*
 * Holds the string keys of stored settings as interface constants, usable without qualification by
 * implementing classes. VIEW_CRE_KEY has the same value as the viewCre literal that ProjectDetails
 * passes to its creator list.
 */
package app.gui;

public interface SettingKeys {
	String COLOR_SCHEME_KEY = "ColorScheme";
	String LANG_KEY = "lang";
	String RES_QUAN_KEY = "resQuan";
	String FLATTEN_AREA_KEY = "flattenArea";
	String FLATTEN_REPOS_KEY = "flattenRepos";
	String DROP_EXPL_KEY = "dropExpl";
	String DROP_SURVI_KEY = "dropSurvi";
	String OPEN_WIN_KEY = "openWin";
	String SHOW_TIPS_KEY = "showTips";
	String VIEW_RES_KEY = "viewRes";
	String VIEW_CRE_KEY = "viewCre";
	String VIEW_STRS_KEY = "viewStrs";
	String VIEW_LOCS_KEY = "viewLocs";
	String VIEW_ADDED_KEY = "viewAdded";
	String VIEW_STR_LIST_KEY = "viewStrList";
	String SORT_BY_DATE_KEY = "sortByDate";
	String START_KEY = "start";
	String WORLD_KEY = "world";
	String NEVER_KEY = "never";
	String ANY_GM_KEY = "anyGM";
	String CREATIVE_KEY = "creative";
	String NO_GM_KEY = "noGM";
}
