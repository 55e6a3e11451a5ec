package dortavia;

import static dortavia.DortaviaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import net.jxta.peergroup.PeerGroup;
import net.jxta.protocol.PeerGroupAdvertisement;

import dortavia.gui.manager.InformationPanelManager;

public class StartTest {

    @BeforeClass
    public static void startPeer() throws Exception {
        start();
    }

    @Test
    public void startShowsPeerRoomsAndCommunityJoin() throws Exception {
        assertEquals("   " + NAME, gui.getLeftPanel().upper.myNameField.getText());
        assertEquals("   NetPeerGroup", gui.getLeftPanel().upper.myRoomField.getText());
        assertTrue(gui.getDortaviaFrame().isVisible());
        String tree = Collections.list(((TreeNode) gui.getDortaviaFrame().root).children()).toString();
        assertTrue(tree, tree.startsWith("[DORTAVIA1, DORTAVIA2, ") && tree.endsWith("Community]"));
        await("own join notice", () -> gui.getRightPanel().communityChatPanel.chatArea.getText()
                .contains("[" + NAME + "]: JOINED in Community"));
    }

    @Test
    public void informationTabCutsTheRoomSuffixButKeepsTheNetGroupDescription() throws Exception {
        InformationPanelManager info = new InformationPanelManager();
        PeerGroupAdvertisement adv = (PeerGroupAdvertisement) ((PeerGroupAdvertisement) room.getRoomAdvs().get(0)).clone();
        info.setInformationTab(adv);
        assertEquals("Default room 1", gui.getRightPanel().infoPanel.roomDescField.getText());
        PeerGroup net = room.getNetPeerGroup();
        info.setInformationTab(net.getPeerGroupAdvertisement());
        assertEquals("default Net Peer Group", gui.getRightPanel().infoPanel.roomDescField.getText());
    }
}
