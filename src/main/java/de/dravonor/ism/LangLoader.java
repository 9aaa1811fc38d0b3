/*
 * Loads two packed resource files of localized text into static string tables and bit-packed value
 * arrays, then starts the app's stores and, depending on settings, the main window. init must run
 * first, because every lookup method reads these static tables and fails on null tables before
 * loading. Each file holds a header of chars, a FIELD_SEPARATOR, a block of tables split by
 * ENTRY_SEPARATOR and ended by END_MARKER, then one END_MARKER-terminated line per entry. Entry
 * line i fills slot i of every table.
 */
package de.dravonor.ism;

import app.base.ModInitializer;
import app.base.ResourceConstants;
import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.library.Favorites;
import app.library.StructureStore;
import app.log.Log;
import app.strlist.GenreCache;
import app.tips.TipManager;
import placed.BoundingBoxEraser;
import settings.Settings;
import fileio.SchematicReader;
import data.BitPacking;
import data.StringTable;
import org.json.simple.parser.ParseException;

import java.io.EOFException;
import java.io.IOException;

public class LangLoader implements ResourceConstants, FilterConstants {
   
   private static final String[] SPLIT_CHARS = {"/", "[", "]"};
   
   /**
    * END_MARKER ends the table block and each entry line; FIELD_SEPARATOR follows the header and
    * divides an entry's fields; ENTRY_SEPARATOR divides tables; SUB_SEPARATOR splits one field
    * into parts.
    */
   private static final char END_MARKER = (char)65535;
   private static final char FIELD_SEPARATOR = (char)65534;
   private static final char ENTRY_SEPARATOR = (char)65533;
   private static final char SUB_SEPARATOR = (char)65532;
   public static StringTable displayNames;
   public static StringTable descriptions;
   public static StringTable tooltips;
   public static StringTable categories;
   public static StringTable explorerNames;
   public static StringTable toolNames;
   public static StringTable toolDescriptions;
   public static StringTable toolTooltips;
   public static StringTable toolKeys;
   public static StringTable toolCategories;
   public static StringTable toolCosts;
   /**
    * Slot 0 comes from field 8 and slot 1 from field 9. Slots 4, 3 and 2 come from the three chars
    * of field 10 in that order, slot 5 from field 7, and slot 6 is a one-bit flag for multi-part
    * descriptions.
    */
   private static BitPacking[] toolValues = new BitPacking[7];
   public static BitPacking blockFlags;
   public static BitPacking toolFlags;
   private static int stringCount;
   private static int langCount;
   private static int groupCount;
   /**
    * Becomes true once init has passed the loading step, even when that step logged an
    * IOException.
    */
   private static boolean loaded = false;
   
   public static void init(String[] mainArgs) {
      ModInitializer.init();
      try {
         loadLang();
         loadStrings();
     } catch (IOException ex) {
         Log.logThrowable(ex);
     }
      loaded = true;
      try {
         Favorites.load();
     } catch (ParseException ex) {
         Log.logThrowable(ex);
     }
      StructureStore.loadAll();
      BoundingBoxEraser.loadFolders();
      GenreCache.loadGenres();
      // The setting "start" opens the main window right away; the tips dialog follows only when
      // showTips is on.
      if(Settings.getText("openWin").equals("start")) {
         MainFrame.open();
         if(Settings.getBoolean("showTips"))
            TipManager.showDialog();
      }
   }
   
