package dortavia.gui.event;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 *  ComponentEventListener for DORTAVIA.  When the size and location of
 *  the main frame is changed, the default point is updated, and a
 *  presenter sends the presentation size to the other peers.
 *
 */
public class ComponentEventListener implements ComponentListener {
	
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	
	/**
	 *  When the main frame is moved this event is called and updates
	 *  the default point in screen coordinates.
	 *
	 *  @param e     component event
	 */
	public void componentMoved(ComponentEvent e) {
		// The content pane location is stored first and then converted in place to screen
		// coordinates, so the stored default point must be the same object getDefaultPoint
		// returns.
		guiutilities.setDefaultPoint(guiutilities.getDortaviaFrame().contentPane.getLocation());
		SwingUtilities.convertPointToScreen(guiutilities.getDefaultPoint(), guiutilities.getDortaviaFrame().contentPane);
	}

	/**
	 *  When the main frame is resized this event is called, updates
	 *  the default point and sends the new size to peers.
	 *
	 *  @param e     component event
	 */
	public void componentResized(ComponentEvent e) {		
		guiutilities.setDefaultPoint(guiutilities.getDortaviaFrame().contentPane.getLocation());
		SwingUtilities.convertPointToScreen(guiutilities.getDefaultPoint(), guiutilities.getDortaviaFrame().contentPane);
		Dimension d = guiutilities.getDortaviaFrame().contentPane.getSize();
		// Only the presenter, while in a room, broadcasts its size; every other peer only
		// updates the default point.
		if (roomutilities.isRoomPipeExist() && peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER) {
			int reSizeX = d.width;
			int reSizeY = d.height;
			// A pane of at least 1024 by 700, e.g. 1280 by 800, sends WINDOW_MAXIMIZED_TYPE with no
			// size; anything smaller, e.g. 1024 by 699, sends WINDOW_RESIZE_TYPE with the width and
			// height as strings.
			if (reSizeX >= 1024 && reSizeY >= 700) {
				// This inner test repeats the outer one and is always true here.
				if (reSizeX >= 1024 && reSizeY >= 700) {
					// change the presentation size to big
					roomsender.sendRoomMsg(DefinitionUtilities.COMPONENT, DefinitionUtilities.WINDOW_MAXIMIZED_TYPE, 
					peerutilities.getPeerName(), 
					"all");
				}
			} else {
				// change the presentation size to normal
				roomsender.sendRoomMsg(DefinitionUtilities.COMPONENT, DefinitionUtilities.WINDOW_RESIZE_TYPE, 
				peerutilities.getPeerName(), 
				"all", 
				Integer.toString(reSizeX), 
				Integer.toString(reSizeY));
			}
		}	
	}

	/**
	 *  When the main frame is shown this event is called and updates
	 *  the default point in screen coordinates.
	 *
	 *  @param e     component event
	 */
  	public void componentShown(ComponentEvent e) {
		guiutilities.setDefaultPoint(guiutilities.getDortaviaFrame().contentPane.getLocation());
		SwingUtilities.convertPointToScreen(guiutilities.getDefaultPoint(), guiutilities.getDortaviaFrame().contentPane);
	}

	/**
	 *  When the main frame is hidden this event is called.
	 *
	 *  @param e     component event
	 */
  	public void componentHidden(ComponentEvent e) {
	}
}
