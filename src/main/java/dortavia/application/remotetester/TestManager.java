package dortavia.application.remotetester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;

import net.jxta.endpoint.ByteArrayMessageElement;

import dortavia.PCS.TextAreaManager;
import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

/**
 * Carries out the remote test commands that reach this peer (save, compile, run, stop, refresh) in
 * its user directory, and answers the asking peer with a RESULT status code.
 */
public class TestManager {

  private TestUtilities testUtilities = TestUtilities.getInstance();
  private PeerUtilities peerutilities = PeerUtilities.getInstance();
  private GuiUtilities guiutilities = GuiUtilities.getInstance();
  private RoomMsgSender roomsender = new RoomMsgSender();
  private TextAreaManager textAreaManager = new TextAreaManager();
  // the one program started by RUN_FILE, shared by every receiver
  private static Process process;

  /**
   * Stores a received file in the user directory and answers 0 (saved) or 1 (failed).
   */
  public void saveFile(String source, String sourceID, String name, String path, ByteArrayMessageElement element){
    int status = 0;
    try{
      byte[] data = new byte[(int)element.getByteLength()];
      InputStream is = element.getStream();
      is.read(data);
      is.close();
      FileOutputStream os = new FileOutputStream(new File(testUtilities.getUserDirectory(), new File(name).getName()));
      os.write(data);
      os.close();
    }catch(Exception e){
      e.printStackTrace();
      status = 1;
    }
    answer(source, status);
  }

  /**
   * COMPILE_FILE compiles the named file (answers 10 or 11); RUN_FILE starts it, or what Make built
   * from it, (20 or 21) and answers 30 or 31 when it ends.
   */
  public void comprun(int OID, String source, String sourceID, String name, String extra){
    File dir = new File(testUtilities.getUserDirectory());
    File file = new File(dir, new File(name).getName());
    Vector command = new Vector();
    // a source file runs as what Make built from it
    String base = name.indexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
    if(OID == TestUtilities.COMPILE_FILE){
      if(name.endsWith(".java")){
        command.add("javac");
        if(!extra.equals("")){
          command.add("-classpath");
          command.add(extra);
        }
        command.add(file.getPath());
      }else if(name.equals("makefile") || name.equals("Makefile")){
        command.add("make");
        command.add("-f");
        command.add(file.getPath());
      }else if(name.endsWith(".c") || name.endsWith(".cpp")){
        command.add(name.endsWith(".c") ? "gcc" : "g++");
        command.add("-o");
        command.add(new File(dir, base).getPath());
        command.add(file.getPath());
      }
      answer(source, execute(command, dir) == 0 ? 10 : 11);
    }else if(OID == TestUtilities.RUN_FILE){
      if(name.endsWith(".class") || name.endsWith(".java")){
        String classpath = testUtilities.getUserClasspath();
        command.add("java");
        command.add("-classpath");
        command.add(classpath == null ? dir.getPath() : dir.getPath() + File.pathSeparator + classpath);
        command.add(base);
      }else if(name.endsWith(".c") || name.endsWith(".cpp")){
        command.add(new File(dir, base).getPath());
      }else{
        command.add(file.getPath());
      }
      if(!extra.trim().equals("")){
        command.addAll(Arrays.asList(extra.trim().split("\\s+")));
      }
      run(command, dir, source);
    }
  }

  /**
   * STOP_FILE ends the running program and answers 35; REFRESH refills the file list.
   */
  public void stopOrRefresh(int OID, String source){
    if(OID == TestUtilities.STOP_FILE){
      if(!testUtilities.getProcessFinished()){
        testUtilities.setProcessState(false);
        process.destroy();
        answer(source, 35);
      }
    }else if(OID == TestUtilities.REFRESH){
      testUtilities.refreshList();
    }
  }

  /**
   * Shows a RESULT addressed to this peer in the Console tab.
   */
  public void resultCheck(int OID, String source, String dest, int status){
    if(OID == TestUtilities.RESULT && dest.equals(peerutilities.getPeerName())){
      guiutilities.getRightPanel().consolePanel.textArea.append(source + testUtilities.getResultMessage(status));
      textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
    }
  }

  /**
   * Runs a command to its end; returns its exit code, or -1 when there is none or it can't start.
   */
  private int execute(Vector command, File dir){
    try{
      return command.isEmpty() ? -1 : new ProcessBuilder(command).directory(dir).inheritIO().start().waitFor();
    }catch(Exception e){
      e.printStackTrace();
      return -1;
    }
  }

  /**
   * Starts the program unless one is running, and answers when it ends unless stopped by user.
   */
  private void run(Vector command, File dir, final String source){
    if(!testUtilities.getProcessFinished()){
      answer(source, 21);
      return;
    }
    try{
      process = new ProcessBuilder(command).directory(dir).inheritIO().start();
    }catch(Exception e){
      e.printStackTrace();
      answer(source, 21);
      return;
    }
    testUtilities.setProcessFinished(false);
    testUtilities.setProcessState(true);
    answer(source, 20);
    final Process running = process;
    new Thread(){
      public void run(){
        try{
          int exit = running.waitFor();
          if(testUtilities.getProcessState()){
            answer(source, exit == 0 ? 30 : 31);
          }
        }catch(InterruptedException e){
          e.printStackTrace();
        }
        testUtilities.setProcessFinished(true);
      }
    }.start();
  }

  private void answer(String dest, int status){
    roomsender.sendRoomMsg(DefinitionUtilities.SHERECOMPILER, TestUtilities.RESULT, peerutilities.getPeerName(), dest, Integer.toString(status));
  }

}
