package dortavia.gui.event;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import dortavia.ASM.ModeManager;
import dortavia.SMT.CommunityMsgSender;
import dortavia.SMT.ISMsgSender;
import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 *  WindowListener for DORTAVIA.  Override
 *  WindowAdapter to have an action event.
 *
 */
public class DortaviaWindowListener extends WindowAdapter {
	
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	private CommunityMsgSender communitysender = new CommunityMsgSender();
	private ModeManager modemanager = new ModeManager();
    private ISMsgSender issender = new ISMsgSender();
	
	/**
	 *  Over rides WindowAdapter to finish the application.
	 *
	 *  @param e     window event
	 */
	public void windowClosing(WindowEvent e) {
		// This exit sequence repeats the Exit menu action; keep both in step when changing either.
		if (roomutilities.isRoomPipeExist()) {
			roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE, DefinitionUtilities.LOG_OUT_TYPE, 
			peerutilities.getPeerName(), 
			"all");
			// A chair peer returns the room to discuss mode before it leaves.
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
		// The process ends right after the leave notices, even if sending any of them failed.
		System.exit(0); // 正常終了するとき
	}  	
}
