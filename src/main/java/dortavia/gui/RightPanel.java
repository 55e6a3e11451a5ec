/*
 * Builds the right side of the main window as a vertical split. The upper tab pane holds the
 * information panel and the application panels; the lower one holds the community chat, room chat
 * and console. Each tab pane has its own TabChangeListener. The lower tabs are colored so that the
 * first starts highlighted in blue and the others in light gray. Once its children exist, the
 * panel registers itself with the shared GuiUtilities, and other code reaches the panels through
 * its public fields.
 */
package dortavia.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import dortavia.application.jointdrawpad.JointDrawPadPanel;
import dortavia.application.remotetester.TestTab;
import dortavia.application.sample.SamplePanel;
import dortavia.application.sharedbrowser.BrowserPanel;
import dortavia.application.sharedfolder.SharedFolderPanel;
import dortavia.application.subaruavatar.SubaruAvatarPanel;
import dortavia.gui.event.TabChangeListener;
import dortavia.util.GuiUtilities;

public class RightPanel extends JPanel
{
	private GuiUtilities guimanager;

	public JointDrawPadPanel jointDrawPadPanel;					//教育支援
	public BrowserPanel browserPanel;	//資源共有
    public SamplePanel samplePanel;     //サンプル
	public CommunityChatPanel communityChatPanel;					//PeerGroup全員に対するチャット

    public SharedFolderPanel sharePanel;
    public RoomChatPanel roomChatPanel;
	public ConsolePanel consolePanel;			// Consoleパネル
	public InformationPanel infoPanel;					// Information パネル
    public TestTab testPanel;
    public SubaruAvatarPanel subaruPanel;
	public JTabbedPane upperTabPane;			// アッパータブペイン
    public JTabbedPane buttomTabPane;			// ボトムタブペイン
	public JPanel statusBar;				//ステータスバー
	public JLabel status;					//ステータス表示ラベル
	public JButton dModeButton;						//Discuss Mode転換ボタン
	public JButton pModeButton;						//Present Mode転換ボタン
	public JPanel modePanel;				//Modeボタン配置パネル
	public JToolBar toolBar;				// ツールバー
    private JSplitPane splitPane;

	//====================================================
	/**
	 *RightPaneクラスのデフォルトコンストラクタ
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public RightPanel()
	{
		super();
        this.setLayout(new java.awt.BorderLayout(1,1));
        guimanager = GuiUtilities.getInstance();
		initComponents();
		// Registered after initComponents, so every public panel field is already filled when
		// other code looks it up.
		guimanager.setRightPanel(this);
	}

	//====================================================
	/**
	 *RightPaneクラスのコンポーネントをセットするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void initComponents()
	{
        infoPanel = new InformationPanel();
        jointDrawPadPanel = new JointDrawPadPanel();
        browserPanel = new BrowserPanel();
        sharePanel = new SharedFolderPanel();
        testPanel = new TestTab();
        samplePanel = new SamplePanel();
        subaruPanel = new SubaruAvatarPanel();

		/*アッパータブの作成*/
		upperTabPane = new JTabbedPane(); //タブペインを生成
		// Tab indices follow insertion order: Information 0, Browser 1, Shared Folder 2, Joint
		// Draw Pad 3, SampleApplication 4, SubaruAvatar 5 and RemoteTester 6. Any code that
		// selects or checks tabs by index depends on this order.
		upperTabPane.addTab("Information", infoPanel);
        upperTabPane.addTab("Browser",browserPanel);
        upperTabPane.addTab("Shared Folder",sharePanel);
        upperTabPane.addTab("Joint Draw Pad",jointDrawPadPanel);
        upperTabPane.addTab("SampleApplication",samplePanel);
        upperTabPane.addTab("SubaruAvatar",subaruPanel);
        upperTabPane.addTab("RemoteTester",testPanel);
        upperTabPane.addChangeListener(new TabChangeListener());

		/*ボトムタブの作成*/
        communityChatPanel = new CommunityChatPanel();
        roomChatPanel = new RoomChatPanel();
		consolePanel = new ConsolePanel();
		buttomTabPane = new JTabbedPane(); //タブペインを生成
		buttomTabPane.addTab("CommunityChat", communityChatPanel);
        buttomTabPane.addTab("RoomChat", roomChatPanel);
		buttomTabPane.addTab("Console",consolePanel);
        buttomTabPane.addChangeListener(new TabChangeListener());
		// 現在選択されているタブの色を変える
		buttomTabPane.setBackgroundAt(0,Color.BLUE);
		buttomTabPane.setForegroundAt(0,Color.WHITE);
		buttomTabPane.setForegroundAt(1,Color.WHITE);
        buttomTabPane.setBackgroundAt(1,Color.LIGHT_GRAY);
        buttomTabPane.setForegroundAt(2,Color.WHITE);
		buttomTabPane.setBackgroundAt(2,Color.LIGHT_GRAY);

		// スプリットペインを構成
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upperTabPane, buttomTabPane);
		// Puts the divider 450 pixels from the top, giving the upper tabs that height and the
		// lower tabs the rest of the panel.
		splitPane.setDividerLocation(450);

		// ツールバーの作成
		toolBar = new JToolBar();

		// The split pane is this panel's only child and fills the center.
		add(splitPane,BorderLayout.CENTER);
	}
}
