/*
 * Dispatches messages from a room pipe to the manager that owns each shared feature, such as
 * presence, identity, chat, drawing, browsing, testing and shared files. Every message is first
 * read for its collaboration mode ("m"), coding ID ("c"), application ID ("a"), object ID ("o")
 * and destination ("d"), then filtered by destination and mode. The coding ID fixes how many body
 * elements follow and of what kind. The application ID then picks the manager, which receives the
 * object ID and sender details plus any bodies. One manager of each kind is created per receiver
 * and reused for every message.
 */
package dortavia.SMT;

import java.io.InputStream;

import net.jxta.document.Document;
import net.jxta.endpoint.ByteArrayMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;

import dortavia.PCS.RoomChatManager;
import dortavia.PRA.IdentityControl;
import dortavia.PRA.PresenceManager;
import dortavia.application.jointdrawpad.JointDrawPadManager;
import dortavia.application.remotetester.TestManager;
import dortavia.application.sample.SampleManager;
import dortavia.application.sharedbrowser.BrowserManager;
import dortavia.application.sharedfolder.SharedFolderManager;
import dortavia.application.subaruavatar.SubaruAvatarManager;
import dortavia.gui.manager.ComponentManager;
import dortavia.gui.manager.FileMsgManager;
import dortavia.gui.manager.TabChangeManager;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;

public class RoomMsgReceiver implements PipeMsgListener {
	/**
	 * Shared singleton that supplies this peer's name and current collaboration mode for the
	 * filter.
	 */
	PeerUtilities peerutilities;
	PresenceManager presencemanager;
	IdentityControl identitycontrol;
	TabChangeManager tabchangemanager;
	JointDrawPadManager jointdrawpadmanager;
	ComponentManager componentmanager;
	RoomChatManager roomchatmanager;
	BrowserManager browsermanager;
	TestManager testmanager;
	SampleManager samplemanager;
	SharedFolderManager sharedfoldermanager;
	SubaruAvatarManager subaruavatarmanager;
	FileMsgManager filemsgmanager;
    
    
    public RoomMsgReceiver(){
        peerutilities=PeerUtilities.getInstance();
        presencemanager=new PresenceManager();
        identitycontrol=new IdentityControl();
        tabchangemanager=new TabChangeManager();
        jointdrawpadmanager=new JointDrawPadManager();
        componentmanager=new ComponentManager();
        roomchatmanager=new RoomChatManager();
        browsermanager=new BrowserManager();
        testmanager=new TestManager();
        samplemanager=new SampleManager();
        sharedfoldermanager=new SharedFolderManager();
        subaruavatarmanager=new SubaruAvatarManager();
        filemsgmanager=new FileMsgManager();
    }   

