package data;

/**
 * Text per id, as the search matches it.
 */
public interface StringColumn {
   
   String get(int id);
   
}
