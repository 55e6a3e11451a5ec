package dortavia.gui.tree;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class provides the elements of DORTAVIA tree structure.
 *
 * @see dortavia.gui.tree
 * @see DortaviaTree
 */
public class DortaviaNode extends DefaultMutableTreeNode {

    Icon icon;
    /**
     * Kind 0 matches none of ROOT, GROUP or PEER, so a node with it gets no menu customization.
     */
    int kind = 0;
    String peerName = "";
    String peerID = "";
    public static final int ROOT = 1;
    public static final int GROUP = 2;
    public static final int PEER = 3;

    /**
     * This constructor creates a node with icon and kind of node information.
     *
     * @param node Object element of tree node
     * @param allowChild set true if this node has any children.
     * @param icon icon for this node
     * @param kind kind of this node
     */
    public DortaviaNode(Object node, boolean allowChild, Icon icon, int kind) {
        super(node, allowChild);
        this.icon = icon;
        this.kind = kind;
        // The name shown in the tree doubles as the peer name, so a null node object throws here.
        this.peerName = node.toString();
    }

    /**
     * This constructor creates a node with icon, kind of node information,
     *  and sets the peerID.
     *
     * @param node Object element of tree node
     * @param peerID String element of PeerID for this node
     * @param allowChild set true if this node has any children.
     * @param icon icon for this node
     * @param kind kind of this node
     */
    public DortaviaNode(Object node, String peerID, boolean allowChild, Icon icon, int kind) {
        // peerID defaults to "" in the shorter constructor; this form is used for peer nodes
        // compared by ID.
        this(node, allowChild, icon, kind);
        this.peerID = peerID;
    }

    public String getPeerName () {
        return peerName;
    }

    public void setPeerName (String peerName) {
        this.peerName = peerName;
    }

    public String getPeerID () {
        return peerID;
    }

    public void setPeerID (String peerID) {
        this.peerID = peerID;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * This method returns the icon of this node.
     *
     * @return Icon icon of this node
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * This method sets kind of node of this object node.
     *
     * @param kind int value of kind of this node
     */
    public void setKindOfNode(int kind) {
        this.kind = kind;
    }

    /**
     * This method returns a kind of node of this node.
     *
     * @return interger value of kind of this node
     */
    public int getKindOfNode() {
        return kind;
    }
}
