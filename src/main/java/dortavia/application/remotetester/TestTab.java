/*
 * Builds a Swing panel with a folder toolbar, a command toolbar and a control toolbar above a
 * split pane that holds a device list and a file list, plus two popup menus. A single
 * TestEventListener receives the action, mouse and key events of every button, menu item and list
 * registered here. The lists, both popups and the panel itself are handed to the TestUtilities
 * singleton, so other code can reach them through it. The folder field starts from the singleton's
 * user directory, which is read from the ini file when the singleton is created.
 */
package dortavia.application.remotetester;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

public class TestTab extends JPanel{

  /**
   * Calling getInstance initialises TestUtilities, whose constructor reads the ini file, so the
   * user directory is ready before initComponents reads it.
   */
  private TestUtilities testUtilities = TestUtilities.getInstance();

  private JToolBar fld_toolBar;
  public JLabel folderLabel;
  public JTextField pathField;
  public JButton fld_referenceBtn;
  public JToggleButton fld_setBtn;

  private JToolBar sf_toolBar;
  public JButton sf_sendBtn;
  public JButton sf_makeBtn;
  public JButton sf_runBtn;
  public JButton sf_stopBtn;

  private JToolBar cnt_toolBar;
  public JButton cnt_refreshBtn;
  public JButton cnt_selAllBtn;
  public JToggleButton cnt_remOnlyBtn;
  public JButton configBtn;

  public JList sharedFileList;
  public JScrollPane sf_scr;
  public JList roomMemberList;
  public JScrollPane rm_scr;

  public JPanel toolBarPanel;

  public JSplitPane listPanel;

  public JPopupMenu comPopup;
  public JMenuItem makeItem;
  public JMenuItem runItem;
  public JMenuItem sendItem;

  public JPopupMenu memPopup;
  public JMenuItem setCpItem;
  public JMenuItem setArgItem;

  /**
   * コンストラクタ
   */
  public TestTab(){
    // The toolbars go to NORTH and the split pane to CENTER, so the lists take all remaining
    // space; the gaps are 1 pixel.
    setLayout(new BorderLayout(1,1));
    initComponents();
  }

