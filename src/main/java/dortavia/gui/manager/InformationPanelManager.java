package dortavia.gui.manager;

import net.jxta.protocol.PeerGroupAdvertisement;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.util.GuiUtilities;

/**
 * This class manages the information tab of DORTAVIA system.
 */
public class InformationPanelManager {

    GuiUtilities guiutilities = GuiUtilities.getInstance();

    /**
     * This method sets the room information in the text field of Information tab.
     *
     * @param pgAdv PeerGroupAdvertisement
     */
    public void setInformationTab(PeerGroupAdvertisement pgAdv) {
        guiutilities.getRightPanel().infoPanel.roomNameField.setText(pgAdv.getName());
        guiutilities.getRightPanel().infoPanel.roomIDField.setText(pgAdv.getID().toString());
        // Group descriptions other than the default one are taken to end with this suffix, and
        // only its length is used to cut it off.
        String defaultDesc = "DORTAVIA_EXAMPLE_LAB_ORG_";
        String desc1 = pgAdv.getDescription();
        // With a description such as "Math roomDORTAVIA_EXAMPLE_LAB_ORG_", removing the
        // 25-character suffix leaves "Math room"; a description shorter than the suffix makes
        // substring throw, and a null description throws on equals.
        if (!desc1.equals("default Net Peer Group")) {
            int offset1 = desc1.length();
            int offset2 = defaultDesc.length();
            String desc2 = desc1.substring(0, offset1 - offset2);
            guiutilities.getRightPanel().infoPanel.roomDescField.setText(desc2);
        } else {
            guiutilities.getRightPanel().infoPanel.roomDescField.setText(desc1);
        }

    }

    /**
     * This method sets the pipe information in the text field of Information tab.
     *
     * @param pipeAdv PipeAdvertisement
     */
    public void setInformationTab(PipeAdvertisement pipeAdv) {
        guiutilities.getRightPanel().infoPanel.pipeNameField.setText(pipeAdv.getName());
        guiutilities.getRightPanel().infoPanel.pipeIDField.setText(pipeAdv.getID().toString());
    }
}
