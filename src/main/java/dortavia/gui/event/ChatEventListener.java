package dortavia.gui.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dortavia.SMT.CommunityMsgSender;
import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 *  Room Chat / Community Chat Sending group event Listener Chat for
 *  DORTAVIA.   Accept an action listener event to input a message to
 *  a chat input area.
 *
 */
public class ChatEventListener implements ActionListener {
	
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private GuiUtilities guimanager = GuiUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	private CommunityMsgSender communitysender = new CommunityMsgSender();
	
	public void actionPerformed(ActionEvent evt) {		
		// Only events from the room chat input are handled here; the community branch below also
		// requires an open pipe and non-empty text in its own condition.
		if (evt.getSource() == guimanager.getRightPanel().roomChatPanel.chatInput) {
			// Nothing is sent or echoed while the room output pipe is null or the input is empty,
			// and in that case the input text is kept.
			if (roomutilities.getRoomOutputPipe() != null && !(guimanager.getRightPanel().roomChatPanel.chatInput.getText().equals(""))) {
				roomsender.sendRoomMsg(DefinitionUtilities.CHATPANEL, DefinitionUtilities.ROOM_CHAT_TYPE, 
				peerutilities.getPeerName(), 
				"all", 
				guimanager.getRightPanel().roomChatPanel.chatInput.getText());
				// Only discussion peers and the presenter get their own line appended locally; for
				// other roles the sent text is cleared without being echoed here.
				if (peerutilities.getPeerRole() == DefinitionUtilities.DISCUSSION_PEER || peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER) {
					guimanager.getRightPanel().roomChatPanel.chatArea.append("<" + peerutilities.getPeerName() + ">: "
							+ guimanager.getRightPanel().roomChatPanel.chatInput.getText() + "\n");
				}
			// Clearing comes after the send and the echo, because both read the text from this
			// same field.
			guimanager.getRightPanel().roomChatPanel.chatInput.setText("");
			}
		} else if (evt.getSource() == guimanager.getRightPanel().communityChatPanel.chatInput && roomutilities.getCommunityOutputPipe() != null && !(guimanager.getRightPanel().communityChatPanel.chatInput.getText().equals(""))) {
			// The community text is read before the field is cleared below, so it must stay ahead
			// of setText.
			communitysender.sendCommunityMsg(guimanager.getRightPanel().communityChatPanel.chatInput.getText(), DefinitionUtilities.COMMUNITY_CHAT_TYPE);
			guimanager.getRightPanel().communityChatPanel.chatInput.setText("");
		}
	}
}
