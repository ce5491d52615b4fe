/*
 * Reads a fixed-width numeric text file into a 70000-entry array filled from index 0. Its layout
 * comes from DalteTor's static fields: yomit header lines, itiko values per line, e3 values in
 * total and kasod characters per field.
 */
package daltetor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileRead {

	public double[] fileRead(String fileName) {

		double[] at = new double[70000];
		int k = -1;

		try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
            String msg;

            // skip header lines
            for (int i=0; i<DalteTor.yomit; i++) {
                msg=br.readLine();
            }

            if (DalteTor.itiko == 1) {
            	// With one value per line, e3 lines are read, each value taken kasod characters
            	// from column jiknd.
            	for (int l=0; l<DalteTor.e3; l++) {
            		msg = br.readLine();
            		if (msg == null) {
            			break;
            		}
	                String amsg1 = msg.substring(DalteTor.jiknd, DalteTor.jiknd + DalteTor.kasod);
	                at[l] = Double.parseDouble(amsg1);
            	}
            } else {
            	// Reads ceil(e3/itiko) lines, e.g. e3=1001 with itiko=8 gives 126. Each line is
            	// cut from column 0 into length/kasod fields.
            	int kaisu = DalteTor.e3 / DalteTor.itiko;
            	int amari = DalteTor.e3 % DalteTor.itiko;
            	if (amari != 0) {
            		kaisu++;
            	}
            	for (int l=0; l<kaisu; l++) {
            		msg = br.readLine();
            		if (msg == null) {
            			break;
            		}
                    int itk = msg.length() / DalteTor.kasod;

                    for (int m=0; m<itk; m++) {
                    	k++;
                    	int ms = (m*DalteTor.kasod);
                    	int me = ((m+1)*DalteTor.kasod);
	                	String amsg1 = msg.substring(ms, me);
	                	at[k] = Double.parseDouble(amsg1);
                    }
                }
            }
		} catch (FileNotFoundException e) {
			System.out.println("ファイルがありません");
		} catch (IOException e) {
			System.out.println("入出力エラーです");
		}
		return at;
	}

}
