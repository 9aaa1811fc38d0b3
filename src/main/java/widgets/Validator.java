/*
 * Checks, normalizes and describes values of one type; describe supplies the tip text.
 */
package widgets;

public interface Validator<V> {
	V normalize(V v);
	
	boolean isValid(V v);
	
	String describe();
}
