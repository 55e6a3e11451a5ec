/*
 * Broadcasts scroll positions of the browser's scroll pane while the user drags one of its scroll
 * bars. Each instance watches one bar, chosen by the code passed to the constructor. It sends only
 * when a room pipe exists and either sharing is on or this peer is the presenter. To limit traffic
 * it remembers the last value sent and sends again only once the bar has moved more than 40 units
 * away from it.
 */
package dortavia.application.sharedbrowser;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class BrowserScrollBarListener extends MouseInputAdapter
{
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private BrowserUtilities browserutilities = BrowserUtilities.getInstance();
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private GuiUtilities guimanager = GuiUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
	/**
	 * Holds HORIZONTAL or VERTICAL; mouseDragged treats any value other than HORIZONTAL as
	 * vertical.
	 */
	private int event;
	/**
	 * valueH1 and valueV1 hold the current reading, and valueH2 and valueV2 hold the last value
	 * sent; all start at 0.
	 */
	private int valueH1 = 0;
	private int valueV1 = 0;
	private int valueH2 = 0;
	private int valueV2 = 0;

	public BrowserScrollBarListener(int event) 
	{
		this.event = event; // specifies whether the listened scroll bar is horizontal or vertical
	}

	/**
	 * Dispose processing on event of scroll bars
	 */
	public void mouseDragged(MouseEvent e) 
	{
		if(roomutilities.isRoomPipeExist()){     
            if (browserutilities.isURLShare() ||
                    peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER){
			if(event==HORIZONTAL){
				this.valueH1 = guimanager.getRightPanel().browserPanel.scrollPane.getHorizontalScrollBar().getValue();
				// Example: with 0 last sent, dragging to 30 sends nothing, while dragging to 45
				// sends 45 and makes it the new baseline. After that, the next send needs a value
				// below 5 or above 85.
				if(Math.abs(this.valueH2-this.valueH1)>40){
					roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.SCROLLBAR_H_TYPE,
                            peerutilities.getPeerName(),
                            "all", Integer.toString(this.valueH1));
					this.valueH2 = this.valueH1;
				}
			}else{
				this.valueV1 = guimanager.getRightPanel().browserPanel.scrollPane.getVerticalScrollBar().getValue();
				if(Math.abs(this.valueV2-this.valueV1)>40){
					roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.SCROLLBAR_V_TYPE,
                            peerutilities.getPeerName(),
                            "all", Integer.toString(this.valueV1));
					// The baseline moves only when a message is sent, so small steps add up until
					// together they pass the threshold.
					this.valueV2 = this.valueV1;
				}
			}
                }
		}
	}
}
