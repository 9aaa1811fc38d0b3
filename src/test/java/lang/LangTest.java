/*
 * Loads the English texts and checks a plain lookup and two formatted strings, one of which takes
 * another lookup's text as its argument.
 */
package lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LangTest {

	@Test
	void readsTheBundledEnglishTextsAndFillsInTheArguments() {
		// The same call ModInitializer.init makes at the start.
		Lang.load("lang/english");

		assertEquals("Cancel", Lang.get("bu.cnl"));
		assertEquals("Page 2 of 7", Lang.format("te.page", 2, 7));
		assertEquals("Now place the green marker.", Lang.format("cha.place", Lang.get("cha.green")));
	}
}
