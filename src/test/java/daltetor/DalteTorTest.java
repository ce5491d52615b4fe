package daltetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 作図 through the window as DalteTor builds it: needs a display (xvfb-run -a where there is none). */
class DalteTorTest {

	@TempDir
	Path dir;

	@Test
	void plotButtonWritesTablesAndCharts() throws Exception {
		// 2000 samples at 0.01 s of a 2 Hz sine under a half-sine envelope, after a time column of 8
		File record = dir.resolve("quake.txt").toFile();
		double peak = 0;
		try (PrintWriter pw = new PrintWriter(record)) {
			pw.println("header");
			for (int k = 1; k <= 2000; k++) {
				double t = k * 0.01;
				String a = String.format("%10.4f", 100 * Math.sin(Math.PI * t / 20) * Math.sin(4 * Math.PI * t));
				peak = Math.max(peak, Math.abs(Double.parseDouble(a)));
				pw.printf("%8.2f%s%n", t, a);
			}
		}

		Thread ui = new Thread(() -> {
			new DalteTor();
			Display.getCurrent().dispose();
		});
		ui.start();
		Display display = null;
		for (int i = 0; i < 200 && display == null; i++) {
			Thread.sleep(50);
			display = Display.findDisplay(ui);
		}
		Display d = display;
		boolean[] open = new boolean[1];
		for (int i = 0; i < 200 && !open[0]; i++) {
			Thread.sleep(50);
			d.syncExec(() -> open[0] = d.getShells().length > 0 && d.getShells()[0].isVisible());
		}
		d.syncExec(() -> {
			Shell shell = d.getShells()[0];
			List<Text> texts = new ArrayList<>();
			Button plot = null;
			for (Control c : shell.getChildren()) {
				if (c instanceof Text) texts.add((Text) c);
				if (c instanceof Button && ((Button) c).getText().equals("作　図")) plot = (Button) c;
			}
			// 間隔, 読み飛ばし, 個数, 時間桁, 加速度桁, 1行の個数, 係数, ファイル名, 高さ, 横幅
			String[] values = { "0.01", "1", "2000", "8", "10", "1", "1.5", record.getPath(), "400", "600" };
			for (int i = 0; i < values.length; i++) texts.get(i).setText(values[i]);
			DalteTor.filem = record.getPath();
			DalteTor.pathn = dir.toString() + File.separator;
			plot.notifyListeners(SWT.Selection, null);
			shell.dispose();
		});
		ui.join(20000);

		List<String> psi = Files.readAllLines(dir.resolve("chart_psi.txt"), StandardCharsets.UTF_8);
		assertTrue(psi.get(1).startsWith("最大値"));
		assertEquals(peak * 1.5, Double.parseDouble(psi.get(1).trim().split("\\s+")[1]), 1e-3);

		List<String> fourier = Files.readAllLines(dir.resolve("chart_fu-rie.txt"), StandardCharsets.UTF_8);
		double best = -1, frequency = 0;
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
}
