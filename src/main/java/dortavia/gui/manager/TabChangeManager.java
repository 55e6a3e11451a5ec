package dortavia.gui.manager;

import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

/**
 * This class manages the tab pane of DORTAVIA system.
 */
public class TabChangeManager {

    private PeerUtilities peerutilities = PeerUtilities.getInstance();
    private GuiUtilities guiutilities = GuiUtilities.getInstance();

    /**
     * This method sets appropriate tab to display.
     */
    public void setTab(int OID, String source, String sourceID, int tabIndex) {
        // A tab change that came from this peer itself is skipped, so only remote peers switch the
        // local tab.
        if (!sourceID.equals(peerutilities.getPeerID())) {
            switch (OID) {
                case DefinitionUtilities.TABINDEX_TYPE:
                    guiutilities.getRightPanel().upperTabPane.setSelectedIndex(tabIndex);
                    break;
            }
        }
    }
}