  private void initComponents(){
    // This one instance is registered below on every button, menu item, list and the command
    // popup.
    TestEventListener TEL = new TestEventListener();
    //Folder
    fld_toolBar = new JToolBar();
    fld_toolBar.setFloatable(false);
    folderLabel = new JLabel("Folder: ");
    // Starts with the [Test] user_dir value from the ini file, or c:\ when that key is absent; 20
    // is the column count used for the preferred width.
    pathField = new JTextField(testUtilities.getUserDirectory(), 20);
    fld_referenceBtn = new JButton("Reference");
    fld_referenceBtn.addActionListener(TEL);
    // A toggle button keeps its pressed state between clicks, unlike the plain buttons around it.
    fld_setBtn = new JToggleButton(" Set ");
    fld_setBtn.addActionListener(TEL);
    fld_toolBar.add(folderLabel);
    fld_toolBar.add(pathField);
    fld_toolBar.add(fld_referenceBtn);
    fld_toolBar.add(fld_setBtn);

    //Command
    sf_toolBar = new JToolBar();
    sf_toolBar.setFloatable(false);
    sf_sendBtn = new JButton("Send");
    sf_sendBtn.addActionListener(TEL);
    sf_makeBtn = new JButton("Make");
    sf_makeBtn.addActionListener(TEL);
    sf_runBtn = new JButton("Run");
    sf_runBtn.addActionListener(TEL);
    sf_stopBtn = new JButton("Stop");
    sf_stopBtn.addActionListener(TEL);
    sf_toolBar.add(sf_sendBtn);
    sf_toolBar.add(sf_makeBtn);
    sf_toolBar.add(sf_runBtn);
    sf_toolBar.add(sf_stopBtn);

    //Control
    cnt_toolBar = new JToolBar();
    cnt_toolBar.setFloatable(false);
    cnt_refreshBtn = new JButton("Refresh");
    cnt_refreshBtn.addActionListener(TEL);
    cnt_selAllBtn = new JButton("SelectAll");
    cnt_selAllBtn.addActionListener(TEL);
    cnt_remOnlyBtn = new JToggleButton("RemoteOnly");
    cnt_remOnlyBtn.addActionListener(TEL);
    cnt_toolBar.add(cnt_refreshBtn);
    cnt_toolBar.add(cnt_selAllBtn);
    cnt_toolBar.add(cnt_remOnlyBtn);

    configBtn = new JButton("Config...");
    configBtn.addActionListener(TEL);

    //ユーザーリスト
    roomMemberList = new JList();
    roomMemberList.setFont(new Font("",Font.PLAIN,13));
    roomMemberList.addMouseListener(TEL);
    roomMemberList.addKeyListener(TEL);
    // Stored in the singleton so other code can fetch this list through getRoomMemberList.
    testUtilities.setRoomMemberList(roomMemberList);
    rm_scr = new JScrollPane(roomMemberList);
    rm_scr.setBorder(new TitledBorder("Device List"));
    // A minimum width of 100 lets the split pane shrink the device list to the divider position
    // set below.
    rm_scr.setMinimumSize(new Dimension(100,1));
    rm_scr.setBackground(Color.WHITE);

    //ファイルリスト
    TitledBorder sf_titleBorder = new TitledBorder("File List");
    sharedFileList = new JList();
    sharedFileList.setFont(new Font("",Font.PLAIN,13));
    sharedFileList.addMouseListener(TEL);
    sharedFileList.addKeyListener(TEL);
    // The file list starts disabled; nothing in this constructor enables it.
    sharedFileList.setEnabled(false);
    testUtilities.setTestFileList(sharedFileList);
    sf_scr = new JScrollPane(sharedFileList);
    sf_scr.setBorder(sf_titleBorder);
    sf_scr.setBackground(Color.WHITE);

    //add
    toolBarPanel = new JPanel(new BorderLayout(5,5));
    toolBarPanel.add(fld_toolBar, BorderLayout.NORTH);
    // WEST, CENTER and EAST put the command toolbar, the control toolbar and the Config button on
    // one row beneath the folder toolbar.
    toolBarPanel.add(sf_toolBar, BorderLayout.WEST);
    toolBarPanel.add(cnt_toolBar, BorderLayout.CENTER);
    toolBarPanel.add(configBtn, BorderLayout.EAST);

    listPanel = new JSplitPane();
    listPanel.setLeftComponent(rm_scr);
    listPanel.setRightComponent(sf_scr);
    // 100 pixels matches the device list's minimum width.
    listPanel.setDividerLocation(100);


    //メインパネルに配置
    add(toolBarPanel, BorderLayout.NORTH);
    add(listPanel, BorderLayout.CENTER);

    comPopup = new JPopupMenu();
    sendItem = new JMenuItem("send");
    sendItem.addActionListener(TEL);
    makeItem = new JMenuItem("make");
    makeItem.addActionListener(TEL);
    runItem = new JMenuItem("run");
    runItem.addActionListener(TEL);
    comPopup.add(sendItem);
    comPopup.add(makeItem);
    comPopup.add(runItem);
    // The popup itself also gets the mouse listener, not only its items.
    comPopup.addMouseListener(TEL);
    testUtilities.setCommandPopupMenu(comPopup);

    memPopup = new JPopupMenu();
    setCpItem = new JMenuItem("set classpath");
    setCpItem.addActionListener(TEL);
    setArgItem = new JMenuItem("set argument");
    setArgItem.addActionListener(TEL);
    memPopup.add(setCpItem);
    memPopup.add(setArgItem);
    testUtilities.setMemberPopupMenu(memPopup);

    // Registered last, after every component exists, so getTestTab returns a fully built panel.
    testUtilities.setTestTab(this);

  }

}
