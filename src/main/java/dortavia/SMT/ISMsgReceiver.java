/*
 * Handles messages on the instant-messaging pipe: a sender's log-out notice, and one-to-one
 * messages addressed to this peer by name. Conversations are kept as two parallel lists, peer
 * names in PeerUtilities.getISPeers and IMFrame windows in GuiUtilities.getIMFrameList. The frame
 * at position i belongs to the peer at position i, so each branch finds a window by the name's
 * position. Other types are ignored.
 */
package dortavia.SMT;

import net.jxta.endpoint.Message;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;

import dortavia.PCS.TextAreaManager;
import dortavia.gui.IMFrame;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

public class ISMsgReceiver implements PipeMsgListener {
    private PeerUtilities peerutilities;
    private GuiUtilities guiutilities;
     private TextAreaManager chatareamanager;
    
    
    public ISMsgReceiver(){
        peerutilities=PeerUtilities.getInstance();
        guiutilities=GuiUtilities.getInstance();
        chatareamanager=new TextAreaManager();
    }
    
    public void pipeMsgEvent(PipeMsgEvent event){
        Message message=event.getMessage();

        int inType=Integer.parseInt(message.getMessageElement("o").toString());
                   
        switch(inType){
            case DefinitionUtilities.LOG_OUT_TYPE://LOG OUT
                String source=message.getMessageElement("s").toString();
            // A log-out from a peer with no open conversation is ignored. Otherwise the notice
            // goes to that peer's window without making it visible.
            if(peerutilities.getISPeers().contains(source)){
                    int i=peerutilities.getISPeers().indexOf(source);
                    IMFrame im=(IMFrame)guiutilities.getIMFrameList().elementAt(i);
                    
                    im.ISChatArea.append("[" + source + "]: log out \n");
                    chatareamanager.autoScrollScrollBar(im.ISSPane);
            }
            break;              
            case DefinitionUtilities.INSTANT_M_TYPE://IM MESSAGE 수신
                String dest=message.getMessageElement("d").toString();
                String sourceID=message.getMessageElement("sid").toString();
            // Messages not named for this peer, and this peer's own messages coming back, are
            // dropped.
            if(dest.equals(peerutilities.getPeerName()) && !(sourceID.equals(peerutilities.getPeerID()))){
                // source was declared under the LOG_OUT label. The switch block shares that scope,
                // so it is assigned here rather than declared again.
                source=message.getMessageElement("s").toString();
                String msg=message.getMessageElement("1").toString();
            
            if(peerutilities.getISPeers().contains(source)){
                    int i=peerutilities.getISPeers().indexOf(source);
                    IMFrame im=(IMFrame)guiutilities.getIMFrameList().elementAt(i);
                    im.ISChatArea.append("<" + source + ">: " + msg + "\n");
                    chatareamanager.autoScrollScrollBar(im.ISSPane);
                    im.setVisible(true);
            }else{
                // A first message from a peer opens a new window and appends the name and the
                // frame together, keeping both lists aligned.
                IMFrame imFrame=new IMFrame(source);
                    peerutilities.getISPeers().addElement(source);
                    guiutilities.getIMFrameList().addElement(imFrame);
                    imFrame.ISChatArea.append("<" + source + ">: " + msg + "\n");
                    chatareamanager.autoScrollScrollBar(imFrame.ISSPane);
                    imFrame.setVisible(true);
            }
            }
            break;
        }
    } 
        
}
