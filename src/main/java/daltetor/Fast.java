/*
 * Radix-2 fast Fourier transform over 1-based Complex arrays: a bit-reversal reorder followed by
 * butterfly passes, with the exponent sign given by ind. Fpac and Infr call it with -1 for the
 * forward transform and +1 for the inverse.
 */
package daltetor;

import org.apache.commons.math3.complex.Complex;

public class Fast {

	/**
	 * nn must be a power of two below 70000. Index 0 is unused, and results are not divided by nn.
	 */
	public Complex[] fast(int nn, Complex[] y, double ind) {
	    // ----------------------------------------------------------------------
	    // 高速フーリエ変換（基２の場合）

	   double pi = 3.14159265358979;
	   Complex[] x = new Complex[70000];

	   for (int i=1; i<nn+1; i++) {
	      x[i] = y[i];
	   }
	   int j=1;
	   for (int i=1; i<nn+1; i++) {
	      if (i < j) {
	        Complex temp = x[j];
	        x[j] = x[i];
	        x[i] = temp;
	      }
	      int m=nn/2;
	      while (true) {
	          if (j <= m) break;
	          j -= m;
	          m /= 2;
	          if (m < 2) break;
	      }
	      j += m;
	   }
	   // The butterfly span kmax doubles from 1, and each pair uses the twiddle factor
	   // exp(i*pi*ind*(k-1)/kmax).
	   int kmax = 1;
	   for ( ; kmax < nn; kmax=kmax*2) {
		   int istep = kmax*2;
	      for (int k=1; k<kmax+1; k++) {
	         Complex theta = new Complex(0.0, pi*ind*(k-1.0)/kmax);
	         for (int i=k; i<nn+1; i+=istep) {
	        	 j = i+kmax;
	        	 Complex temp = x[j].multiply(theta.exp());
	        	 x[j] = x[i].subtract(temp);
	        	 x[i] = x[i].add(temp);
	          }
	      }
	   }

	   return x;
	}

}
