/*
 * Sends messages on the instant-messaging pipe with this peer's name ("s"), its ID ("sid") and a
 * message type ("o"), using the IS output pipe from RoomUtilities. The full form adds a
 * destination peer name ("d") and text ("1"), which ISMsgReceiver checks and shows for an instant
 * message. The short form carries only what that receiver's log-out branch reads.
 */
package dortavia.SMT;

import net.jxta.endpoint.Message;
import net.jxta.endpoint.StringMessageElement;

import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class ISMsgSender {
    private RoomUtilities roomutilities;
    private PeerUtilities peerutilities;
  
    public ISMsgSender(){
        roomutilities=RoomUtilities.getInstance();
        peerutilities=PeerUtilities.getInstance();
    }
    
    public void sendIMMsg(String message,String destination,int type){//일반적 메시지
        Message msg=new Message();
     
        // Errors, including a failed send, are printed and swallowed, so the caller cannot tell
        // whether the message left.
        try{
            StringMessageElement sme1=new StringMessageElement("s",peerutilities.getPeerName(),null);
            StringMessageElement sme2=new StringMessageElement("sid",peerutilities.getPeerID(),null);
            // The destination is a peer name, not an ID; the receiver accepts the message only if
            // it equals its own peer name.
            StringMessageElement sme3=new StringMessageElement("d",destination,null);
            StringMessageElement sme4=new StringMessageElement("o",Integer.toString(type),null);
            StringMessageElement sme5=new StringMessageElement("1",message,null);
            
            msg.addMessageElement(sme1);
            msg.addMessageElement(sme2);
            msg.addMessageElement(sme3);
            msg.addMessageElement(sme4);
            msg.addMessageElement(sme5);

            roomutilities.getISOutputPipe().send(msg);//송신
                
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void sendIMMsg(int type){
        Message msg=new Message();

        try{
            StringMessageElement sme1=new StringMessageElement("s",peerutilities.getPeerName(),null);
            StringMessageElement sme2=new StringMessageElement("sid",peerutilities.getPeerID(),null);
            StringMessageElement sme3=new StringMessageElement("o",Integer.toString(type),null);
          
            
            msg.addMessageElement(sme1);
            msg.addMessageElement(sme2);
            msg.addMessageElement(sme3);

            roomutilities.getISOutputPipe().send(msg);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
