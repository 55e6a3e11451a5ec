package dortavia;

import static dortavia.DortaviaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import dortavia.gui.IMFrame;

public class CommunityTest {

    @BeforeClass
    public static void startPeer() throws Exception {
        start();
    }

    /** The community's peers in the tree, read on the event thread once the changes queued there have run. */
    private static String communityPeers() throws Exception {
        String[] peers = new String[1];
        onEdt(() -> peers[0] = Collections.list(gui.getDortaviaFrame().leftPanel.tree.communityNode.children()).toString());
        return peers[0];
    }

    @Test
    public void chatTextComesBackThroughTheCommunityPipe() throws Exception {
        onEdt(() -> {
            gui.getRightPanel().communityChatPanel.chatInput.setText("hello all");
            gui.getRightPanel().communityChatPanel.chatInput.postActionEvent();
        });
        assertEquals("", gui.getRightPanel().communityChatPanel.chatInput.getText());
        await("chat line", () -> gui.getRightPanel().communityChatPanel.chatArea.getText().contains("<" + NAME + ">: hello all\n"));
    }

    @Test
    public void answerAddsAPeerAndLeaveRemovesIt() throws Exception {
        send(room.getCommunityOutputPipe(), message("s", OTHER, "sid", OTHER_ID, "o", "2"));
        assertTrue(communityPeers(), communityPeers().contains(OTHER));
        send(room.getCommunityOutputPipe(), message("s", OTHER, "sid", OTHER_ID, "o", "8"));
        assertFalse(communityPeers(), communityPeers().contains(OTHER));
        assertTrue(gui.getRightPanel().communityChatPanel.chatArea.getText().contains("[" + OTHER + "]: LEAVED from Community\n"));
    }

    @Test
    public void instantMessageForThisPeerOpensAWindowAndOneForAnotherDoesNot() throws Exception {
        send(room.getISOutputPipe(), message("s", "dave", "sid", OTHER_ID, "d", "carol", "o", "9", "1", "not yours"));
        assertFalse(peer.getISPeers().contains("dave"));
        send(room.getISOutputPipe(), message("s", OTHER, "sid", OTHER_ID, "d", NAME, "o", "9", "1", "hi there"));
        IMFrame im = (IMFrame) gui.getIMFrameList().elementAt(peer.getISPeers().indexOf(OTHER));
        assertEquals("IMessanger : " + OTHER, im.getTitle());
        assertTrue(im.isVisible());
        assertEquals("<" + OTHER + ">: hi there\n", im.ISChatArea.getText());
    }
}
