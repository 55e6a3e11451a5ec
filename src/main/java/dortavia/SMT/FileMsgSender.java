/*
 * Sends file-transfer messages from this peer through its own output pipe. There are two kinds: a
 * request naming a file, and one piece of a split file whose content is streamed from disk. Both
 * check the peer's role first and send nothing when this peer is a chair or observer peer. Each
 * message carries the collaboration mode ("m"), the CODE6 coding ID ("c"), the application and
 * object IDs ("a", "o"), the caller's source name ("s") and this peer's ID ("sid"), followed by
 * the file-specific elements.
 */
package dortavia.SMT;

import java.io.File;
import java.io.FileInputStream;

import net.jxta.document.MimeMediaType;
import net.jxta.endpoint.InputStreamMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.endpoint.StringMessageElement;

import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class FileMsgSender {
    private PeerUtilities peerutilities;
    private RoomUtilities roomutilities;

    public FileMsgSender(){
        peerutilities=PeerUtilities.getInstance();
        roomutilities=RoomUtilities.getInstance();
    }
    
    /**
     * Only the file name goes in element "1". The source name comes from the caller rather than
     * from PeerUtilities, while the ID is always this peer's.
     */
    public void sendFileRequest(int AID,int OID,String source,String fileName){    
        if(peerutilities.getPeerRole() != DefinitionUtilities.CHAIR_PEER &&
                        peerutilities.getPeerRole() != DefinitionUtilities.OBSERVER_PEER){
            Message msg=new Message();
            StringMessageElement modeElement=new StringMessageElement("m",Integer.toString(peerutilities.getCollaborationMode()),null);
            StringMessageElement codingIDElement=new StringMessageElement("c",Integer.toString(DefinitionUtilities.CODE6),null);
            StringMessageElement applicationIDElement=new StringMessageElement("a",Integer.toString(AID),null);
            StringMessageElement objectIDElement=new StringMessageElement("o",Integer.toString(OID),null);
            StringMessageElement sourceElement=new StringMessageElement("s",source,null);
            StringMessageElement sourceIDElement=new StringMessageElement("sid",peerutilities.getPeerID(),null);
            StringMessageElement SMElement1=new StringMessageElement("1",fileName,null);
            
            msg.addMessageElement(modeElement);
            msg.addMessageElement(codingIDElement);
            msg.addMessageElement(applicationIDElement);
            msg.addMessageElement(objectIDElement);         
            msg.addMessageElement(sourceElement);
            msg.addMessageElement(sourceIDElement);
            msg.addMessageElement(SMElement1);
            
            // A failed send is printed and otherwise ignored, with no retry and no result for the
            // caller.
            try{
                roomutilities.getOwnOutputPipe().send(msg);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    
    /**
     * maxIndex is passed as text and sent unchanged in element "3". The piece name, original name
     * and index use the element names FileMsgReceiver reads, and that receiver takes the piece
     * index from the end of fileName.
     */
    public void sendSplitFileMsg(int AID,int OID,String source,String fileName,String originalFileName,String maxIndex,File file){
        if(peerutilities.getPeerRole() != DefinitionUtilities.CHAIR_PEER &&
                        peerutilities.getPeerRole() != DefinitionUtilities.OBSERVER_PEER){
            Message msg=new Message();
            FileInputStream f=null;
        try{
            // If the piece file cannot be opened, nothing is sent and the method returns before
            // any message element is built.
            f=new FileInputStream(file);
        }catch(Exception e){
            System.out.println("File open error");
            return;
        }
        
        try{
            StringMessageElement modeElement=new StringMessageElement("m",Integer.toString(peerutilities.getCollaborationMode()),null);
            StringMessageElement codingIDElement=new StringMessageElement("c",Integer.toString(DefinitionUtilities.CODE6),null);
            StringMessageElement applicationIDElement=new StringMessageElement("a",Integer.toString(AID),null);
            StringMessageElement objectIDElement=new StringMessageElement("o",Integer.toString(OID),null);
            StringMessageElement sourceElement=new StringMessageElement("s",source,null);
            StringMessageElement sourceIDElement=new StringMessageElement("sid",peerutilities.getPeerID(),null);
            StringMessageElement SMElement1=new StringMessageElement("1",fileName,null);
            StringMessageElement SMElement2=new StringMessageElement("2",originalFileName,null);
            StringMessageElement SMElement3=new StringMessageElement("3",maxIndex,null);
            // The content is sent as a stream element read from the open FileInputStream, labelled
            // text/xml whatever the file holds.
            InputStreamMessageElement fileElement=new InputStreamMessageElement("f",new MimeMediaType("text/xml"),f,null);
           
            msg.addMessageElement(modeElement);
            msg.addMessageElement(codingIDElement);
            msg.addMessageElement(applicationIDElement);
            msg.addMessageElement(objectIDElement);
            msg.addMessageElement(sourceElement);
            msg.addMessageElement(sourceIDElement);
            msg.addMessageElement(SMElement1);
            msg.addMessageElement(SMElement2);
            msg.addMessageElement(SMElement3);
            msg.addMessageElement(fileElement);

            roomutilities.getOwnOutputPipe().send(msg);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Closing comes after the send attempt and runs whether or not the send failed, so the
        // element's source stays open while send uses it.
        try{
            f.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        
        }
    }
}
