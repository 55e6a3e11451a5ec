/*
 * Runs one room popup choice picked by the event code given at construction: create, join or leave
 * a room, or refresh the presence tree through a new PresenceMonitor thread.
 */
package dortavia.gui.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dortavia.PRA.PresenceMonitor;
import dortavia.PRA.RoomManager;
import dortavia.util.PeerUtilities;

/**
 *  JPopupMenu's ActionListener to a room component for DORTAVIA.
 *
 */
public class PopRoomEventListener implements ActionListener {
	
	private RoomManager roommanager = new RoomManager();
	private PeerUtilities peermanager = PeerUtilities.getInstance();
	private int EVENT = 0;
	public static final int CREATE_GROUP = 1;
	public static final int JOIN_GROUP = 2;
	public static final int LEAVE_GROUP = 3;
	public static final int REFLESH_TREE = 4;
	private String name = null;
	
	
	public PopRoomEventListener(int EVENT){
		this.EVENT = EVENT;
	}

	/**
	 * Only JOIN_GROUP uses name; the one-argument constructor leaves it null, and that null is
	 * passed to joinEvent as is.
	 */
	public PopRoomEventListener(int EVENT, String name){
		this.EVENT = EVENT;
		this.name = name;
	}

	public void actionPerformed(ActionEvent e) {
		if (EVENT == CREATE_GROUP) {
			roommanager.makeEvent();
		} else if (EVENT == JOIN_GROUP) {
			roommanager.joinEvent(name);
		} else if (EVENT == LEAVE_GROUP) {
			roommanager.leaveEvent();
		} else if (EVENT == REFLESH_TREE) {
			// Each refresh starts its own thread, so repeated clicks can run several monitors at
			// once.
			Thread monitor = new PresenceMonitor(peermanager.getMyDiscSvc());
			monitor.start();
		}
	}
}
