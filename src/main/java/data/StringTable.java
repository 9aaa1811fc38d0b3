package data;

import java.util.Arrays;

/**
 * A fixed-size column of strings packed into one char array. The array starts as the table block
 * read from the file; set writes each string into it, growing it when needed, and seal trims it to
 * the written length and ends any further set.
 */
public class StringTable implements StringColumn {
   private char[] chars;
   private final int[] starts;
   private final int[] ends;
   private int length;
   private boolean sealed;
   
   public StringTable(char[] table, int count) {
      // The given array is written into directly until it has to grow.
      chars = table;
      starts = new int[count];
      ends = new int[count];
   }
   
   public void set(int id, String value) {
      if(sealed)
         throw new IllegalStateException();
      if(length + value.length() > chars.length)
         chars = Arrays.copyOf(chars, Math.max(chars.length * 2, length + value.length()));
      value.getChars(0, value.length(), chars, length);
      // Setting an id again points it at the new chars; the old ones stay in the array unused.
      starts[id] = length;
      length += value.length();
      ends[id] = length;
   }
   
   @Override
   public String get(int id) {
      // An id never set has start and end 0 and reads as an empty string.
      return new String(chars, starts[id], ends[id] - starts[id]);
   }
   
   public void seal() {
      chars = Arrays.copyOf(chars, length);
      sealed = true;
   }
   
   public int getCount() {
      return starts.length;
   }
   
}
