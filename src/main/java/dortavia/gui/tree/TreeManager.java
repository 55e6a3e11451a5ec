package dortavia.gui.tree;

import java.util.Vector;

import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

/**
 * This class manages the tree structure of DORTAVIA system.
 */
public class TreeManager {

    private RoomUtilities roomutilities = RoomUtilities.getInstance();
    private PeerUtilities peerutilities = PeerUtilities.getInstance();
    private GuiUtilities guiutilities = GuiUtilities.getInstance();

    /**
     * This method sets Vector data of RoomNode to tree structure of DORTAVIA system.
     *
     * @param groupNames Vector data including all groups' name
     * @param groupAdvs Vector data including all PeerGroupAdvertisements
     */
    public void setRoomNode(Vector groupNames, Vector groupAdvs) {
        // Group nodes are rebuilt from scratch each time, and the community node is always
        // appended last so its index equals the group count.
        guiutilities.getDortaviaFrame().root.removeAllChildren();
        for(int i = 0;i < groupAdvs.size(); i++) {
            // groupNames must hold at least as many entries as groupAdvs, since the loop runs over
            // groupAdvs.
            DortaviaNode node = new DortaviaNode(groupNames.elementAt(i).toString(),
                                               true,ResourceUtilities.groupIcon,DortaviaNode.GROUP);
            guiutilities.getDortaviaFrame().root.add(node);
        }
        guiutilities.getDortaviaFrame().root.add(guiutilities.getDortaviaFrame().leftPanel.tree.communityNode);
        guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
        guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(0);
        // The row index counts the root and each group row before the community node; the group
        // nodes were just rebuilt without peers, so for 2 groups it expands row 3.
        guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(groupAdvs.size() + 1);
    }

    /**
     * This method sets Vector data of PeerNode to tree structure of DORTAVIA system.
     *
     * @param peernames Vector data including peernames
     * @param peerIDs Vector data including peerIDs
     */
    public void setRoomPeerNode(Vector peernames, Vector peerIDs, int current) {
        // current is the index of the joined room under the root; -1 means no room is joined and
        // nothing changes.
        if(current != -1) {
            // The peer node table is cleared so it maps only peers of the current room.
            peerutilities.getPeerNodeTable().clear();
            DortaviaNode[] peernode = new DortaviaNode[peernames.size()];
            DortaviaNode groupnode = (DortaviaNode)guiutilities.getDortaviaFrame().root.getChildAt(current);
            groupnode.removeAllChildren();
            int size = peernames.size();
            for (int i = 0;i < size; i++) {
                String str = peernames.elementAt(i).toString();
                String peerID = peerIDs.elementAt(i).toString();
                // Names equal to the chair come first, then the presenter, so a peer that is both
                // gets the chair icon.
                if(peerutilities.getChairPeer().equals(str) == true){
                    peernode[i] = new DortaviaNode(str,peerID,false,ResourceUtilities.chairIcon,DortaviaNode.PEER);
                    peerutilities.setPeerNode(peerID,peernode[i]);
                } else if(peerutilities.getPresenterPeer().equals(str) == true) {
                    peernode[i] = new DortaviaNode(str,peerID,false,ResourceUtilities.presenIcon,DortaviaNode.PEER);
                    peerutilities.setPeerNode(peerID,peernode[i]);
                } else {
                    peernode[i] = new DortaviaNode(str,peerID,false,ResourceUtilities.peerIcon,DortaviaNode.PEER);
                    peerutilities.setPeerNode(peerID,peernode[i]);
                }
                guiutilities.getDortaviaFrame().leftPanel.tree.model.insertNodeInto(peernode[i],groupnode,i);
            }
            guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
            // Row current+1 is the joined group, since the root takes row 0 and groups before it
            // stay collapsed.
            guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(current+1);
            guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getRoomAdvs().size()
                                                                    + peerutilities.getRoomPeerListTable().size()+1);
        } else {
            System.out.println("!!!!");
        }
    }

    /**
     * This method sets Vector data of PeerNode to tree structure of DORTAVIA system.
     *
     * @param peernames Vector data including peernames
     * @param peerIDs Vector data including peerIDs
     */
    public void setCommunityPeerNode(Vector peernames, Vector peerIDs, int current) {
        // Community peers are filled only when no room is joined.
        if(current == -1) {
            DortaviaNode[] peernode = new DortaviaNode[peernames.size()];
            int size = peernames.size();
            guiutilities.getDortaviaFrame().leftPanel.tree.communityNode.removeAllChildren();
            for (int j = 0; j < size; j++) {
            
                String name = peernames.elementAt(j).toString();
                String peerID = peerIDs.elementAt(j).toString();
                peernode[j] = new DortaviaNode(name,peerID,false, ResourceUtilities.peerIcon,DortaviaNode.PEER);	
                guiutilities.getDortaviaFrame().leftPanel.tree.model.insertNodeInto(peernode[j],guiutilities.getDortaviaFrame().leftPanel.tree.communityNode,j);
            }
            guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
            guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getCurrentRoomIndex()+1);
            guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getRoomAdvs().size()
                                                                    + peerutilities.getRoomPeerListTable().size() + 1);
        }
    }
}
