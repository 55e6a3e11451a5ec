/*
 * Builds the shared-folder view: a toolbar with Open/Share and Remove buttons above a scrollable
 * list of the file names in the SharedFolder directory. The directory is created at startup if it
 * is missing. Each button and the list get their own SharedFolderListener instance. refreshList
 * reloads the names from disk each time that listener or SharedFolderManager changes the folder.
 */
package dortavia.application.sharedfolder;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class SharedFolderPanel extends JPanel{

	private JToolBar toolBar;

	public JButton openButton;
	public JButton removeButton;
	public JList sharedFileList;

	public SharedFolderPanel(){
		setLayout(new BorderLayout(1,1));
		initComponents();
	}

	private void initComponents(){

		openButton = new JButton("Open/Share");
		openButton.addActionListener( new SharedFolderListener() );

		removeButton = new JButton("Remove");
		removeButton.addActionListener( new SharedFolderListener() );
		
		toolBar = new JToolBar();
		toolBar.add(openButton);
		toolBar.add(removeButton);

		sharedFileList = new JList();

		sharedFileList.addListSelectionListener( new SharedFolderListener() );
		
		add(toolBar, BorderLayout.NORTH );
		add(new JScrollPane(sharedFileList), BorderLayout.CENTER );
		
		File share_dir = new File("SharedFolder");
		// mkdir creates only this one level, relative to the working directory, so the first
		// refreshList lists an existing directory.
		if( !share_dir.exists() ) share_dir.mkdir();
		refreshList();
	}

	/**
	 * Shows the files now in SharedFolder.
	 */
	public void refreshList(){
		// File.list returns bare names in no guaranteed order. Remove resolves these names back
		// against SharedFolder.
		sharedFileList.setListData( new File("SharedFolder").list() );
	}
	
	
}
