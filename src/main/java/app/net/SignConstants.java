/*
 * Shared integer constants for negative, zero and positive sign values.
 */
package app.net;

public interface SignConstants{

	int
		NEGATIVE=-1,
		ZERO=0,
		POSITIVE=1;

}
