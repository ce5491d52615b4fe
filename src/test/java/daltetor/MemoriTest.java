/*
 * Checks Memori.sanzyutu's axis steps: the expected values fit the largest 1-2-5 step not above
 * the value over the divisions, with minimum as a floor and 0.01 as the least step.
 */
package daltetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MemoriTest {

	private final Memori memori = new Memori();

	@Test
	void stepsFollowOneTwoFive() {
		// 730/5 = 146 gives 100, 150/2 = 75 gives 50 and 0.9/3 = 0.3 gives 0.2.
		assertEquals(100., memori.sanzyutu(0, 730, 5));
		assertEquals(50., memori.sanzyutu(0, -150, 2));
		assertEquals(0.2, memori.sanzyutu(0, 0.9, 3));
		// minimum is a floor on the magnitude
		assertEquals(100., memori.sanzyutu(300, 10, 2));
	}

	@Test
	void smallAndUndefinedValuesFloorAtOneHundredth() {
		// 0.03/2 = 0.015 gives 0.01, and NaN falls to the same floor.
		assertEquals(0.01, memori.sanzyutu(0, 0.03, 2));
		assertEquals(0.01, memori.sanzyutu(0, Double.NaN, 2));
	}
}
