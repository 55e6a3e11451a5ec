package dortavia.gui.event;

import java.awt.Color;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

/**
 *  Sending change request of the tab panels
 *  Tab for DORTAVIA.
 * 
 */
public class TabChangeListener implements ChangeListener {
	
	private GuiUtilities guimanager = GuiUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == guimanager.getRightPanel().buttomTabPane) {
			int tabIndex = guimanager.getRightPanel().buttomTabPane.getSelectedIndex();
			// The bottom pane is assumed to have exactly three tabs; fewer would make
			// setBackgroundAt throw.
			for (int i = 0; i < 3; i++) {
				guimanager.getRightPanel().buttomTabPane.setBackgroundAt(i, Color.LIGHT_GRAY);
			}
			// Every tab is reset to light gray first, so only the selected one stays blue.
			guimanager.getRightPanel().buttomTabPane.setBackgroundAt(tabIndex, Color.BLUE);
		} else if (e.getSource() == guimanager.getRightPanel().upperTabPane && peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER) {
			// Every tab change send a message
			int tabIndex = guimanager.getRightPanel().upperTabPane.getSelectedIndex();
			// Only the presenter broadcasts its upper tab index, so the others can follow its
			// selection.
			roomsender.sendRoomMsg(DefinitionUtilities.TABCHANGE,DefinitionUtilities.TABINDEX_TYPE,peerutilities.getPeerName(),"all",Integer.toString(tabIndex));
		}
	}
}