    public void pipeMsgEvent(PipeMsgEvent evt){
        Message message=evt.getMessage();
        String dest;
        
        // All five header elements are parsed before filtering. Even a message meant for another
        // peer must therefore carry numeric "m", "c", "a" and "o", or parseInt throws
        // NumberFormatException out of the listener.
        int MID=Integer.parseInt(message.getMessageElement("m").toString());
        int CID=Integer.parseInt(message.getMessageElement("c").toString());
        int AID=Integer.parseInt(message.getMessageElement("a").toString());
        int OID=Integer.parseInt(message.getMessageElement("o").toString());
        dest=message.getMessageElement("d").toString();
        
        //PresenceManager(2), IdentityControl(3) 메시지는 협업 모드와 관계없이 처리
        if((dest.equals("all")||dest.equals(peerutilities.getPeerName())) && (peerutilities.getCollaborationMode()==MID
                || AID==DefinitionUtilities.PRESENCE || AID==DefinitionUtilities.IDENTITY)){
        // Sender name and ID are read only for accepted messages and passed on to the managers
        // below.
        String source=message.getMessageElement("s").toString();
        String sourceID=message.getMessageElement("sid").toString();
        String body1,body2;
      
        switch(CID){
            // CODE1 messages carry no body, so the manager gets only the object ID and sender
            // details.
            case DefinitionUtilities.CODE1:
                switch(AID){
                    case DefinitionUtilities.PRESENCE: presencemanager.setPingPong(OID, source, sourceID);break;
                    case DefinitionUtilities.IDENTITY: identitycontrol.setIdentity(OID, source, sourceID);break;
                    case DefinitionUtilities.COMPONENT: componentmanager.setWindowMaxSize(OID, source, sourceID);break;
                    case DefinitionUtilities.PAINTPANEL: jointdrawpadmanager.setColorAndClear(OID, source, sourceID);break;
                    case DefinitionUtilities.SHERECOMPILER: testmanager.stopOrRefresh(OID, source);break;
                    case DefinitionUtilities.SAMPLE:samplemanager.setBackColor(OID, source, sourceID);break;
                    case DefinitionUtilities.FILESEND: filemsgmanager.getFileResponseMsg(OID, source, sourceID);break;
                    default: System.out.println("CODE1");
                    break;
                }
                break;    
                
            case DefinitionUtilities.CODE2: //SM-P
                // CODE2 carries one text body in element "1". For TABCHANGE and SHERECOMPILER it
                // must be a whole number, because it is parsed with parseInt.
                String body=message.getMessageElement("1").toString();
                switch(AID){
                    case DefinitionUtilities.TABCHANGE:tabchangemanager.setTab(OID,source,sourceID,Integer.parseInt(body));break;
                    case DefinitionUtilities.CHATPANEL:roomchatmanager.setMessage(OID, source, sourceID,body);break;
                    case DefinitionUtilities.BROWSERPANEL:browsermanager.setValue(OID, source, sourceID,body);break;
                    // resultCheck receives the destination in place of the sender ID, unlike the
                    // other calls in this group.
                    case DefinitionUtilities.SHERECOMPILER:testmanager.resultCheck(OID, source,dest, Integer.parseInt(body));break;
                    case DefinitionUtilities.SAMPLE:samplemanager.setMessage(OID, source, sourceID,body);break;
                    case DefinitionUtilities.FILESEND: filemsgmanager.getFileRequestMsg(OID, source, sourceID,body);break;
                    case DefinitionUtilities.SUBARUAVATAR:subaruavatarmanager.setMessage(OID, source, sourceID,body);break;
                    default: System.out.println("CODE3");
                    break;
                }
                break;
                
            case DefinitionUtilities.CODE3: //SM-P-P
               // CODE3 carries two text bodies in "1" and "2". COMPONENT and PAINTPANEL parse both
               // as integers, so both must be numeric for those applications.
               body1=message.getMessageElement("1").toString();
               body2=message.getMessageElement("2").toString();
               
                switch(AID){
                    case DefinitionUtilities.IDENTITY: identitycontrol.setAppoint(OID, source, sourceID, body1, body2);break;
                    case DefinitionUtilities.COMPONENT: componentmanager.setWindowSize(OID, source, sourceID,
                                                                                Integer.parseInt(body1), Integer.parseInt(body2));break;
                    case DefinitionUtilities.PAINTPANEL: jointdrawpadmanager.setCoordinates(OID, source, sourceID, Integer.parseInt(body1), Integer.parseInt(body2));break;
                   
                    case DefinitionUtilities.SHERECOMPILER:testmanager.comprun(OID, source, sourceID,body1, body2);break;
                    case DefinitionUtilities.SUBARUAVATAR:subaruavatarmanager.setAvatarPoint(OID, source, sourceID,body1, body2);break;
                    default: System.out.println("CODE2"); 
                    break;
                }
                break;
                
            case DefinitionUtilities.CODE4: //SM-M
                body1=message.getMessageElement("1").toString();
                body2=message.getMessageElement("2").toString();
                // CODE4 adds element "f" beside two text bodies. The cast expects a
                // ByteArrayMessageElement and throws ClassCastException for any other element
                // type.
                ByteArrayMessageElement bame=(ByteArrayMessageElement)message.getMessageElement("f");
                
                switch(AID){
                    case DefinitionUtilities.SHAREPANEL: sharedfoldermanager.setFile(OID, source, sourceID,body1, body2, bame);break;
                    case DefinitionUtilities.SHERECOMPILER: testmanager.saveFile(source, sourceID,body1,body2,bame);break;
                    default: System.out.println("CODE4");
                    break;
                }
                break;
            case DefinitionUtilities.CODE5:
                switch(AID){
                    // CODE5 handles only SHAREPANEL, with the file name in "1" and the content as
                    // a stream from "f". Other application IDs are ignored silently.
                    case DefinitionUtilities.SHAREPANEL:
                        String fileName=message.getMessageElement("1").toString();
                        InputStream f=null;

                        try{
                            f=((Document)message.getMessageElement("f")).getStream();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // If the stream cannot be obtained, the trace is printed and setFile still
                        // receives f as null.
                        sharedfoldermanager.setFile(OID, source, sourceID,fileName,f);
                        break;
                    default:
                        break;
                }
                break;                    
                
            // Unknown coding IDs are only logged, and the message is otherwise dropped.
            default:System.out.println("RECEIVER");
        }
        }
    }
}
