/*
 * Builds the room tree with a visible ROOT node labelled "dortavia", a mouse listener, and a
 * renderer that draws each node's stored icon.
 */
package dortavia.gui.tree;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import dortavia.gui.event.TreeMouseListener;
import dortavia.util.ResourceUtilities;

/**
 * This class constructs a Tree Structure for DORTAVIA system.
 */
public class DortaviaTree extends JTree {

    public DortaviaNode communityNode;
    public DefaultTreeModel model;

    public DortaviaTree() {
        super(new DortaviaNode("dortavia", true, ResourceUtilities.rootIcon, DortaviaNode.ROOT));
        initComponents();
    }

    public void initComponents() {
        setRootVisible(true);
        addMouseListener(new TreeMouseListener());
        model = (DefaultTreeModel) getModel();
        // The community node is created but not attached here; TreeManager.setRoomNode appends it
        // under the root after the group nodes.
        communityNode = new DortaviaNode("Community", true, ResourceUtilities.groupIcon, DortaviaNode.GROUP);
        DortaviaCellRenderer myCellRenderer = new DortaviaCellRenderer();
        setCellRenderer(myCellRenderer);
    }
}
