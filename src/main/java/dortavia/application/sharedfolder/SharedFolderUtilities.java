/*
 * Holds the shared-folder constants and one eagerly created instance, which getInstance returns.
 * FILE_TYPE is the OID that SharedFolderListener sends and SharedFolderManager accepts. The EXT
 * arrays group file suffixes by kind.
 */
package dortavia.application.sharedfolder;

public class SharedFolderUtilities {

	private static final SharedFolderUtilities utilities = new SharedFolderUtilities();
	
	public static final String[] EXT_IMAGE = {".jpg", ".gif", ".jpeg", ".png", "ico"};
	public static final String[] EXT_TEXT = {".txt", ".java", ".c", ".cpp", ".html", ".htm"};
	public static final String[] EXT_AUDIO = {".wav", ".mid", ".midi", ".au", ".aiff"};
	public static final String[] EXT_PDF = { ".pdf" };

	public static final int FILE_TYPE = 1;
	
	public static SharedFolderUtilities getInstance(){
		return utilities;
	}
	
}
