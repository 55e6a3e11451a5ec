/*
 * Opens a separate instant-message window for one named peer. Typing a line and pressing Enter
 * sends it through an ISMsgSender, tagged with that peer's name and the instant-message type, and
 * then echoes it locally under this peer's own name. The window's components are built only when
 * RoomUtilities reports that the instant-messaging pipe exists; otherwise the frame stays empty
 * and is never given a size.
 */
package dortavia.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import dortavia.PCS.TextAreaManager;
import dortavia.SMT.ISMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class IMFrame extends JFrame implements ActionListener{

    private RoomUtilities roomutilities;
    private PeerUtilities peerutilities;
    private ISMsgSender issender;
    private TextAreaManager tomutilities;
    public JScrollPane ISSPane;
    public JTextArea ISChatArea;
    public JTextField ISChatInput;
    public JPanel ISPanel;

    /**
     * Name of the conversation partner, used in the window title and passed to sendIMMsg as the
     * target.
     */
    public String name;

    public IMFrame(String name){
		super("IMessanger : " + name);
        roomutilities = RoomUtilities.getInstance();
        peerutilities = PeerUtilities.getInstance();
        issender = new ISMsgSender();
        tomutilities = new TextAreaManager();
        this.name = name;

        if (roomutilities.isISPipeExist()){
            initComponents();
        }

	}

    public void initComponents(){
        this.setSize(300,300);

        ISChatArea = new JTextArea();
        ISChatArea.setEditable(false);
        ISChatInput = new JTextField("",20);
        ISChatInput.addActionListener(this);
        ISSPane = new JScrollPane(ISChatArea);

        ISPanel = new JPanel();
        ISPanel.setLayout(new java.awt.BorderLayout(3,3));
        ISPanel.add(ISSPane,BorderLayout.CENTER);
        ISPanel.add(ISChatInput,BorderLayout.SOUTH);

        getContentPane().add(ISPanel);
    }

    public void actionPerformed(ActionEvent e) {
		if(e.getSource() == ISChatInput){
			String msg = ISChatInput.getText();

			//メッセージ送信を行う
			issender.sendIMMsg(ISChatInput.getText(),name,DefinitionUtilities.INSTANT_M_TYPE);

			ISChatInput.setText("");
            // Echoes the saved text with the local peer's name, e.g. "<me>: hello", then scrolls
            // the transcript so the new line is visible.
            ISChatArea.append("<"+peerutilities.getPeerName()+">: "+msg+"\n");
            tomutilities.autoScrollScrollBar(ISSPane);
        }
	}

}
