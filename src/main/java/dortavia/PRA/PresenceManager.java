/*
 * Handles incoming presence messages for the current room. A ping is answered with a pong whose
 * type encodes this peer's collaboration mode and role. Pongs, join notices and leave notices
 * update three peer collections held by the PeerUtilities singleton: a name list, an ID list kept
 * at matching positions, and a table from ID to name. After each add or remove, the room-peer tree
 * is redrawn from those collections through a Runnable queued with invokeLater. Pongs from a
 * presentation-mode peer also move a peer still in the discussion role into presentation mode as
 * an observer.
 */
package dortavia.PRA;

import javax.swing.SwingUtilities;

import dortavia.PCS.TextAreaManager;
import dortavia.SMT.RoomMsgSender;
import dortavia.gui.tree.TreeManager;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 * This class provides the methods to manage the presence
 * status of the users, the function of connections to 
 * JXTA message , and return responses.
 */
public class PresenceManager{
	private PeerUtilities peerutilities=PeerUtilities.getInstance();
	private RoomUtilities roomutilities=RoomUtilities.getInstance();
	private GuiUtilities guiutilities=GuiUtilities.getInstance();
	/**
	 * Sends the pong replies, each addressed to "all" in the room.
	 */
	private RoomMsgSender roomsender=new RoomMsgSender();
	private TreeManager treemanager=new TreeManager();
	private TextAreaManager chatareamanager=new TextAreaManager();
	//sets the room's peers in the tree, on the event thread that paints it
	private Runnable roompeernodesetter=new Runnable(){
		public void run(){
			// Hands over both lists together with the current room index, so the tree relies on
			// the name and ID lists staying the same length and in the same order.
			treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
		}
	};

