/*
 * Checks that Hpsi.hpsi with method 2 returns the square root of a running trapezoid integral of
 * y², storing the total one slot past the last sample, and that other method numbers return all
 * zeros.
 */
package daltetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class HpsiTest {

	@Test
	void trapezoidRunsFromHalfWeightedEndsAndStoresTheTotalAfterTheLastSample() {
		double[] y = { 0, 1, 2, 3 };
		double[] psi = new Hpsi().hpsi(0.5, 3, y, 2);
		// 0.5·(1+9)·0.5 = 2.5, then + 4·0.5 = 4.5
		assertEquals(Math.sqrt(2.5), psi[1], 1e-12);
		assertEquals(Math.sqrt(4.5), psi[2], 1e-12);
		assertEquals(Math.sqrt(4.5), psi[4], 1e-12);
	}

	@Test
	void otherMethodNumbersGiveZeros() {
		// Method 4 is one such other number.
		double[] psi = new Hpsi().hpsi(0.5, 3, new double[] { 0, 1, 2, 3 }, 4);
		assertEquals(0.0, Arrays.stream(psi).map(Math::abs).sum());
	}
}
