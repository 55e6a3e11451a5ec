package dortavia;

import static dortavia.DortaviaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import dortavia.ASM.ModeManager;
import dortavia.PRA.RoomManager;

public class RoomTest {

    private final RoomManager rooms = new RoomManager();

    @Before
    public void startPeer() throws Exception {
        start();
    }

    @AfterClass
    public static void leave() throws Exception {
        leaveRoom();
    }

    /** The joined room's peers in the tree, read on the event thread once the changes queued there have run. */
    private static String roomPeers() throws Exception {
        String[] peers = new String[1];
        onEdt(() -> peers[0] = Collections.list(gui.getDortaviaFrame().root.getChildAt(room.getCurrentRoomIndex()).children()).toString());
        return peers[0];
    }

    @Test
    public void madeRoomIsFoundByItsName() throws Exception {
        leaveRoom();
        onEdt(() -> rooms.makeRoom("Lab", "talks"));
        assertTrue(rooms.existSameNameRoom("Lab"));
        assertFalse(rooms.existSameNameRoom("Kitchen"));
    }

    @Test
    public void joinSetsRoomModeAndIdentityAndLeaveReturnsToTheNetGroup() throws Exception {
        leaveRoom();
        onEdt(() -> rooms.joinEvent("DORTAVIA1"));
        assertEquals("   DORTAVIA1", gui.getLeftPanel().upper.myRoomField.getText());
        assertEquals("   Discussion", gui.getLeftPanel().upper.modeTextField.getText());
        assertEquals("   Discussion Peer", gui.getLeftPanel().upper.identityField.getText());
        assertTrue(gui.getDortaviaFrame().menuBar.leaveMenuItem.isEnabled());
        assertTrue(room.isRoomPipeExist());
        onEdt(rooms::leaveEvent);
        assertEquals("   NetPeerGroup", gui.getLeftPanel().upper.myRoomField.getText());
        assertFalse(peer.isJoin());
        assertFalse(room.isRoomPipeExist());
        assertFalse(gui.getDortaviaFrame().menuBar.leaveMenuItem.isEnabled());
        assertTrue(gui.getDortaviaFrame().menuBar.joinMenuItem.isEnabled());
    }

    @Test
    public void roomChatAndPresenceOfAnotherPeer() throws Exception {
        joinRoom();
        fromOther(2, 6, 1, "hi room");
        assertTrue(gui.getRightPanel().roomChatPanel.chatArea.getText().contains("<" + OTHER + ">: hi room\n"));
        fromOther(1, 2, 7);
        assertTrue(gui.getRightPanel().roomChatPanel.chatArea.getText().contains("[" + OTHER + "]: JOINED in DORTAVIA1\n"));
        assertTrue(roomPeers(), roomPeers().contains(OTHER));
        fromOther(1, 2, 8);
        assertFalse(roomPeers(), roomPeers().contains(OTHER));
    }

    @Test
    public void presenceArrivingOnJxtasThreadChangesTheTreeOnlyOnTheEventThread() throws Exception {
        joinRoom();
        List<Boolean> onEventThread = new Vector<>();
        TreeModelListener listener = new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void treeNodesInserted(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void treeNodesRemoved(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
            public void treeStructureChanged(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
        };
        gui.getDortaviaFrame().leftPanel.tree.model.addTreeModelListener(listener);
        try {
            // sent on this thread, which JXTA's delivery of the message then runs on, as its own threads do
            assertTrue(room.getRoomOutputPipe().send(roomMessage(OTHER, 1, 2, 7)));
            await("peer in the tree", () -> roomPeers().contains(OTHER));
            assertTrue(room.getRoomOutputPipe().send(roomMessage(OTHER, 1, 2, 8)));
            await("peer gone from the tree", () -> !roomPeers().contains(OTHER));
        } finally {
            gui.getDortaviaFrame().leftPanel.tree.model.removeTreeModelListener(listener);
        }
        assertFalse(onEventThread.isEmpty());
        assertFalse(onEventThread.toString(), onEventThread.contains(false));
    }

    @Test
    public void presentationMakesThisPeerChairAndDiscussionEndsIt() throws Exception {
        joinRoom();
        ModeManager modes = new ModeManager();
        onEdt(modes::changeModeToPresen);
        assertEquals(3, peer.getPeerRole());
        assertEquals(2, peer.getCollaborationMode());
        assertEquals(NAME, peer.getChairPeer());
        assertEquals("   Chair Peer", gui.getLeftPanel().upper.identityField.getText());
        assertEquals(NAME, gui.getRightPanel().infoPanel.chairField.getText());
        onEdt(modes::changeModeToDiscuss);
        assertEquals(6, peer.getPeerRole());
        assertEquals(1, peer.getCollaborationMode());
        assertEquals("", peer.getChairPeer());
        assertEquals("None", gui.getRightPanel().infoPanel.chairField.getText());
    }

    @Test
    public void observerFollowsThePresenterAndBecomesOneWhenAppointed() throws Exception {
        joinRoom();
        fromOther(1, 3, 2);
        assertEquals(4, peer.getPeerRole());
        assertEquals(2, peer.getCollaborationMode());
        assertEquals(OTHER, peer.getChairPeer());
        assertEquals("   Observer Peer", gui.getLeftPanel().upper.identityField.getText());
        fromOther(2, 4, 3, "2");
        assertEquals(2, gui.getRightPanel().upperTabPane.getSelectedIndex());
        fromOther(3, 5, 2, "800", "650");
        assertEquals(new Dimension(800, 650), gui.getDortaviaFrame().getSize());
        fromOther(3, 3, 3, NAME, peer.getPeerID());
        assertEquals(5, peer.getPeerRole());
        assertEquals("   Presenter Peer", gui.getLeftPanel().upper.identityField.getText());
        assertEquals(OTHER, gui.getRightPanel().infoPanel.chairField.getText());
        assertEquals(NAME, gui.getRightPanel().infoPanel.presentationField.getText());
        fromOther(1, 3, 1);
        assertEquals(6, peer.getPeerRole());
        assertEquals(1, peer.getCollaborationMode());
        assertEquals("None", gui.getRightPanel().infoPanel.chairField.getText());
        assertEquals("None", gui.getRightPanel().infoPanel.presentationField.getText());
    }
}
