/*
 * Picks a round 1-2-5 step. It takes the larger of minimum and |value|, divides by divisor, and
 * returns the largest step from 0.01 to 1000 not above the result, or 0.01 if the result is
 * smaller. E.g. minimum 1, value -340 and divisor 5 give 68, so the step is 50.
 */
package daltetor;

public class Memori {

	public double sanzyutu(double minimum, double value, double divisor) {
		double magnitude = Math.max(minimum, Math.abs(value));
		double scaled = magnitude / divisor;
		
		double step;
		if (scaled >= 1000.)
		    step = 1000.;
		else if (scaled >= 500.)
		    step = 500.;
		else if (scaled >= 200.)
		    step = 200.;
		else if (scaled >= 100.)
		    step = 100.;
		else if (scaled >= 50.)
		    step = 50.;
		else if (scaled >= 20.)
		    step = 20.;
		else if (scaled >= 10.)
		    step = 10.;
		else if (scaled >= 5.)
		    step = 5.;
		else if (scaled >= 2.)
		    step = 2.;
		else if (scaled >= 1.)
		    step = 1.;
		else if (scaled >= .5)
		    step = .5;
		else if (scaled >= .2)
		    step = .2;
		else if (scaled >= .1)
		    step = .1;
		else if (scaled >= .05)
		    step = .05;
		else if (scaled >= .02)
		    step = .02;
		else
		    step = 0.01;	
		
		return step;
	}

}
