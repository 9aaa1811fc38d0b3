/*
 * Groups numbered int codes, bracketed labels and name keys as interface constants, so a class
 * that implements the interface, as ProjectDetails does, can use them without qualification. Each
 * int group counts up from 0 inside its own name family, and the string arrays hold lookup keys
 * and view names.
 */
package app.gui;

public interface FilterConstants {
	int KEY_INDEX_0 = 0;
	int KEY_INDEX_1 = 1;
	int KEY_INDEX_2 = 2;
	int KEY_INDEX_3 = 3;
	int KEY_INDEX_4 = 4;
	int KEY_INDEX_5 = 5;
	int KEY_INDEX_6 = 6;
	int KEY_INDEX_7 = 7;
	int KEY_INDEX_8 = 8;
	int KEY_INDEX_9 = 9;

	int VIEW_MODE_0 = 0;
	int VIEW_MODE_1 = 1;
	int VIEW_MODE_2 = 2;
	int VIEW_MODE_3 = 3;
	int VIEW_MODE_4 = 4;
	int VIEW_MODE_5 = 5;
	int VIEW_MODE_6 = 6;

	int FILTER_ID_0 = 0;
	int FILTER_ID_1 = 1;
	int FILTER_ID_2 = 2;
	int FILTER_ID_3 = 3;
	int FILTER_ID_4 = 4;
	int FILTER_ID_5 = 5;
	int FILTER_ID_6 = 6;
	int FILTER_ID_7 = 7;
	int FILTER_ID_8 = 8;
	int FILTER_ID_9 = 9;
	int FILTER_ID_10 = 10;
	int FILTER_ID_11 = 11;
	int FILTER_ID_12 = 12;
	int FILTER_ID_13 = 13;
	int FILTER_ID_14 = 14;
	int FILTER_ID_15 = 15;
	int FILTER_ID_16 = 16;
	int FILTER_ID_17 = 17;
	int FILTER_ID_18 = 18;
	int FILTER_ID_19 = 19;

	int SORT_0 = 0;
	int SORT_1 = 1;
	int SORT_2 = 2;

	int HINT_0 = 0;
	int HINT_1 = 1;
	int HINT_2 = 2;
	int HINT_3 = 3;

	int OPEN_0 = 0;
	int OPEN_1 = 1;
	int OPEN_2 = 2;
	int OPEN_3 = 3;

	int SCOPE_A = 0;
	int SCOPE_B = 0;

	int MODE_0 = 0;
	int MODE_1 = 1;
	int MODE_2 = 2;

	int SIDE_0 = 0;
	int SIDE_1 = 1;

	int ORDER_0 = 0;
	int ORDER_1 = 1;

	String ALL_LABEL = "[all]";
	String RANDOM_LABEL = "[random]";
	String CREATOR_LABEL = "[creator]";
	String TAG_LABEL = "[tag]";
	String RANDOM_PROJECT_LABEL = "[randomProject]";

	/**
	 * These six names appear in the same order as the entries of FILTER_EXPL_NAMES.
	 */
	String FILTER_NAME_STR_EXPL = "strExpl";
	String FILTER_NAME_PLC_STR = "plcStr";
	String FILTER_NAME_SCN_STR = "scnStr";
	String FILTER_NAME_REP_STR = "repStr";
	String FILTER_NAME_REM_STR = "remStr";
	String FILTER_NAME_PLC_SHP = "plcShp";

	boolean FLAG_ENABLED = true;

	int[] VIEW_OFFSETS = { -1, -2, -3, 0, 1, 2, 3, 4 };

	/**
	 * Several of these keys, such as i.vws, i.dls, i.fav, i.dia and i.com, are the label keys
	 * ProjectDetails passes to Validators.labelWithValues for its count lines.
	 */
	String[] ITEM_KEYS = { "i.blk", "i.blk", "i.are", "i.dls", "i.vws", "i.fav", "i.dia", "i.com", "i.udt", "i.pst" };
	/**
	 * The entry strs is also the key showCreator passes to setLocalizedText for the title above
	 * its structure list.
	 */
	String[] CATEGORY_NAMES = { "browse", "strLists", "faved", "tutor", "set", "scanStr", "placeStr",
			"reposStr", "removeStr", "placeShape", "placed", "strs", "col", "cres", "loc" };
	String[] VIEW_ALL_NAMES = { "vAll", "vStrs", "vCol", "vCres", "vSet" };
	String[] TUTOR_VIEW_NAMES = { "vTuts", "vCrft" };

	String[] FILTER_EXPL_NAMES = { "strExpl", "plcStr", "scnStr", "repStr", "remStr", "plcShp" };
}
