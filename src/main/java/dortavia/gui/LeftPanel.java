/*
 * Builds the left side of the main window: an UpperInfoPanel at the top and a DortaviaTree in a
 * scroll pane that fills the rest. After building its children, the panel registers itself with
 * the shared GuiUtilities instance so other code can reach the tree and the info fields.
 */
package dortavia.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import dortavia.gui.tree.DortaviaTree;
import dortavia.util.GuiUtilities;

public class LeftPanel extends JPanel
{
	private GuiUtilities guimanager;
	public UpperInfoPanel upper;		// メインウインドウのアッパーインフォパネル
	public DortaviaTree tree;					// メインウインドウのツリーパネル
	private JPanel buttom;							// TomscopのButtom Panel

	//====================================================
	/**
	 *LeftPanelクラスのデフォルトコンストラクタ
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public LeftPanel()
	{
		guimanager = GuiUtilities.getInstance();
		initComponents();
		// Registered only after initComponents, so upper and tree are already non-null when other
		// code fetches this panel.
		guimanager.setLeftPanel(this);
	}

	//====================================================
	/**
	 *LeftPanelクラスのコンポーネントをセットするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void initComponents()
	{
        this.setLayout(new java.awt.BorderLayout(1,1));

		upper = new UpperInfoPanel();
		tree = new DortaviaTree();
        // A 1x1 grid makes the scroll pane fill the whole center area. Scroll bars appear only
        // when the tree outgrows it.
        buttom = new JPanel(new java.awt.GridLayout(1,1));
		buttom.add(new JScrollPane(tree,
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));

		add(upper,BorderLayout.NORTH);
        add(buttom,BorderLayout.CENTER);
    }
}
