/*
 * Handles every tool bar control of the browser panel, telling them apart by comparing the event
 * source with widgets fetched from the right panel. The navigation actions are Go, Enter in the
 * URL field, Home, Back and Forward. Each first changes the page through BrowserManager. It then
 * sends the URL field's text to all peers as a URL message, when a room pipe exists and sharing is
 * on or this peer is the presenter. The Share toggle only sets the sharing flag in
 * BrowserUtilities, which the other listeners and BrowserManager read.
 */
package dortavia.application.sharedbrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class BrowserToolBarListener implements ActionListener
{
    private GuiUtilities guimanager = GuiUtilities.getInstance();
    private BrowserUtilities browserutilities = BrowserUtilities.getInstance();
    private RoomUtilities roomutilities = RoomUtilities.getInstance();
    private PeerUtilities peerutilities = PeerUtilities.getInstance();
    private BrowserManager browsermanager = new BrowserManager();
    private RoomMsgSender roomsender = new RoomMsgSender();

	public BrowserToolBarListener() 
	{
	}
	
	/**
	 * Dispose processing on event of buttons
	 */
	public void actionPerformed(ActionEvent evt)
	{
        if(evt.getSource()==guimanager.getRightPanel().browserPanel.goBtn){// the case when the "go" button is pushed
            // goURL ignores an empty field, but the broadcast below still sends the empty text,
            // and receivers' goURL ignores it in the same way.
            this.browsermanager.goURL(guimanager.getRightPanel().browserPanel.inputURL.getText());

            // The field is read again after goURL, so the value sent is whatever the field shows
            // after loading.
            if(this.roomutilities.isRoomPipeExist() && (this.browserutilities.isURLShare() ||
                    peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER))
                this.roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.URL_TYPE,
                        peerutilities.getPeerName(),
                        "all", guimanager.getRightPanel().browserPanel.inputURL.getText());

        }else if(evt.getSource()==guimanager.getRightPanel().browserPanel.homeBtn){// the case when the "home" button is pushed
            this.browsermanager.homeURL();

            // homeURL writes the home URL into the field, so that is what gets sent. If loading
            // failed, the field holds the exception text and that text is sent instead.
            if(this.roomutilities.isRoomPipeExist() && (this.browserutilities.isURLShare() ||
                    peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER))
                this.roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.URL_TYPE,
                        peerutilities.getPeerName(),
                        "all", guimanager.getRightPanel().browserPanel.inputURL.getText());

        }else if(evt.getSource()==guimanager.getRightPanel().browserPanel.backBtn){// the case when the "back" button is pushed
		// Back and Forward reach peers as plain URL messages, not as history moves, so receivers
		// push the page onto their own visited stack as a new load.
		this.browsermanager.backURL();

            // After backURL, the field holds the new current page or, on failure, the exception
            // text, and that is what is sent.
            if(this.roomutilities.isRoomPipeExist() && (this.browserutilities.isURLShare() ||
                    peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER))
                this.roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.URL_TYPE,
                        peerutilities.getPeerName(),
                        "all", guimanager.getRightPanel().browserPanel.inputURL.getText());

        }else if(evt.getSource()==guimanager.getRightPanel().browserPanel.forwardBtn){// the case when the "forward" button is pushed
		this.browsermanager.forwardURL();

            if(this.roomutilities.isRoomPipeExist() && (this.browserutilities.isURLShare() ||
                    peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER))
                this.roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.URL_TYPE,
                        peerutilities.getPeerName(),
                        "all", guimanager.getRightPanel().browserPanel.inputURL.getText());

        }else if(evt.getSource()==guimanager.getRightPanel().browserPanel.shareBtn){// the case when the "share" button is pushed
		// The flag follows the toggle's selected state after the click.
		if(guimanager.getRightPanel().browserPanel.shareBtn.isSelected()){
		    this.browserutilities.setURLShare(true);
		}else{
		    this.browserutilities.setURLShare(false);
		}
        }else if(evt.getSource()==guimanager.getRightPanel().browserPanel.inputURL){// the case when the inputURL is actually entered
            // Enter in the field is handled exactly like the Go button.
            this.browsermanager.goURL(guimanager.getRightPanel().browserPanel.inputURL.getText());

            if(this.roomutilities.isRoomPipeExist() && (this.browserutilities.isURLShare() ||
                    peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER))
                this.roomsender.sendRoomMsg(DefinitionUtilities.BROWSERPANEL, BrowserUtilities.URL_TYPE,
                        peerutilities.getPeerName(),
                        "all", guimanager.getRightPanel().browserPanel.inputURL.getText());
		}
	}
	
}
