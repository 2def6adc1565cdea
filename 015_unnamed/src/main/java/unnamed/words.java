/*
 * One line of the battle log: text plus its RGB colour.
 */
package unnamed;

	public class words {

		String str;
		int red,green,blue;//文字の色
		public words(){
			str = " ";//文字列
			red = 0;
			green = 0;
			blue = 0;
		}

	}
