/*
 * Returns the square root of the running time integral of a squared 1-based series, one value per
 * sample, with the total at index nn+1. kkk picks the integration rule, and any other kkk gives a
 * total of 0.
 */
package daltetor;

public class Hpsi {

	public double[] hpsi(double dt, int nn, double dy2[], int kkk) {

		double[] dy3 = new double[70000];
		double[] dy4 = new double[70000];

	   double zero = 0.,  dy1max;

	   //	kkk=1 running sum of neighbouring squared pairs
	   //	kkk=2 台形則
	   //	kkk=3 running sum of half-weighted squares

	   int nt = nn - 1;
	   dy1max = zero;
	   if (kkk==1) {
		      for (int i=1; i<nn+1; i++) {
		         dy3[i] = dy2[i]*dy2[i];
		      }
		      for (int i=1; i<nn+1; i++) {
		         // Sample i is paired with i+1; for i=nn the partner is dy3[nn+1], which is still
		         // 0.
		         dy1max += (dy3[i]+dy3[i+1])*0.5*dt;
		         dy4[i] = Math.sqrt(dy1max);
		      }
		      dy1max = Math.sqrt(dy1max);
	   } else if (kkk == 2) {
//	  台形則
		      for (int i=1; i<nn+1; i++) {
		         dy3[i] = dy2[i]*dy2[i];
		      }
		      dy1max = 0.5*(dy3[1]+dy3[nn])*dt;
		      dy4[1] = Math.sqrt(dy1max);
		      for (int i=2; i<nt+1; i++) {
		         dy1max += dy3[i]*dt;
		         dy4[i] = Math.sqrt(dy1max);
		      }
		      dy1max = Math.sqrt(dy1max);
	   } else if (kkk == 3) {
		      for (int i=1; i<nn+1; i++) {
		         // E.g. with dt=0.01 and samples 2, 2 the sum is 0.02 then 0.04, stored as about
		         // 0.141 and 0.2.
		         dy1max += dy2[i]*dy2[i]*0.5*dt;
		         dy4[i] = Math.sqrt(dy1max);
		      }
		      dy1max = Math.sqrt(dy1max);
	   } else {
		   	   dy1max = zero;
	   }

	   // total stored after the last sample
	   dy4[nn+1] = dy1max;

	   return dy4;
	}

}
