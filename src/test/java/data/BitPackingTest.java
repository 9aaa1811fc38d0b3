/*
 * Fills a 20-entry column of 5-bit values, then checks that each value reads back and that an
 * oversized value keeps only its low five bits.
 */
package data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BitPackingTest {

   @Test
   void keepsEachValueAtTheColumnsBitWidth() {
      // 5 bits each: value 12 spans the first and second 64-bit word
      BitPacking column = new BitPacking(20, 5);
      for(int i = 0; i < 20; i++)
         column.set(i, (i * 7) % 32);
      column.set(3, 31);
      column.set(4, 33);
      
      assertEquals(20, column.size());
      assertEquals(31, column.get(3));
      // 33 is 100001 in binary; keeping five bits leaves 00001, which is 1.
      assertEquals(1, column.get(4));
      for(int i = 0; i < 20; i++)
         if(i != 3 && i != 4)
            assertEquals((i * 7) % 32, column.get(i));
   }
   
}
