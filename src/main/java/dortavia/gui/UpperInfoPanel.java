/*
 * Shows the local peer's status at the top of the left panel. Four read-only titled fields, for
 * peer name, room name, collaboration mode and identity, are stacked in a 4x1 grid with a progress
 * bar beneath them. Other code fills the fields and drives the bar through the public references.
 */
package dortavia.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class UpperInfoPanel extends JPanel
{
	public JTextField myNameField;
	public JTextField myRoomField;
	public JTextField modeTextField;
	public JTextField identityField;
	public JProgressBar progressBar;

	private JPanel myInfoPanel;

	/**
	 * The progress bar runs from 0 to 100, so its value equals the percentage shown; for example,
	 * 25 fills a quarter of the bar.
	 */
	private final static int MIN = 0;
	private final static int MAX = 100;

	public UpperInfoPanel()
	{
		this.setLayout(new java.awt.BorderLayout(3,3));

		TitledBorder tb_myName = new TitledBorder("Peer Name");
		TitledBorder tb_myGroup = new TitledBorder("Room Name");
		TitledBorder modeBorder = new TitledBorder("Collaboration Mode");
		TitledBorder identityBorder = new TitledBorder("My Identity");

		myNameField = new JTextField();
        myNameField.setHorizontalAlignment(SwingConstants.LEFT);
		myNameField.setEditable(false);
		myNameField.setBorder(tb_myName);
		myNameField.setBackground(Color.white);

		myRoomField = new JTextField();
        myRoomField.setHorizontalAlignment(SwingConstants.LEFT);
		myRoomField.setEditable(false);
		myRoomField.setBorder(tb_myGroup);
		myRoomField.setBackground(Color.white);

		modeTextField = new JTextField();
		modeTextField.setHorizontalAlignment(SwingConstants.LEFT);
		modeTextField.setForeground(Color.blue);
		// The mode field and the identity field use blue, bold, 12-point text. If no installed
		// font family has the name given, AWT substitutes a default family.
		modeTextField.setFont(new Font("A",Font.BOLD,12));
		modeTextField.setEditable(false);
		modeTextField.setBorder(modeBorder);
		modeTextField.setBackground(Color.white);

		identityField = new JTextField();
		identityField.setHorizontalAlignment(SwingConstants.LEFT);
		identityField.setForeground(Color.blue);
		identityField.setFont(new Font("A",Font.BOLD,12));
		identityField.setEditable(false);
		identityField.setBorder(identityBorder);
		identityField.setBackground(Color.white);

        myInfoPanel = new JPanel(new java.awt.GridLayout(4,1));

		myInfoPanel.add(myNameField);
		myInfoPanel.add(myRoomField);
        myInfoPanel.add(modeTextField);
        myInfoPanel.add(identityField);

		progressBar = new JProgressBar(MIN,MAX);

		add(myInfoPanel,BorderLayout.CENTER);
        add(progressBar,BorderLayout.SOUTH);
    }
}
