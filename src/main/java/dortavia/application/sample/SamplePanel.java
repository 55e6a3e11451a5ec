/*
 * Builds the sample panel: a button row at the top, a plain canvas in the centre whose background
 * gets recoloured, and a bottom row split evenly between the text field and the message label. One
 * listener instance serves both buttons and the field and tells them apart by event source. The
 * fields are public because SampleUtilities reaches them through the right panel.
 */
package dortavia.application.sample;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SamplePanel extends JPanel
{
	public JPanel canvasPanel;
    public JPanel buttonPanel;
    public JLabel messageLabel;
    public JButton whiteButton;
    public JButton blueButton;
    public JTextField inputField;
    public JPanel messagePanel;

    /**
     * Shared by all three widgets. It looks them up again through SampleUtilities, so this panel
     * must be the one the right panel holds.
     */
    private SampleEventListener seListener = new SampleEventListener();

	public SamplePanel()
	{
        // The BorderLayout is set before any component is added, so the NORTH, CENTER and SOUTH
        // constraints below take effect.
        setLayout(new BorderLayout());
        initComponents();
	}

    private void initComponents() {
        canvasPanel = new JPanel();

        whiteButton = new JButton("White");
        whiteButton.addActionListener(seListener);
        blueButton = new JButton("Blue");
        blueButton.addActionListener(seListener);
        buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(whiteButton);
        buttonPanel.add(blueButton);

        // Pressing Enter in this field fires an action event, which the listener treats as sending
        // a message.
        inputField = new JTextField("", 30);
        inputField.addActionListener(seListener);

        messageLabel = new JLabel("Message Label");
        // One row and two columns: the field goes left and the label right, each getting equal
        // width.
        messagePanel = new JPanel(new GridLayout(1, 2));
        messagePanel.add(inputField);
        messagePanel.add(messageLabel);

        add(messagePanel, BorderLayout.SOUTH);
        add(canvasPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.NORTH);
    }
}
