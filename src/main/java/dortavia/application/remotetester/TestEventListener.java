package dortavia.application.remotetester;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;

/**
 * Listener shared by every button, list and menu item of the remote test tab. Commands go to each
 * selected member of the device list by name, so only that peer acts on them.
 */
public class TestEventListener implements ActionListener, MouseListener, KeyListener{

  private TestUtilities testUtilities = TestUtilities.getInstance();
  private PeerUtilities peerutilities = PeerUtilities.getInstance();
  private RoomMsgSender roomsender = new RoomMsgSender();
  // program argument for Run, by member name
  private Hashtable arguments = new Hashtable();

  public void actionPerformed(ActionEvent e){
    TestTab tab = testUtilities.getTestTab();
    Object source = e.getSource();
    if(source == tab.fld_referenceBtn){
      JFileChooser chooser = new JFileChooser(tab.pathField.getText());
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if(chooser.showOpenDialog(tab) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null){
        tab.pathField.setText(chooser.getSelectedFile().getAbsolutePath());
      }
    }else if(source == tab.fld_setBtn){
      if(tab.fld_setBtn.isSelected()){
        testUtilities.setUserDirectory(tab.pathField.getText());
        testUtilities.refreshList();
      }
      testUtilities.getTestFileList().setEnabled(tab.fld_setBtn.isSelected());
    }else if(source == tab.cnt_refreshBtn){
      testUtilities.refreshList();
      testUtilities.getRoomMemberList().setListData(new Vector(peerutilities.getRoomPeerList()));
    }else if(source == tab.cnt_selAllBtn){
      JList members = testUtilities.getRoomMemberList();
      members.setSelectionInterval(0, members.getModel().getSize()-1);
    }else if(source == tab.sf_sendBtn || source == tab.sendItem){
      sendCommand(TestUtilities.SEND_FILE);
    }else if(source == tab.sf_makeBtn || source == tab.makeItem){
      sendCommand(TestUtilities.COMPILE_FILE);
    }else if(source == tab.sf_runBtn || source == tab.runItem){
      sendCommand(TestUtilities.RUN_FILE);
    }else if(source == tab.sf_stopBtn){
      sendCommand(TestUtilities.STOP_FILE);
    }
    if(source == tab.configBtn || source == tab.setCpItem){
      String classpath = JOptionPane.showInputDialog(tab, "classpath", testUtilities.getUserClasspath());
      if(classpath != null){
        testUtilities.setUserClasspath(classpath);
      }
    }
    if(source == tab.configBtn || source == tab.setArgItem){
      String argument = JOptionPane.showInputDialog(tab, "argument");
      Object[] members = testUtilities.getRoomMemberList().getSelectedValues();
      for(int i=0; argument != null && i<members.length; i++){
        arguments.put(members[i], argument);
      }
    }
  }

  /**
   * Sends one command to each selected member, for each selected file where the command takes one.
   */
  private void sendCommand(int command){
    String myName = peerutilities.getPeerName();
    Object[] members = testUtilities.getRoomMemberList().getSelectedValues();
    Vector files = testUtilities.getSelectedFiles();
    String classpath = testUtilities.getUserClasspath();
    for(int i=0; i<members.length; i++){
      String member = members[i].toString();
      if(testUtilities.getTestTab().cnt_remOnlyBtn.isSelected() && member.equals(myName)){
        continue;
      }
      if(command == TestUtilities.STOP_FILE){
        roomsender.sendRoomMsg(DefinitionUtilities.SHERECOMPILER, command, myName, member);
        continue;
      }
      for(int j=0; j<files.size(); j++){
        File file = new File(files.elementAt(j).toString());
        if(command == TestUtilities.SEND_FILE){
          roomsender.sendRoomMsg(DefinitionUtilities.SHERECOMPILER, command, myName, member, file.getName(), file.getPath(), file);
        }else if(command == TestUtilities.COMPILE_FILE){
          roomsender.sendRoomMsg(DefinitionUtilities.SHERECOMPILER, command, myName, member, file.getName(), classpath == null ? "" : classpath);
        }else{
          String argument = (String)arguments.get(member);
          roomsender.sendRoomMsg(DefinitionUtilities.SHERECOMPILER, command, myName, member, file.getName(), argument == null ? "" : argument);
        }
      }
    }
  }

  public void mousePressed(MouseEvent e){
    if(SwingUtilities.isRightMouseButton(e) && e.getSource() instanceof JList){
      JList list = (JList)e.getSource();
      if(list.isEnabled() && testUtilities.selectElements(list, e.getY())){
        if(list == testUtilities.getTestFileList()){
          testUtilities.getCommandPopupMenu().show(list, e.getX(), e.getY());
        }else{
          testUtilities.getMemberPopupMenu().show(list, e.getX(), e.getY());
        }
      }
    }
  }

  public void mouseClicked(MouseEvent e){
  }

  public void mouseReleased(MouseEvent e){
  }

  public void mouseEntered(MouseEvent e){
  }

  public void mouseExited(MouseEvent e){
  }

  public void keyPressed(KeyEvent e){
    if(e.getKeyCode() == KeyEvent.VK_CONTROL){
      testUtilities.setControlState(true);
    }
  }

  public void keyReleased(KeyEvent e){
    if(e.getKeyCode() == KeyEvent.VK_CONTROL){
      testUtilities.setControlState(false);
    }
  }

  public void keyTyped(KeyEvent e){
  }

}
