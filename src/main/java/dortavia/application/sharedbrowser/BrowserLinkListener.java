/*
 * Follows links clicked in the browser's editor pane. It loads the linked page locally through its
 * own BrowserManager. It then sends the URL to all room members when a room pipe exists and either
 * sharing is on or this peer is the presenter. Hover enter and exit events are ignored.
 */
package dortavia.application.sharedbrowser;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class BrowserLinkListener implements HyperlinkListener
{
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
    private BrowserUtilities browserutilities = BrowserUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	/**
	 * This is a separate manager instance, but its history lives in the BrowserUtilities
	 * singleton, so every instance shares the same stacks.
	 */
	private BrowserManager browsermanager = new BrowserManager();

	public BrowserLinkListener()
	{
	}

	/**
	 * Dispose processing on event of hyperlink
	 */
	public void hyperlinkUpdate(HyperlinkEvent event)
	{
	    	if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {//if a hyperlink is actually clicked, dispose processing
	    		try{
    				// goURL catches its own load errors, so the broadcast below still happens
    				// after a failed load. A link that cannot be resolved gives a null URL, making
    				// toString throw, and the catch prints that.
    				this.browsermanager.goURL(event.getURL().toString());
	    			// A presenter always broadcasts; other roles broadcast only with sharing
	    			// switched on.
	    			if (roomutilities.isRoomPipeExist() && (this.browserutilities.isURLShare() ||
	    					peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER))
	    				this.roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.URL_TYPE,
                                peerutilities.getPeerName(),
                                "all", event.getURL().toString());
	    		}
    			catch (Exception e){e.printStackTrace();}
	    	}
	}

}
