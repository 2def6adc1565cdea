/*
 * Keeps a class-wide list of red filled circles: each constructor call registers the new circle,
 * and paintMatos draws every registered circle in the order it was created.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

class Mato{
	private static Vector matoList = new Vector();

	static void addMato( Mato mato ){
		matoList.addElement( mato );
	}

	public static void paintMatos( Graphics g ){
		for ( int i=0; i<matoList.size(); i++ ){
			Mato matoclass = (Mato) matoList.elementAt(i);
			matoclass.paint(g);
		}
	}


// 1個1個のmato
	private int x, y; // 左上の初期位置
	/**
	 * Used as both the width and the height for fillArc, so it is the diameter.
	 */
	private int r; // 直径
	
	Mato( int argx, int argy, int wd ){
		x = argx;
		y = argy;
		r = wd;
		addMato(this);
	}
	
	public void paint(Graphics g){
		g.setColor( 0xFF, 0x00, 0x00);
		g.fillArc( x, y, r ,r  , 0, 360);
	}
}
