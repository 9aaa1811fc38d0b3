package app.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Job 19: the shape placer builds a shape in the world; it starts behind the registration gate,
 * where the shape page calls ShapeBuilder.
 */
class ShapeBuilderTest {

	@Test
	void aHollowBoxGrowsFromTheOriginWithItsShellOfTheChosenBlock() throws Exception {
		StandInWorld.start();
		// as the shape page passes material, meta, direction 0 and the position
		ShapeBuilder.configure(StandInWorld.block("wool"), 14, 0, 150, 4, 150);
		ShapeBuilder.buildBox(3, 4, 5, true);

		int shell = 0;
		// The scan reaches one block past the box on every side, so stray blocks next to it are
		// caught. y 3 is the grass floor.
		for (int x = 147; x <= 151; x++) {
			for (int y = 3; y <= 8; y++) {
				for (int z = 149; z <= 155; z++) {
					// With direction 0 from (150, 4, 150), x runs back to 148, y up to 7 and z
					// forward to 154.
					boolean inBox = x >= 148 && x <= 150 && y >= 4 && y <= 7 && z >= 150 && z <= 154;
					boolean onShell = inBox && (x == 148 || x == 150 || y == 4 || y == 7 || z == 150 || z == 154);
					String found = StandInWorld.at(x, y, z);
					if (onShell) {
						shell++;
						assertEquals("wool:14", found, x + " " + y + " " + z);
					} else {
						assertEquals(y == 3 ? "grass:0" : "air:0", found, x + " " + y + " " + z);
					}
				}
			}
		}
		// 3*4*5 = 60 blocks, less the 1*2*3 = 6 hollow inside, gives 54.
		assertEquals(3 * 4 * 5 - 1 * 2 * 3, shell);
	}

	@Test
	void aSolidUprightCylinderFacingWestStandsOnTheFootprintOfTheHollowOne() throws Exception {
		StandInWorld.start();
		// direction 1, diameters 3 and 7, 2 high, centred: the hollow one's two caps are filled
		ShapeBuilder.configure(StandInWorld.block("stone"), 0, 1, 170, 4, 170);
		ShapeBuilder.buildCylinder(3, 7, 2, true, true, false);
		ShapeBuilder.configure(StandInWorld.block("stone"), 0, 1, 190, 4, 170);
		ShapeBuilder.buildCylinder(3, 7, 2, false, true, false);

		// Both shapes are compared over 11 by 11 columns around their centres, which lie 20 blocks
		// apart in x.
		for (int x = -5; x <= 5; x++) {
			for (int y = 4; y <= 5; y++) {
				for (int z = -5; z <= 5; z++) {
					assertEquals(StandInWorld.at(170 + x, y, 170 + z), StandInWorld.at(190 + x, y, 170 + z), x + " " + y + " " + z);
				}
			}
		}
	}
}
