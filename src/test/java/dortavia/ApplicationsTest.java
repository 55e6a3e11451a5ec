package dortavia;

import static dortavia.DortaviaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.event.HyperlinkEvent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import net.jxta.endpoint.Message;
import net.jxta.pipe.InputPipe;

import dortavia.application.sharedbrowser.BrowserPanel;
import dortavia.application.sharedbrowser.BrowserUtilities;
import dortavia.application.subaruavatar.SubaruAvatarPeerData;
import dortavia.application.subaruavatar.SubaruAvatarUtilities;

public class ApplicationsTest {

    @ClassRule
    public static final ExternalResource joined = inRoom();

    @Test
    public void sharedPageLoadsAndBackAndForwardMoveThroughVisitedPages() throws Exception {
        File dir = Files.createTempDirectory("pages").toFile();
        File a = new File(dir, "a.html");
        File b = new File(dir, "b.html");
        Files.write(a.toPath(), "<html><body><a href=\"b.html\">b</a></body></html>".getBytes());
        Files.write(b.toPath(), "<html><body>page b</body></html>".getBytes());
        String urlA = a.toURI().toURL().toString();
        String urlB = b.toURI().toURL().toString();
        BrowserPanel browser = gui.getRightPanel().browserPanel;
        BrowserUtilities.getInstance().setURLShare(true);
        fromOther(2, 7, 1, urlA);
        assertEquals(urlA, browser.inputURL.getText());
        await("page a", () -> urlA.equals(String.valueOf(browser.editorPane.getPage())));
        onEdt(() -> {
            browser.inputURL.setText(urlB);
            browser.goBtn.doClick();
        });
        await("page b", () -> urlB.equals(String.valueOf(browser.editorPane.getPage())));
        onEdt(browser.backBtn::doClick);
        assertEquals(urlA, browser.inputURL.getText());
        await("back to a", () -> urlA.equals(String.valueOf(browser.editorPane.getPage())));
        assertTrue(browser.forwardBtn.isEnabled());
        onEdt(browser.forwardBtn::doClick);
        assertEquals(urlB, browser.inputURL.getText());
        await("forward to b", () -> urlB.equals(String.valueOf(browser.editorPane.getPage())));
        BrowserUtilities.getInstance().setURLShare(false);
    }

    @Test
    public void presentersLinkGoesToTheRoomAndLoadsAsGoDoes() throws Exception {
        File dir = Files.createTempDirectory("links").toFile();
        URL a = new File(dir, "a.html").toURI().toURL();
        URL b = new File(dir, "b.html").toURI().toURL();
        BrowserPanel browser = gui.getRightPanel().browserPanel;
        List<Message> sent = new Vector<Message>();
        InputPipe in = room.getRoomPipeSvc().createInputPipe(room.getCurrentRoomPipeAdv(), e -> sent.add(e.getMessage()));
        peer.setCollaborationMode(2);
        peer.setPeerRole(5);
        try {
            for (URL url : new URL[] {a, b}) {
                onEdt(() -> browser.editorPane.fireHyperlinkUpdate(
                        new HyperlinkEvent(browser.editorPane, HyperlinkEvent.EventType.ACTIVATED, url)));
            }
        } finally {
            in.close();
            peer.setCollaborationMode(1);
            peer.setPeerRole(6);
        }
        assertTrue(sent.stream().anyMatch(m -> b.toString().equals(String.valueOf(m.getMessageElement("1")))));
        assertEquals(b.toString(), browser.inputURL.getText());
        onEdt(browser.backBtn::doClick);
        assertEquals(a.toString(), browser.inputURL.getText());
    }

    @Test
    public void sampleColoursAndMessageFromAnotherPeer() throws Exception {
        fromOther(1, 11, 2);
        assertEquals(Color.BLUE, gui.getRightPanel().samplePanel.canvasPanel.getBackground());
        fromOther(1, 11, 1);
        assertEquals(Color.WHITE, gui.getRightPanel().samplePanel.canvasPanel.getBackground());
        fromOther(2, 11, 3, "hello");
        assertEquals(" <" + OTHER + ">: hello", gui.getRightPanel().samplePanel.messageLabel.getText());
    }

    @Test
    public void avatarOfAnotherPeerWalksToItsPointAndSpeaks() throws Exception {
        onEdt(() -> {
            gui.getRightPanel().upperTabPane.setSelectedComponent(gui.getRightPanel().subaruPanel);
            gui.getRightPanel().subaruPanel.loginButton.doClick();
        });
        SubaruAvatarUtilities avatars = SubaruAvatarUtilities.getInstance();
        fromOther(2, 13, 4, "0");
        fromOther(3, 13, 1, "150", "120");
        fromOther(2, 13, 2, "hi there");
        SubaruAvatarPeerData bob = avatars.getAvatarPeerData(OTHER_ID);
        assertEquals("hi there", bob.getMessage());
        await("walked", () -> bob.getCurrentPoint().equals(new Point(150, 120)));
        assertTrue(avatars.getAvatarPeerList().contains(peer.getPeerID()));
    }
}
