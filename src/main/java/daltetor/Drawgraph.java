/*
 * Renders one data series as a styled XY line chart, saves it as a PNG and shows it in a window.
 * The constructor copies its arguments into static fields. main passes them to Drawg, which builds
 * the dataset in createXYDataset, styles it in createChart and writes it with saveAsFile.
 * createChart reads axis bounds, tick intervals and annotation settings directly from those static
 * fields, so a constructor must run first, and each new Drawgraph replaces the previous settings.
 */
package daltetor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.RefineryUtilities;

public class Drawgraph {

	/**
	 * All fields are static, so every instance shares one set. createChart and createXYDataset
	 * read them, and a later constructor call overwrites them.
	 */
	static int ndata;
	/**
	 * nhyb and nhxb are the image and window height and width in pixels. If miti is 0 the
	 * annotation goes near the top; any other value puts it near the bottom.
	 */
	static int nhyb, nhxb, miti;
	static double[][] pldata;
	static double[] t;
	/**
	 * xxm10 is the X tick interval, and zero or less switches to a log axis. xxm11 and xxm12 are
	 * the upper and lower X bounds.
	 */
	static double xxm10, xxm11, xxm12;
	/**
	 * yym10, yym11 and yym12 are the Y tick interval, upper bound and lower bound. dmaxmin0 is the
	 * number printed in the annotation.
	 */
	static double yym10, yym11, yym12, dmaxmin0;
	/**
	 * unit0 follows that number in the annotation, and the text "(gal*s)" moves the annotation's X
	 * position.
	 */
	static String gtitle, xcom, ycom, nnamw, unit0;

	// instantiate with values that are to be controlled from the calling class
	Drawgraph (int nd, double[] t0, double[] d, String title, String xc, String yc,
			double xm10, double xm11, double xm12, double ym10, double ym11, double ym12,
			int hyb, int hxb, String namw, double dmaxmin, String zc, int mit) {
		gtitle = title; ndata = nd;
		// There is one column per series. Drawg draws a single series, read as resp[i][0].
		pldata = new double[ndata][1];
		t = new double[ndata];
		xcom = xc; ycom = yc;
		xxm10 = xm10; xxm11 = xm11; xxm12 = xm12;
		yym10 = ym10; yym11 = ym11; yym12 = ym12;
		nhyb = hyb; nhxb = hxb; nnamw=namw; dmaxmin0 = dmaxmin; unit0 = zc;
		miti = mit;
	    // d needs at least nd entries. For nd > 0, t ends up as the caller's t0 array itself
	    // rather than a copy, so t0 needs nd entries too.
	    for (int i=0; i< ndata; i++) {
	    	pldata[i][0] = d[i];
	    	t = t0;
	    }
	} // end of constructor of Drawgraph

	/**
	 * This is an instance method, not a program entry point. It plots the stored static fields as
	 * one series.
	 */
	void main() {
		Drawg(1, ndata, t, pldata, gtitle, xcom, ycom, nhyb, nhxb, nnamw);
	}

