package layout;

/**
 * Reads the numbers of a constraint string for LayoutConstraint. A number may start with '-'.
 */
final class ConstraintParser
{
	private ConstraintParser()
	{}

	/**
	 * Reads the gap that follows the '<' at index i.
	 *
	 * @return the index of the closing '>' and the gap
	 */
	static int[] parseGap( char[] pos, int i )
	{
		// The returned index is the one after the digits, where the '>' is expected; "<>" has no
		// digits and throws NumberFormatException.
		return readNumber( pos, i + 1 );
	}

	/**
	 * Reads up to two numbers after index i, e.g. "M500" or "75"; two numbers are split by one
	 * character that is neither '<' nor ',', as in "p20:300".
	 *
	 * @return the index after what was read, then the numbers; a length of one means no number
	 */
	static int[] parseValues( char[] pos, int i )
	{
		int index = i + 1;
		if( !startsNumber( pos, index ) )
		{
			// A length of one tells the caller no number follows.
			return new int[] { index };
		}
		int[] first = readNumber( pos, index );
		index = first[0];
		// The separator may be any character except '<' and ',', e.g. "p20:300" gives 20 and 300,
		// while "20,5" gives only 20.
		if( index < pos.length && pos[index] != '<' && pos[index] != ',' && startsNumber( pos, index + 1 ) )
		{
			int[] second = readNumber( pos, index + 1 );
			return new int[] { second[0], first[1], second[1] };
		}
		return new int[] { index, first[1] };
	}

	private static boolean startsNumber( char[] pos, int index )
	{
		// A lone '-' passes this check and readNumber then throws NumberFormatException.
		return index < pos.length && ( Character.isDigit( pos[index] ) || pos[index] == '-' );
	}

	/**
	 * @return the index after the number and the number
	 */
	private static int[] readNumber( char[] pos, int index )
	{
		int start = index;
		if( index < pos.length && pos[index] == '-' )
		{
			index++;
		}
		while( index < pos.length && Character.isDigit( pos[index] ) )
		{
			index++;
		}
		// A number too large for an int also throws NumberFormatException.
		return new int[] { index, Integer.parseInt( new String( pos, start, index - start ) ) };
	}
}
