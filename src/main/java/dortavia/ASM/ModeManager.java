package dortavia.ASM;

import dortavia.SMT.RoomMsgSender;
import dortavia.gui.tree.DortaviaNode;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

public class ModeManager {
	
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
	
	private RoomMsgSender roomsender = new RoomMsgSender();
	
	/*
	 * Mode를 presen에서 discuss로 바꾸는 메서드이다.
	 */
	public void changeModeToDiscuss(){
		// Room Pipe가 존재하지 않는다면 실행되지 않는다.
		if(roomutilities.isRoomPipeExist()){
			// 현재 Role이 Chair(3)인 경우에만 Mode를 바꿀 수 있다.
			if(peerutilities.getPeerRole() == DefinitionUtilities.CHAIR_PEER){
				/*
				 *  Mode 변화 메시지를 정의된 RoomMsgSender를 통해 보낸다.
				 *  Mode 변화 메시지에는 바뀔 Mode에 대한 정보가 담겨있다.
				 */
				roomsender.sendRoomMsg(DefinitionUtilities.IDENTITY, DefinitionUtilities.DISCUSSION_TYPE, peerutilities.getPeerName(), "all");
			
				// 현재 자신(Peer)의 Mode를 바뀔 Mode에 대한 정보를 설정한다.
				peerutilities.setCollaborationMode(DefinitionUtilities.DISCUSSION_MODE);
			
				// 현재 표시 Menu의 Item을 변경한다.
				guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(true);
				
				// 현재 자신(Peer)의 Role을 Chair에서 Peer로 수정한다.
				peerutilities.setPeerRole(DefinitionUtilities.DISCUSSION_PEER);
				
				// Peer가 Discuss Mode로 전환되었음을 InformationPanel에 표시한다.
				guiutilities.getLeftPanel().upper.modeTextField.setText("   Discussion");
				guiutilities.getLeftPanel().upper.identityField.setText("   Discussion Peer");
				
				// 현재 Discuss Mode이기 때문에 Presenter와 Chair의 Icon이 나와서는 안되므로
				// 그 Icon을 Default Icon으로 바꾸어야 한다.
				DortaviaNode node = peerutilities.getPeerNode(peerutilities.getPeerID());
				if(node != null){
					node.setIcon(ResourceUtilities.peerIcon);
				}
				
				DortaviaNode node2 = peerutilities.getPeerNode(peerutilities.getPresenterPeerID());
				if(node2 != null){
					node2.setIcon(ResourceUtilities.peerIcon);
				}
				
				// 현재 Discuss Mode로 바뀌기 때문에 Chair, Presenter에 대한 Information은 없다고 가정하고 값을 설정한다.
				// Chair 및 Presenter의 값을 설정한다.
				peerutilities.setChairPeer("");
				peerutilities.setPresenterPeer("");
				peerutilities.setChairPeerID("");
				peerutilities.setPresenterPeerID("");
				
				// Tree의 계층적 구조를 다시 구성한다.
				guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
				
				guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getCurrentRoomIndex() + 1);
				// The row index counts every room row plus every room peer row, plus one for the
				// root.
				guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getRoomAdvs().size() + peerutilities.getRoomPeerListTable().size() + 1);
			}
		}
	}
	
	/*
	 * Mode를 discuss에서 presen으로 바꾸는 메서드이다.
	 */	
	public void changeModeToPresen(){
		// Room Pipe가 존재하지 않는다면 실행되지 않는다.
		if(roomutilities.isRoomPipeExist()){

			/*
			 *  Mode 변화 메시지를 정의된 RoomMsgSender를 통해 보낸다.
			 *  Mode 변화 메시지에는 바뀔 Mode에 대한 정보가 담겨있다.
			 */
			roomsender.sendRoomMsg(DefinitionUtilities.IDENTITY, DefinitionUtilities.PRESENTATION_TYPE, peerutilities.getPeerName(), "all");
			
			// 현재 자신(Peer)의 Mode를 바뀔 Mode에 대한 정보를 설정한다.
			peerutilities.setCollaborationMode(DefinitionUtilities.PRESENTATION_MODE);
		
			// 현재 표시 Menu의 Item을 변경한다.
			guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(true);
			guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
			
			// 자신은 Presentation Mode를 시작했기 때문에 자신이 Chair가 된다.
			peerutilities.setPeerRole(DefinitionUtilities.CHAIR_PEER);
			
			// Presentation Mode와 Chair Peer임을 InformationPanel에 표시한다.
			guiutilities.getLeftPanel().upper.modeTextField.setText("   Presentation");
			guiutilities.getLeftPanel().upper.identityField.setText("   Chair Peer");
			
			// Chair Peer의 정보를 수정한다.
			peerutilities.setChairPeer(peerutilities.getPeerName());
			peerutilities.setChairPeerID(peerutilities.getPeerID());
			
			DortaviaNode node = peerutilities.getPeerNode(peerutilities.getPeerID());
			if(node != null){
				node.setIcon(ResourceUtilities.chairIcon);
			}
			
			// 트리를 다시 구성하도록 만든다.
			guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
			
			guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getCurrentRoomIndex() + 1);
			guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getRoomAdvs().size() + peerutilities.getRoomPeerListTable().size() + 1);
		}
	}

}
