/*
 * Loads the language list and the string catalogue once for the whole class. It then checks the
 * counts, creator 0's name, key, projects and flags, project 7's fields and totals, and lookup by
 * key.
 */
package de.dravonor.ism;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LangLoaderTest {
   
   @BeforeAll
   static void load() throws Exception {
      // Both tests read static LangLoader state that is filled only here, so these loads must come
      // before any test runs.
      LangLoader.loadLang();
      LangLoader.loadStrings();
   }
   
   @Test
   void loadsTheBundledCatalogue() {
      assertEquals(4, LangLoader.getLangCount());
      assertEquals(10, LangLoader.getStringCount());
      
      // creator 0: derived key, its projects, subscribers and level
      assertArrayEquals(new String[]{"Stone Mason", "stone_mason"}, LangLoader.getNameAndKey(0));
      // Creator 0's description holds its project ids 0, 1 and 2, joined by U+FFFC.
      assertEquals("0\ufffc1\ufffc2", LangLoader.descriptions.get(0));
      assertEquals(1520, LangLoader.blockFlags.get(0));
      assertEquals(42, LangLoader.toolFlags.get(0));
      
      // project 7: three structures, so it is flagged multi-part
      int id = LangLoader.indexOfName("city-block-pack");
      assertEquals(7, id);
      assertEquals("City Block Pack", LangLoader.toolTooltips.get(id));
      assertEquals("Red / Blue Builders", LangLoader.getDisplayName(LangLoader.getValue(5, id)));
      assertArrayEquals(new String[]{"modern", "city", "set"}, LangLoader.getSplitItem(id));
      assertEquals("210615", LangLoader.toolCosts.get(id));
      // The total adds the values of the project's three structures: 8800 + 6100 + 2050 = 16950.
      assertEquals(8800 + 6100 + 2050, LangLoader.getTotal(id));
      assertEquals(1, LangLoader.getValue(6, id));
      assertEquals(300, LangLoader.getValue(0, id));
      assertEquals(4100, LangLoader.getValue(1, id));
      assertEquals(15, LangLoader.getValue(4, id));
   }
   
   @Test
   void findsACreatorByTheKeyItsLineGives() {
      // Keys are the lower-case, underscored form of the names, as "Stone Mason" gives
      // "stone_mason" above.
      assertEquals(1, LangLoader.indexOfKey("aurelia_builds"));
      assertEquals(2, LangLoader.indexOfKey("red_blue_builders"));
   }
   
}