	static void Drawg(int nseries, int nt, double[] t, double[][] resp, String gtitle, String xc, String yc, int nhyb, int nhxb, String namq) {

		int width = nhxb;	/* Width of the image */
		int height = nhyb;	/* Height of the image */
		// The theme is set globally before the chart is created, so the factory applies it.
		ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());
		XYDataset dataset = createXYDataset(nseries, nt, t, resp);
		JFreeChart freeChart = createChart(dataset, gtitle, xc, yc);
		// create a chart as png
		final String fileName = namq + gtitle + ".png";
		// The PNG is written before the window opens, at nhxb by nhyb pixels, the same size later
		// given to the frame.
		saveAsFile(freeChart, fileName, width, height);
		//display frame
		ChartFrame cFrame = new ChartFrame(gtitle, freeChart);
		RefineryUtilities.centerFrameOnScreen(cFrame);
        cFrame.setSize(width,height);
		cFrame.setVisible(true);
    }

	/* XYDataset with one line per series */
	/* in accordance with client program (response curve) */
	private static XYDataset createXYDataset(int nseries, int nt, double[] x, double[][] resp)
	{
        XYSeriesCollection xySeriesCollection = new XYSeriesCollection();

        for ( int iseries =0; iseries < nseries; iseries++ ) {
            // Each series is named from the static gtitle, not from a parameter. With the legend
            // turned off, that name is not shown.
            final XYSeries xyseries_iseries = new XYSeries(gtitle);  // title for each line
            for ( int i =0; i < nt; i++ ) {
                final double t = x[i];
                // Rows of resp are samples and columns are series, so x and resp need nt rows.
                final double d = resp[i][iseries];
                xyseries_iseries.add(t, d);
            }
            xySeriesCollection.addSeries(xyseries_iseries);
        }
        return xySeriesCollection;
    }

	/* Chart creation as a line plot */
	 public static JFreeChart createChart(final XYDataset dataset, String gtitle, String xc, String yc) {

		 JFreeChart chart = ChartFactory.createXYLineChart(
				 	gtitle,				// Title
				 	xc,                 // X-Axis label
	                yc,                 // Y-Axis label
	                dataset,            // Dataset
	                PlotOrientation.VERTICAL, // 鉛直縦向き
	                false,              // legend used ?
	                false,              // Tooltips ?
	                false				// URLs ?
	              );

		  chart.setBackgroundPaint(java.awt.Color.WHITE);
		  // RectangleInsets takes top, left, bottom, right, so only the right edge gets 10 units
		  // of space.
		  chart.setPadding(new RectangleInsets(0.0, 0.0, 0.0, 10.0));

          XYPlot plot = (XYPlot)chart.getPlot();
          plot.setOutlinePaint(java.awt.Color.black);
          plot.setOutlineStroke(new java.awt.BasicStroke(1.0f));
          plot.setOutlineVisible(true);
          plot.setBackgroundPaint(java.awt.Color.white);
          plot.setBackgroundAlpha(1.0f);
          plot.setForegroundAlpha(1.0f);

		  // number format for X
          if (xxm10 > 0) {
        	  // A positive xxm10 keeps the default linear axis, with bounds xxm12 to xxm11 and
        	  // ticks every xxm10, e.g. 0 to 10 in steps of 2.
        	  NumberAxis numberAxis = (NumberAxis) plot.getDomainAxis();
        	  numberAxis.setLabelFont(new Font("MSGothic", Font.BOLD , 12));
        	  numberAxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));
        	  numberAxis.setLowerBound(xxm12);
        	  numberAxis.setUpperBound(xxm11);

        	  // This is the only standard tick unit, so automatic tick selection can pick no other
        	  // spacing.
        	  float interval = (float) xxm10;   // tick interval
              TickUnits tickUnits = new TickUnits();
              TickUnit unit = new NumberTickUnit(interval);
              tickUnits.add(unit);
              numberAxis.setStandardTickUnits(tickUnits);
       		  numberAxis.setTickMarkPaint(Color.black);
       		  numberAxis.setTickMarkStroke(new BasicStroke(1.0f));
       		  plot.setDomainGridlinesVisible(true);
       		  plot.setDomainGridlinePaint(Color.black);
       		  plot.setDomainGridlineStroke(new BasicStroke(0.5f));
          } else {
              // The domain axis is replaced by a log axis, labelled from xc because the new axis
              // starts without a label.
              LogarithmicAxis logarithmicaxis = new LogarithmicAxis(xc);
              logarithmicaxis.setExpTickLabelsFlag(false);
              logarithmicaxis.setStrictValuesFlag(false);
              logarithmicaxis.setLowerBound(xxm12);
              logarithmicaxis.setUpperBound(xxm11);
              logarithmicaxis.setLabelFont(new Font("MSGothic", Font.BOLD , 12));
              logarithmicaxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));
              plot.setDomainAxis(logarithmicaxis);
              logarithmicaxis.setTickMarkPaint(Color.black);
              logarithmicaxis.setTickMarkStroke(new BasicStroke(1.0f));
              plot.setDomainGridlinesVisible(true);
       		  plot.setDomainGridlinePaint(Color.black);
       		  plot.setDomainGridlineStroke(new BasicStroke(0.5f));
          }

	  	  NumberAxis yAxis = (NumberAxis) plot.getRangeAxis();
	  	  yAxis.setLabelFont(new Font("MSGothic", Font.BOLD , 12));
	  	  yAxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));
	  	  // With auto range off, the data cannot widen Y beyond yym12 to yym11.
	  	  yAxis.setAutoRange(false);
	  	  yAxis.setRange(yym12, yym11);

	  	  TickUnits tickUnitsY = new TickUnits();
	  	  float intervalY = (float) yym10;
	  	  TickUnit unitY = new NumberTickUnit(intervalY);
	  	  tickUnitsY.add(unitY);
	  	  yAxis.setStandardTickUnits(tickUnitsY);
          yAxis.setTickMarkPaint(Color.black);
          yAxis.setTickMarkStroke(new BasicStroke(1.0f));

	  	  // The number of decimals follows the tick interval: 0.05 gives two decimals, 0.5 gives
	  	  // one and 2 gives none.
	  	  if (yym10 < 0.1) {
	  		DecimalFormat df = new DecimalFormat("0.00");
	  		yAxis.setNumberFormatOverride(df);
	  	  } else if (yym10 < 1) {
	  		DecimalFormat df = new DecimalFormat("0.0");
	  		yAxis.setNumberFormatOverride(df);
	  	  } else {
	  		DecimalFormat df = new DecimalFormat("0");
		  	yAxis.setNumberFormatOverride(df);
	  	  }

	      plot.setRangeGridlinesVisible(true);
	      plot.setRangeGridlinePaint(Color.black);
	      plot.setRangeGridlineStroke(new BasicStroke(0.5f));

          XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();

          // Only series 0 is styled, which is the single line Drawg draws.
          renderer.setSeriesStroke(0, new BasicStroke(1.0f)); // 1st line
          // The colour components from DalteTor must be 0–255, or Color throws
          // IllegalArgumentException.
          GradientPaint gp1 = new GradientPaint(
                         0.0f, 0.0f, new Color(DalteTor.color11, DalteTor.color12, DalteTor.color13),
                         0.0f, 0.0f, new Color(136, 136, 255)
                     );
          renderer.setSeriesPaint(0, gp1);

          // The annotation's X sits 2.5 ticks left of the upper bound, e.g. 10 - 2.5*1 = 7.5. For
          // unit "(gal*s)" it is 4.5 times the lower bound, e.g. 0.02 gives 0.09.
          double xxm20 = xxm11 - 2.5 * xxm10;
  		  if (unit0.equals("(gal*s)")) {
  			xxm20 = xxm12 + 3.5 * xxm12;
  		  }
          double yym20;
          // The annotation's Y is half a tick inside the top, e.g. 100 - 0.5*20 = 90, or half a
          // tick inside the bottom when miti is not 0.
          if (miti == 0) {
        	  yym20 = yym11 - 0.5 * yym10;
          } else {
        	  yym20 = yym12 + 0.5 * yym10;
          }

		  String s02;
		  // Field widths match the integer digits, e.g. 1234.5 gives "1234.500" and 5.0 gives
		  // "5.000".
		  if (dmaxmin0 >= 1000) {
			  s02 = String.format("%8.3f",dmaxmin0);
		  } else if (dmaxmin0 >= 100) {
			  s02 = String.format("%7.3f",dmaxmin0);
	  	  } else if (dmaxmin0 >= 10) {
	  		  s02 = String.format("%6.3f",dmaxmin0);
	  	  } else {
		      s02 = String.format("%5.3f",dmaxmin0);
	  	  }

		  String amaxk = " 最大値=" + s02 + " " + unit0 + " ";
		  // The annotation is placed in data coordinates, centred by default on (xxm20, yym20).
		  XYTextAnnotation annotation = new XYTextAnnotation(amaxk, xxm20, yym20);
	  	  annotation.setFont(new Font("MSGothic", Font.BOLD , 12));
	  	  annotation.setBackgroundPaint(Color.white);
	  	  annotation.setOutlineVisible(true);
	  	  annotation.setOutlinePaint(Color.black);
	  	  annotation.setOutlineStroke(new BasicStroke(1.0f));
	  	  plot.addAnnotation(annotation);

          return chart;
      }

	  /**
	   * Creates any missing parent directories, then writes the chart as a PNG of the given size.
	   * Failures are printed and not rethrown, so callers cannot tell whether the file was
	   * written. An error on close is ignored.
	   */
	  public static void saveAsFile(JFreeChart chart, String outputPath, int width, int height) {
	        FileOutputStream out = null;
	        try {
	            File outFile = new File(outputPath);
	            File parent = outFile.getParentFile();
	            // A path with no directory part has a null parent and is written relative to the
	            // working directory.
	            if (parent != null && !parent.exists()) {
	                parent.mkdirs();
	            }
	            out = new FileOutputStream(outputPath);
	            // save as PNG
	            ChartUtilities.writeChartAsPNG(out, chart, width, height);
	            out.flush();
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (IOException e) {
	                    // do nothing
	                }
	            }
	        }
	    }


} /* end of Class Drawgraph */
