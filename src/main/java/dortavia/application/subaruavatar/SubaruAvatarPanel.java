/*
 * Draws and animates the avatar field. The constructor builds the login button, the message field
 * and the mouse handling, all served by one SubaruAvatarEventListener. It also hands an unstarted
 * thread running this panel to SubaruAvatarUtilities, and login starts that thread. The thread
 * queues a repaint every REPAINT_INTERVAL ms. Each paint draws the background, then for every
 * listed peer steps its position toward the target, draws its image bottom-centred on the current
 * point and, while show time remains, a speech bubble. Movement and bubble timing therefore count
 * paint calls, not clock time.
 */
package dortavia.application.subaruavatar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

public class SubaruAvatarPanel extends JPanel implements Runnable{

	private GuiUtilities guiUtilities = GuiUtilities.getInstance();
	private SubaruAvatarUtilities utilities = SubaruAvatarUtilities.getInstance();
	private PeerUtilities peerUtilities = PeerUtilities.getInstance();
	
	public Container contentPane;
	public JPanel avatarDisplay;
	public JTextField avatarMsgInput;
	public JButton loginButton;
	private Thread  thread;
	private ImageIcon back =  SubaruAvatarUtilities.backIcon;
	private SubaruAvatarEventListener saeListener = new SubaruAvatarEventListener();

	Font font;
	FontMetrics fontMetrics;

     public SubaruAvatarPanel(){
		initComponent();
		setVisible(true);
		// The thread is only created here; login starts it.
		thread = new Thread(this);
   		utilities.setThread(thread);
	}

    private void initComponent(){
		setLayout( new BorderLayout() );
		font = new Font("\uff2d\uff33 \uff30\u30b4\u30b7\u30c3\u30af",Font.PLAIN,12);
		setBackground(Color.WHITE);
		addMouseListener( saeListener );
		loginButton = new JButton("Login");
		loginButton.addActionListener(saeListener);
		avatarMsgInput = new JTextField();
		avatarMsgInput.setVisible(true);
		avatarMsgInput.addKeyListener( saeListener );
		add( loginButton, BorderLayout.NORTH );
		add( avatarMsgInput, BorderLayout.SOUTH );
    }

