package dortavia.application.remotetester;

import static dortavia.DortaviaFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import net.jxta.document.MimeMediaType;
import net.jxta.endpoint.ByteArrayMessageElement;
import net.jxta.endpoint.Message;

/**
 * The tester's commands come from this peer's own name (with another peer's ID), so the answers
 * come back to it and show in its Console.
 */
public class RemoteTesterTest {

    private static final TestUtilities tester = TestUtilities.getInstance();
    private static File dir;

    @ClassRule
    public static final ExternalResource joined = inRoom();

    @BeforeClass
    public static void setFolder() throws Exception {
        dir = Files.createTempDirectory("tester").toFile();
        tester.setUserDirectory(dir.getPath());
    }

    private static void deliver(String name, String source) throws Exception {
        Message msg = roomMessage(NAME, 4, 10, TestUtilities.SEND_FILE, name, "/elsewhere/" + name);
        msg.addMessageElement(new ByteArrayMessageElement("f", new MimeMediaType("text/xml"), source.getBytes(), null));
        send(room.getRoomOutputPipe(), msg);
    }

    private static void command(int CID, int OID, String... body) throws Exception {
        send(room.getRoomOutputPipe(), roomMessage(NAME, CID, 10, OID, body));
    }

    private static void awaitConsole(String line) throws Exception {
        await(line, () -> gui.getRightPanel().consolePanel.textArea.getText().contains(NAME + " " + line + "\n"));
    }

    @Test
    public void deliveredSourceIsSavedCompiledAndRun() throws Exception {
        deliver("Hello.java", "public class Hello { public static void main(String[] a) throws Exception {"
                + " java.nio.file.Files.write(java.nio.file.Paths.get(\"ran.txt\"), String.join(\",\", a).getBytes()); } }");
        awaitConsole("succeed to save file");
        assertTrue(new File(dir, "Hello.java").isFile());
        command(3, TestUtilities.COMPILE_FILE, "Hello.java", "");
        awaitConsole("succeed to compile");
        assertTrue(new File(dir, "Hello.class").isFile());
        command(3, TestUtilities.RUN_FILE, "Hello.java", "one two");
        awaitConsole("succeed to start");
        awaitConsole("exit without problems");
        assertEquals("one,two", new String(Files.readAllBytes(new File(dir, "ran.txt").toPath())));
    }

    @Test
    public void failedCompileAnswers11AndStopEndsARunningProgram() throws Exception {
        deliver("Broken.java", "public class Broken {");
        command(3, TestUtilities.COMPILE_FILE, "Broken.java", "");
        awaitConsole("failed to compile");
        deliver("Sleeper.java", "public class Sleeper { public static void main(String[] a) throws Exception { Thread.sleep(60000); } }");
        command(3, TestUtilities.COMPILE_FILE, "Sleeper.java", "");
        await("Sleeper.class", () -> new File(dir, "Sleeper.class").isFile());
        command(3, TestUtilities.RUN_FILE, "Sleeper.class", "");
        await("running", () -> !tester.getProcessFinished());
        command(1, TestUtilities.STOP_FILE);
        awaitConsole("stopped by user");
        await("ended", () -> tester.getProcessFinished());
        assertFalse(gui.getRightPanel().consolePanel.textArea.getText().contains("exit with problems"));
    }

    @Test
    public void iniGivesUserDirAndClasspathOfTheTestSection() throws Exception {
        try (FileWriter ini = new FileWriter("dortavia.ini")) {
            ini.write("[Other]\nclasspath=wrong\n[Test]\nuser_dir=/work/tests\nclasspath=lib/a.jar\n[Next]\nuser_dir=x\n");
        }
        TestUtilities fromIni = new TestUtilities();
        new File("dortavia.ini").delete();
        assertEquals("/work/tests", fromIni.getUserDirectory());
        assertEquals("lib/a.jar", fromIni.getUserClasspath());
        assertEquals("c:\\", new TestUtilities().getUserDirectory());
        assertEquals(" failed to compile\n", tester.getResultMessage(11));
        assertEquals(" stopped by user\n", tester.getResultMessage(35));
        assertEquals(" unknown status\n", tester.getResultMessage(12));
    }

    @Test
    public void refreshListKeepsSourcesAndBuildFilesAndReportsAMissingFolder() throws Exception {
        File folder = Files.createTempDirectory("list").toFile();
        new File(folder, "sub").mkdir();
        for (String name : new String[] {"A.java", "notes.txt", "sub/b.c", "sub/Makefile", "A.class"}) {
            new File(folder, name).createNewFile();
        }
        TestUtilities lists = new TestUtilities();
        lists.setTestFileList(new JList());
        lists.setUserDirectory(folder.getPath());
        lists.refreshList();
        Vector found = new Vector();
        for (Object path : lists.getTestVector()) {
            found.add(folder.toPath().relativize(new File(path.toString()).toPath()).toString());
        }
        found.sort(null);
        assertEquals("[A.class, A.java, sub/Makefile, sub/b.c]", found.toString());
        lists.setUserDirectory(new File(folder, "gone").getPath());
        lists.refreshList();
        assertEquals("[file not found : gone]", lists.getTestVector().toString());
    }

    @Test
    public void selectElementsPicksTheRowUnderThePointerAndAddsWithControl() {
        JList list = new JList(new String[] {"a", "b", "c"});
        list.setSize(100, 60);
        assertTrue(tester.selectElements(list, 25));
        assertEquals(1, list.getSelectedIndex());
        tester.setControlState(true);
        assertTrue(tester.selectElements(list, 45));
        tester.setControlState(false);
        assertEquals("[b, c]", list.getSelectedValuesList().toString());
        assertFalse(tester.selectElements(list, 65));
        assertEquals("[b, c]", list.getSelectedValuesList().toString());
    }
}
