/*
 * Shows a single scrollable text area that fills the panel. Unlike the chat panels, it stays
 * editable and has no input line, so output is written through the public textArea field.
 */
package dortavia.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConsolePanel extends JPanel{
    public JTextArea textArea;
    public JScrollPane scrollPane;

    public ConsolePanel(){
        this.setLayout(new java.awt.BorderLayout(5,5));
        initComponents();
    }

    private void initComponents() {
        textArea = new JTextArea(5,5);
        scrollPane = new JScrollPane(textArea);
        add(scrollPane,BorderLayout.CENTER);
    }

}
