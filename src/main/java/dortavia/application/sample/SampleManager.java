/*
 * Applies sample messages that arrive from other peers to this peer's panel. A colour code
 * recolours the canvas, and the message code rewrites the label with the sender's name. Each
 * method first drops messages whose source ID equals this peer's ID, because the sending listener
 * already applied the change locally.
 */
package dortavia.application.sample;

import java.awt.Color;

import dortavia.util.PeerUtilities;

public class SampleManager
{
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private SampleUtilities utilities = SampleUtilities.getInstance();

	public SampleManager()
	{
	}

    public void setBackColor(int OID, String source, String sourceID) {
        // A null sourceID would throw NullPointerException here, because equals is called on it.
        if (!sourceID.equals(peerutilities.getPeerID())) {
            // Codes other than WHITE and BLUE, MESSAGE included, match no case and change nothing.
            switch(OID) {
              case SampleUtilities.WHITE:
                utilities.getCanvasPanel().setBackground(Color.WHITE);
                break;
              case SampleUtilities.BLUE:
                utilities.getCanvasPanel().setBackground(Color.BLUE);
                break;
            }
        }
    }

    public void setMessage(int OID, String source, String sourceID,
            String message) {
        if (!sourceID.equals(peerutilities.getPeerID())) {
            switch(OID) {
              // Remote text is shown as " <source>: message". Colour codes reaching this method
              // are ignored.
              case SampleUtilities.MESSAGE:
                utilities.getMessageLabel().setText(
                    " <" + source + ">: " + message
                    );
                break;
            }
        }
    }
}
