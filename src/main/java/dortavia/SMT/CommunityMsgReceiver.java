/*
 * Handles messages arriving on the community pipe and keeps the local record of community peers
 * and the community chat panel in step with them. Each message gives its sender's name in "s", the
 * sender's ID in "sid" and its kind in "o". The kind selects one of five actions: answering a
 * presence request, recording a peer, announcing a join or leave, or showing chat text. Known
 * peers are held in PeerUtilities in three places: a name list, an ID list at matching positions,
 * and a table from ID to name. Each branch that changes them updates all three together and then
 * has the tree redrawn.
 */
package dortavia.SMT;

import javax.swing.SwingUtilities;

import net.jxta.endpoint.Message;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;

import dortavia.PCS.TextAreaManager;
import dortavia.gui.tree.TreeManager;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

public class CommunityMsgReceiver implements PipeMsgListener {
    private PeerUtilities peerutilities=PeerUtilities.getInstance();
    private GuiUtilities guiutilities=GuiUtilities.getInstance();
    private TreeManager treemanager=new TreeManager();
    private TextAreaManager chatareamanager=new TextAreaManager();
    /**
     * Used only to answer a PING with this peer's own PONG.
     */
    private CommunityMsgSender communitysender=new CommunityMsgSender();
    //sets the community's peers in the tree, on the event thread that paints it
    private Runnable communitypeernodesetter=new Runnable(){
        public void run(){
            treemanager.setCommunityPeerNode(peerutilities.getCommunityPeerList(),peerutilities.getCommunityPeerIDList(),-1);
        }
    };
    
    public void pipeMsgEvent(PipeMsgEvent event){
        String source="";
        String sourceID="";
        String msg="";
        int inType=-1;
        //이벤트로부터 수신된 메시지를 읽어옴
        Message message=event.getMessage();
        source=message.getMessageElement("s").toString();
        // A non-numeric "o" value makes parseInt throw NumberFormatException, which leaves this
        // listener before any branch runs.
        inType=Integer.parseInt(message.getMessageElement("o").toString());
        sourceID=message.getMessageElement("sid").toString();
                   
        switch(inType){
            case DefinitionUtilities.PING_TYPE://상대방이 접속을해서 자신의 정보를 요청하는 경우
                communitysender.sendCommunityMsg(DefinitionUtilities.PONG_TYPE);//자신의 정보를 전송함
                break;
            case DefinitionUtilities.PONG_TYPE://상대방이 접속을해서 자신의 정보를 주고받는 경우
                // The ID table is the duplicate check. A PONG from a peer already recorded, for
                // example a second answer to the same PING, changes nothing.
                if(peerutilities.getCommunityPeerListTable().containsKey(sourceID)){
                    break;
                }else{//포함되지 않았다면
                // Name and ID are appended in the same order, so position i in both lists
                // describes the same peer; the removal on LOG_OUT relies on this.
                peerutilities.getCommunityPeerList().addElement(source);
                peerutilities.getCommunityPeerIDList().addElement(sourceID);
                peerutilities.getCommunityPeerListTable().put(sourceID,source);
                // The tree update is deferred to the Swing event thread and is handed the whole
                // lists, not just the new entry.
                SwingUtilities.invokeLater(communitypeernodesetter);
                
                }
                break;
            case DefinitionUtilities.LOG_ON_TYPE://Community에 들어온 Peer정보를 업데이트
                // The join notice is shown even when the peer is already known; only the list
                // update is skipped for a duplicate.
                guiutilities.getRightPanel().communityChatPanel.chatArea.append("[" + source + "]: JOINED in Community\n");
                chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().communityChatPanel.scrollPane);
                if(!peerutilities.getCommunityPeerListTable().containsKey(sourceID)){
                    peerutilities.getCommunityPeerList().addElement(source);
                    peerutilities.getCommunityPeerIDList().addElement(sourceID);
                    peerutilities.getCommunityPeerListTable().put(sourceID,source);
                    SwingUtilities.invokeLater(communitypeernodesetter);
                }
                break;
                
            case DefinitionUtilities.LOG_OUT_TYPE://Community에서 나간 이후의 Peer정보를 업데이트
                guiutilities.getRightPanel().communityChatPanel.chatArea.append("[" + source + "]: LEAVED from Community\n");
                chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().communityChatPanel.scrollPane);
                if(peerutilities.getCommunityPeerListTable().containsKey(sourceID)){
                    // The name is removed by the ID's position, so this must run before the ID
                    // itself leaves the ID list. For example, with IDs [A, B, C] and B leaving,
                    // the index is 1 and the second name is dropped.
                    peerutilities.getCommunityPeerList().remove(peerutilities.getCommunityPeerIDList().indexOf(sourceID));
                    peerutilities.getCommunityPeerIDList().remove(sourceID);
                    peerutilities.getCommunityPeerListTable().remove(sourceID);
                    SwingUtilities.invokeLater(communitypeernodesetter);
                }else{
                    break;
                }
                break;
            case DefinitionUtilities.COMMUNITY_CHAT_TYPE://채팅 메시지
                // Only chat messages carry text, in element "1", which the two-argument
                // sendCommunityMsg fills in.
                msg=message.getMessageElement("1").toString();
                guiutilities.getRightPanel().communityChatPanel.chatArea.append("<" + source + ">: " + msg + "\n");
                chatareamanager.autoScrollScrollBar(guiutilities.getRightPanel().communityChatPanel.scrollPane);
               
                break;
        }
    } 
}