	/**
	 * Monitoring of presence in accordance with the ONTOLOGY ID
	 */
	public void setPingPong(int OID,String source,String sourceID){
		// OID picks the message kind, source is the sender's name and sourceID its ID; any other
		// OID value does nothing.
		switch(OID){
		case DefinitionUtilities.PING_TYPE: //PING received and PONG sent
			// The pong type follows mode and role. In presentation mode with a role other than
			// observer, presenter or chair, or in any other mode, no pong is sent.
			if(peerutilities.getCollaborationMode()==DefinitionUtilities.DISCUSSION_MODE)
				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE,DefinitionUtilities.PONG_DISCUSSION_TYPE,peerutilities.getPeerName(),"all");
			else if(peerutilities.getCollaborationMode()==DefinitionUtilities.PRESENTATION_MODE 
					&& peerutilities.getPeerRole()==DefinitionUtilities.OBSERVER_PEER)
				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE,DefinitionUtilities.PONG_P_OBSERVER_TYPE,peerutilities.getPeerName(),"all");
			else if(peerutilities.getCollaborationMode()==DefinitionUtilities.PRESENTATION_MODE
					&& peerutilities.getPeerRole()==DefinitionUtilities.PRESENTER_PEER)
				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE,DefinitionUtilities.PONG_P_PRESENTER_TYPE,peerutilities.getPeerName(),"all");
			else if(peerutilities.getCollaborationMode()==DefinitionUtilities.PRESENTATION_MODE
					&& peerutilities.getPeerRole()==DefinitionUtilities.CHAIR_PEER)
				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE,DefinitionUtilities.PONG_P_CHAIR_TYPE,peerutilities.getPeerName(),"all");
			break;
			
		case DefinitionUtilities.PONG_DISCUSSION_TYPE: //DISCUSSION_PONG
			// The ID table blocks duplicates, so a peer that answers several pings is listed once.
			// All three collections are appended together, so the name at index i belongs to the
			// ID at index i.
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				SwingUtilities.invokeLater(roompeernodesetter);
			}
			break;
			
		case DefinitionUtilities.PONG_P_OBSERVER_TYPE: //PRESEN_PONG_OBSERVER
			// Only a peer still in the discussion role is switched; a peer that already holds a
			// presentation role keeps it.
			if(peerutilities.getPeerRole()==DefinitionUtilities.DISCUSSION_PEER){
				// Both mode-selection menu items are disabled once this peer becomes an observer.
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
				peerutilities.setCollaborationMode(DefinitionUtilities.PRESENTATION_MODE);
				peerutilities.setPeerRole(DefinitionUtilities.OBSERVER_PEER);
				guiutilities.getLeftPanel().upper.modeTextField.setText("    Presentation");
				guiutilities.getLeftPanel().upper.identityField.setText("    Observer");
			}
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				SwingUtilities.invokeLater(roompeernodesetter);
			}
			break;
			
		case DefinitionUtilities.PONG_P_PRESENTER_TYPE: //PRESEN_PONG_PRESENTER
			if(peerutilities.getPeerRole()==DefinitionUtilities.DISCUSSION_PEER){
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
				peerutilities.setCollaborationMode(DefinitionUtilities.PRESENTATION_MODE);
				peerutilities.setPeerRole(DefinitionUtilities.OBSERVER_PEER);
				guiutilities.getLeftPanel().upper.modeTextField.setText("    Presentation");
				guiutilities.getLeftPanel().upper.identityField.setText("    Observer");
				// The presenter is recorded only when this peer is being switched, so a peer that
				// is already an observer does not update it here.
				peerutilities.setPresenterPeer(source);
				peerutilities.setPresenterPeerID(sourceID);
			}
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				SwingUtilities.invokeLater(roompeernodesetter);
			}
			break;
			
		case DefinitionUtilities.PONG_P_CHAIR_TYPE: //PRESEN_PONG_CHAIR
			if(peerutilities.getPeerRole()==DefinitionUtilities.DISCUSSION_PEER){
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
				peerutilities.setCollaborationMode(DefinitionUtilities.PRESENTATION_MODE);
				peerutilities.setPeerRole(DefinitionUtilities.OBSERVER_PEER);
				guiutilities.getLeftPanel().upper.modeTextField.setText("    Presentation");
				guiutilities.getLeftPanel().upper.identityField.setText("    Observer");
				// As with the presenter, the chair is recorded only during the switch from the
				// discussion role.
				peerutilities.setChairPeer(source);
				peerutilities.setChairPeerID(sourceID);
			}
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				SwingUtilities.invokeLater(roompeernodesetter);
			}
			break;
			
		case DefinitionUtilities.LOG_ON_TYPE: //JOINROOM
			// The notice names the current room's peer group, so a room must be current when a
			// join arrives.
			guiutilities.getRightPanel().roomChatPanel.chatArea.append(
					"[" + source + "]: JOINED in " + roomutilities.getCurrentPeerRoom().getPeerGroupName() + "\n");
			// Scrolls the chat pane so the new line is visible.
			chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().roomChatPanel.chatPane);
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				SwingUtilities.invokeLater(roompeernodesetter);
			}
			break;
			
		case DefinitionUtilities.LOG_OUT_TYPE: //LEAVEROOM
			guiutilities.getRightPanel().roomChatPanel.chatArea.append(
					"[" + source + "]: LEAVED from " + roomutilities.getCurrentPeerRoom().getPeerGroupName() + "\n");
			chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().roomChatPanel.chatPane);
			
			// A leave from an unknown ID only writes the chat line; the collections and tree stay
			// unchanged.
			if(peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				// The name is removed by the position of its ID, so this must run before the ID is
				// removed. For example, with IDs [a,b,c] and names [A,B,C], a leave from b finds
				// index 1, leaving names [A,C] and then IDs [a,c].
				peerutilities.getRoomPeerList().remove(peerutilities.getRoomPeerIDList().indexOf(sourceID));
				peerutilities.getRoomPeerIDList().remove(sourceID);
				peerutilities.getRoomPeerListTable().remove(sourceID);
				SwingUtilities.invokeLater(roompeernodesetter);
			}
			break;
			
		}
	}
}
