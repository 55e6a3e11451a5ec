package dortavia.gui.event;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import dortavia.gui.popup.DortaviaPopupMenu;
import dortavia.gui.tree.DortaviaNode;
import dortavia.util.GuiUtilities;

/**
 *  Mouse Listener to tree model on left panel for DORTAVIA.  Right
 *  clicked event of the mouse to show popup menu.
 *
 */
public class TreeMouseListener extends MouseAdapter {
  
	private GuiUtilities guimanager = GuiUtilities.getInstance();
	
	/**
	 *  Listener to a mouse right click.
	 *
	 *  @param e     mouse event
	 */  
	public void mousePressed(MouseEvent e) {
		// Only presses that include the right mouse button open a menu.
		if ((InputEvent.BUTTON3_MASK & e.getModifiers()) != 0) {
			//get the popup point
			JTree tree = (JTree)e.getSource();
			TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        	// A press on empty space gives a null path, so no menu is shown.
        	if (path != null) {
        		//get the clicked node
				DortaviaNode node = (DortaviaNode)path.getLastPathComponent();
				// The community node gets no popup; it is matched by its peer name, so any node
				// sharing that name is skipped too.
				if (!(node.getPeerName().equals(guimanager.getDortaviaFrame().leftPanel.tree.communityNode.getPeerName()))) {
					DortaviaPopupMenu TPM = new DortaviaPopupMenu(node); 
					TPM.show(tree, e.getX(), e.getY());
				}
            }	
		}
    }	
}
