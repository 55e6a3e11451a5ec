/*
 * Provides one shared access point to the sample panel's widgets and to the integer codes that tag
 * its messages. Each getter walks from GuiUtilities' right panel to its samplePanel at call time,
 * so it returns whatever panel is installed there rather than a stored reference.
 */
package dortavia.application.sample;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dortavia.util.GuiUtilities;

public class SampleUtilities
{
	private static final SampleUtilities utilities = new SampleUtilities();
	private GuiUtilities guiutilities = GuiUtilities.getInstance();

	/**
	 * These codes are sent as the message type and matched in SampleManager, so they must stay
	 * distinct and be the same on every peer.
	 */
	public static final int WHITE = 1;
	public static final int BLUE = 2;
	public static final int MESSAGE = 3;

	public SampleUtilities()
	{
	}


	/**
	 * Returns the eagerly created static instance, the same object on every call, even though the
	 * public constructor lets others be made.
	 */
	public static SampleUtilities getInstance()
	{
		return utilities;
	}

    public JTextField getInputField() {
        return guiutilities.getRightPanel().samplePanel.inputField;
    }

    public JLabel getMessageLabel() {
        return guiutilities.getRightPanel().samplePanel.messageLabel;
    }

    public JPanel getCanvasPanel() {
        return guiutilities.getRightPanel().samplePanel.canvasPanel;
    }

    public JButton getBlueButton() {
        return guiutilities.getRightPanel().samplePanel.blueButton;
    }

    public JButton getWhiteButton() {
        return guiutilities.getRightPanel().samplePanel.whiteButton;
    }
}
