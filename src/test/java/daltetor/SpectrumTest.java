/*
 * Checks Infr's integration of acceleration to velocity against the analytic amplitude a/ω, also
 * under a comma-decimal default locale, and checks Fpac's 1-based rows for frequency, amplitude,
 * one-sided power and correlation, and which rows ind fills.
 */
package daltetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** Infr and Fpac, both on top of Fast. */
class SpectrumTest {

	@Test
	void velocityOfASineHasAmplitudeOverOmega() {
		int nn = 1024;
		// 25 whole cycles fit into 1024 samples, so the sine falls on a single FFT bin, and the
		// expected peak is 100/(2π·25/10.24) ≈ 6.52.
		double dt = 0.01, a = 100, omega = 2 * Math.PI * 25 / (nn * dt);
		double[] z = new double[70000];
		for (int i = 1; i <= nn; i++) z[i] = a * Math.sin(omega * i * dt);
		double[] v = new Infr().infr(nn, z, dt);
		double peak = 0;
		for (int i = 1; i <= nn; i++) peak = Math.max(peak, Math.abs(v[i]));
		assertEquals(a / omega, peak, 0.02 * a / omega);
	}

	@Test
	void integratesUnderACommaDecimalLocale() {
		Locale before = Locale.getDefault();
		// A locale that writes decimals with commas must not change the numbers Infr computes.
		Locale.setDefault(Locale.GERMANY);
		try {
			velocityOfASineHasAmplitudeOverOmega();
		} finally {
			Locale.setDefault(before);
		}
	}

	/** 64 samples at 0.1 s: a constant 1 plus a cosine on bin 5 (frequency 5/6.4 Hz). */
	private double[][] fpac(int ind) {
		double[] y = new double[70000];
		for (int i = 1; i <= 64; i++) y[i] = 1 + Math.cos(2 * Math.PI * 5 * (i - 1) / 64);
		return new Fpac().fpac(64, y, 0.1, ind);
	}

	@Test
	void spectrumPeaksOnTheSignalsBinAndPowerIsOneSided() {
		double[][] f = fpac(11);
		int peak = 2;
		// Index 1 holds the constant, so the search starts at 2 and runs to 33, the Nyquist bin
		// for 64 samples.
		for (int i = 2; i <= 33; i++) if (f[2][i] > f[2][peak]) peak = i;
		assertEquals(6, peak);
		assertEquals(5 / 6.4, f[1][peak], 1e-12);
		// A unit cosine puts half of N·dt = 6.4 into its bin, giving 3.2.
		assertEquals(3.2, f[2][peak], 1e-9);
		double t = 6.4;
		// Power is 2|F|²/T with T = N·dt = 6.4; the constant's bin is not doubled, and zero-lag
		// correlation is normalised to 1.
		assertEquals(2 * 3.2 * 3.2 / t, f[3][peak], 1e-9);
		assertEquals(6.4 * 6.4 / t, f[3][1], 1e-9);
		assertEquals(1.0, f[4][1], 1e-12);
	}

	@Test
	void indSelectsTheRowsReturned() {
		// ind 100 fills only amplitude, 101 adds correlation but not power, and 10 adds power but
		// not correlation.
		double[][] amplitude = fpac(100);
		assertEquals(3.2, amplitude[2][6], 1e-9);
		assertEquals(0.0, amplitude[3][6]);
		assertEquals(0.0, amplitude[4][1]);

		double[][] correlation = fpac(101);
		assertEquals(0.0, correlation[3][6]);
		assertEquals(1.0, correlation[4][1], 1e-12);

		double[][] power = fpac(10);
		assertEquals(2 * 3.2 * 3.2 / 6.4, power[3][6], 1e-9);
		assertEquals(0.0, power[4][1]);
	}
}
