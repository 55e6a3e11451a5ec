/*
 * Handles the share panel's two toolbar buttons. Open/Share lets the user pick a file, sends it to
 * the room when a room pipe exists, copies its bytes into the local SharedFolder directory and
 * refreshes the panel's list. Remove deletes the selected entry from SharedFolder and refreshes
 * the list. Both branches find the clicked button by comparing the event source with the panel
 * reached through GuiUtilities at click time. List selection changes reach valueChanged and are
 * ignored.
 */
package dortavia.application.sharedfolder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class SharedFolderListener implements ActionListener, ListSelectionListener {

	GuiUtilities 			guiutilities = GuiUtilities.getInstance();
	RoomUtilities 			roomutilities = RoomUtilities.getInstance();
	PeerUtilities			peerutilities = PeerUtilities.getInstance();
	SharedFolderUtilities	utilities = SharedFolderUtilities.getInstance();
	RoomMsgSender 			roomsender = new RoomMsgSender();

	public void valueChanged(ListSelectionEvent e){
	}

	public void actionPerformed(ActionEvent event){
		if( event.getSource() == guiutilities.getRightPanel().sharePanel.openButton ){
			JFileChooser chooser = new JFileChooser(".");
			int returnValue = chooser.showOpenDialog( guiutilities.getRightPanel().sharePanel );
			File file = chooser.getSelectedFile();
			// Cancelling the dialog returns something other than APPROVE_OPTION, so nothing is
			// sent, copied or refreshed.
			if( returnValue == JFileChooser.APPROVE_OPTION && file != null ){
				String fileName = file.getName();
				try{
					// share the chosen file with the room
					if( roomutilities.isRoomPipeExist() ){
						// The send comes before the local copy, so a read or write failure below
						// does not undo it. Without a room pipe the file is only copied locally.
						roomsender.sendRoomMsg( DefinitionUtilities.SHAREPANEL, SharedFolderUtilities.FILE_TYPE, peerutilities.getPeerName(), "all", fileName, file.getPath(), file );
					}
					FileInputStream fis = new FileInputStream(file);
					// The buffer is sized from available() and filled by a single read call.
					byte[] data = new byte[ fis.available() ];
					fis.read(data);
					fis.close();

					// copy the chosen file into the local shared folder
					String savePath = "SharedFolder/";
					savePath = savePath.concat( fileName );
					System.out.println( savePath );
					// The path is relative to the working directory, and a file of the same name
					// is overwritten. try-with-resources closes the stream even when write throws.
					try( FileOutputStream os  = new FileOutputStream( savePath ) ){
						os.write(data); 
					}
				}
				catch( Exception e ){
					// Any failure is printed and swallowed, and the list below is refreshed
					// anyway.
					e.printStackTrace();
				}
				guiutilities.getRightPanel().sharePanel.refreshList();
			}
		}
		else if( event.getSource() == guiutilities.getRightPanel().sharePanel.removeButton ){
			Object selected = guiutilities.getRightPanel().sharePanel.sharedFileList.getSelectedValue();
			if( selected != null ){
				// The result of delete is ignored. The refresh then shows whatever is still in the
				// directory.
				new File( "SharedFolder", selected.toString() ).delete();
				guiutilities.getRightPanel().sharePanel.refreshList();
			}
		}
	}
}
