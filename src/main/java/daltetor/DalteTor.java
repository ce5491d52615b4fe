/*
 * Builds an SWT form that collects the layout of a ground-motion record and a chosen file, and on
 * the draw button reads the record, scales it to acceleration, integrates it to velocity and
 * displacement, computes PSI series and a Fourier analysis, writes two text tables beside the
 * input file, and hands seven series to Drawgraph. The constructor lays out the widgets and then
 * runs the event loop itself, so main blocks until the window closes. All four buttons share one
 * listener, widgetSelected, which branches on the event source. The colour and file buttons only
 * store state in static fields, so a file must be picked before drawing. The static arrays ct and
 * dt are overwritten in place on every draw.
 */
package daltetor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DalteTor extends SelectionAdapter {

		/**
		 * e1 is the multiplier applied to each raw sample and e2 the time step in seconds; both
		 * are parsed from the form on each draw.
		 */
		static double e1, e2;
		/**
		 * e3 is the sample count, and the last four hold the other form fields after being
		 * truncated to int.
		 */
		static int e3, yomit, jiknd, kasod, itiko;
		/**
		 * Fixed 70000-slot buffers: dt holds time and ct scaled acceleration, both 1-based with a
		 * zero origin at index 0, so e3 must stay at or below 69999. bt is replaced by whatever
		 * array FileRead returns.
		 */
		static double bt[] = new double[70000];
		static double ct[] = new double[70000];
		static double dt[] = new double[70000];

		/**
		 * RGB components of the last colour picked in the colour dialog; they stay 0 until a
		 * colour is chosen.
		 */
		static int color11, color12, color13;
		/**
		 * Axis settings handed to Drawgraph: em10 is the tick step, em11 the upper end and em12
		 * the lower end of the x axis.
		 */
		static double em10, em11, em12;
		/**
		 * filem is the full path of the chosen file and pathn its directory plus separator; both
		 * stay null until a file is picked.
		 */
		static String stre2[] = new String[3], filem, pathn;

		static String nam[] = new String[3];

		/**
		 * Number of points per time series, e3 + 1, because index 0 is the zero origin.
		 */
		private int kop;

		private int f11, f21;  //作図の高さ・横幅
		private Display display;
		/**
		 * Slots are addressed by fixed index, and not every slot is filled.
		 */
		private Text field[] = new Text[20];
		private Label label[] = new Label[20];
		private Button button[] = new Button[20];

		/**
		 * The constructor does not return until the window is disposed, so this call is the whole
		 * run of the program.
		 */
		public static void main(String[] args) {
			new DalteTor();
		}
		
	   
	    /**
	     * Lays out the widgets with absolute bounds, registers this object on the four buttons,
	     * and then loops on the display until the shell is disposed.
	     */
	    DalteTor() {
	     		    		     
     	//y座標
     	int hstart=5, hy0=25, hy1=5 ,hy2=8, hy3=22, hy4=18, hy5=20, he[], he2[]; he  =new int[10]; he2  =new int[10];

       	 //テキストボックス　y座標
       	for (int i=0; i<10; i++) {

            // he steps 5, 25, then +30 (5, 25, 55, 85 …); he2 steps 5, 23, then +25 (5, 23, 48, 73
            // …). he places the right-hand column and he2 the parameter rows.
            if (i ==0 )   {he[i] =hstart;    he2[i] =hstart;}
            else if (i==1) {he[i] =he[i-1] + hy0/2 + hy2;    he2[i] =he2[i-1] + hy5/2 + hy2;}
            else           {he[i] =he[i-1] + hy0 + hy1;      he2[i] =he2[i-1] + hy5 + hy1;}
       	}
        // Width in pixels of each single-line input box.
        int boxb=60;


		 // One Display serves the main shell and the short-lived dialog shells created in
		 // widgetSelected.
		 display = new Display();
		 Shell shell = new Shell(display);
		 shell.setText("chart式-PSI解析図作成");

    //----------------------パラメータ設定領域-----------------------

		 label[0] = new Label(shell, SWT.NONE); //0
		 label[0].setText("読み込みデータ諸元");
		 label[0].setBounds(10, he2[0], 150, hy4);

		 label[18] = new Label(shell, SWT.NONE);
		 label[18].setText("(加速度データのみも可,１行に複数列も可,#24も可)");
		 label[18].setBounds(30, he2[1], 300, hy4);
		 
		 label[1] = new Label(shell, SWT.NONE); //1
		 label[1].setText("データ間隔(s)");
		 label[1].setBounds(20, he2[2], 90, hy4);
		 
		 field[0] = new Text(shell, SWT.BORDER);
		 field[0].setTextLimit(15);
		 field[0].setBounds(135, he2[2], boxb, hy4);

		 label[4] = new Label(shell, SWT.NONE); //4
		 label[4].setText("読み飛ばし行数");
		 label[4].setBounds(20, he2[3], 90, hy4);

		 field[3] = new Text(shell, SWT.BORDER); //3
		 field[3].setTextLimit(15);
		 field[3].setBounds(135, he2[3], boxb, hy4);

		 // Tall wrapping label placed 5 px above its row so that its two lines sit beside the box
		 // for skipped lines.
		 label[12] = new Label(shell, SWT.LEFT | SWT.WRAP);
		 label[12].setText("0.00秒は読み飛ばすとともに、データ個数からも除く");
		 label[12].setBounds(200, he2[3]-5, 130, 55);
		 label[12].setForeground(new Color(display, 255, 0, 0));

		 label[2] = new Label(shell, SWT.NONE); //2
		 label[2].setText("データ個数");
		 label[2].setBounds(20, he2[4], 90, hy4);

		 field[1] = new Text(shell, SWT.BORDER);
		 field[1].setTextLimit(15);
		 field[1].setBounds(135, he2[4], boxb, hy4);

		 label[5] = new Label(shell, SWT.NONE); //5
		 label[5].setText("時間データ桁数");
		 label[5].setBounds(20, he2[5], 90, hy4);

		 field[4] = new Text(shell, SWT.BORDER);
		 field[4].setTextLimit(15);
		 field[4].setBounds(135, he2[5], boxb, hy4);

		 label[13] = new Label(shell, SWT.NONE);
		 label[13].setText("#24なら15,なしなら0");
		 label[13].setBounds(200, he2[5], 140, hy4);


 		 label[6] = new Label(shell, SWT.NONE); //6
 		 label[6].setText("加速度データ桁数:a");
 		 label[6].setBounds(20, he2[6], 110, hy4);

 		 field[5] = new Text(shell, SWT.BORDER);
 		 field[5].setTextLimit(15);
 		 field[5].setBounds(135, he2[6], boxb, hy4);

 		 label[14] = new Label(shell, SWT.NONE);
 		 label[14].setText("例：f8.5なら、8");
 		 label[14].setBounds(200, he2[6], 150, hy4);

 		 label[16] = new Label(shell, SWT.NONE);
 		 label[16].setText("aの1行の個数");
 		 label[16].setBounds(20, he2[7], 110, hy4);

 		 field[9] = new Text(shell, SWT.BORDER);
 		 field[9].setTextLimit(15);
 		 field[9].setBounds(135, he2[7], boxb, hy4);

 		 label[17] = new Label(shell, SWT.NONE);
 		 label[17].setText("例：10f8.5なら、10");
 		 label[17].setBounds(200, he2[7], 150, hy4);


 		 label[3] = new Label(shell, SWT.NONE); //3
 		 label[3].setText("加速度に乗じる係数");
 		 label[3].setBounds(20, he2[8], 110, hy4);

 		 field[2] = new Text(shell, SWT.BORDER);
 		 field[2].setTextLimit(15);
 		 field[2].setBounds(135, he2[8], boxb, hy4);

		 label[11] = new Label(shell, SWT.LEFT | SWT.WRAP);
		 label[11].setText("国総研.txtは最大加速度#24なら100,以外は適宜 (単位：gal)");
		 label[11].setBounds(200, he2[8]-7, 140, 50);
		 label[11].setForeground(new Color(display, 255, 0, 0));

	     label[10] = new Label(shell, SWT.NONE);  //10
 		 label[10].setText("ファイル名"); 
 		 label[10].setBounds(20, he[8]-7, 70, 15);

         // Multi-line box that shows the chosen file path; the file button fills it, and the draw
         // branch reads filem rather than this text.
         field[8] = new Text(shell, SWT.WRAP|SWT.BORDER|SWT.MULTI);
		 field[8].setTextLimit(200);
		 field[8].setBounds(20, he[9]-20, 460, 42);
 		 
// ------------作図サイズ----------------------
         
   		 label[7] = new Label(shell, SWT.NONE); //7
 		 label[7].setText("作図ピクセル");
 		 label[7].setBounds(350, he[0], 80, hy4);


 		 label[8] = new Label(shell, SWT.NONE); //8
 		 label[8].setText("高　さ");
 		 label[8].setBounds(360, he[1], 40, hy4);

 		 label[9] = new Label(shell, SWT.NONE); //9
 		 label[9].setText("横　幅");
 		 label[9].setBounds(360, he[2], 40, hy4);

 		 // Chart height and width boxes, read into f11 and f21 on each draw.
 		 field[6] = new Text(shell, SWT.BORDER);
 		 field[6].setTextLimit(5);
 		 field[6].setBounds(410, he[1], boxb, hy4);

 		 field[7] = new Text(shell, SWT.BORDER);
 		 field[7].setTextLimit(5);
 		 field[7].setBounds(410, he[2], boxb, hy4);


 		 // Button indexes matter: widgetSelected identifies each action by comparing the event
 		 // source with button[0] to button[3].
 		 button[0] = new Button(shell, SWT.PUSH);
 		 button[0].setText("ファイル選択");
 		 button[0].setBounds(360, he[5]-18, 110, hy3);

 		 button[1] = new Button(shell, SWT.PUSH);
 		 button[1].setText("作　図");
 		 button[1].setBounds(360, he[6]-18, 110, hy3);

		 button[2] = new Button(shell, SWT.PUSH);
		 button[2].setText("終　了");
		 button[2].setBounds(360, he[7]-18, 110, hy3);
		
		 button[3] = new Button(shell, SWT.PUSH);
		 button[3].setText("線　色");
		 button[3].setBounds(370, he[3], 50, hy3);

		 
		 // label[16] is reassigned here to the colour swatch; the earlier row label stays on the
		 // shell, but only this swatch is recoloured by the colour button.
		 label[16] = new Label(shell, SWT.NONE); //線色の表示
		 label[16].setBounds(390, he[4]-5, 80, hy2);

		 //リスナーを追加
		 for (int ii = 0; ii <4; ii++) button[ii].addSelectionListener(this);

		 shell.setBounds(0, 0, 500, 330);
		 shell.open();
		 //イベントループ
		 while (!shell.isDisposed()) {
		 // readAndDispatch delivers pending events, including the button selections; sleep waits
		 // when none are queued.
		 if (!display.readAndDispatch()) {
		 display.sleep();
		 }
		 }
		}
 

		/**
		 * Independent if blocks test each button in turn; a single event matches at most one of
		 * them, because each source is a distinct button.
		 */
		public void widgetSelected(SelectionEvent e) {
	      
			int    dm1;
			double dmaxmin, dm10, dm11, dm12, dmai;

		if (e.getSource() == button[3]) { //線　色
			Shell shell3 = new Shell(display);
			ColorDialog dlg = new ColorDialog(shell3);
			// The dialog opens preset to blue, and a cancel (null RGB) leaves both the swatch and
			// the stored components unchanged.
			dlg.setRGB(new RGB(0, 0, 255));
			RGB rgb = dlg.open();
			if (rgb != null) {
				Color color1 = new Color(shell3.getDisplay(), rgb);
		    	label[16].setBackground(color1);

				// Only the components are kept in the static fields; the swatch keeps the Color
				// object itself.
				color11   = color1.getRed();
				color12   = color1.getGreen();
				color13   = color1.getBlue();

			}
			shell3.dispose();
		}
		

		if (e.getSource() == button[0]) { //ファイル指定のダイアログ表示
			Shell shell2 =new Shell(display);         

			FileDialog dialog = new FileDialog(shell2, SWT.OPEN);
			String sel = dialog.open();         //フルパスでファイル名全取得
			
			// A cancelled dialog returns null and keeps the previous file and path.
			if (sel != null) {
				filem = sel;
				// The filter path is the directory the user browsed to, so the output tables and
				// the input file share one folder.
				pathn = dialog.getFilterPath() + java.io.File.separator;  //ファイルパスだけ取得
				field[8].setText(filem);
			}
			shell2.dispose();
		}
		// Draw branch: parse the fields, read the file, build the series, take their extremes,
		// write the tables, then draw the charts in sequence.
		if (e.getSource() == button[1]) {
		//============================ 「作図」ボタン押下
		//---------------------------------------- 基本パラメータ　作図サイズ
			
			try {  //　エラーchek関係
			// A parse failure prints the message and stops here; nothing is read, written or drawn.
			f11    = (int) (Double.parseDouble(field[6].getText()));
			// Each value passes through parseDouble before any int cast, so "10.7" becomes 10 and
			// an empty box throws NumberFormatException.
			f21    = (int) (Double.parseDouble(field[7].getText()));

			e2   =      Double.parseDouble(field[0].getText());
			e3   = (int)Double.parseDouble(field[1].getText());
			e1   =      Double.parseDouble(field[2].getText());
			yomit= (int)Double.parseDouble(field[3].getText());
			jiknd= (int)Double.parseDouble(field[4].getText());
			kasod= (int)Double.parseDouble(field[5].getText());
			itiko= (int)Double.parseDouble(field[9].getText());

			}catch (NumberFormatException error) {
				System.out.println("高さと横幅を入力してください。");
				return;
			}
		//--------- ファイル読込み---------
			if (filem == null) {
				System.out.println("ファイルがありません");
				return;
			}
			// FileRead receives only the path; the samples it returns must number at least e3,
			// since e3 of them are read below.
			FileRead obj = new FileRead();

            bt = obj.fileRead(filem);
	    //--------- ファイルの読込み ここまで---------

				kop = e3 + 1;
				// The zero origin makes every series start at time 0 with value 0 before the first
				// sample.
				ct[0] = 0.0;
				dt[0] = 0.0;

			// Example with e2 = 0.01 and e3 = 3: dt becomes 0, 0.01, 0.02, 0.03 and ct[1..3] =
			// bt[0..2] × e1.
			for (int l = 0; l < e3; l++) {
				ct[l + 1] = bt[l] * e1;
				dt[l + 1] = (l + 1) * e2;    //kopではなく、e3を使う

			}  //for (l)
				double dy[] = new double[70000];  //速度
				double y[]  = new double[70000];  //変位

       double  d51[]= new double[70000];
	   double  d52[]= new double[70000];
	   double  d57[]= new double[70000];

	   double dmax[]= new double[10];
	   double dmin[]= new double[10];
	   
	   //速度 変位
	   
			Infr obj2 = new Infr(); //積分
			// The second call integrates the velocity just produced, so the order of these two
			// calls is required.
			dy=obj2.infr(e3,ct,e2);
			y =obj2.infr(e3,dy,e2);
	   
	   //	PSI..
		   
			Hpsi obj4= new Hpsi();
			int kkk=2;
			d51= obj4.hpsi(e2,e3,ct,kkk);
			d52= obj4.hpsi(e2,e3,dy,kkk);
			d57= obj4.hpsi(e2,e3,y, kkk);
	   
			// Starting at ±10000 clamps the results: dmax is never below -10000 and dmin is never
			// above 10000. Slots 5 to 8 are filled later by the Fourier pass.
			dmax[0]=-10000;dmin[0]=10000;
			dmax[1]=-10000;dmin[1]=10000;
			dmax[2]=-10000;dmin[2]=10000;
			dmax[3]=-10000;dmin[3]=10000;
			dmax[4]=-10000;dmin[4]=10000;
			dmax[9]=-10000;dmin[9]=10000;

			// The loop reads indexes 0 through e3 only: ct past e3 may still hold a longer earlier
			// record's samples.
			for (int l = 0; l < kop; l++) {
				dmax[0]=Math.max(dmax[0],ct[l]);dmin[0]=Math.min(dmin[0],ct[l]);
				dmax[1]=Math.max(dmax[1],dy[l]);dmin[1]=Math.min(dmin[1],dy[l]);
				dmax[2]=Math.max(dmax[2], y[l]);dmin[2]=Math.min(dmin[2], y[l]);
				dmax[3]=Math.max(dmax[3],d51[l]);dmin[3]=Math.min(dmin[3],d51[l]);
				dmax[4]=Math.max(dmax[4],d52[l]);dmin[4]=Math.min(dmin[4],d52[l]);
				dmax[9]=Math.max(dmax[9],d57[l]);dmin[9]=Math.min(dmin[9],d57[l]);

			}


		// テキストファイルへの出力　ここから
			try {
				// pathn ends with the platform's separator, so output lands beside the chosen file.
				FileWriter out = new FileWriter(pathn +"chart_psi" + ".txt");
				PrintWriter pw = new PrintWriter(out);

				// The first row of extremes includes the origin at index 0, but the sample rows
				// below print only indexes 1 through e3.
				pw.printf("            加速度        速度         変位    　加速度PSI      速度PSI      変位PSI%n");

				pw.printf("最大値 %12.4f %12.4f %12.4f %12.4f %12.4f %12.4f%n", dmax[0] , dmax[1] , dmax[2] , dmax[3] , dmax[4] , dmax[9]);
				pw.printf("最小値 %12.4f %12.4f %12.4f %12.4f %12.4f %12.4f%n", dmin[0] , dmin[1] , dmin[2] , dmin[3] , dmin[4] , dmin[9]);

				// kop - 1 + 1 equals kop, so l runs from 1 to e3 inclusive.
				for (int l = 1; l < kop -1 +1; l++) {
					pw.printf(" %5d %12.4f %12.4f %12.4f %12.4f %12.4f %12.4f%n", l, ct[l], dy[l], y[l], d51[l], d52[l], d57[l]);
				}
				pw.close();
			} catch (IOException error) {
				System.out.println("入出力エラーです");
			}
			 //上記終わり。エラー処理は入れているが、ここではしない
     //------------------------------ファイル出力ここまで
	   //------------------------------ チャートの作成用　加速度・フーリエ・パワー・自己
	   //----------  フーリエ・加速度振幅・パワー・自己パワースペクトル等----
			int inp = 0;
			double npb;
			double c[] = new double[70000];       //加速度再配置
			double z[][] = new double[5][70000];  //z[2][l] フーリエ等の演算・結果格納
			double q[] = new double[70000];  //配列コピー z[1]　作図用
			double r[] = new double[70000];  //配列コピー z[2]　作図用

			// Smallest power of two at or above e3, for example 3000 → 4096; the loop starts at 2,
			// so e3 ≤ 2 still yields 2.
			for (int i = 1; i < 20; i++) {                         //e3以上で最小の2のべき乗を求める
				npb = Math.pow(2, i);
				inp = (int) npb;
				if (inp >= e3) break;
			}
			// Rows 1 through inp/2 + 1 of the Fourier result are used, for example 2049 rows for
			// 4096.
			int nnyx = (inp / 2) + 1;

	//		データ入れ替え
				for (int i = 0; i < e3; i++) {
					// c uses the same 1-based layout as ct, with c[0] left at 0.
					c[i + 1] = bt[i ]*e1;   //加速度
				}

			int ins = 11;            //位相
			//	ins で   通経路, フーリエ,そのスペクトル, 位相
			//        result =0,       1,       2,       11

			Fpac obj3= new Fpac();

			// From the table header, rows 1 to 4 of z are frequency, Fourier spectrum, power
			// spectrum and autocorrelation.
			z = obj3.fpac(e3, c, e2, ins);

			dmax[5] =-10000; dmin[5] =10000;
			dmax[6] =-10000; dmin[6] =10000;
			dmax[7] =-10000; dmin[7] =10000;
			dmax[8] =-10000; dmin[8] =10000;

			for (int i = 1; i < nnyx +1; i++) {
				dmax[5] = Math.max(dmax[5],z[1][i]);	dmin[5] = Math.min(dmin[5],z[1][i]);
				dmax[6] = Math.max(dmax[6],z[2][i]);	dmin[6] = Math.min(dmin[6],z[2][i]);
				dmax[7] = Math.max(dmax[7],z[3][i]);	dmin[7] = Math.min(dmin[7],z[3][i]);
				dmax[8] = Math.max(dmax[8],z[4][i]);	dmin[8] = Math.min(dmin[8],z[4][i]);
			}
			
			try {
				FileWriter out2 = new FileWriter(pathn + "chart_fu-rie" + ".txt");
				PrintWriter pw = new PrintWriter(out2);

				pw.printf(" No.     周波数     フーリエ      パワー     自    己 %n");
				pw.printf("                   スペクトル   スペクトル   相関係数 %n");

				pw.printf("最大値 %10.6f %12.6f %12.6f %10.6f%n",dmax[5] , dmax[6] , dmax[7] , dmax[8]);
				pw.printf("最小値 %10.6f %12.6f %12.6f %10.6f%n",dmin[5] , dmin[6] , dmin[7] , dmin[8]);

				for (int i = 1; i < nnyx +1; i++) {
					pw.printf("%6d %10.6f %12.6f %12.6f %10.6f%n", i, z[1][i], z[2][i], z[3][i], z[4][i]);
				}
				pw.close();
			} catch (IOException error) {
				System.out.println("入出力エラーです");
			}
			//---------------フーリエは別ファイルに出力　ここまで
			
			//---------フーリエチャートより前に必要なパラメータ設定
			for (int i = 1; i < nnyx+1; i++) {
				// Shifts frequency and Fourier spectrum to 0-based arrays, so q[0] holds row 1 and
				// q[1] holds row 2.
				q[i-1] = z[1][i];
				r[i-1] = z[2][i];
			}
    //=========	時刻歴グラフ（直交６種類） 
	//-------------------------x軸目盛（全時刻歴作成）等--- 
	//----------これは各作図ごと（非連続のため）
	//----------   直交座標作業、x軸目盛　ここから
			
			Memori kan= new Memori(); //目盛
			
			// This time axis (em10, em11, em12) is shared by all six time-history charts below.
			dmai=10.; em10=kan.sanzyutu(dt[0],dt[e3],dmai);
			// em11 rounds the end time up to a whole tick: for an end of 32.0 s and a tick of 5,
			// em1 is 6, the remainder is 2, so em11 = 35; an end of 30.0 s stays at 30.
			double emss=dt[e3] % em10; int em1= (int)(dt[e3]/em10);    //em11を求める

			if(emss==0) em11= em1   *em10;
			else        em11=(em1+1)*em10;
			
			em12=0.;

			// 目盛間隔, 目盛
			
			dmai=2.; dm10=kan.sanzyutu(dmax[0],Math.abs(dmin[0]),dmai);
			dmaxmin=Math.max(dmax[0],Math.abs(dmin[0]));

			dm1= (int)(dmaxmin/dm10);

			// The y range is symmetric and always gains one tick: for a peak of 347 with tick 100,
			// dm11 = 400; for a peak of exactly 300 it is also 400.
			dm11=(dm1+1)*dm10; dm12=-dm11;

			// 変数渡し

			int ndata=kop; 
			String gtitle ="加速度時刻歴"; String xc="時間(sec)"; String yc="加速度(cm/s**2)"; String zc="(cm/s**2)";
			int mit=0;
			// Time-history charts pass mit = 0 and a symmetric y range; the PSI charts below pass
			// mit = 1, one point fewer and a y range starting at 0.
			Drawgraph dh1=new Drawgraph(ndata,dt,ct,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit);
			dh1.main();
			
			///X軸目盛（全時刻歴作成...以降続く）ここまで 
			
			//2.速度
			//   目盛間隔, 目盛  
			dmaxmin=Math.max(dmax[1],Math.abs(dmin[1]));

			// dmai stays at 2 from the acceleration chart through the velocity-PSI chart; only
			// displacement PSI switches to 3.
			dm10=kan.sanzyutu(dmax[1],Math.abs(dmin[1]),dmai); 

			dm1= (int)(dmaxmin/dm10);

			dm11=(dm1+1)*dm10;
			dm12=-dm11; 
			gtitle="速度時刻歴"; yc="速度(cm/s)"; zc="(cm/s)";   

			Drawgraph dh2=new Drawgraph(ndata,dt,dy,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit);
			dh2.main();
			
			// 3.変位
			//   目盛間隔, 目盛  
			dmaxmin=Math.max(dmax[2],Math.abs(dmin[2]));

			dm10=kan.sanzyutu(dmax[2],Math.abs(dmin[2]),dmai); 

			dm1= (int)(dmaxmin/dm10);

			dm11=(dm1+1)*dm10;
			dm12=-dm11; 
			gtitle="変位時刻歴"; yc="変位(cm)"; zc="(cm)";

			Drawgraph dh3=new Drawgraph(ndata,dt,y,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit);
			dh3.main();
			
		    // 4.加速度PSI
			//   目盛間隔, 目盛  
			dmaxmin=Math.max(dmax[3],Math.abs(dmin[3]));

			dm10=kan.sanzyutu(dmax[3],Math.abs(dmin[3]),dmai); 

			dm1= (int)(dmaxmin/dm10);

			dm11=(dm1+1)*dm10;
			// PSI values are plotted from a floor of 0 rather than a mirrored negative end.
			dm12=0.; 
			gtitle="加速度PSI";yc="加速度PSI(cm/s**3/2)";zc="(cm/s**3/2)";

			mit=1;
			Drawgraph dh4=new Drawgraph(ndata-1,dt,d51,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit); //立ち上がり
			dh4.main();
			
			//5.速度PSI
			//   目盛間隔, 目盛  
			dmaxmin=Math.max(dmax[4],Math.abs(dmin[4]));

			dm10=kan.sanzyutu(dmax[4],Math.abs(dmin[4]),dmai); 

			dm1= (int)(dmaxmin/dm10);

			dm11=(dm1+1)*dm10;
			dm12=0.; 
			gtitle="速度PSI";yc="速度PSI(cm/s**1/2)";zc="(cm/s**1/2)";

			mit=1;
			Drawgraph dh5=new Drawgraph(ndata-1,dt,d52,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit); //立ち上がり
			dh5.main();
			
		    // 6.変位PSI
			//   目盛間隔, 目盛  
			dmai=3.;
		    dmaxmin=Math.max(dmax[9],Math.abs(dmin[9]));

			dm10=kan.sanzyutu(dmax[9],Math.abs(dmin[9]),dmai); 

			dm1= (int)(dmaxmin/dm10);

			dm11=(dm1+1)*dm10;
			dm12=0.; 
			gtitle="変位PSI";yc="変位PSI(cm･s**1/2)";zc="(cm･s**1/2)";

			mit=1;
			Drawgraph dh6=new Drawgraph(ndata-1,dt,d57,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit); 
			dh6.main();

	 //=====	フーリエグラフ （これのみ）
	 //-------------------------x,y軸目盛--- 
	 //---------     x軸目盛（フーリエ）ここから ----
//	  目盛間隔, 目盛  
			em10=0.;
			// The x upper end is the power of ten at or above the top frequency: 50 Hz gives
			// ceil(1.699) = 2, so em11 = 100.
			double em110= Math.ceil( Math.log10(dmax[5]) );  //常用対数の切り上げ
			em11    = Math.pow(10., em110);
			
			// q[1] is the second frequency row; the lower x value drops to 0.001 when it falls
			// below 0.01.
			if (Math.abs(q[1])<0.01 ) em12=0.001; //log10なので
			                          else     em12=0.01;
			                          
            //           x軸目盛　ここまで
     	    //          言い換えれば、x軸は常に0となる
			dmai=2.;        
			
			dm10=kan.sanzyutu(dmax[6],Math.abs(dmin[6]),dmai); 
			dmaxmin=Math.max(dmax[6],Math.abs(dmin[6]));
			dm1= (int)(dmaxmin/dm10);
			dm11=(dm1+1)*dm10;   //これでもうまくできる
			dm12=0.; 
			gtitle="フーリエスペクトル";xc="周波数(Hz)";yc="フーリエスペクトル(gal*s)";zc="(gal*s)";

			mit=0;
			// Unlike the time charts, this one plots nnyx frequency points from the 0-based copies
			// q and r.
			Drawgraph dh7=new Drawgraph(nnyx,q,r,gtitle,xc,yc,em10,em11,em12,dm10,dm11,dm12,f11,f21,pathn,dmaxmin,zc,mit); //判別
			dh7.main();

		}

	if (e.getSource() == button[2]) { // 終　了

		// The exit button ends the process from inside the event handler, so the event loop never
		// resumes.
		menuFileExit();
	}

		} //widgetSelected


		/**
		 * System.exit stops the JVM at once, without disposing the shell or the display first.
		 */
		public void menuFileExit() {
		//============================ 
		// 「終了」ボタン押下
		//============================
	      System.exit(0);
		}
	}
