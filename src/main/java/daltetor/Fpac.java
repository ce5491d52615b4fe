/*
 * Computes spectral rows of a 1-based real series using Fast: frequencies in f[1], amplitude
 * |X|*dt in f[2], one-sided power in f[3] and normalized autocorrelation in f[4]. ind 100 stops
 * after amplitude, 101 skips power, and any other multiple of ten stops after power.
 */
package daltetor;

import org.apache.commons.math3.complex.Complex;

public class Fpac {

	public double[][] fpac(int nn, double[] y, double dt, int ind) {

		Complex[] x = new Complex[70000];
		Complex[] x2 = new Complex[70000];
		Complex[] x3 = new Complex[70000];
		Complex[] x4 = new Complex[70000];
		double[][] f = new double[5][70000];

		int nfold = 0;
		double t = 0., df = 0.;

		for (int i=1; i<nn+1; i++) {
		    x[i] = new Complex(y[i],0.0);
		}

		// Zero-pads to the next power of two, at least 2. E.g. nn=1000 gives nt=1024 and
		// nfold=513, and with dt=0.01 this gives df ≈ 0.0977.
		int nt=2;
		for (; nt < nn; nt=nt*2) {
		}
		if (nt != nn) {
		    for (int m=nn+1; m<nt+1; m++) {
		        x[m] = new Complex(0.0,0.0);
		    }
		}
	    nfold = nt / 2 + 1;
	    t = nt*dt;
	    df = 1.0 / t;
	    for (int i=1; i<nfold+1; i++) {
	    	f[1][i] = (i-1)*df;
	    }

	    double ins = -1.;
	    Fast obj = new Fast();
	    x2 = obj.fast(nt,x,ins);

	    for (int i=1; i<nn+1; i++) {
	    	f[2][i] = x2[i].abs() * dt;
		}
	    if(ind == 100) return f;

	    if(ind == 101) {
	        for (int i=1; i<nt+1; i++) {
	            x3[i] = x2[i].multiply(x2[i].conjugate());
	        }
	        ins = 1.;
	        x4 = obj.fast(nt, x3, ins);
	        // Dividing by the lag-zero value makes f[4][1] equal 1.
	        double ro = x4[1].getReal();
	        for (int i=1; i<nfold+1; i++) {
	            f[4][i] = x4[i].getReal() / ro ;
	        }
	        return f;
	    }

	    f[3][1] = Math.pow(f[2][1], 2.0) / t;
		// Bins other than DC and Nyquist are doubled to fold in the negative frequencies.
		for (int i=2; i<nfold+1; i++) {
		    if (i == nfold) {
		        f[3][i] = Math.pow(f[2][i], 2.0) / t;
		    } else {
		        f[3][i] = 2.0 * Math.pow(f[2][i], 2.0) / t;
		    }
		}
		if(ind % 10 == 0) {
			return f;
		}

	    for (int i=1; i<nt+1; i++) {
	        x3[i] = x2[i].multiply(x2[i].conjugate());
	    }
	    ins = 1.;
	    x4 = obj.fast(nt,x3,ins);
	    double ro = x4[1].getReal();
	    for (int i=1; i<nfold+1; i++) {
	        f[4][i] = x4[i].getReal() / ro ;
	    }

	    return f;
	} // fpac


}
