/*
 * Writes synthetic acceleration records into a temporary directory, starts DalteTor on a UI thread
 * of its own, and drives its window by filling its Text fields and firing button selections inside
 * syncExec. Outputs are then checked from chart_psi.txt, chart_fu-rie.txt and the PNG charts, all
 * of which land in the directory given to pathn. open must run first so that ui and the display
 * exist, and fill must run before each press because it also sets the static filem and pathn.
 */
package daltetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 作図 through the window as DalteTor builds it: needs a display (xvfb-run -a where there is none). */
class DalteTorTest {

	/**
	 * A fresh directory for each test; fill points pathn here, so every table and chart the
	 * presses write can be found under it.
	 */
	@TempDir
	Path dir;

	/**
	 * Set by open; tests join it only after disposing the shell, giving the thread up to 20 s to
	 * finish.
	 */
	private Thread ui;

	@Test
	void plotButtonWritesTablesAndCharts() throws Exception {
		// 2000 samples at 0.01 s of a 2 Hz sine under a half-sine envelope, after a time column of 8
		File record = dir.resolve("quake.txt").toFile();
		// Taken from the parsed, formatted text so that the expected peak carries the same
		// four-decimal rounding as the record itself.
		double peak = 0;
		try (PrintWriter pw = new PrintWriter(record)) {
			pw.println("header");
			for (int k = 1; k <= 2000; k++) {
				double t = k * 0.01;
				// sin(πt/20) rises from 0 and returns to 0 over the 20 s, and sin(4πt) repeats
				// twice a second, which gives the 2 Hz the Fourier check expects; the width of 10
				// matches the 加速度桁 that fill sets.
				String a = String.format("%10.4f", 100 * Math.sin(Math.PI * t / 20) * Math.sin(4 * Math.PI * t));
				peak = Math.max(peak, Math.abs(Double.parseDouble(a)));
				// The %8.2f time column matches the 時間桁 of 8 set by fill.
				pw.printf("%8.2f%s%n", t, a);
			}
		}

		Display d = open();
		d.syncExec(() -> {
			fill(d, record, "1.5", "2000");
			press(d, "作　図");
			// Disposing the only shell is what precedes the join below.
			d.getShells()[0].dispose();
		});
		ui.join(20000);

		// With a 係数 of 1.5, the reported maximum should be 1.5 times the largest absolute sample.
		assertEquals(peak * 1.5, maximum(), 1e-3);

		List<String> fourier = Files.readAllLines(dir.resolve("chart_fu-rie.txt"), StandardCharsets.UTF_8);
		double best = -1, frequency = 0;
		// The first four lines are skipped as the table's header; the second column is read as
		// frequency and the third as the value whose peak is sought.
		for (String line : fourier.subList(4, fourier.size())) {
			String[] cols = line.trim().split("\\s+");
			if (Double.parseDouble(cols[2]) > best) {
				best = Double.parseDouble(cols[2]);
				frequency = Double.parseDouble(cols[1]);
			}
		}
		assertEquals(2.0, frequency, 0.05);

		for (String name : new String[] { "加速度時刻歴", "速度時刻歴", "変位時刻歴", "加速度PSI", "速度PSI", "変位PSI", "フーリエスペクトル" }) {
			assertTrue(Files.size(dir.resolve(name + ".png")) > 0, name);
		}
	}

