/*
 * Builds the application's menu bar with four menus in this order: File, Oper, Mode and Help. Each
 * item gets its own MenuBarListener and an action command string. The items are kept in public
 * fields so other code can enable or disable them as the session changes. Leave, Discussion and
 * Presentation start disabled, and every other item starts enabled.
 */
package dortavia.gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import dortavia.gui.event.MenuBarListener;

public class DortaviaMenuBar extends JMenuBar
{
	// Fileメニュー
	public JMenuItem exitMenuItem;

	// Operメニュー
	public JMenuItem createMenuItem;
	public JMenuItem joinMenuItem;
	public JMenuItem leaveMenuItem;
	public JMenuItem refleshMenuItem;

	// Modeメニュー
	public JMenuItem discussMenuItem;	// Discussion Mode
	public JMenuItem presenMenuItem;	// Presentation Mode

	// ヘルプメニュー
	public JMenuItem helpMenuItem;
	public JMenuItem aboutMenuItem;

	//====================================================
	/**
	 *DortaviaMenuBarクラスのデフォルトコンストラクタ
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public DortaviaMenuBar()
	{
		// All four menus and every item field are filled here, so none of the public item fields
		// is null once the constructor returns.
		initComponents();
	}

	//====================================================
	/**
	 *DortaviaMenuBarクラスのコンポーネントをセットするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void initComponents()
	{
		JMenu fileMenu = createFileMenu();
		JMenu operMenu = createOperMenu();
		JMenu modeMenu = createModeMenu();
		JMenu helpMenu = createHelpMenu();

		add(fileMenu);
		add(operMenu);
		add(modeMenu);
		add(helpMenu);
	}

	//====================================================
	/**
	 *ファイルメニューを作成するメソッド
	 * @param  なし
	 * @return 作成したメニュー
	 * @see　なし
	 */
	//----------------------------------------------------
	private JMenu createFileMenu()
	{
		// The "(F)" is only part of the label text; no mnemonic key is set on this menu, and the
		// same holds for the other three menus.
		JMenu menu = new JMenu("File(F)");

		exitMenuItem = new JMenuItem("Exit");
		exitMenuItem.addActionListener(new MenuBarListener());
		// An ActionEvent from this item carries the action command set here, not the label,
		// through getActionCommand.
		exitMenuItem.setActionCommand("Exit");

		menu.add(exitMenuItem);

		return menu;
	}

	//====================================================
	/**
	 *操作メニューを作成するメソッド
	 * @param  なし
	 * @return 作成したメニュー
	 * @see　なし
	 */
	//----------------------------------------------------
	private JMenu createOperMenu()
	{
		JMenu menu	 = new JMenu("Oper(O)");

		createMenuItem = new JMenuItem("Create");
		createMenuItem.addActionListener(new MenuBarListener());
		createMenuItem.setActionCommand("Create");

		joinMenuItem = new JMenuItem("Join");
		joinMenuItem.addActionListener(new MenuBarListener());
		joinMenuItem.setActionCommand("Join");

		leaveMenuItem = new JMenuItem("Leave");
		leaveMenuItem.addActionListener(new MenuBarListener());
		leaveMenuItem.setActionCommand("Leave");
		// Starts disabled, so leaving cannot be chosen until other code enables it through the
		// public field.
		leaveMenuItem.setEnabled(false);

		refleshMenuItem = new JMenuItem("Reflesh");
		refleshMenuItem.addActionListener(new MenuBarListener());
		// Code that compares action commands must use exactly the string "Reflesh", which is what
		// both the label and the command hold.
		refleshMenuItem.setActionCommand("Reflesh");

		menu.add(createMenuItem);
		menu.add(joinMenuItem);
		menu.add(leaveMenuItem);
		menu.add(refleshMenuItem);

		return menu;
	}

	//====================================================
	/**
	 *モードメニューを作成するメソッド
	 * @param  なし
	 * @return 作成したメニュー
	 * @see　なし
	 */
	//----------------------------------------------------
	private JMenu createModeMenu()
	{
        JMenu menu	= new JMenu("Mode(M)");

		discussMenuItem = new JMenuItem("Discussion");
		discussMenuItem.addActionListener(new MenuBarListener());
		// The command "Discuss" differs from the visible label "Discussion", so a listener
		// matching on the command must use the short form.
		discussMenuItem.setActionCommand("Discuss");
		discussMenuItem.setEnabled(false);

        presenMenuItem = new JMenuItem("Presentation");
		presenMenuItem.addActionListener(new MenuBarListener());
		// Likewise the command here is "Presen", not the label "Presentation".
		presenMenuItem.setActionCommand("Presen");
		// Both mode items start disabled and stay that way until other code turns them on.
		presenMenuItem.setEnabled(false);

		menu.add(discussMenuItem);
		menu.add(presenMenuItem);

		return menu;
	}

	//====================================================
	/**
	 *ヘルプメニューを作成するメソッド
	 * @param  なし
	 * @return 作成したメニュー
	 * @see　なし
	 */
	//----------------------------------------------------
	private JMenu createHelpMenu()
	{
		JMenu menu	= new JMenu("Help(H)");

		helpMenuItem = new JMenuItem("Help");
		helpMenuItem.addActionListener(new MenuBarListener());
		helpMenuItem.setActionCommand("Help");

		aboutMenuItem = new JMenuItem("About");
		aboutMenuItem.addActionListener(new MenuBarListener());
		aboutMenuItem.setActionCommand("About");

		menu.add(helpMenuItem);
		menu.add(aboutMenuItem);

		return menu;
	}
}
