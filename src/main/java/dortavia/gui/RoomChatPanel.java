/*
 * Builds the room chat view: a read-only, scrollable transcript above a one-line input. Pressing
 * Enter in the input fires an action event handled by its own ChatEventListener, and other code
 * appends messages through the public chatArea field.
 */
package dortavia.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import dortavia.gui.event.ChatEventListener;

public class RoomChatPanel extends JPanel{
    public JTextArea chatArea;
    public JTextField chatInput;
    public JScrollPane chatPane;

    public RoomChatPanel() {
        this.setLayout(new java.awt.BorderLayout(5,5));
        initComponents();
    }

    private void initComponents() {
        chatArea = new JTextArea(5,5);
        chatArea.setEditable(false);
        chatPane = new JScrollPane(chatArea);

        chatInput = new JTextField("",20);
        chatInput.addActionListener(new ChatEventListener());

        add(chatPane,BorderLayout.CENTER);
        add(chatInput,BorderLayout.SOUTH);
    }
}
