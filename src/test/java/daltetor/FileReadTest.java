/*
 * Puts DalteTor's static read settings in place, then calls FileRead.fileRead on a temporary file
 * and checks which values land in the 1-based array. The cases cover one value per line after a
 * time column, a record shorter than the requested count, several values per line, and a missing
 * file.
 */
package daltetor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileReadTest {

	@TempDir
	Path dir;

	/**
	 * The five ints go into DalteTor's static fields, which fileRead reads, so each call must set
	 * them all before reading.
	 */
	private double[] read(String text, int yomit, int e3, int jiknd, int kasod, int itiko) throws Exception {
		Path file = dir.resolve("record.txt");
		Files.writeString(file, text);
		DalteTor.yomit = yomit; DalteTor.e3 = e3; DalteTor.jiknd = jiknd; DalteTor.kasod = kasod; DalteTor.itiko = itiko;
		return new FileRead().fileRead(file.toString());
	}

	@Test
	void oneValueALineAfterTheTimeColumn() throws Exception {
		// The header is skipped, the values come from 7-character columns after a 6-character
		// time, and with a count of 3 the fourth line's 9.00 stays out, leaving index 4 at 0.
		double[] at = read("header\n  0.01   1.50\n  0.02  -2.25\n  0.03   3.00\n  0.04   9.00\n", 1, 3, 6, 7, 1);
		assertArrayEquals(new double[] { 1.5, -2.25, 3.0, 0.0 }, Arrays.copyOf(at, 4));
	}

	@Test
	void oneValueALineStopsAtTheRecordsEnd() throws Exception {
		// A count of 4 against two data lines ends the read early and leaves the remaining slots
		// at zero, with no exception.
		double[] at = read("header\n  0.01   1.50\n  0.02  -2.25\n", 1, 4, 6, 7, 1);
		assertArrayEquals(new double[] { 1.5, -2.25, 0.0, 0.0 }, Arrays.copyOf(at, 4));
	}

	@Test
	void severalValuesALineUntilTheRecordEnds() throws Exception {
		// e3 = 10 with 4 a line reads 3 lines; the last holds 2 values
		double[] at = read("  1.0  2.0  3.0  4.0\n  5.0  6.0  7.0  8.0\n  9.0 10.0\n 99.0\n", 0, 10, 0, 5, 4);
		assertArrayEquals(new double[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0 }, Arrays.copyOf(at, 11));
	}

	@Test
	void missingFileGivesZeros() {
		// A missing file yields a 70000-long array of zeros rather than an exception.
		double[] at = new FileRead().fileRead(dir.resolve("none.txt").toString());
		assertEquals(70000, at.length);
		assertEquals(0.0, Arrays.stream(at).map(Math::abs).sum());
	}
}
