package selection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.gui.MainFrame;
import app.ui.BooleanGroup;
import app.ui.IntGroup;
import data.BitPacking;
import de.dravonor.ism.LangLoader;

class ItemSelectorTest {

	@BeforeAll
	static void load() throws Exception {
		LangLoader.loadLang();
		LangLoader.loadStrings();
	}

	/** Runs the query as MainFrame.search does and reads back what the selector handed over. */
	private static List<List<Integer>> search(String query, int sort, boolean descending) throws Exception {
		return search(query, 0, sort, descending);
	}

	/**
	 * The other groups stay at 0, so only the query, block band and sort change between calls.
	 */
	private static List<List<Integer>> search(String query, int blockBand, int sort, boolean descending) throws Exception {
		ItemSelector.selectByQuery(query, new IntGroup(0), new IntGroup(0), new IntGroup(blockBand), new IntGroup(0),
				new IntGroup(sort), new BooleanGroup(descending));
		// resultIndex holds the ids. resultOrder holds each one's type: 0 for a project, 1 for a
		// creator.
		return List.of(read("resultIndex"), read("resultOrder"));
	}

	/**
	 * The fields are private statics of MainFrame, so they are read by reflection and copied into
	 * a list.
	 */
	private static List<Integer> read(String name) throws Exception {
		Field field = MainFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		BitPacking packing = (BitPacking) field.get(null);
		List<Integer> values = new ArrayList<>();
		for (int i = 0; i < packing.size(); i++) values.add(packing.get(i));
		return values;
	}

	@Test
	void aCreatorPrefixListsThatCreatorsProjectsInTheChosenSortOrder() throws Exception {
		// "[creator]stone" names Stone Mason (creator 0), who made projects 0, 1 and 2 with 1834,
		// 420 and 2900 downloads; sort 3 is downloads ("i.dls"). The creator follows its projects,
		// marked 1 in the type list.
		assertEquals(List.of(List.of(2, 0, 1, 0), List.of(0, 0, 0, 1)), search("[creator]stone", 3, true));
		// A ": " after the prefix is skipped, and ascending order reverses the projects but still
		// puts the creator last.
		assertEquals(List.of(List.of(1, 0, 2, 0), List.of(0, 0, 0, 1)), search("[creator]: stone", 3, false));
		// Views (sort 4): 31000, 22410, 5120.
		assertEquals(List.of(2, 0, 1, 0), search("[creator]Stone", 4, true).get(0));
	}

	@Test
	void aCreatorPrefixLeavesOutOtherCreators() throws Exception {
		// Nether Nomad (creator 3) made projects 8 and 9; Lava Fortress (9) has more downloads.
		assertEquals(List.of(List.of(9, 8, 3), List.of(0, 0, 1)), search("[creator]nomad", 3, true));
		// An unmatched creator gives two empty lists, not an error.
		assertEquals(List.of(List.of(), List.of()), search("[creator]nobody", 3, true));
	}

	@Test
	void aTagPrefixListsTheProjectsWithThatTag() throws Exception {
		// "medieval" tags projects 0, 1 and 2; sort 0 keeps the catalogue order.
		assertEquals(List.of(List.of(0, 1, 2), List.of(0, 0, 0)), search("[tag]medieval", 0, true));
	}

	@Test
	void aTagPrefixWithTheListAllMarkListsEveryProject() throws Exception {
		List<Integer> all = new ArrayList<>();
		for (int id = 0; id < LangLoader.getStringCount(); id++) all.add(id);
		// Sort 0 keeps catalogue order, so the result is every id from 0 to getStringCount() − 1.
		assertEquals(all, search("[tag][all]", 0, true).get(0));
	}

	@Test
	void aBlockBandKeepsTheProjectsWithAStructureInIt() throws Exception {
		// Band 1 is under 1,000 blocks: Stone Bridge (150) and the small tower of Watchtower Set
		// (640); band 2 is 1,000 to 10,000: the castle (4210) and the tall tower (1500).
		assertEquals(List.of(1, 2), search("[tag]medieval", 1, 0, true).get(0));
		// A project stays when any one structure is in the band, so Watchtower Set (2) appears in
		// both bands.
		assertEquals(List.of(0, 2), search("[tag]medieval", 2, 0, true).get(0));
	}
}
