package dortavia;

import static dortavia.DortaviaFixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import net.jxta.document.AdvertisementFactory;
import net.jxta.document.MimeMediaType;
import net.jxta.endpoint.ByteArrayMessageElement;
import net.jxta.endpoint.InputStreamMessageElement;
import net.jxta.endpoint.Message;
import net.jxta.endpoint.WireFormatMessage;
import net.jxta.endpoint.WireFormatMessageFactory;
import net.jxta.id.IDFactory;
import net.jxta.pipe.InputPipe;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.PCS.FileProcessor;
import dortavia.SMT.FileMsgReceiver;
import dortavia.application.sharedfolder.SharedFolderPanel;

public class FilesTest {

    @ClassRule
    public static final ExternalResource joined = inRoom();

    /**
     * Splits and sends a file as Send File does after RECEIVE, to a pipe that keeps the chunk
     * messages, then gives them to a FileMsgReceiver as another peer's JXTA delivers them (off the
     * wire); the merged file in SharedFolder must equal the original.
     */
    private static void sendAndMerge(String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File original = new File(Files.createTempDirectory("send").toFile(), name);
        Files.write(original.toPath(), data);
        PipeAdvertisement adv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement(PipeAdvertisement.getAdvertisementType());
        adv.setPipeID(IDFactory.newPipeID(room.getNetPeerGroup().getPeerGroupID()));
        adv.setType("JxtaUnicast");
        adv.setName(OTHER + "TOMSCOPPEER");
        List<PipeMsgEvent> chunks = new Vector<PipeMsgEvent>();
        InputPipe in = room.getCommunityPipeSvc().createInputPipe(adv, chunks::add);
        new FileProcessor().sendFile(original, adv);
        await("both chunks", () -> chunks.size() == 2);
        await("sender's chunks removed", () -> !new File("SharedFolder/" + name + "-tomscopfile-2").exists());
        in.close();
        FileMsgReceiver receiver = new FileMsgReceiver();
        for (PipeMsgEvent chunk : chunks) {
            WireFormatMessage wire = WireFormatMessageFactory.toWire(chunk.getMessage(), WireFormatMessageFactory.DEFAULT_WIRE_MIME, null);
            receiver.pipeMsgEvent(new PipeMsgEvent(in, WireFormatMessageFactory.fromWire(wire.getStream(),
                    WireFormatMessageFactory.DEFAULT_WIRE_MIME, null), null));
        }
        assertFalse(new File("SharedFolder/" + name + "-tomscopfile-1").exists());
        assertArrayEquals(data, Files.readAllBytes(new File("SharedFolder", name).toPath()));
    }

    @Test
    public void sentFileArrivesWholeInSharedFolderAndItsList() throws Exception {
        sendAndMerge("notes.bin", 1440001);
        assertTrue(indexOf(gui.getRightPanel().sharePanel, "notes.bin") >= 0);
    }

    @Test
    public void fileOfExactlyOneChunkSizeMergesBackUnchanged() throws Exception {
        sendAndMerge("exact.bin", 1440000);
    }

    @Test
    public void chunkNameLeavingSharedFolderIsRefused() throws Exception {
        Message msg = message("1", "../escape.txt-tomscopfile-1", "2", "../escape.txt", "3", "1");
        msg.addMessageElement(new ByteArrayMessageElement("f", new MimeMediaType("text/xml"), "x".getBytes(), null));
        new FileMsgReceiver().pipeMsgEvent(new PipeMsgEvent(this, msg, null));
        assertFalse(new File("escape.txt-tomscopfile-1").exists());
        assertFalse(new File("escape.txt").exists());
    }

    @Test
    public void chunkThatCannotBeWrittenIsNotMergedIntoAFile() throws Exception {
        new File("SharedFolder/blocked.bin-tomscopfile-1").mkdir();
        Message msg = message("1", "blocked.bin-tomscopfile-1", "2", "blocked.bin", "3", "1");
        msg.addMessageElement(new ByteArrayMessageElement("f", new MimeMediaType("text/xml"), "x".getBytes(), null));
        new FileMsgReceiver().pipeMsgEvent(new PipeMsgEvent(this, msg, null));
        assertFalse(new File("SharedFolder/blocked.bin").exists());
    }

    @Test
    public void fileStreamedToTheRoomIsSavedWhole() throws Exception {
        byte[] data = new byte[5000];
        new Random(5000).nextBytes(data);
        Message msg = roomMessage(OTHER, 5, 8, 1, "streamed.bin");
        msg.addMessageElement(new InputStreamMessageElement("f", new MimeMediaType("text/xml"), new ByteArrayInputStream(data), null));
        send(room.getRoomOutputPipe(), msg);
        assertArrayEquals(data, Files.readAllBytes(new File("SharedFolder/streamed.bin").toPath()));
    }

    @Test
    public void sharedFileFromTheRoomLandsInTheListAndRemoveDeletesIt() throws Exception {
        SharedFolderPanel panel = gui.getRightPanel().sharePanel;
        Message msg = roomMessage(OTHER, 4, 8, 1, "slides.txt", "C:\\talk\\slides.txt");
        msg.addMessageElement(new ByteArrayMessageElement("f", new MimeMediaType("text/xml"), "hello".getBytes(), null));
        send(room.getRoomOutputPipe(), msg);
        assertEquals("hello", new String(Files.readAllBytes(new File("SharedFolder/slides.txt").toPath())));
        onEdt(() -> panel.sharedFileList.setSelectedValue("slides.txt", false));
        assertEquals("slides.txt", panel.sharedFileList.getSelectedValue());
        onEdt(panel.removeButton::doClick);
        assertFalse(new File("SharedFolder/slides.txt").exists());
        assertEquals(-1, indexOf(panel, "slides.txt"));
    }

    private static int indexOf(SharedFolderPanel panel, String name) {
        for (int i = 0; i < panel.sharedFileList.getModel().getSize(); i++) {
            if (panel.sharedFileList.getModel().getElementAt(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void remoteStrokeDrawsOnTheCanvasAndClearWhitensIt() throws Exception {
        onEdt(() -> gui.getRightPanel().upperTabPane.setSelectedComponent(gui.getRightPanel().jointDrawPadPanel));
        await("canvas painted", () -> gui.getRightPanel().jointDrawPadPanel.canvas.backimg != null);
        BufferedImage canvas = (BufferedImage) gui.getRightPanel().jointDrawPadPanel.canvas.backimg;
        fromOther(3, 9, 3, "10", "20");
        fromOther(3, 9, 2, "60", "20");
        assertEquals(Color.BLACK.getRGB(), canvas.getRGB(35, 20));
        fromOther(1, 9, 9);
        assertEquals(Color.WHITE.getRGB(), canvas.getRGB(35, 20));
    }
}
