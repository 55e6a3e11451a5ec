/*
 * Builds community-pipe messages carrying this peer's name ("s"), its ID ("sid") and a message
 * kind ("o"), and sends them through the community output pipe from RoomUtilities.
 * CommunityMsgReceiver reads the same element names. One form sends the kind alone; the other adds
 * a text body in element "1".
 */
package dortavia.SMT;

import net.jxta.endpoint.Message;
import net.jxta.endpoint.StringMessageElement;

import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class CommunityMsgSender {
    private RoomUtilities roomutilities;
    private PeerUtilities peerutilities;
  
    public CommunityMsgSender(){
        roomutilities=RoomUtilities.getInstance();
        peerutilities=PeerUtilities.getInstance();
    }
    
    public void sendCommunityMsg(int type){//일반적 메시지
        //스트링 메시지화 해서 내보내기위해서 스트링메시지 변환기
        Message msg=new Message();
     
        // Any failure, including a null output pipe, is printed and swallowed, so callers get no
        // sign that the message was not sent.
        try{
            StringMessageElement sme1=new StringMessageElement("s",peerutilities.getPeerName(),null);
            StringMessageElement sme2=new StringMessageElement("sid",peerutilities.getPeerID(),null);
            StringMessageElement sme3=new StringMessageElement("o",Integer.toString(type),null);

            msg.addMessageElement(sme1);
            msg.addMessageElement(sme2);
            msg.addMessageElement(sme3);

            roomutilities.getCommunityOutputPipe().send(msg);//송신
                
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * For kinds that need text. The receiver reads element "1" only in its chat branch, so a body
     * sent with any other kind is ignored there.
     */
    public void sendCommunityMsg(String message,int type){
        Message msg=new Message();

        try{
            StringMessageElement sme1=new StringMessageElement("s",peerutilities.getPeerName(),null);
            StringMessageElement sme2=new StringMessageElement("sid",peerutilities.getPeerID(),null);
            StringMessageElement sme3=new StringMessageElement("o",Integer.toString(type),null);
            StringMessageElement sme4=new StringMessageElement("1",message,null);
            
            msg.addMessageElement(sme1);
            msg.addMessageElement(sme2);
            msg.addMessageElement(sme3);
            msg.addMessageElement(sme4);

            roomutilities.getCommunityOutputPipe().send(msg);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
