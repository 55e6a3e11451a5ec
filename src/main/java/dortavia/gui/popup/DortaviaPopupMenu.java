/*
 * Builds the right-click menu for one tree node. Seven items are created, each wired to a room or
 * peer event listener that carries the node's name or peer ID. menuCustomize then disables the
 * items that do not fit the node's kind, this peer's join state, the current room, this peer's own
 * ID or its role.
 */
package dortavia.gui.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import dortavia.gui.event.PopPeerEventListener;
import dortavia.gui.event.PopRoomEventListener;
import dortavia.gui.tree.DortaviaNode;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 * This class constracts a pop up menu.
 */
public class DortaviaPopupMenu extends JPopupMenu {

    private RoomUtilities roomutilities = RoomUtilities.getInstance();
    private PeerUtilities peerutilities = PeerUtilities.getInstance();
    private JMenuItem createGroup;
    private JMenuItem joinGroup;
    private JMenuItem leaveGroup;
    private JMenuItem refleshTree;
    private JMenuItem messageSend;
    private JMenuItem appointPresen;
    private JMenuItem sendFile;
    private DortaviaNode node;

    /**
     * Items start enabled and are added in a fixed order. The node and peer state are read only
     * here, so the menu must be rebuilt after either changes.
     */
    public DortaviaPopupMenu(DortaviaNode node) {
        this.node = node;
        createGroup = new JMenuItem("Create Group");
        // The Create Group, Leave Group and Reflesh Tree listeners carry only an action code. Join
        // Group also passes the node name, which for a group node is the room name taken from its
        // toString.
        createGroup.addActionListener(new PopRoomEventListener(PopRoomEventListener.CREATE_GROUP));
        joinGroup = new JMenuItem("Join Group");
        joinGroup.addActionListener(new PopRoomEventListener(PopRoomEventListener.JOIN_GROUP, node.getPeerName()));
        leaveGroup = new JMenuItem("Leave Group");
        leaveGroup.addActionListener(new PopRoomEventListener(PopRoomEventListener.LEAVE_GROUP));
        refleshTree = new JMenuItem("Reflesh Tree");
        refleshTree.addActionListener(new PopRoomEventListener(PopRoomEventListener.REFLESH_TREE));
        messageSend = new JMenuItem("Send message");
        messageSend.addActionListener(new PopPeerEventListener(node.getPeerName(), 
                                                               PopPeerEventListener.IM));
        appointPresen = new JMenuItem("Appoint Presenter");
        appointPresen.addActionListener(new PopPeerEventListener(node.getPeerName(), node.getPeerID(), 
                                                                 PopPeerEventListener.APPOINT));
        sendFile = new JMenuItem("Send File");
        sendFile.addActionListener(new PopPeerEventListener(node.getPeerName(), node.getPeerID(),
                                                            PopPeerEventListener.SENDFILE));
        add(createGroup);
        add(joinGroup);
        add(leaveGroup);
        add(refleshTree);
        add(messageSend);
        add(appointPresen);
        add(sendFile);
        menuCustomize(node.getKindOfNode());
    }

    /**
     * This method only disables items and never re-enables them. A kind other than ROOT, GROUP or
     * PEER, such as the node default 0, leaves all seven items enabled.
     */
    public void menuCustomize(int kind) {
        if (kind == DortaviaNode.ROOT) {
            joinGroup.setEnabled(false);
            leaveGroup.setEnabled(false);
            messageSend.setEnabled(false);
            appointPresen.setEnabled(false);
            sendFile.setEnabled(false);
        } else if (kind == DortaviaNode.GROUP) {
            createGroup.setEnabled(false);
            messageSend.setEnabled(false);
            refleshTree.setEnabled(false);
            appointPresen.setEnabled(false);
            sendFile.setEnabled(false);
            // Once this peer has joined, no group offers Join. Leave stays enabled only on the
            // group whose name equals the current room's group name. Before joining, Leave is off
            // on every group.
            if (peerutilities.isJoin()) {
                joinGroup.setEnabled(false);
                if (!node.getPeerName().equals(roomutilities.getCurrentPeerRoom().getPeerGroupName())) {
                    leaveGroup.setEnabled(false);
                }
            } else {
                leaveGroup.setEnabled(false);
            }
        } else if (kind == DortaviaNode.PEER) {
            joinGroup.setEnabled(false);
            leaveGroup.setEnabled(false);
            createGroup.setEnabled(false);
            refleshTree.setEnabled(false);
            // On this peer's own node, messaging, appointing and file sending are all disabled.
            if (node.getPeerID().equals(peerutilities.getPeerID())) {
                messageSend.setEnabled(false);
                appointPresen.setEnabled(false);
                sendFile.setEnabled(false);
            }
            // A presenter can be appointed only among peers in the room peer list, and only when
            // this peer is the chair.
            if (!peerutilities.getRoomPeerListTable().containsKey(node.getPeerID())) {
                appointPresen.setEnabled(false);
            }
            if (peerutilities.getPeerRole() != DefinitionUtilities.CHAIR_PEER) {
                appointPresen.setEnabled(false);
            }
        }
    }
}
