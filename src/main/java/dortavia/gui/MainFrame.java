/*
 * Builds the main application window. It sets a look and feel, puts the left and right panels side
 * by side in a split pane below the menu bar, names the tree's root node and attaches component
 * and window listeners. Both panels register themselves with the shared GuiUtilities while they
 * are being built, and the frame registers itself afterwards, so all three are in place once the
 * constructor returns.
 */
package dortavia.gui;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.tree.DefaultMutableTreeNode;

import dortavia.gui.event.ComponentEventListener;
import dortavia.gui.event.DortaviaWindowListener;
import dortavia.gui.tree.DortaviaNode;
import dortavia.util.GuiUtilities;

public class MainFrame extends JFrame
{

	private GuiUtilities guimanager;
	public Container contentPane;
	public DefaultMutableTreeNode root;	// ツリーのルートノード
	public DortaviaMenuBar menuBar;			// メニューバー
	public LeftPanel leftPanel;			// 左側のパネル
	public RightPanel rightPanel;

  	private JSplitPane splitPane;

	//====================================================
	/**
	 *MainFrameクラスのコンストラクタ
	 * @param  title フレームのタイトル
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public MainFrame(String title)
	{
        super();
        guimanager = GuiUtilities.getInstance();

        setTitle(title);

		// Places the frame at (10, 10) with a size of 850 by 700 pixels.
		setBounds(10,10,850,700);

		try
  		{
  			// Set before initComponents so the components created there take on this look and
  			// feel. If any of the caught exceptions occurs, it is printed and the current look and
  			// feel stays in effect.
  			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
  		}
  		catch(UnsupportedLookAndFeelException ex)
  		{
  			System.out.println(ex);
  		}
  		catch(ClassNotFoundException ex)
  		{
  			System.out.println(ex);
  		}
  		catch(InstantiationException ex)
  		{
  			System.out.println(ex);
  		}
  		catch(IllegalAccessException ex)
		{
			System.out.println(ex);
		}

		initComponents();
		guimanager.setDortaviaFrame(this);
	}

	//====================================================
	/**
	 *MainFrameクラスのコンポーネントをセットするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void initComponents()
	{
		// 各コンポーネントを作成
		menuBar = new DortaviaMenuBar();
		setJMenuBar(menuBar);

		leftPanel = new LeftPanel();
		rightPanel = new RightPanel();

		// スプリットペインを作成
		splitPane = new JSplitPane();
		splitPane.setBorder(BorderFactory.createEtchedBorder());
		splitPane.setLeftComponent(leftPanel);
		splitPane.setRightComponent(rightPanel);

		// フレームのレイアウトは、ボーダーレイアウト
		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		contentPane.add(splitPane,BorderLayout.CENTER);

		// Reads the root of the tree built inside LeftPanel, so leftPanel must be created first;
		// the cast needs the root to be a DortaviaNode.
		root = (DortaviaNode)leftPanel.tree.model.getRoot();
		// The root's user object becomes the string "DORTAVIA", which a default tree renderer
		// shows as the root's label.
		root.setUserObject("DORTAVIA");

		// イベントリスナの取り付け
		addComponentListener(new ComponentEventListener());
		addWindowListener(new DortaviaWindowListener());
	}
}
