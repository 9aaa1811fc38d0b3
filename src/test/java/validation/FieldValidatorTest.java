/*
 * Checks integer ranges from Numbers.range against text inputs at and beyond both bounds and
 * against non-numeric input. It also checks the English description of a range and the two text
 * validators for tip fields.
 */
package validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lang.Lang;
import numbers.IntRange;

class FieldValidatorTest {

	@Test
	void aCoordinateFieldTakesWholeNumbersInsideTheWorld() {
		// The x and z corner fields of the scan form, as app.gui.Validators.coordRange.
		IntRange coordinate = Numbers.range(-30000000, 29999999);

		assertTrue(coordinate.isValid("-30000000"));
		assertTrue(coordinate.isValid("1250"));
		// Both bounds are inclusive: -30000000 passes, while 30000000 is one above 29999999 and
		// fails.
		assertFalse(coordinate.isValid("30000000"));
		assertFalse(coordinate.isValid("12a"));
		// Input that is empty or not a number makes isValid return false; it does not throw.
		assertFalse(coordinate.isValid(""));
	}

	@Test
	void aRangeFieldRefusesNumbersOutsideItAndSaysWhichAreAllowed() {
		// The offset fields of the scan form.
		IntRange offset = Numbers.range(-1000, 1000);

		assertTrue(offset.isValid("-1000"));
		assertTrue(offset.isValid("1000"));
		assertFalse(offset.isValid("1001"));
		// A lone minus sign is not a number, so it is refused.
		assertFalse(offset.isValid("-"));

		// The text the field's tip shows.
		Lang.load("lang/english");
		assertEquals("Enter a whole number from -1000 to 1000.", offset.describe());
	}

	@Test
	void aFileNameFieldRefusesReservedCharacters() {
		assertTrue(Numbers.TIP_GROUP.isValid("my castle"));
		assertFalse(Numbers.TIP_GROUP.isValid("my/castle"));
		// A leading space is refused, while a space inside the name is accepted.
		assertFalse(Numbers.TIP_GROUP.isValid(" castle"));
		assertTrue(Numbers.TIP_TEXT.isValid("A castle: big"));
		// A line break is refused, while a colon is accepted.
		assertFalse(Numbers.TIP_TEXT.isValid("two\nlines"));
	}
}
