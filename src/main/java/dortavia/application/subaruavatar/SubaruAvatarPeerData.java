/*
 * Holds one avatar's display state: name, ID, character code, facing, current and target points,
 * and speech text with its remaining show time in ms. SubaruAvatarManager fills it from room
 * messages, and SubaruAvatarPanel reads it and advances it while painting. A new entry starts with
 * both points at (100,100), so it stands still, facing direction[2][1].
 */
package dortavia.application.subaruavatar;

import java.awt.Point;

public class SubaruAvatarPeerData {
	
	private SubaruAvatarUtilities utilities = SubaruAvatarUtilities.getInstance();
	
	private String peerID		= "None";
	private String peerName		= "None";
	private String message 		= "";
	private Point currentPoint	= new Point( 100, 100 );
	private Point nextPoint		= new Point( 100, 100 );
	/**
	 * This initializer uses the utilities field, which is declared, and so initialized, above it.
	 */
	private int direction		= utilities.direction[2][1];
	private int character		= 0;
	/**
	 * A new entry starts with full show time but an empty message, so no bubble is drawn.
	 */
	private int messageShowTime = 3000;
	private int DEFAULT 		= 3000;
	
	public SubaruAvatarPeerData(				
			String peerName,
			String peerID,
			int character
	){
		this.peerName 		= peerName;
		this.peerID			= peerID;
		this.character		= character;
	}
		
	public void setMessageShowTime( int messageShowTime ){
		this.messageShowTime = messageShowTime;
	}
	
	public int getMessageShowTime(){
		return messageShowTime;
	}

	public void setAvatarCharacter( int character ){
		this.character = character;
	}
	
	public int getAvatarCharacter(){
		return character;
	}

	public void setAvatarDirection( int direction ){
		this.direction = direction;
	}
	
	public int getAvatarDirection(){
		return direction;
	}

	public void setCurrentPoint( Point currentPoint ){
		this.currentPoint = currentPoint;
	}
	
	public Point getCurrentPoint(){
		return currentPoint;
	}

	public void setNextPoint( Point nextPoint ){
		this.nextPoint = nextPoint;
	}
	
	public Point getNextPoint(){
		return nextPoint;
	}
	
	/**
	 * Each new message restarts the countdown at DEFAULT, which is 60 paints at a REPAINT_INTERVAL
	 * of 50.
	 */
	public void setMessage( String message ){
		this.message = message;
		this.messageShowTime = DEFAULT;
	}
	
	public String getMessage(){
		return message;
	}
	
}
