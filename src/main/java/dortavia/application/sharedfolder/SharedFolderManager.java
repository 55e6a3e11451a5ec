/*
 * Writes files that other peers send into the local SharedFolder directory and refreshes the share
 * panel. Both setFile overloads skip messages whose sourceID is this peer's own ID and act only on
 * OID FILE_TYPE. Both keep just the last name element of the file name, overwrite any file of that
 * name, and print and swallow I/O failures. One overload takes the bytes from a JXTA
 * ByteArrayMessageElement; the other reads an InputStream to its end.
 */
package dortavia.application.sharedfolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.jxta.endpoint.ByteArrayMessageElement;

import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

public class SharedFolderManager {

	private PeerUtilities	peerutilities = PeerUtilities.getInstance();
	private GuiUtilities	guiutilities = GuiUtilities.getInstance();
	
	public void setFile( 
			int OID, 
			String source, 
			String sourceID, 
			String fileName,
			String filePath,
			ByteArrayMessageElement bame
	){
		// Messages that carry this peer's own ID are not written.
		if( !sourceID.equals( peerutilities.getPeerID() ) ){
			switch( OID ){
			case SharedFolderUtilities.FILE_TYPE:
				System.out.println( fileName );
				System.out.println( filePath );
				String savePath = "SharedFolder/";
				// getName drops any directory part, so "docs/a.txt" is saved as
				// "SharedFolder/a.txt".
				savePath = savePath.concat( new File( fileName ).getName() );
				try{
					// The buffer length is the element's byte length cast to int, and one read
					// call fills it.
					byte[] data = new byte[ (int)bame.getByteLength() ];
					InputStream is = bame.getStream();
					is.read(data);
					is.close();
					
					try( FileOutputStream os  = new FileOutputStream( savePath ) ){
						os.write(data); 
					}
				}
				catch( Exception e ){
					e.printStackTrace();
				}
				guiutilities.getRightPanel().sharePanel.refreshList();
			}
		}
	}

	public void setFile(		
			int OID, 
			String source, 
			String sourceID, 
			String fileName, 
			InputStream f
	){
		if( !sourceID.equals( peerutilities.getPeerID() ) ){
			switch( OID ){
			case SharedFolderUtilities.FILE_TYPE:
				String savePath = "SharedFolder/";
				savePath = savePath.concat( new File( fileName ).getName() );
				System.out.println( savePath );
				try{
					// readAllBytes reads to the end of the stream. The stream is closed here, so
					// the caller gets it back closed.
					byte[] data = f.readAllBytes();
					f.close();
				
					try( FileOutputStream os  = new FileOutputStream( savePath ) ){
						os.write(data); 
					}
				}
				catch( Exception e ){
					e.printStackTrace();
				}
				guiutilities.getRightPanel().sharePanel.refreshList();
			}
		}
	}

}
