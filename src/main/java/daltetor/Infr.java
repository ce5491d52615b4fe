/*
 * Integrates a 1-based series in the frequency domain using Fast. It zero-pads to a power of two
 * and transforms forward. Each bin is divided by its index with a correction from the DC bin. It
 * then band-limits to 0.05 to 20 Hz, restores conjugate symmetry and transforms back.
 */
package daltetor;

import java.math.BigDecimal;

import org.apache.commons.math3.complex.Complex;

public class Infr {

	private BigDecimal bd, bd1;

	public double[] infr(int nn, double[] z, double dt) {
		double[] x = new double[70000];
		Complex[] c = new Complex[70000];
		Complex[] x2 = new Complex[70000];

	    // ----------------------------------------------------------------------
	    // 積分操作

	   double p1 = 3.14159265358979, p2 = p1 * 2.0;
	   double zero = 0.;
	   int nfold = 0;
	   double pn = 0.;

	   for (int i=1; i<nn+1; i++) {
	      c[i] = new Complex(z[i], zero);
	   }

	   int nt = 2;
	   for (; nt < nn; nt=nt*2) {
	   }
	   if (nt != nn) {
	      for (int i=nn+1; i<nt+1; i++) {
	         c[i] = new Complex(zero, zero);
	      }
	   }

	   nfold = nt/2 + 1;
	   pn = p2/2.0/nt;

	   double ins = -1.;
	   Fast obj = new Fast();
	   x2 = obj.fast(nt,c,ins);

	   for (int i=1; i<nt+1; i++) {
	    	c[i] = x2[i];
	   }

	   double c1 = c[1].getReal();
	   double s1 = (nt-1)/2.*c1*pn;
	   for (int i=2; i<nfold; i++) {
	      s1 = s1 - c[i].getImaginary() / (i-1);
	      // Bin i becomes (-1 + i*cot((i-1)*pn))*c1*pn minus i*c[i]/(i-1), and its mirror gets the
	      // conjugate.
	      Complex keu1 = new Complex(-1.0,1.0/Math.tan((i-1)*pn)).multiply(c1*pn);
	      Complex keu2 = new Complex(zero, 1.0).multiply(c[i].divide(i-1));
	      c[i] = keu1.subtract(keu2);
	      c[nt-i+2] = c[i].conjugate();
	   }
	   c[1] = new Complex(s1*2.0, zero);
	   c[nfold] = new Complex(c1*(-pn), zero);

	   double alcut = 0.1, akan = .05, ahcut = 20.; /* 積分用 */
	   double ab = nt * dt;
	   // na and nb are the taper's end bins, rounded half up. E.g. nt=1024 and dt=0.01 give
	   // ab=10.24, na=0 and nb=1.
	   String sf1 = String.format(java.util.Locale.ROOT, "%f",(alcut - akan)*ab - 0.5);
	   bd = new BigDecimal(Double.parseDouble(sf1));
	   bd1 = bd.setScale(0, BigDecimal.ROUND_HALF_UP);

	   int na = (int)bd1.doubleValue();
	   sf1 = String.format(java.util.Locale.ROOT, "%f",alcut*ab - 0.5);
	   bd = new BigDecimal(Double.parseDouble(sf1));
	   bd1 = bd.setScale(0, BigDecimal.ROUND_HALF_UP);

	   int nb = (int)bd1.doubleValue();
	   double zf = 0;
	   double zwk = zero;
	   // In that example bin 1 (0 Hz) is cleared and bin 2 (0.098 Hz) is scaled by cos(2π)=1.
	   for (int i=1; i<nfold+1; i++) {
	      zf = (i-1)/ab;
	      if(zf <= alcut) {
	         if (zf > (alcut - akan)) {
	            zwk = Math.cos(1.5*p1+0.5*p1*(i-na)/(nb-na+1));
	            c[i] = new Complex(c[i].getReal()*zwk, c[i].getImaginary()*zwk);
	         } else {
	            c[i] = new Complex(zero, zero);
	         }
	      }
	   }

	   ab = nt * dt;
	   // Bins above 20 Hz are cleared, which is i ≥ 206 in that example.
	   for (int i=1; i<nfold+1; i++) {
	      zf = (i-1)/ab;
	      if(zf > ahcut) {
	         c[i] = new Complex(zero, zero);
	      }
	   }

	   // Indices past nfold rewrite values that already match, so only the upper half and the
	   // Nyquist bin change.
	   for (int i=2; i<nt+1; i++) {
	      c[nt+2-i] = c[i].conjugate();
	   }

	   ins = 1.;
	   x2 = obj.fast(nt,c,ins);

	   for (int i=1; i<nn+1;i++) {
	       // Scaled by dt/2π; the inverse transform is not divided by nt.
	       x[i] = x2[i].getReal()/p2*dt ;
	   }

	   return x;
	}

}