	@Test
	void laterPressesUseOnlyTheirOwnInput() throws Exception {
		// 2000 samples of 100 sin 4πt, but sample 1001 is 500
		File record = dir.resolve("spike.txt").toFile();
		// Only samples 1 to 1000 count, because the second press reads 1000 values and so should
		// never see the 500 at sample 1001.
		double peak = -1;
		try (PrintWriter pw = new PrintWriter(record)) {
			pw.println("header");
			for (int k = 1; k <= 2000; k++) {
				String a = String.format("%10.4f", k == 1001 ? 500 : 100 * Math.sin(4 * Math.PI * k * 0.01));
				if (k <= 1000) peak = Math.max(peak, Double.parseDouble(a));
				pw.printf("%8.2f%s%n", k * 0.01, a);
			}
		}
		Display d = open();
		d.syncExec(() -> {
			fill(d, record, "1", "2000");
			press(d, "作　図");
			// If arrays from the 2000-sample press leaked into this one, the spike at 1001 would
			// raise the maximum to 500.
			fill(d, record, "1", "1000");
			press(d, "作　図");
		});
		assertEquals(peak, maximum(), 1e-9, "a shorter second record keeps the first one's samples out");

		// Deleted so that the file's absence after the next press shows whether 作図 ran at all.
		Files.delete(dir.resolve("chart_psi.txt"));
		d.syncExec(() -> {
			fill(d, record, "", "1000");
			press(d, "作　図");
		});
		assertFalse(Files.exists(dir.resolve("chart_psi.txt")), "an empty 係数 stops 作図");

		d.syncExec(() -> {
			fill(d, record, "1", "1000");
			// Escape cancels the file dialog once it shows
			Runnable[] escape = new Runnable[1];
			// The one-element array lets the lambda reschedule itself every 500 ms until the
			// dialog is gone, because press blocks while the dialog is open.
			escape[0] = () -> {
				Event key = new Event();
				key.type = SWT.KeyDown;
				key.keyCode = key.character = SWT.ESC;
				d.post(key);
				key.type = SWT.KeyUp;
				d.post(key);
				d.timerExec(500, escape[0]);
			};
			d.timerExec(500, escape[0]);
			press(d, "ファイル選択");
			// A negative delay removes the pending repeat, so no Escape reaches the window after
			// the dialog has closed.
			d.timerExec(-1, escape[0]);
			press(d, "作　図");
			d.getShells()[0].dispose();
		});
		ui.join(20000);
		assertEquals(peak, maximum(), 1e-9, "a cancelled ファイル選択 keeps the chosen record");
	}

	/** Starts DalteTor on a thread of its own, as main would, and waits for its window. */
	private Display open() throws InterruptedException {
		// DalteTor is constructed on this thread, so its Display belongs to ui; once the
		// constructor returns, the current display is disposed.
		ui = new Thread(() -> {
			new DalteTor();
			Display.getCurrent().dispose();
		});
		ui.start();
		Display display = null;
		// Polls every 50 ms for up to 10 s until a Display is bound to the ui thread.
		for (int i = 0; i < 200 && display == null; i++) {
			Thread.sleep(50);
			display = Display.findDisplay(ui);
		}
		Display d = display;
		boolean[] open = new boolean[1];
		// Then waits up to another 10 s, querying on the UI thread, until the first shell is
		// visible.
		for (int i = 0; i < 200 && !open[0]; i++) {
			Thread.sleep(50);
			d.syncExec(() -> open[0] = d.getShells().length > 0 && d.getShells()[0].isVisible());
		}
		return d;
	}

	/** Fills the form for a record of one value a line after a time column of 8, as ファイル選択 would set the file. */
	private void fill(Display d, File record, String factor, String count) {
		List<Text> texts = new ArrayList<>();
		// Texts are gathered in getChildren order, so the values below map onto the fields by
		// position.
		for (Control c : d.getShells()[0].getChildren()) if (c instanceof Text) texts.add((Text) c);
		// 間隔, 読み飛ばし, 個数, 時間桁, 加速度桁, 1行の個数, 係数, ファイル名, 高さ, 横幅
		String[] values = { "0.01", "1", count, "8", "10", "1", factor, record.getPath(), "400", "600" };
		for (int i = 0; i < values.length; i++) texts.get(i).setText(values[i]);
		// Set directly because ファイル選択's dialog is bypassed; pathn ends in a separator, so output
		// names are appended straight to it.
		DalteTor.filem = record.getPath();
		DalteTor.pathn = dir.toString() + File.separator;
	}

	private static void press(Display d, String label) {
		// notifyListeners runs the button's Selection handlers at once on the calling thread,
		// which is why callers use syncExec.
		for (Control c : d.getShells()[0].getChildren())
			if (c instanceof Button && ((Button) c).getText().equals(label)) c.notifyListeners(SWT.Selection, null);
	}

	private double maximum() throws Exception {
		List<String> psi = Files.readAllLines(dir.resolve("chart_psi.txt"), StandardCharsets.UTF_8);
		// The second line must start with 最大値; its second whitespace-separated token is the
		// maximum.
		assertTrue(psi.get(1).startsWith("最大値"));
		return Double.parseDouble(psi.get(1).trim().split("\\s+")[1]);
	}
}