   // Header: two skipped chars, entry count, two flag bit widths, then the packed tables and one line per entry
   public static void loadLang() throws EOFException {
      SchematicReader reader = new SchematicReader(LangLoader.class.getResourceAsStream("/assets/ism/lang/cres.strexplorer"));
      reader.readChar();
      reader.readChar();
      langCount = reader.readChar();
      char blockFlagBits = reader.readChar();
      char toolFlagBits = reader.readChar();
      // The char after the five header chars must be the separator, or the layout is rejected.
      if(reader.readChar() != FIELD_SEPARATOR)
         throw new IllegalArgumentException();
      StringBuilder builder = new StringBuilder();
      char c;
      while((c = reader.readChar()) != END_MARKER)
         builder.append(c);
      // String.split drops trailing empty strings, so an empty last table also fails the count
      // check.
      String[] tables = builder.toString().split("" + ENTRY_SEPARATOR);
      if(tables.length != 4)
         throw new IllegalArgumentException();
      displayNames = new StringTable(tables[0].toCharArray(), langCount);
      descriptions = new StringTable(tables[1].toCharArray(), langCount);
      tooltips = new StringTable(tables[2].toCharArray(), langCount);
      categories = new StringTable(tables[3].toCharArray(), langCount);
      blockFlags = new BitPacking(langCount, blockFlagBits);
      toolFlags = new BitPacking(langCount, toolFlagBits);
      for(int i = 0; i < langCount; i++) {
         StringBuilder line = new StringBuilder();
         while((c = reader.readChar()) != END_MARKER)
            line.append(c);
         // Entry line i fills slot i of each table and of both flag packings.
         parseLangEntry(i, line.toString());
      }
   }
   
   public static void parseLangEntry(int id, String line) {
      String[] fields = line.split("" + FIELD_SEPARATOR);
      displayNames.set(id, fields[0]);
      descriptions.set(id, fields[1]);
      tooltips.set(id, fields[2]);
      categories.set(id, fields[3]);
      // Flags store the numeric value of the field's first char; they are not parsed as digits.
      blockFlags.set(id, fields[4].charAt(0));
      toolFlags.set(id, fields[5].charAt(0));
   }
   
   public static void loadStrings() throws
           EOFException
   {
      SchematicReader reader = new SchematicReader(LangLoader.class.getResourceAsStream("/assets/ism/lang/strs.strexplorer"));
      // The header is one skipped char, the group count, the entry count and six bit widths in the
      // order of the locals, then a separator.
      reader.readChar();
      groupCount = reader.readChar();
      stringCount = reader.readChar();
      char msScrollBits = reader.readChar();
      char minScrollBits = reader.readChar();
      char minHeightBits = reader.readChar();
      char squarePixBits = reader.readChar();
      char squareWorldBits = reader.readChar();
      char catCntBits = reader.readChar();
      if(reader.readChar() != FIELD_SEPARATOR)
         throw new IllegalArgumentException();
      StringBuilder builder = new StringBuilder();
      char c;
      while((c = reader.readChar()) != END_MARKER)
         builder.append(c);
      String[] tables = builder.toString().split("" + ENTRY_SEPARATOR);
      if(tables.length != 7)
         throw new IllegalArgumentException();
      explorerNames = new StringTable(tables[0].toCharArray(), stringCount);
      toolNames = new StringTable(tables[1].toCharArray(), stringCount);
      toolDescriptions = new StringTable(tables[2].toCharArray(), stringCount);
      toolCosts = new StringTable(tables[3].toCharArray(), stringCount);
      toolCategories = new StringTable(tables[4].toCharArray(), stringCount);
      toolTooltips = new StringTable(tables[5].toCharArray(), stringCount);
      toolKeys = new StringTable(tables[6].toCharArray(), stringCount);
      // Widths go to slots by value kind, not in header order; slot 6 is always one bit wide.
      toolValues[4] = new BitPacking(stringCount, msScrollBits);
      toolValues[5] = new BitPacking(stringCount, minScrollBits);
      toolValues[3] = new BitPacking(stringCount, minHeightBits);
      toolValues[0] = new BitPacking(stringCount, squarePixBits);
      toolValues[2] = new BitPacking(stringCount, squareWorldBits);
      toolValues[1] = new BitPacking(stringCount, catCntBits);
      toolValues[6] = new BitPacking(stringCount, 1);
      for(int i = 0; i < stringCount; i++) {
         StringBuilder line = new StringBuilder();
         while((c = reader.readChar()) != END_MARKER)
            line.append(c);
         parseStringEntry(i, line.toString());
      }
      // Sealing waits until both files are parsed and includes the four category tables from
      // loadLang, so loadLang must run before this method.
      displayNames.seal();
      descriptions.seal();
      tooltips.seal();
      categories.seal();
      explorerNames.seal();
      toolNames.seal();
      toolDescriptions.seal();
      toolCategories.seal();
      toolTooltips.seal();
      toolKeys.seal();
      toolCosts.seal();
   }
   
