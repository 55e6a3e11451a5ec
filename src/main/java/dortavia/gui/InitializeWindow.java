/*
 * Shows an undecorated splash window while the application starts. It picks one of two images at
 * random, puts a message label beneath it, sizes the window to fit and centers it on the screen.
 * Callers show it with showInitializeWindow, update the message through setLabelMessage as startup
 * proceeds, and close it with hideInitializeWindow, which also disposes it.
 */
package dortavia.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import dortavia.util.ResourceUtilities;

public class InitializeWindow extends JWindow
{
	private Toolkit toolkit;

    private JLabel imageLabel;   //起動画像を表示するラベル
    private JLabel messageLabel; //起動中のメッセージを表示するラベル

    private Random r = new Random();

    public InitializeWindow(){
		initComponents();
	}

	//====================================================
	/**
	 *JWindowにコンポーネントをセットするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void initComponents(){

        // 起動画像は2種類からランダムに選ぶ
        int choice = r.nextInt(2);
        // nextInt(2) returns 0 or 1 with equal chance, so each image is shown about half the time.
        if (choice == 0){
            imageLabel = new JLabel(ResourceUtilities.imageIcon);
        } else {
            imageLabel = new JLabel(ResourceUtilities.imageIcon2);
        }

		// Starts with empty text; setLabelMessage replaces it later.
		messageLabel = new JLabel("",SwingConstants.CENTER);

		// Toolkitを取得
		toolkit = Toolkit.getDefaultToolkit();

		getContentPane().add(imageLabel,BorderLayout.CENTER);
        getContentPane().add(messageLabel,BorderLayout.SOUTH);
        // pack must run before centering, and toolkit must already be set, because
        // setCenterPosition reads the screen size from it.
        pack();
		setCenterPosition();
	}

	//====================================================
	/**
	 *ラベルにメッセージをセットするメソッド
	 * @param  ラベルにセットするメッセージ
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public void setLabelMessage(String message) {
		messageLabel.setText(message);
	}

	//====================================================
	/**
	 *インスタンスを表示させるメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public void showInitializeWindow() {
		setVisible(true);
	}

	//====================================================
	/**
	 *インスタンスを非表示にするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	public void hideInitializeWindow() {
		setVisible(false);
		// dispose releases the window's native resources after it is hidden.
		dispose();
	}

	//====================================================
	/**
	 *アイコンラベルをセンタリングするメソッド
	 * @param  なし
	 * @return なし
	 * @see　なし
	 */
	//----------------------------------------------------
	private void setCenterPosition() {
        // Centers on the image label's preferred size rather than the whole window. For example, a
        // 1920x1080 screen and a 400x300 image give the location (760, 390).
        Dimension screenSize = toolkit.getScreenSize();
		Dimension labelSize = imageLabel.getPreferredSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		int labelWidth = labelSize.width;
        int labelHeight = labelSize.height;
		setLocation(((screenWidth / 2)-(labelWidth / 2)),((screenHeight / 2)-(labelHeight / 2)));
	}
}
