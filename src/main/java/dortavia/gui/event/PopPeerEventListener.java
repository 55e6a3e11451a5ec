/*
 * Carries out one popup menu choice on a peer; the peer's name, an optional peer ID and an event
 * code are fixed at construction. IM shows the chat window for that name and creates it on first
 * use. APPOINT moves the presenter icon in the tree and broadcasts the appointment to the room.
 * SENDFILE picks a file and sends a request for it to the peer, or starts a pipe search when the
 * peer's pipe advertisement is unknown.
 */
package dortavia.gui.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import net.jxta.protocol.PipeAdvertisement;

import dortavia.PCS.FileProcessor;
import dortavia.PRA.PipeSearchAgent;
import dortavia.SMT.RoomMsgSender;
import dortavia.gui.IMFrame;
import dortavia.gui.tree.DortaviaNode;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

/**
 *  JPopupMenu's ActionListener to a peer component for DORTAVIA.
 *
 */
public class PopPeerEventListener implements ActionListener {
	
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
	private PeerUtilities peerUtilities = PeerUtilities.getInstance();
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private RoomMsgSender roomsender = new RoomMsgSender();
	private FileProcessor fileprocessor = new FileProcessor();
	private String name;
    private String peerID;
	/**
	 * Compared against IM, APPOINT and SENDFILE; any other value, including the default 0, makes
	 * actionPerformed do nothing.
	 */
	private int EVENT = 0;
	public static int IM = 1;
	public static int APPOINT = 2;
	public static int SENDFILE = 3;
	
	
	public PopPeerEventListener(String name, int EVENT){
		this.name = name;
		this.EVENT = EVENT;
	}

    /**
     * Only this constructor sets peerID, which the APPOINT branch reads; with the two-argument
     * form it stays null.
     */
    public PopPeerEventListener(String name, String peerID, int EVENT){
		this(name, EVENT);
        this.peerID = peerID;
	}

	public void actionPerformed(ActionEvent e) {
		if (EVENT == IM) {
			if (peerUtilities.getISPeers().contains(name)) {
				// The IMFrame list is indexed by the name's position in the IS peer list, so both
				// vectors must be appended in step, as the else branch does.
				int i = peerUtilities.getISPeers().indexOf(name);
				IMFrame im = (IMFrame)guiutilities.getIMFrameList().elementAt(i);
				im.setVisible(true);
			} else {
				peerUtilities.getISPeers().addElement(name);
				IMFrame imFrame = new IMFrame(name);
				imFrame.setVisible(true);
				guiutilities.getIMFrameList().addElement(imFrame);
			}			
		} else if (EVENT == APPOINT) {
			DortaviaNode presenNode;
			DortaviaNode node;
			presenNode = peerUtilities.getPeerNode(peerUtilities.getPresenterPeerID());
			if (presenNode != null) {
				presenNode.setIcon(ResourceUtilities.peerIcon);
			}
	
			node = peerUtilities.getPeerNode(peerID);
			// The presenter is changed only if the chosen peer's node exists, but the tree reload
			// and the APPOINT_TYPE broadcast still run either way.
			if (node != null) {
				peerUtilities.setPresenterPeer(name);
                peerUtilities.setPresenterPeerID(peerID);
				node.setIcon(ResourceUtilities.presenIcon);
			}

			// After the reload, two rows are expanded again. The first is the current room index
			// plus one, e.g. room 0 gives row 1. The second is the room count plus the room peer
			// table size plus one, e.g. 2 rooms and 3 entries give row 6.
			guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
			guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getCurrentRoomIndex() + 1);
			guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getRoomAdvs().size() + peerUtilities.getRoomPeerListTable().size() + 1);
			roomsender.sendRoomMsg(DefinitionUtilities.IDENTITY,DefinitionUtilities.APPOINT_TYPE,peerUtilities.getPeerName(),"all", name, peerID);
		} else if (EVENT == SENDFILE) {
			PipeAdvertisement pipeAdv = null;
			// Advertisements are keyed by the peer name plus the suffix TOMSCOPPEER, e.g. peer1
			// looks up peer1TOMSCOPPEER.
			pipeAdv = (PipeAdvertisement)roomutilities.getOwnPipeAdvTable().get(name+"TOMSCOPPEER");
			if (pipeAdv != null) {
				JFileChooser chooser = new JFileChooser(".");
				int returnValue = chooser.showOpenDialog(null);
				File file = chooser.getSelectedFile();
				// The file is stored and the FILE_REQUEST sent only on approval with a
				// selected file; cancelling leaves the stored file state unchanged.
				if (returnValue == JFileChooser.APPROVE_OPTION && file != null) {
					peerUtilities.setFilePipeAdv(pipeAdv);
					peerUtilities.setSendFile(file);
					// Only the file name goes out, and it is addressed to this one peer rather
					// than all; the File and pipe advertisement stay stored in PeerUtilities.
					roomsender.sendRoomMsg(DefinitionUtilities.FILESEND, DefinitionUtilities.FILE_REQUEST, 
					peerUtilities.getPeerName(), 
					name, file.getName());
				}
			} else {
				Thread PSA = new PipeSearchAgent(1);
				PSA.start();
				Object[] msg = {"Couldn't find the peer's pipe advertisement.",
								"PipeSearchAgent launched.",
								"Please try again."};
				JOptionPane.showMessageDialog(guiutilities.getDortaviaFrame().contentPane,
					msg,
					"Caution", JOptionPane.INFORMATION_MESSAGE); 
			}
		}
	}
}
