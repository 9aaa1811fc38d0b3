package data;

/**
 * A fixed-size column of unsigned values, each stored in the same number of bits. A value wider
 * than the column keeps only its low bits.
 */
public class BitPacking {
   private final long[] words;
   private final int count;
   private final int bits;
   private final long mask;
   
   public BitPacking(int count, int bits) {
      this.count = count;
      this.bits = bits;
      // bits must stay below 64, since 1L << 64 is 1L in Java and would give a mask of 0; e.g. 5
      // bits give a mask of 31.
      mask = (1L << bits) - 1;
      // Rounds up to whole words in long arithmetic, e.g. 10 values of 7 bits need 70 bits and so
      // 2 words.
      words = new long[(int)(((long)count * bits + 63) / 64)];
   }
   
   public void set(int index, int value) {
      // Computed as long so a large index times bits does not overflow.
      long pos = (long)index * bits;
      int word = (int)(pos >>> 6);
      int shift = (int)(pos & 63);
      long v = value & mask;
      // Clears the field before OR-ing the value in; bits shifted past 64 are lost here and
      // written by the spill below, e.g. 7 bits at index 9 put 1 bit in word 0 and 6 in word 1.
      words[word] = words[word] & ~(mask << shift) | v << shift;
      // the value runs on into the next word
      if(shift + bits > 64)
         words[word + 1] = words[word + 1] & ~(mask >>> (64 - shift)) | v >>> (64 - shift);
   }
   
   public int get(int index) {
      long pos = (long)index * bits;
      int word = (int)(pos >>> 6);
      int shift = (int)(pos & 63);
      long v = words[word] >>> shift;
      if(shift + bits > 64)
         v |= words[word + 1] << (64 - shift);
      return (int)(v & mask);
   }
   
   public int size() {
      return count;
   }
   
}
