/*
 * Shows details of the current room in a read-only column of titled text fields. The fields are
 * room name, description and ID, then the chair peer and the presentation peer. Other code fills
 * in the values through the public field references; chair and presentation start as "None" and
 * the rest start empty. Each field carries its caption in its own TitledBorder and keeps a white
 * background despite being non-editable.
 */
package dortavia.gui;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class InformationPanel extends JPanel
{
	private JPanel rightPanel;	// 右サイドのパネル
	public JTextField roomNameField;        // 部屋の名前を表示するテキストフィールド
	public JTextField roomIDField;          // 部屋のIDを表示するテキストフィールド
	public JTextField roomDescField;        // 部屋の説明を表示するテキストフィールド
	public JTextField pipeNameField;        // パイプの名前を表示するテキストフィールド
	public JTextField pipeIDField;          // パイプのIDを表示するテキストフィールド
	public JTextField chairField;           //議長を表示するテキストフィールド
	public JTextField presentationField;    //プレゼン者を表示するテキストフィールド

	private TitledBorder roomNameBorder;	// 部屋の名前のボーダー
	private TitledBorder roomIDBorder;		// 部屋のIDのボーダー
	private TitledBorder roomDescBorder;	// 部屋の説明のボーダー
	private TitledBorder pipeNameBorder;	// パイプの名前のボーダー
	private TitledBorder pipeIDBorder;		// パイプのIDのボーダー
    private TitledBorder chairBorder;       //議長表示のボーダー
    private TitledBorder presentationBorder;    //プレゼン者のボーダー

	//====================================================
	/**
	 *infoパネルクラスのデフォルトコンストラクタ
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public InformationPanel()
	{
        // With a non-zero row count, GridLayout works out the columns from the number of children.
        // With rightPanel as the only child, it fills the whole panel.
        this.setLayout(new java.awt.GridLayout(1,2));
        initComponents();

	}

	//====================================================
	/**
	 *infoPanelクラスにコンポーネントをセットするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void initComponents(){
		// テキストフィールドを並べるパネルを作成
		rightPanel = new JPanel(new java.awt.GridLayout(5,1));

		//各テキストフィールドを作成
        roomNameBorder = new TitledBorder("Room Name");
		roomNameField = new JTextField("");
		roomNameField.setEditable(false);
		roomNameField.setBorder(roomNameBorder);
		roomNameField.setBackground(Color.WHITE);

        roomIDBorder = new TitledBorder("Room ID");
		roomIDField = new JTextField("");
		roomIDField.setEditable(false);
		roomIDField.setBorder(roomIDBorder);
		roomIDField.setBackground(Color.WHITE);

        roomDescBorder = new TitledBorder("Room Description");
		roomDescField = new JTextField("");
		roomDescField.setEditable(false);
		roomDescField.setBorder(roomDescBorder);
		roomDescField.setBackground(Color.WHITE);

        pipeNameBorder = new TitledBorder("Pipe Name");
		pipeNameField = new JTextField("");
		pipeNameField.setEditable(false);
		pipeNameField.setBorder(pipeNameBorder);
		pipeNameField.setBackground(Color.WHITE);

        pipeIDBorder = new TitledBorder("Pipe ID");
		pipeIDField = new JTextField("");
		pipeIDField.setEditable(false);
		pipeIDField.setBorder(pipeIDBorder);
		pipeIDField.setBackground(Color.WHITE);

        chairBorder = new TitledBorder("Chair Peer");
		// Shows "None" until other code sets a chair peer; the presentation field below starts the
		// same way.
		chairField = new JTextField("None");
		chairField.setEditable(false);
		chairField.setBorder(chairBorder);
		chairField.setBackground(Color.WHITE);

        presentationBorder = new TitledBorder("Presentation Peer");
		presentationField = new JTextField("None");
		presentationField.setEditable(false);
		presentationField.setBorder(presentationBorder);
		presentationField.setBackground(Color.WHITE);

		// The grid has exactly five rows, and five fields are added in this order. The description
		// sits above the ID, which differs from the order in which the fields are declared.
		rightPanel.add(roomNameField);
		rightPanel.add(roomDescField);
		rightPanel.add(roomIDField);
        rightPanel.add(chairField);
        rightPanel.add(presentationField);
        // rightPanel becomes this panel's only child.
        add(rightPanel);
    }
}
