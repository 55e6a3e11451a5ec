/*
 * Builds a chat view with a read-only, scrollable transcript above a one-line input. Pressing
 * Enter in the input fires an action event, which its own ChatEventListener handles, and other
 * code writes to the transcript through the public chatArea field.
 */
package dortavia.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import dortavia.gui.event.ChatEventListener;

// PeerGroup全員に関するチャットウィンドウ
public class CommunityChatPanel extends JPanel{
    public JTextArea chatArea;
    public JTextField chatInput;
    public JScrollPane scrollPane;

    public CommunityChatPanel() {
        this.setLayout(new java.awt.BorderLayout(5,5));
        initComponents();
    }

    private void initComponents() {
        chatArea = new JTextArea(5,5);
        // Read-only, so the transcript changes only through code and never by typing.
        chatArea.setEditable(false);
        scrollPane = new JScrollPane(chatArea);

        chatInput = new JTextField("",20);
        chatInput.addActionListener(new ChatEventListener());

        add(scrollPane,BorderLayout.CENTER);
        add(chatInput,BorderLayout.SOUTH);
    }
}
