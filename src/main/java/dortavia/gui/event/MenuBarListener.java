/*
 * Turns menu bar selections into actions by comparing the action command string against fixed
 * labels. Exit tells each connected channel that this peer is leaving and then ends the process.
 * Create, Join and Leave go to RoomManager, Discuss and Presen go to ModeManager, and Reflesh
 * starts a new PresenceMonitor thread on the peer's discovery service. A command that matches no
 * label does nothing.
 */
package dortavia.gui.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import dortavia.ASM.ModeManager;
import dortavia.PRA.PresenceMonitor;
import dortavia.PRA.RoomManager;
import dortavia.SMT.CommunityMsgSender;
import dortavia.SMT.ISMsgSender;
import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 *  Menu bar action listener for DORTAVIA.
 *
 */
public class MenuBarListener implements ActionListener {
	
	private RoomManager roommanager = new RoomManager();
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	private CommunityMsgSender communitysender = new CommunityMsgSender();
	private ISMsgSender issender = new ISMsgSender();
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
	private ModeManager modemanager = new ModeManager();
	
	/**
	 * Labels are compared with equals, so matching is exact and case-sensitive; a null action
	 * command would throw NullPointerException at the first comparison.
	 */
	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		if (command.equals("Exit")) {
			// The room log-out goes to all room peers before a chair changes the mode. Each of the
			// three channels is checked on its own, so a peer that has joined only the community
			// still sends its log-out there.
			if (roomutilities.isRoomPipeExist()) {
				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE, DefinitionUtilities.LOG_OUT_TYPE, 
				peerutilities.getPeerName(), 
				"all");
				// A chair peer switches back to discuss mode before exiting.
				if (peerutilities.getPeerRole() == DefinitionUtilities.CHAIR_PEER) {
					modemanager.changeModeToDiscuss();
				}
			}
			if (roomutilities.isCommunityPipeExist()) {
				communitysender.sendCommunityMsg(DefinitionUtilities.LOG_OUT_TYPE);
			}
			if (roomutilities.isISPipeExist()) {
				issender.sendIMMsg(DefinitionUtilities.LOG_OUT_TYPE);
			}
			
			// Exit ends the JVM right after the sends, so nothing placed after this line would
			// run.
			System.exit(0); // 正常終了するとき
		} else if (command.equals("Create")) {
			roommanager.makeEvent();
		} else if (command.equals("Join")) {
			roommanager.joinEvent();
		} else if (command.equals("Leave")) {
			roommanager.leaveEvent();
		} else if (command.equals("Reflesh")) {
			Thread monitor = new PresenceMonitor(peerutilities.getMyDiscSvc());
			monitor.start();
		} else if (command.equals("Discuss")) {
			modemanager.changeModeToDiscuss();
		} else if (command.equals("Presen")) {
			modemanager.changeModeToPresen();
		} else if (command.equals("Help")) {
			Object[] msg = {"    Sorry.   ",
							"    Under Construction.   "};
			JOptionPane.showMessageDialog(guiutilities.getDortaviaFrame().contentPane,
				msg,
				"Help", JOptionPane.INFORMATION_MESSAGE); 
		} else if (command.equals("About")) {
			Object[] msg = {"     Copyright(C) 2003   ",
							"         Sam Ortiz       ",
							"    All Rights Reserved. "};
			JOptionPane.showMessageDialog(guiutilities.getDortaviaFrame().contentPane,
				msg,
				"About DORTAVIA", JOptionPane.INFORMATION_MESSAGE); 
		}
	}
}
