/*
 * Applies clicks on the sample panel's two colour buttons, and Enter in its text field, to this
 * peer's own panel first. When a room pipe exists, it then broadcasts the same change to "all"
 * through a room message sender. The widgets are fetched through the SampleUtilities singleton on
 * each event, so the listener works only while this panel is the one installed in the right panel.
 * The codes sent here are the ones SampleManager switches on when applying changes from other
 * peers.
 */
package dortavia.application.sample;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class SampleEventListener implements ActionListener
{
	private RoomMsgSender roommsgsender = new RoomMsgSender();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private SampleUtilities utilities = SampleUtilities.getInstance();

	public SampleEventListener()
	{
	}

	/**
	 * Dispose processing on event of the buttons and the input field
	 */
	public void actionPerformed(ActionEvent e)
	{
	    // Sources are compared by identity with widgets fetched at event time. The local canvas is
	    // updated before any sending, so the change shows even when no room has been joined.
	    if(e.getSource() == utilities.getWhiteButton()) {
	        utilities.getCanvasPanel().setBackground(Color.WHITE);
	        // Without a room pipe the change stays local and nothing is sent.
	        if (roomutilities.isRoomPipeExist())
	            this.roommsgsender.sendRoomMsg(DefinitionUtilities.SAMPLE, SampleUtilities.WHITE,
	                peerutilities.getPeerName(),
	                "all");
	    }
	    else if(e.getSource() == utilities.getBlueButton()) {
	        utilities.getCanvasPanel().setBackground(Color.BLUE);
	        if (roomutilities.isRoomPipeExist())
	            this.roommsgsender.sendRoomMsg(DefinitionUtilities.SAMPLE, SampleUtilities.BLUE,
	                peerutilities.getPeerName(),
	                "all");
	    }
	    else if(e.getSource() == utilities.getInputField()) {
	        // The text is read before the field is cleared below, so the message sent is what was
	        // typed and not an empty string.
	        String message = utilities.getInputField().getText();
	        // Local echoes use " <name> text" without a colon, while SampleManager shows remote
	        // messages as " <name>: text".
	        utilities.getMessageLabel().setText(
	                " <" + peerutilities.getPeerName() + "> " + message
	            );
	        utilities.getInputField().setText("");
	        if (roomutilities.isRoomPipeExist())
	            this.roommsgsender.sendRoomMsg(DefinitionUtilities.SAMPLE, SampleUtilities.MESSAGE,
	                peerutilities.getPeerName(),
	                "all",
	                message);
	    }
	}

}