   private static void parseStringEntry(int id, String line) {
      String[] fields = line.split("" + FIELD_SEPARATOR);
      explorerNames.set(id, fields[0]);
      toolNames.set(id, fields[1]);
      toolDescriptions.set(id, fields[2]);
      toolCosts.set(id, fields[3]);
      toolCategories.set(id, fields[4]);
      toolTooltips.set(id, fields[5]);
      toolKeys.set(id, fields[6]);
      toolValues[5].set(id, fields[7].charAt(0));
      // Fields 8 and 9 are decimal text, while fields 7 and 10 are stored as raw char values;
      // field 10 needs at least three chars.
      toolValues[0].set(id, Integer.parseInt(fields[8]));
      toolValues[1].set(id, Integer.parseInt(fields[9]));
      toolValues[4].set(id, fields[10].charAt(0));
      toolValues[3].set(id, fields[10].charAt(1));
      toolValues[2].set(id, fields[10].charAt(2));
      // flag whether the description holds more than one part
      int multiPart = 0;
      String desc = fields[2];
      for(int i = 0; i < desc.length(); ++i) {
         if(desc.charAt(i) == SUB_SEPARATOR) {
            multiPart = 1;
            break;
         }
      }
      toolValues[6].set(id, multiPart);
   }
   
   /**
    * Adds slot valInd of each listed entry; passing no ids gives 0, and valInd must lie from 0 to
    * 6.
    */
   public static int sumValues(int valInd, int... ids) {
      int sum = 0;
      for(int id: ids)
         sum += toolValues[valInd].get(id);
      return sum;
   }
   
   public static int getValue(int valInd, int toolId) {
      return toolValues[valInd].get(toolId);
   }
   
   public static int getStringCount() {
      return stringCount;
   }
   
   /**
    * Linear scan of the key table: a duplicate key yields its first index, and an unknown key
    * gives -1.
    */
   public static int indexOfName(String name) {
      for(int i = 0; i < stringCount; i++)
         if(toolKeys.get(i).equals(name))
            return i;
      return -1;
   }
   
   /**
    * Compares against each category's key, as getNameAndKey gives it, and returns -1 when none
    * matches.
    */
   public static int indexOfKey(String key) {
      for(int i = 0; i < langCount; i++)
         if(getNameAndKey(i)[1].equals(key))
            return i;
      return -1;
   }
   
   public static String getDisplayName(int categoryId) {
      // Takes the part before the first SUB_SEPARATOR, or the whole category text if it has none.
      return categories.get(categoryId).split("" + SUB_SEPARATOR)[0];
   }
   
   public static String[] getNameAndKey(int categoryId) {
      // Exactly two parts are returned as name and key. Any other count keeps the first part and
      // derives the key from it, so "Stone Walls" gives "Stone Walls" and "stone_walls".
      String[] nameKey = categories.get(categoryId).split("" + SUB_SEPARATOR);
      if(nameKey.length == 2)
         return nameKey;
      else
         return new String[]{nameKey[0], toKey(nameKey[0])};
   }
   
   private static String toKey(String displayName) {
      // "Red / Blue" becomes "red_/_blue", then "red__blue" once slashes and brackets are removed,
      // and finally "red_blue".
      String key = displayName.toLowerCase().replace(" ", "_");
      for(String split: SPLIT_CHARS)
         key = key.replace(split, "");
      return key.replace("__", "_");
   }
   
   public static int sumTimes(int[] ids) {
      int sum = 0;
      for(int id: ids)
         sum += getTotal(id);
      return sum;
   }
   
   public static int getTotal(int id) {
      int sum = 0;
      String[] splitted = toolDescriptions.get(id).split("" + SUB_SEPARATOR);
      for(String str: splitted)
         sum += Integer.parseInt(str.split("\ufffb")[0]);
      return sum;
   }
   
   public static String[] getSplitItem(int id) {
      return toolCategories.get(id).split("" + SUB_SEPARATOR);
   }
   
   public static int getGroupCount() {
      return groupCount;
   }
   
   public static int getLangCount() {
      return langCount;
   }
   
   public static boolean isLoaded() {
      return loaded;
   }
   
}