	public void paintComponent(Graphics g){
		super.paintComponent(g);
		back.paintIcon(this, g, 0, 0);
		// The size is read once per paint, so a peer appended during the loop is drawn on the next
		// paint.
		int peerList =  utilities.getAvatarPeerList().size();
		fontMetrics = g.getFontMetrics( font );

		for( int i=0; i<peerList; i++ ){
			String peerID = utilities.getAvatarPeerList().elementAt(i).toString();
			SubaruAvatarPeerData peerData = utilities.getAvatarPeerData(peerID);
			int direction = peerData.getAvatarDirection();
			int character = peerData.getAvatarCharacter();
	
			// Position advances inside painting, at one pixel per axis per paint. At 50 ms that is
			// about 20 pixels a second, faster when other repaints occur.
			calculateNextPoint( peerData );
	
			// The file name is the character code followed by the direction code, so character 0
			// facing 7 loads "07.png" from IconPath, relative to the working directory.
			ImageIcon charaIcon = new ImageIcon(
					SubaruAvatarUtilities.IconPath + character + direction + ".png"
			);

			int iconHeight = charaIcon.getIconHeight();
			int iconWidth = charaIcon.getIconWidth();
			// Subtracting half the width and the full height puts the image's bottom centre on the
			// current point.
			charaIcon.paintIcon(
					this, 
					g, 
					peerData.getCurrentPoint().x-iconWidth/2, 
					peerData.getCurrentPoint().y-iconHeight
			);
			
			// Each bubble paint subtracts REPAINT_INTERVAL, so the default 3000 lasts 60 paints.
			// An empty message never counts down.
			if( peerData.getMessageShowTime() > 0 ){
				String message = peerData.getMessage();
				if( !message.equals("") ){
					g.setFont( font );
					int strW = fontMetrics.stringWidth( message );
					// The tail's two base corners sit SPACER above the image top and its tip TRI_H
					// lower. With the image top at y=50, the base is at y=39 and the tip at y=45.
					int[] xpt= { 
							peerData.getCurrentPoint().x-SubaruAvatarUtilities.TRI_W_HALF, 
							peerData.getCurrentPoint().x,
							peerData.getCurrentPoint().x+SubaruAvatarUtilities.TRI_W_HALF
					};
					int[] ypt= { 
							peerData.getCurrentPoint().y-iconHeight-SubaruAvatarUtilities.SPACER,
							peerData.getCurrentPoint().y-iconHeight-SubaruAvatarUtilities.SPACER+SubaruAvatarUtilities.TRI_H, 
							peerData.getCurrentPoint().y-iconHeight-SubaruAvatarUtilities.SPACER
					};
					g.setColor( Color.WHITE );
					// The box is as wide as the text plus MARGIN on each side and as tall as ARC_R
					// plus the font's ascent and descent. Its bottom edge lies on the tail's base
					// line.
					g.fillRoundRect( 
							peerData.getCurrentPoint().x-strW/2-SubaruAvatarUtilities.MARGIN, 
							peerData.getCurrentPoint().y-iconHeight-SubaruAvatarUtilities.SPACER-SubaruAvatarUtilities.ARC_R-fontMetrics.getAscent()-fontMetrics.getDescent(), 
							strW+SubaruAvatarUtilities.MARGIN*2, 
							SubaruAvatarUtilities.ARC_R+fontMetrics.getAscent()+fontMetrics.getDescent(), 
							SubaruAvatarUtilities.ARC_R, 
							SubaruAvatarUtilities.ARC_R
					);
					g.setColor( Color.BLACK );
					g.drawRoundRect( 
							peerData.getCurrentPoint().x-strW/2-SubaruAvatarUtilities.MARGIN, 
							peerData.getCurrentPoint().y-iconHeight-SubaruAvatarUtilities.SPACER-SubaruAvatarUtilities.ARC_R-fontMetrics.getAscent()-fontMetrics.getDescent(), 
							strW+SubaruAvatarUtilities.MARGIN*2, 
							SubaruAvatarUtilities.ARC_R+fontMetrics.getAscent()+fontMetrics.getDescent(), 
							SubaruAvatarUtilities.ARC_R, 
							SubaruAvatarUtilities.ARC_R
					);
					// The tail is filled after the box so that it covers the box border between
					// its base corners. The open polyline draws no line along the base.
					g.setColor( Color.WHITE );
					g.fillPolygon(xpt, ypt, 3);
					g.setColor( Color.BLACK );
					g.drawPolyline(xpt, ypt, 3);
					// The text baseline sits MARGIN plus the descent above the box's bottom edge.
					g.drawString( 
							message, 
							peerData.getCurrentPoint().x-strW/2, 
							peerData.getCurrentPoint().y-iconHeight-SubaruAvatarUtilities.SPACER-SubaruAvatarUtilities.MARGIN-fontMetrics.getDescent()
					);
					peerData.setMessageShowTime( peerData.getMessageShowTime()-SubaruAvatarUtilities.REPAINT_INTERVAL );
				}
			}
		}
	}

	/**
	 * Moves at most one pixel on each axis, so the path runs diagonally while both axes differ.
	 * Facing changes only while moving. For example, current (100,100) and next (103,98) give
	 * (101,99) with dh=2, dv=0, so direction[0][2]=5.
	 */
	private void calculateNextPoint( SubaruAvatarPeerData peerData ){
		int currentX = peerData.getCurrentPoint().x;
		int currentY = peerData.getCurrentPoint().y;
		int nextX = peerData.getNextPoint().x;
		int nextY = peerData.getNextPoint().y;
		int dh, dv;
		int tempX = -1;
		int tempY = -1;

		if( nextX > currentX ){
			tempX = currentX+1;
			dh = 2;
		}
		else if( nextX < currentX ){
			tempX = currentX-1;
			dh = 0;
		}
		else{
			tempX = currentX;
			dh = 1;
		}
		if( nextY > currentY ){
			tempY = currentY+1;
			dv = 2;
		}
		else if( nextY < currentY ){
			tempY = currentY-1;
			dv = 0;
		}
		else{
			tempY = currentY;
			dv = 1;
		}
		
		peerData.setCurrentPoint( new Point(tempX, tempY) );
		if( dh != 1 || dv != 1 ){
			peerData.setAvatarDirection( utilities.direction[ dv ][ dh ] );
		}
	}
	
	public void run(){
		try{
			while( true ){
				// invokeLater makes the repaint run on the Swing event thread rather than this
				// loop thread.
				SwingUtilities.invokeLater( new Runnable(){
					public void run(){
						SubaruAvatarPanel.this.repaint();
					}
				});
				Thread.sleep( SubaruAvatarUtilities.REPAINT_INTERVAL );
			}
		}
		catch( InterruptedException e ){
			e.printStackTrace();
		}
	}
}
