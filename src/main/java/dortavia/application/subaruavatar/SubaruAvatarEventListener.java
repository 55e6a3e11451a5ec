/*
 * Turns user input on the avatar panel into SUBARUAVATAR room messages. The Login button registers
 * this peer in the shared SubaruAvatarUtilities table with character 0, starts the panel's repaint
 * thread and broadcasts LOGIN. Enter in the text field broadcasts the typed text as MESSAGE. A
 * left click broadcasts the clicked point as MOVEPOINT, and a middle click turns this peer's
 * avatar toward the click and broadcasts DIRECTION. Login and clicks act only once PeerUtilities
 * reports that the peer has joined.
 */
package dortavia.application.subaruavatar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.RoomUtilities;

public class SubaruAvatarEventListener implements KeyListener, MouseListener, ActionListener {

	private RoomUtilities roomUtilities = RoomUtilities.getInstance();
	private PeerUtilities peerUtilities = PeerUtilities.getInstance();
	private RoomMsgSender roomSender	= new RoomMsgSender();
	private SubaruAvatarUtilities utilities = SubaruAvatarUtilities.getInstance();
	
	public void actionPerformed( ActionEvent e ){
		if( peerUtilities.isJoin() ){
			// The status flag lets this block run once. That matters because Thread.start throws
			// on a thread that was already started, and the button is also disabled.
			if( utilities.getStatus() == false ){
				SubaruAvatarPeerData peerData = new SubaruAvatarPeerData( 
					peerUtilities.getPeerName(),
					peerUtilities.getPeerID(),
					0
				);
				utilities.setAvatarPeerData( peerUtilities.getPeerID(), peerData );
				utilities.getAvatarPeerList().add( peerUtilities.getPeerID() );
				utilities.setStatus( true );

				// The thread is the one SubaruAvatarPanel's constructor stored with setThread, so
				// the panel has to be built before login.
				Thread thread = utilities.getThread();	
				thread.start();
				utilities.getLoginButton().setEnabled( false );
				// "0" is the character code, which SubaruAvatarManager parses when it creates this
				// peer's entry on the receiving side.
				roomSender.sendRoomMsg(
						DefinitionUtilities.SUBARUAVATAR, 
						SubaruAvatarUtilities.LOGIN,
						peerUtilities.getPeerName(),
						"all",
						"0"
				);
			}
		}
	}

	public void keyPressed( KeyEvent e ){
		int code = e.getKeyCode();
		// The source is cast to JTextField, so this listener works as a key listener only on text
		// fields such as avatarMsgInput.
		String input = ((JTextField)e.getSource()).getText();
		switch( code ){
		case KeyEvent.VK_ENTER:
			// Empty input sends nothing, and the field is cleared only after a send.
			if( !input.equals("") ){
				roomSender.sendRoomMsg(
						DefinitionUtilities.SUBARUAVATAR, 
						SubaruAvatarUtilities.MESSAGE,
						peerUtilities.getPeerName(),
						"all",
						input
				);
				((JTextField)e.getSource()).setText("");
			}
		}
	}

	public void keyReleased( KeyEvent e ){
	}

	public void keyTyped( KeyEvent e ){	
	}

	public void mouseClicked( MouseEvent e ){
		if( peerUtilities.isJoin() ){
			if( SwingUtilities.isLeftMouseButton(e) ){
				// Without a room pipe the click sends nothing.
				if( roomUtilities.isRoomPipeExist() ){
					roomSender.sendRoomMsg(
							DefinitionUtilities.SUBARUAVATAR, 
							SubaruAvatarUtilities.MOVEPOINT,
							peerUtilities.getPeerName(),
							"all",
							Integer.toString(e.getX()),
							Integer.toString(e.getY())
					);
				}
			}
			else if( SwingUtilities.isMiddleMouseButton(e) ){
				calcDir( e.getX(), e.getY() );
			}
			else if( SwingUtilities.isRightMouseButton(e) ){
			}
		}
	}
	
	public void mouseEntered( MouseEvent e ){
	}
	
	public void mouseExited( MouseEvent e ){
	}
	
	public void mousePressed( MouseEvent e ){
	}

	public void mouseReleased( MouseEvent e ){
	}
	
	/**
	 * Sorts the click on each axis against this peer's current point into 0, 1 or 2, with a
	 * 20-pixel dead zone, then looks up the direction code. For example, avatar at (100,100) and
	 * click at (150,90): 150 > 120 gives dh=2, and 90 lies within 80..120, giving dv=1, so the
	 * code is direction[1][2]=6. A click inside the dead zone on both axes is not broadcast.
	 */
	private void calcDir( int nextX , int nextY ){
    	int dh, dv;
    	final int BORDER = 20;

    	if( nextX > utilities.getAvatarPeerData(peerUtilities.getPeerID()).getCurrentPoint().x + BORDER ){
    		dh = 2;
    	}
    	else if( nextX < utilities.getAvatarPeerData(peerUtilities.getPeerID()).getCurrentPoint().x - BORDER ){
    		dh = 0;
		}
		else{
    		dh = 1;
		}
		if( nextY > utilities.getAvatarPeerData(peerUtilities.getPeerID()).getCurrentPoint().y + BORDER ){
    		dv = 2;
    	}
    	else if( nextY < utilities.getAvatarPeerData(peerUtilities.getPeerID()).getCurrentPoint().y - BORDER ){
    		dv = 0;
		}
		else{
    		dv = 1;
		}
		utilities.getAvatarPeerData(peerUtilities.getPeerID()).setAvatarDirection( utilities.direction[ dv ][ dh ] );
    	if( dh != 1 || dv != 1 ){
			roomSender.sendRoomMsg(
					DefinitionUtilities.SUBARUAVATAR, 
					SubaruAvatarUtilities.DIRECTION,
					peerUtilities.getPeerName(),
					"all",
					Integer.toString(utilities.direction[ dv ][ dh ])
			);
    	}
	}
}
