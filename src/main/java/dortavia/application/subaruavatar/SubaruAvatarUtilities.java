/*
 * Shared store for the avatar feature, created eagerly and returned by getInstance. It holds the
 * peer table keyed by peer ID, the ordered ID list that sets paint order, the repaint thread
 * handed over by the panel, and the joined flag that guards login. It also holds the drawing
 * constants, the message OIDs and the direction table used by the listener, manager and panel. The
 * login button is looked up through GuiUtilities each time rather than stored.
 */
package dortavia.application.subaruavatar;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import dortavia.util.GuiUtilities;

public class SubaruAvatarUtilities {

	public SubaruAvatarUtilities(){
		JOIN = false;
	}

	private GuiUtilities	   guiUtilities = GuiUtilities.getInstance();
	
	/**
	 * Every ID in avatarPeerList needs an entry here, since the panel dereferences each lookup
	 * directly.
	 */
	private Hashtable peerDataTable = new Hashtable();
	private Vector avatarPeerList = new Vector();

	private Thread thread;

	private static final SubaruAvatarUtilities utilities = new SubaruAvatarUtilities();
	
	/**
	 * Milliseconds between queued repaints, and also the amount taken off a bubble's show time on
	 * each paint.
	 */
	public static final int REPAINT_INTERVAL = 50;
	public static final int ARC_R 			= 10;
	public static final int MARGIN			= 5;
	public static final int TRI_W_HALF		= 3;
	public static final int TRI_H			= 6;
	public static final int SPACER			= 11;
	// direction codes indexed by [vertical step][horizontal step]; 0 = up/left, 1 = none, 2 = down/right
	public int[][]	direction				
						= {{3,4,5},{2,-1,6},{1,0,7}};
	
	/**
	 * OIDs carried in avatar room messages. MOVEPOINT is handled by setAvatarPoint and the others
	 * by setMessage.
	 */
	public static final int MOVEPOINT		= 1;
	public static final int MESSAGE			= 2;
	public static final int DIRECTION		= 3;
	public static final int LOGIN			= 4;
	
	private boolean JOIN;

	/**
	 * These paths are resolved against the working directory. The background image is loaded once,
	 * when the class is initialized.
	 */
	public static String IconPath			= "dortavia/application/subaruavatar/resource/";
	public static final ImageIcon backIcon	= new ImageIcon( "dortavia/application/subaruavatar/resource/field800_600.gif" );

	public static SubaruAvatarUtilities getInstance(){
		return utilities;
	}
	
	public void setStatus( boolean flug ){
		JOIN = flug;
	}
	
	public boolean getStatus(){
		return JOIN;
	}
	
	public Vector getAvatarPeerList(){
		return avatarPeerList;
	}
	
	public void setThread( Thread thread ){
		this.thread = thread;
	}
	
	public Thread getThread(){
		return thread;
	}
	
	public Hashtable getAvatarPeerDataTable(){
		return peerDataTable;
	}
	
	public void setAvatarPeerData( String peerID, SubaruAvatarPeerData peerData ){
		peerDataTable.put( peerID, peerData );
	}
	
	/**
	 * Returns null for an unknown ID, which is how SubaruAvatarManager decides whether to create
	 * an entry.
	 */
	public SubaruAvatarPeerData getAvatarPeerData( String peerID ){
		return (SubaruAvatarPeerData)peerDataTable.get( peerID );
	}

	public JButton getLoginButton(){
		return guiUtilities.getRightPanel().subaruPanel.loginButton;
	}

}
