package dortavia.PRA;

import dortavia.PCS.TextAreaManager;
import dortavia.SMT.RoomMsgSender;
import dortavia.gui.tree.TreeManager;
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
	private RoomMsgSender roomsender=new RoomMsgSender();
	private TreeManager treemanager=new TreeManager();
	private TextAreaManager chatareamanager=new TextAreaManager();

	/**
	 * Monitoring of presence in accordance with the ONTOLOGY ID
	 */
	public void setPingPong(int OID,String source,String sourceID){
		switch(OID){
		case 1: //PING received and PONG sent
			if(peerutilities.getCollaborationMode()==1)
				roomsender.sendRoomMsg(2,3,peerutilities.getPeerName(),"all");
			else if(peerutilities.getCollaborationMode()==2 
					&& peerutilities.getPeerRole()==4)
				roomsender.sendRoomMsg(2,4,peerutilities.getPeerName(),"all");
			else if(peerutilities.getCollaborationMode()==2
					&& peerutilities.getPeerRole()==5)
				roomsender.sendRoomMsg(2,5,peerutilities.getPeerName(),"all");
			else if(peerutilities.getCollaborationMode()==2
					&& peerutilities.getPeerRole()==3)
				roomsender.sendRoomMsg(2,6,peerutilities.getPeerName(),"all");
			break;
			
		case 3: //DISCUSSION_PONG
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
			}
			break;
			
		case 4: //PRESEN_PONG_OBSERVER
			if(peerutilities.getPeerRole()==6){
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
				peerutilities.setCollaborationMode(2);
				peerutilities.setPeerRole(4);
				guiutilities.getLeftPanel().upper.modeTextField.setText("    Presentation");
				guiutilities.getLeftPanel().upper.identityField.setText("    Observer");
			}
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
			}
			break;
			
		case 5: //PRESEN_PONG_PRESENTER
			if(peerutilities.getPeerRole()==6){
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
				peerutilities.setCollaborationMode(2);
				peerutilities.setPeerRole(4);
				guiutilities.getLeftPanel().upper.modeTextField.setText("    Presentation");
				guiutilities.getLeftPanel().upper.identityField.setText("    Observer");
				peerutilities.setPresenterPeer(source);
				peerutilities.setPresenterPeerID(sourceID);
			}
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
			}
			break;
			
		case 6: //PRESEN_PONG_CHAIR
			if(peerutilities.getPeerRole()==6){
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
				peerutilities.setCollaborationMode(2);
				peerutilities.setPeerRole(4);
				guiutilities.getLeftPanel().upper.modeTextField.setText("    Presentation");
				guiutilities.getLeftPanel().upper.identityField.setText("    Observer");
				peerutilities.setChairPeer(source);
				peerutilities.setChairPeerID(sourceID);
			}
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
			}
			break;
			
		case 7: //JOINROOM
			guiutilities.getRightPanel().roomChatPanel.chatArea.append(
					new StringBuffer("[").append(source).append("]: JOINED in ")
					.append(roomutilities.getCurrentPeerRoom().getPeerGroupName()).append("\n").toString());
			chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().roomChatPanel.chatPane);
			
			if(!peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().addElement(source);
				peerutilities.getRoomPeerIDList().addElement(sourceID);
				peerutilities.getRoomPeerListTable().put(sourceID,source);
				treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
			}
			break;
			
		case 8: //LEAVEROOM
			guiutilities.getRightPanel().roomChatPanel.chatArea.append(
					new StringBuffer("[").append(source).append("]: LEAVED from ")
					.append(roomutilities.getCurrentPeerRoom().getPeerGroupName()).append("\n").toString());
			chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().roomChatPanel.chatPane);
			
			if(peerutilities.getRoomPeerListTable().containsKey(sourceID)){
				peerutilities.getRoomPeerList().remove(peerutilities.getRoomPeerIDList().indexOf(sourceID));
				peerutilities.getRoomPeerIDList().remove(sourceID);
				peerutilities.getRoomPeerListTable().remove(sourceID);
				treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
			}
			break;
			
		}
	}
}
