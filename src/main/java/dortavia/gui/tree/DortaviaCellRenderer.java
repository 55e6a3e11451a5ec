package dortavia.gui.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class is Cell Renderer class especially for DortaviaNode class.
 *
 * @see dortavia.gui.tree
 * @see DortaviaNode
 */
public class DortaviaCellRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean select, 
                                          boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The default renderer sets text and selection colours first; only the icon is replaced by
        // the node's own, and every tree value must be a DortaviaNode or the cast fails.
        super.getTreeCellRendererComponent(tree, obj, select, expanded, leaf, row, hasFocus);
        DortaviaNode node = (DortaviaNode)obj;
        setIcon(node.getIcon());
        return this;
    }
}
