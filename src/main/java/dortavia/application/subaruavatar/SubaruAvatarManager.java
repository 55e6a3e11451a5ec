/*
 * Applies avatar room messages to the shared SubaruAvatarUtilities state that SubaruAvatarPanel
 * draws. MOVEPOINT sets a peer's target point, MESSAGE its speech text, DIRECTION its facing code,
 * and LOGIN registers it with the character code that was sent. For the first three, a peer not
 * yet known is added first with character 0, both to the ID table and to the ordered list the
 * panel paints from. Numbers go through Integer.parseInt, so malformed text throws
 * NumberFormatException to the caller.
 */
package dortavia.application.subaruavatar;

import java.awt.Point;

import dortavia.util.PeerUtilities;

public class SubaruAvatarManager {

	private PeerUtilities peerUtilities = PeerUtilities.getInstance();
	private SubaruAvatarUtilities utilities = SubaruAvatarUtilities.getInstance();

	public void setAvatarPoint(int OID, String source, String sourceID, String X, String Y){
		switch( OID ){
		case SubaruAvatarUtilities.MOVEPOINT:
			if( utilities.getAvatarPeerData( sourceID ) != null ){
				// Only the target changes here. The panel's calculateNextPoint then walks the
				// current point toward it one pixel per axis per paint.
				utilities.getAvatarPeerData( sourceID ).setNextPoint(
					new Point( Integer.parseInt(X), Integer.parseInt(Y) )
				);
			}
			else{
				SubaruAvatarPeerData peerData = new SubaruAvatarPeerData( 
					source,
					sourceID,
					0
				);
				utilities.setAvatarPeerData( sourceID, peerData );
				// The table and the list are kept in step because the panel walks the list and
				// looks each ID up in the table without a null check.
				utilities.getAvatarPeerList().add( sourceID );
				utilities.getAvatarPeerData( sourceID ).setNextPoint(
					new Point( Integer.parseInt(X), Integer.parseInt(Y) )
				);
			}
			break;
		}
	}

	/**
	 * Dispatches MESSAGE, DIRECTION and LOGIN on OID; any other OID is ignored.
	 */
	public void setMessage( int OID, String source, String sourceID, String message ){
		switch( OID ){
		case SubaruAvatarUtilities.MESSAGE:
			if( utilities.getAvatarPeerData( sourceID ) != null ){
				// setMessage also resets the bubble's show time to 3000 ms.
				utilities.getAvatarPeerData( sourceID ).setMessage( message );
			}
			else{
				SubaruAvatarPeerData peerData = new SubaruAvatarPeerData( 
					source,
					sourceID,
					0
				);
				utilities.setAvatarPeerData( sourceID, peerData );
				utilities.getAvatarPeerList().add( sourceID );
				utilities.getAvatarPeerData( sourceID ).setMessage( message );
			}
			break;
			
		case SubaruAvatarUtilities.DIRECTION:
			if( utilities.getAvatarPeerData( sourceID ) != null ){
				utilities.getAvatarPeerData( sourceID ).setAvatarDirection( Integer.parseInt( message ) );
			}
			else{
				SubaruAvatarPeerData peerData = new SubaruAvatarPeerData( 
					source,
					sourceID,
					0
				);
				utilities.setAvatarPeerData( sourceID, peerData );
				utilities.getAvatarPeerList().add( sourceID );
				utilities.getAvatarPeerData( sourceID ).setAvatarDirection( Integer.parseInt( message ) );
			}
			break;		
		case SubaruAvatarUtilities.LOGIN:
			// A repeated LOGIN for a known peer is ignored, so an entry created earlier with
			// character 0 keeps that character.
			if( utilities.getAvatarPeerData( sourceID ) == null ){
				SubaruAvatarPeerData peerData = new SubaruAvatarPeerData( 
						source,
						sourceID,
						Integer.parseInt( message )
				);
				utilities.setAvatarPeerData( sourceID, peerData );
				utilities.getAvatarPeerList().add( sourceID );
			}
			break;
		}
	}
	
}
