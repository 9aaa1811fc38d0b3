package app.ui;

/**
 * Two values held together, for methods that return both.
 */
public class Pair<A, B> {
	/**
	 * Both values are fixed at construction and neither is checked for null.
	 */
	private final A first;
	private final B second;
	
	public Pair(A pFirst, B pSecond){
		first = pFirst;
		second = pSecond;
	}
	
	public A getFirst(){
		return first;
	}
	
	public B getSecond(){
		return second;
	}
}
