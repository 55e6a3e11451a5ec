package dortavia.gui.manager;

import javax.swing.JOptionPane;

import dortavia.PCS.FileProcessor;
import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;

/**
 * This class handles messages about file transfer. 
 */
public class FileMsgManager {

    RoomMsgSender roomsender = new RoomMsgSender();
    PeerUtilities peerUtilities = PeerUtilities.getInstance();
    FileProcessor fileProcessor = new FileProcessor();

    /**
     * This method displays incoming request of file receiving.
     *
     */
    public void getFileRequestMsg(int OID, String source, String sourceID, String fileName) {
            switch (OID) {
                case DefinitionUtilities.FILE_REQUEST :
                    // The empty string gives a blank line between the heading and the file name in
                    // the dialog.
                    Object[] msg = {"Incoming file...","",fileName};
                    Object[] option = {"RECEIVE","CANCEL"};
                    int ans = JOptionPane.showOptionDialog(null,msg,"File receiving",
                            JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE ,null,option,option[0]);
                        // Only the first option, RECEIVE, answers the sender; CANCEL or closing
                        // the dialog (-1) sends nothing.
                        if(ans==0){
                            roomsender.sendRoomMsg(DefinitionUtilities.FILESEND,DefinitionUtilities.FILE_RESPONSE,
                                    peerUtilities.getPeerName(),source);
                        }
                    break;
                default:
                    break;
            }
    }

    public void getFileResponseMsg(int OID, String source, String sourceID) {
            switch (OID) {
                // FILE_RESPONSE is the acceptance sent back from the receiving peer, after which the file
                // and pipe advertisement held in PeerUtilities are sent.
                case DefinitionUtilities.FILE_RESPONSE:
                    System.out.println("aaa");
                    fileProcessor.sendFile(peerUtilities.getSendFile(), peerUtilities.getFilePipeAdv());
                    break;
                default:
                    break;
            }
    }
}
