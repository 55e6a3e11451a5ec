/*
 * Scrolls a pane's viewport to its bottom.
 */
package dortavia.PCS;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;

public class TextAreaManager {
	//チャットエリアの管理

	public void autoScrollScrollBar(JScrollPane pane) {
	    Dimension sc_heightA = pane.getViewport().getViewSize();
	    Dimension sc_heightB = pane.getViewport().getExtentSize();
	    if(sc_heightA.height > sc_heightB.height) {
	      // A view 500 high in a 200 high viewport gives offset 300, which shows the last rows; a
	      // view that fits is left where it is.
	      int c = sc_heightA.height -sc_heightB.height;
	      pane.getViewport().setViewPosition(new Point(0, c ));
	    }
	  }
}
