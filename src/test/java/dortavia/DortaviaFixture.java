package dortavia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

import net.jxta.endpoint.Message;
import net.jxta.endpoint.StringMessageElement;
import net.jxta.pipe.OutputPipe;
import net.jxta.platform.NetworkConfigurator;

import dortavia.PRA.RoomManager;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

/**
 * Starts one Dortavia peer per test JVM as Dortavia.main does, in target/test-run (the working
 * directory Surefire gives the tests), configured so that no dialog shows and nothing leaves
 * loopback. Messages "from another peer" go out on the program's own propagate pipes and come back
 * to the receivers it registered.
 */
public class DortaviaFixture {

    public static final String NAME = "tester";
    public static final String OTHER = "bob";
    public static final String OTHER_ID = "urn:jxta:uuid-59616261646162614A787461503250330B0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B03";

    public static final GuiUtilities gui = GuiUtilities.getInstance();
    public static final PeerUtilities peer = PeerUtilities.getInstance();
    public static final RoomUtilities room = RoomUtilities.getInstance();

    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        assertTrue("run by mvn test, in target/test-run", new File("").getAbsoluteFile().getName().equals("test-run"));
        Path base = Paths.get(System.getProperty("basedir"));
        delete(Paths.get(".jxta"));
        delete(Paths.get("SharedFolder"));
        copy(base.resolve("resource"), Paths.get("resource"));
        copy(base.resolve("dortavia"), Paths.get("dortavia"));
        NetworkConfigurator config = NetworkConfigurator.newAdHocConfiguration(new File(".jxta").toURI());
        config.setName(NAME);
        config.setPrincipal(NAME);
        config.setPassword(NAME + "-password");
        config.setUseMulticast(false);
        config.setHttpEnabled(false);
        config.setTcpInterfaceAddress("127.0.0.1");
        try (ServerSocket socket = new ServerSocket(0)) {
            config.setTcpPort(socket.getLocalPort());
        }
        config.save();
        Dortavia.main(new String[0]);
        started = true;
        // PresenceAgent puts the rooms in the tree, as a user sees them before joining one
        await("rooms in the tree", () -> gui.getDortaviaFrame().root.getChildCount() == 3);
    }

    /** Joins DORTAVIA1 unless this peer is in a room already. */
    public static void joinRoom() throws Exception {
        start();
        if (!peer.isJoin()) {
            onEdt(() -> assertTrue(new RoomManager().joinRoom("DORTAVIA1")));
        }
    }

    /** Leaves the room, so the next test class finds the peer as it started. */
    public static void leaveRoom() throws Exception {
        if (peer.isJoin()) {
            onEdt(new RoomManager()::leaveEvent);
        }
    }

    /** Keeps a test class in DORTAVIA1, and leaves the room after it. */
    public static ExternalResource inRoom() {
        return new ExternalResource() {
            protected void before() throws Exception {
                joinRoom();
            }

            protected void after() {
                try {
                    leaveRoom();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** A message with the given element names and values. */
    public static Message message(String... elements) {
        Message msg = new Message();
        for (int i = 0; i < elements.length; i += 2) {
            msg.addMessageElement(new StringMessageElement(elements[i], elements[i + 1], null));
        }
        return msg;
    }

    /** A room message from source (with OTHER's ID) to everyone in this peer's mode. */
    public static Message roomMessage(String source, int CID, int AID, int OID, String... body) {
        Message msg = message("m", Integer.toString(peer.getCollaborationMode()), "c", Integer.toString(CID),
                "a", Integer.toString(AID), "o", Integer.toString(OID), "d", "all", "s", source, "sid", OTHER_ID);
        for (int i = 0; i < body.length; i++) {
            msg.addMessageElement(new StringMessageElement(Integer.toString(i + 1), body[i], null));
        }
        return msg;
    }

    /** A room message from OTHER, sent through the room pipe. */
    public static void fromOther(int CID, int AID, int OID, String... body) throws Exception {
        send(room.getRoomOutputPipe(), roomMessage(OTHER, CID, AID, OID, body));
    }

    /**
     * Sends on the event thread: JXTA hands a message sent here to the local receivers at once, and
     * they change Swing components, which only the event thread may do safely beside painting.
     */
    public static void send(OutputPipe pipe, Message msg) throws Exception {
        onEdt(() -> assertTrue(pipe.send(msg)));
    }

    public interface Action {
        void run() throws Exception;
    }

    /** Runs a user's action on the event thread, as Swing runs menu and button actions. */
    public static void onEdt(Action action) throws Exception {
        Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        } else if (failure[0] != null) {
            throw (Exception) failure[0];
        }
    }

    /** Waits up to 20 s for the condition. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void delete(Path path) throws Exception {
        if (Files.exists(path)) {
            try (Stream<Path> paths = Files.walk(path)) {
                paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
}
