package dortavia.PRA;

import java.awt.Color;
import java.io.FileInputStream;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.jxta.credential.AuthenticationCredential;
import net.jxta.discovery.DiscoveryService;
import net.jxta.document.Advertisement;
import net.jxta.document.AdvertisementFactory;
import net.jxta.document.MimeMediaType;
import net.jxta.document.StructuredDocument;
import net.jxta.id.IDFactory;
import net.jxta.membership.Authenticator;
import net.jxta.peergroup.PeerGroup;
import net.jxta.pipe.InputPipe;
import net.jxta.pipe.OutputPipe;
import net.jxta.pipe.PipeMsgListener;
import net.jxta.pipe.PipeService;
import net.jxta.protocol.ModuleImplAdvertisement;
import net.jxta.protocol.PeerGroupAdvertisement;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.ASM.ModeManager;
import dortavia.PCS.TextAreaManager;
import dortavia.SMT.RoomMsgReceiver;
import dortavia.SMT.RoomMsgSender;
import dortavia.gui.manager.InformationPanelManager;
import dortavia.gui.tree.TreeManager;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

/**
 * RoomManager : handles room generation and joining and leaving
 */
public class RoomManager  {

	
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
	
	
	private PingMsgSender pingsender = new PingMsgSender();
	
	private TreeManager treemanager = new TreeManager();
	
	private ModeManager modemanager = new ModeManager();
	private InformationPanelManager informationtabmanager = new InformationPanelManager();
	
	private TextAreaManager textAreaManager = new TextAreaManager();
	
	
    /**
     * Method to search a PipeAdvertisement of the Room from the rendezvous 
     * and local peers.
     * @param TEMP_PIPE_NAME  name of the PipeAdvertisement to be searched.
     * @param discSvc  discoveryService used for searching.
     * @return PipeAdvertisement searched.
     */
    public PipeAdvertisement searchPipe( String TEMP_PIPE_NAME, DiscoveryService discSvc )
    {
    	Enumeration enumeration = null;
    	PipeAdvertisement tempPAdv = null;
    	
    	guiutilities.getRightPanel().consolePanel.textArea.append("Searching " + TEMP_PIPE_NAME + " Pipe Advertisement..."); 
    	// Asks for at most 5 remote responses per peer. Matching is on the pipe NameTag with the
    	// exact name.
    	discSvc.getRemoteAdvertisements( 
    				  null,
    				  DiscoveryService.ADV,
    				  PipeAdvertisement.NameTag, 
    				  TEMP_PIPE_NAME,
    				  5,
				      null );
    	guiutilities.getRightPanel().consolePanel.textArea.append("Done\n");
    	textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
     	// wait for remote responses to reach the local cache
     	try{Thread.sleep(2500);}catch(Exception e){e.printStackTrace();}
     	try
     	{ 
     		enumeration = discSvc.getLocalAdvertisements( 
     																				   DiscoveryService.ADV,
     																				   PipeAdvertisement.NameTag, 
     																				   TEMP_PIPE_NAME );
     		// getLocalAdvertisements can yield adverts whose name only matches the query pattern.
     		// The exact equals check below keeps just the pipe with this name, and the first such
     		// match wins.
     		while ( (enumeration !=null) && enumeration.hasMoreElements() )
     		{
     			Advertisement tempAdv = (Advertisement)enumeration.nextElement();
     			if ( tempAdv instanceof PipeAdvertisement )
     			{
     				tempPAdv = (PipeAdvertisement)tempAdv;
     				if (  ( tempPAdv != null ) && ( tempPAdv.getName()!=null ) )
     				{
     					if ( tempPAdv.getName().equals(TEMP_PIPE_NAME) )
     					{
     						guiutilities.getRightPanel().consolePanel.textArea.append("Found " + tempPAdv.getName() + " PipeAdvertisement\n");
     						textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
     						return tempPAdv;
     					}
     				}
     			}
     		}		
     	}
     	catch( Exception e )
     	{
     		e.printStackTrace();
     	}
    	return null;
    }
    
    
    /**
     * Method to create a PipeAdvertisement with the given name
     * @param PIPE_NAME  name of the PipeAdvertisement to be created.
     * @return PipeAdvertisement created.
     */
    public PipeAdvertisement createPipeAdv(String PIPE_NAME)
    {
    	guiutilities.getRightPanel().consolePanel.textArea.append("Creating " + PIPE_NAME + " Pipe Advertisement..."); 
    	textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
    	PipeAdvertisement tempAdv = (PipeAdvertisement)AdvertisementFactory.newAdvertisement( PipeAdvertisement.getAdvertisementType() );
    	tempAdv.setName( PIPE_NAME );
        tempAdv.setPipeID (IDFactory.newPipeID (roomutilities.getCurrentPeerRoom().getPeerGroupID() ) );
        tempAdv.setType (PipeService.PropagateType);
        guiutilities.getRightPanel().consolePanel.textArea.append("Done\n");
        textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        return tempAdv;
    }
    
    
    /**
     * Method to confirm to search or create PipeAdvertisement with the given name
     * @param pipeAdv  PipeAdvertisement to be found.
     * @param PIPE_NAME  name of the PipeAdvertisement to be created.
     * @param discSvc  discoveryService used for searching.
     * @return PipeAdvertisement found or created.
     */    
    public PipeAdvertisement PipeSearchORCreate( PipeAdvertisement pipeAdv, String PIPE_NAME, DiscoveryService discSvc )
    {
    	// Loops only while Search finds nothing, re-asking each time. Create and Cancel both leave
    	// at once, so the result is null only when the user cancels or closes the dialog.
    	while (pipeAdv == null){           		
    		Object []msg = {"Not found Pipe Advertisement", "Select search or create button"};
			Object[] option = {"Search", "Create", "Cancel"};
			int ans = JOptionPane.showOptionDialog(guiutilities.getDortaviaFrame().contentPane,msg,"Dialog",
							JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,null,option,option[0]);
			// Search
					if(ans == 0){
						pipeAdv = searchPipe(PIPE_NAME, discSvc);
			 // Create								
					}else if(ans == 1){					
						pipeAdv = createPipeAdv( PIPE_NAME );						
						break;
			 // Cancel or dialog closed
					}else{	
						break;
					}		
   		}
    	return pipeAdv;
    }
    
    
    /**
     * Method to publish a PipeAdvertisement to the rendezvous and local peers.
     * @param pipeAdv  PipeAdvertisement.
     * @param discSvc  discoveryService used for publishing.
     */
    public void publishPipe( PipeAdvertisement pipeAdv, DiscoveryService discSvc )
    {
    	guiutilities.getRightPanel().consolePanel.textArea.append("Publishing " + pipeAdv.getName() + " PipeAdvertisement..."); 
    	textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        // A failed local publish is printed and skipped; remote publishing still goes ahead.
        try{
        	discSvc.publish( pipeAdv );
        }catch (Exception e){ e.printStackTrace(); }
        discSvc.remotePublish ( pipeAdv );
        guiutilities.getRightPanel().consolePanel.textArea.append("Done\n"); 
        textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        // Besides the one-off local and remote publish above, a PipePublishAgent thread is started
        // on each call. Repeated joins therefore start more agents for the same advert.
        Thread RPPA = new PipePublishAgent(pipeAdv, discSvc);
	    RPPA.start();
    }
    
    
    /**
     * Method to create a InputPipe corresponding to a given PipeAdvertisement 
     * from a given PipeService.
     * @param tempPAdv  PipeAdvertisement.
     * @param pipeListener  pipeMsgListener used for creating InputPipe.
     * @param pipeSvc  pipeService used for creating InputPipe.
     * @return InputPipe created.
     */
    public InputPipe createInputPipe( PipeAdvertisement tempPAdv, PipeMsgListener pipeListener, PipeService pipeSvc )
    {
    	// Returns null when the advert is null or creation throws. Callers must check for null
    	// before using the pipe.
    	InputPipe inputPipe = null;
        if ( tempPAdv != null )
        {  
        	try{
        		guiutilities.getRightPanel().consolePanel.textArea.append("Input Pipe " + tempPAdv.getName() + " Creating...");
        		textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        		inputPipe = pipeSvc.createInputPipe( tempPAdv, pipeListener );
        		guiutilities.getRightPanel().consolePanel.textArea.append("Done\n");
        		textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        	}catch( Exception e ){
    			e.printStackTrace();
    			System.out.println("Error while creating input pipe.");
        	}
        }else{
        	System.out.println("Pipe Advertisement is null");
        }
        return inputPipe;
    }
    
    
    /**
     * Method to create a OutputPipe corresponding to a given PipeAdvertisement
     * from a given PipeService.
     * @param tempPAdv  PipeAdvertisement.
     * @param pipeSvc  pipeService used for creating OutputPipe.
     * @return OutputPipe created.
     */
    public OutputPipe createOutputPipe( PipeAdvertisement tempPAdv, PipeService pipeSvc )
    {
    	OutputPipe outputPipe = null;
    	if ( tempPAdv != null )
        {  
    		try{
    			guiutilities.getRightPanel().consolePanel.textArea.append("Output Pipe " + tempPAdv.getName() + " Creating...");
    			textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
				
        		// Waits up to TIME_TO_WAIT (1000 ms) to resolve the pipe, then throws. That is caught
        		// here, and null is returned.
        		outputPipe = pipeSvc.createOutputPipe( tempPAdv, DefinitionUtilities.TIME_TO_WAIT );
    			
    			guiutilities.getRightPanel().consolePanel.textArea.append("Done\n");
    			textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
    		}catch(Exception e){
    			e.printStackTrace();
    			System.out.println("Error while creating output pipe.");
    		}
        }else{
        	System.out.println("Pipe Advertisement is null");         	
        }
        return outputPipe;
    }
    
    
    /**
     * Method to make a new room with room name and room description
     * inputted in the GUI (including publish a new PeerGroupAdvertisement 
     * of the room and a new PipeAdvertisement of the room).
     */
    public void makeEvent()
	{
		guiutilities.getRightPanel().consolePanel.textArea.append("Creating a new Room...");
		textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
		
		
		JLabel label1 = new JLabel("Room Name");
		JLabel label2 = new JLabel("Description for room");
		JTextField tf = new JTextField(20);
		JTextArea ta = new JTextArea(5,20);
		Object []option = { label1,tf,label2,ta };
		int ans = JOptionPane.showConfirmDialog(
			            null,
			            option,
			            "Input a room name and description.",
			            JOptionPane.OK_CANCEL_OPTION ); 
		String name = tf.getText();
		// getText on a JTextField never returns null, so only Cancel or closing the dialog takes
		// this branch.
		if ((ans == JOptionPane.CLOSED_OPTION)||(ans	== JOptionPane.CANCEL_OPTION)||(name == null))
		{	
			guiutilities.getRightPanel().consolePanel.textArea.append("Canceled\n");	
			textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
		}
		else{
			if(name.equals("")){
				JOptionPane.showMessageDialog(null, "Input Room Name!", "alert",JOptionPane.ERROR_MESSAGE);
				guiutilities.getRightPanel().consolePanel.textArea.append("Failed\n");
				textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
				return;
			}else{
				// The duplicate check looks only at locally cached group adverts, so a room with
				// the same name that has not reached this peer yet is not detected.
				if(!existSameNameRoom(name)){
					makeRoom(name,ta.getText());
				}else{
					guiutilities.getRightPanel().consolePanel.textArea.append("Failed\n");
					textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
				}
			}
			// The presence monitor starts after OK even when creation failed on a duplicate name.
			// Only the empty-name case returns before it.
			Thread monitor = new PresenceMonitor(peerutilities.getMyDiscSvc());
			monitor.start();
		}
	}
    
    
    /**
     * Method to join a room with the given RoomName
     * while enabling the leave menu item and disabling the join menu item
     * @param name : RoomName
     */
    public void joinEvent(String name)
	{       
		if(!peerutilities.isJoin()){
			if(joinRoom(name)){
				guiutilities.getDortaviaFrame().menuBar.joinMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.leaveMenuItem.setEnabled(true);
			}
		}
	}
    
    
    /**
     * Method to bring up a dialog(JOptionPane#showInputDialog), 
     * asking a room name you want to join to,
     * while enabling the presence list and leave buttons, and disabling the join button.
     */
    public void joinEvent()
	{       
		if(peerutilities.isJoin()==false){
			// A null name makes joinRoom ask for the room name in a dialog.
			if(joinRoom(null)){
				guiutilities.getDortaviaFrame().menuBar.joinMenuItem.setEnabled(false);
				guiutilities.getDortaviaFrame().menuBar.leaveMenuItem.setEnabled(true);
				guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(true);
			}
		}
	}
    
    
    /**
     * Method to leave the room currently joined to 
     * and enable joinMenuItem, and disable leaveMenuItem and presence list.
     */
    public void leaveEvent()
	{       
		if(peerutilities.isJoin()){
			leaveRoom();
			Thread monitor = new PresenceMonitor(peerutilities.getMyDiscSvc());
		    monitor.start();	
		    guiutilities.getDortaviaFrame().menuBar.leaveMenuItem.setEnabled(false);
			guiutilities.getDortaviaFrame().menuBar.joinMenuItem.setEnabled(true);
			guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
			guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
		    
		    guiutilities.getLeftPanel().upper.identityField.setText("");
	 		guiutilities.getLeftPanel().upper.modeTextField.setText("");
		
	 		peerutilities.setChairPeer("");
	 		peerutilities.setPresenterPeer("");
	 		peerutilities.setChairPeerID("");
	 		peerutilities.setPresenterPeerID("");
	 		peerutilities.getPeerNodeTable().clear();  	
	 		// the left room's peers are dropped, so tree row indices no longer count them
	 		peerutilities.getRoomPeerList().clear();
	 		peerutilities.getRoomPeerIDList().clear();
	 		peerutilities.getRoomPeerListTable().clear();
			// back to discussion mode as a plain peer
			peerutilities.setCollaborationMode(DefinitionUtilities.DISCUSSION_MODE);
			peerutilities.setPeerRole( DefinitionUtilities.DISCUSSION_PEER );

		}
	}
    
    
    /**
     * Method to generate a new Room with the given name and description
     * (description can be Null).
     * @param name Name of the room to be created
     * @param desc Description of the room to be created
     */
    public void makeRoom(String name,String desc)
	{
		PeerGroup myNewPeerRoom;
		PeerGroupAdvertisement peerGroupAdv;
		
		// An empty or null description becomes "None" before the fixed suffix is appended. For
		// example, "" is stored as "NoneDORTAVIA_MA_LAB_CIS_HOSEI".
		if((desc == null) || (desc.equals("")) ){ 
			desc="None"; 
		}
		try
		{
			// A null group ID lets the platform assign a fresh group ID. Any failure in creating
			// the group reports Failed and stops before a pipe is made.
			ModuleImplAdvertisement isplAdv = roomutilities.getNetPeerGroup().getAllPurposePeerGroupImplAdvertisement();	
			myNewPeerRoom = roomutilities.getNetPeerGroup().newGroup( 
					null, 
					isplAdv, 
					name,
					desc + "DORTAVIA_MA_LAB_CIS_HOSEI" );
            
			peerGroupAdv = myNewPeerRoom.getPeerGroupAdvertisement();
			guiutilities.getRightPanel().consolePanel.textArea.append("Created Room = " + peerGroupAdv.getName() + "\n");
			textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
		
        }
        catch(Exception e)
        {
        	guiutilities.getRightPanel().consolePanel.textArea.append("Failed\n");
        	textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        	return;
        }
        
        // Room pipe names are the group name plus "Dortavia". For example, room "Chat" uses pipe
        // "ChatDortavia". joinRoom builds the same name to find the pipe, so both places must stay
        // in step.
        String NEW_PIPE_NAME = myNewPeerRoom.getPeerGroupName() + "Dortavia";
        // createPipeAdv takes its group ID from the current room, which is the room this peer is
        // in, not the new group. The new room's advert is not given its ID.
        PipeAdvertisement pipeAdv = createPipeAdv(NEW_PIPE_NAME);
		publishPipe( pipeAdv, peerutilities.getMyDiscSvc() );
		
		try
		{
			// The group advert is only published remotely here; it is not published locally.
			peerutilities.getDiscoveryService().remotePublish( peerGroupAdv );
			guiutilities.getRightPanel().consolePanel.textArea.append("Room Advertisement published.\n");
        	textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);	
		}
		catch ( Exception e )
		{
			System.out.println("Error while publishing room advertisement");
		}
	}
    
    
    /**
     * Method to join a room with the given name 
     * (If no PipeAdvertisement of the room is found, the user may create one).
     * When join the room, you can transit to the shared browsing mode, and
     * you can send and receive Room message.
     * If any error occurs, this method will return false 
     * (otherwise return true).
     * @param name Name of the room to be joined
     *@return boolean value 
     *(If any error occurs this method will return FALSE, 
     *otherwise if successful TRUE)
     */
    public boolean joinRoom(String name)
    {   
          PipeAdvertisement pipeAdv= null;
          String str=null;
		
          // With a null name the user is prompted. Cancel returns false, and so does an empty entry
          // after an alert.
          if(name==null){
		  	str = JOptionPane.showInputDialog( "Input the Room name you want to join" );		
		  	if (str == null){
				return false;
			}
			else if( str.equals("") ){
				JOptionPane.showMessageDialog(null, "Input Room name", "alert",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		  }else{
		  	str = name;
		  }
		// The two fixed rooms load their pipe adverts from resource files instead of discovery. If
		// loading fails, pipeAdv stays null and the join continues with it.
		if(str.equals("DORTAVIA1")){
			 try( FileInputStream is = new FileInputStream( ResourceUtilities.DORTAVIA1pipe ) ){
				pipeAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement( new MimeMediaType("text/xml"), is );
			 }catch(Exception e){
			  	e.printStackTrace(); 
			 }
		}else if(str.equals("DORTAVIA2")){
		 	try( FileInputStream is = new FileInputStream( ResourceUtilities.DORTAVIA2pipe ) ){
				pipeAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement( new MimeMediaType("text/xml"), is );
			}catch(Exception e){
			  	e.printStackTrace(); 
			}
		}else{	
       		String NEW_PIPE_NAME = str + "Dortavia";
       		PipeAdvertisement tempPAdv = searchPipe( NEW_PIPE_NAME, peerutilities.getMyDiscSvc() );
       		pipeAdv = PipeSearchORCreate( tempPAdv, NEW_PIPE_NAME, peerutilities.getMyDiscSvc());
       		if(pipeAdv==null){
       			guiutilities.getRightPanel().consolePanel.textArea.append("Joining is canceled by user.\n");
       			textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
			return false;
        		}
		}
		guiutilities.getRightPanel().consolePanel.textArea.append("Joining the Room [ " + str + " ]...");
		textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
        StructuredDocument SD = null;
        // The room must be in the known room name list. Its index picks the matching group advert
        // from getRoomAdvs, so both lists must stay aligned index for index.
        roomutilities.setCurrentRoomIndex( roomutilities.getRoomNames().indexOf(str) );
        if( roomutilities.getCurrentRoomIndex() != -1 ){
			
        	PeerGroupAdvertisement tempPGAdv = (PeerGroupAdvertisement)roomutilities.getRoomAdvs().get( roomutilities.getCurrentRoomIndex() );
        	try
        	{
				PeerGroup newPG = roomutilities.getNetPeerGroup().newGroup(tempPGAdv);
				// SD is always null here, so no identity document is supplied to the membership
				// service.
				AuthenticationCredential authCred = new AuthenticationCredential( newPG, null, SD );
				roomutilities.setMemberSvc( newPG.getMembershipService() );
				Authenticator auth = roomutilities.getMemberSvc().apply( authCred );
	
				if( auth.isReadyForJoin()){
					guiutilities.getRightPanel().consolePanel.textArea.append("Done\n"); 
					// The previous room's name is read before the current room is replaced below.
					guiutilities.getRightPanel().consolePanel.textArea.append("Log out from " + roomutilities.getCurrentPeerRoom().getPeerGroupName() + "\n");
					textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
					roomutilities.setCurrenPeerRoom(newPG);
					guiutilities.getDortaviaFrame().leftPanel.upper.myRoomField.setText("   " + roomutilities.getCurrentPeerRoom().getPeerGroupName());
					
					////// create groupservice /////
					peerutilities.setMyDiscSvc(roomutilities.getCurrentPeerRoom().getDiscoveryService());
					roomutilities.setRoomPipeSvc(roomutilities.getCurrentPeerRoom().getPipeService());
					/////////// CREATE AN INPUT/OUTPU PIEP IN THE room//////////
					if(!roomutilities.isRoomPipeExist()){
						InputPipe tempIn = createInputPipe( pipeAdv, new RoomMsgReceiver(), roomutilities.getRoomPipeSvc() );
						roomutilities.setRoomInputPipe(tempIn);
						OutputPipe tempOut=createOutputPipe( pipeAdv, roomutilities.getRoomPipeSvc() );
						roomutilities.setRoomOutputPipe(tempOut);	
						// If either pipe is null, an input pipe made is closed and the join stops
						// here, returning false without undoing the group and discovery service
						// switch made above.
						if((roomutilities.getRoomInputPipe()!=null)&&(roomutilities.getRoomOutputPipe()!=null)){
							roomutilities.setRoomPipeExist(true);
						}else if(tempIn!=null){
							tempIn.close();
						}
					}
					if(roomutilities.isRoomPipeExist()){
						roomutilities.setCurrentRoomPipeAdv( pipeAdv );
						RoomMsgSender roomsender=new RoomMsgSender();
						// management message, join request
        				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE, DefinitionUtilities.LOG_ON_TYPE, peerutilities.getPeerName(), "all");

						guiutilities.getRightPanel().buttomTabPane.setSelectedIndex(1);
						guiutilities.getRightPanel().buttomTabPane.setBackgroundAt(1,Color.BLUE);
				    	guiutilities.getRightPanel().buttomTabPane.setBackgroundAt(0,Color.LIGHT_GRAY);
				    	guiutilities.getRightPanel().browserPanel.shareBtn.setEnabled(true);	
				    	guiutilities.getLeftPanel().upper.modeTextField.setText("   Discussion");
				    	guiutilities.getLeftPanel().upper.identityField.setText("   Discussion Peer");
				    	guiutilities.getDortaviaFrame().menuBar.joinMenuItem.setEnabled(false);
						guiutilities.getDortaviaFrame().menuBar.leaveMenuItem.setEnabled(true);
						guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(true);
				    	peerutilities.setPeerRole(DefinitionUtilities.DISCUSSION_PEER);
				    	peerutilities.setCollaborationMode(DefinitionUtilities.DISCUSSION_MODE);
						// The ping and tree update depend on the room discovery service installed
						// above.
						pingsender.pingSendToRoom();
						publishPipe( pipeAdv, peerutilities.getMyDiscSvc() );
						treemanager.setRoomPeerNode(peerutilities.getRoomPeerList(),peerutilities.getRoomPeerIDList(),roomutilities.getCurrentRoomIndex());
						peerutilities.setIsJoin(true);
						guiutilities.getDortaviaFrame().menuBar.joinMenuItem.setEnabled(false);
						guiutilities.getDortaviaFrame().menuBar.leaveMenuItem.setEnabled(true);
						guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(true);
						
						
						informationtabmanager.setInformationTab(tempPGAdv);
						informationtabmanager.setInformationTab(roomutilities.getCurrentRoomPipeAdv());
                        return true;
				    }
				} else{System.out.println("Failed. Authenticator is not complete");}
			} catch ( ArrayIndexOutOfBoundsException AIOOBE ) {
				AIOOBE.printStackTrace();
			} catch ( Exception except ) {
				except.printStackTrace();
				System.out.println("Authentication failed - room not joined");
			} 
        } else { 
			System.out.println("Failed");
        } 
		return false; 
	}  

    
    /**
     * Method to leave the current room from this peer
     * , use the shared browsing mode and disable sending and receiving Room msg.
     */
	public void leaveRoom()
	{
		// One exception at any step skips the rest, so the pipes, membership and room may be left
		// only partly torn down.
		try{
				RoomMsgSender roomsender=new RoomMsgSender();
				// management message, leave request
				roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE, DefinitionUtilities.LOG_OUT_TYPE, peerutilities.getPeerName(), "all");
				
				// A chair peer is returned to discussion mode before leaving.
				if(peerutilities.getPeerRole()==DefinitionUtilities.CHAIR_PEER){
					modemanager.changeModeToDiscuss();
				}
				 guiutilities.getRightPanel().browserPanel.shareBtn.setEnabled(false);
				guiutilities.getRightPanel().buttomTabPane.setSelectedIndex(0);
			   	guiutilities.getRightPanel().buttomTabPane.setBackgroundAt(0,Color.BLUE);
		    	guiutilities.getRightPanel().buttomTabPane.setBackgroundAt(1,Color.LIGHT_GRAY);
		    
				guiutilities.getRightPanel().consolePanel.textArea.append("Log out from " + roomutilities.getCurrentPeerRoom().getPeerGroupName() + "\n");
				textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
			
				// The leave message is sent before the pipes are closed, since it goes out over
				// them. Both pipes are assumed non-null, which holds only after a complete join.
				roomutilities.getRoomInputPipe().close();
				roomutilities.getRoomOutputPipe().close();
			    roomutilities.setRoomPipeExist(false);
		    	roomutilities.getMemberSvc().resign();
				peerutilities.setIsJoin(false);
				
				// Falls back to the net peer group, whose discovery service becomes this peer's
				// own again.
				roomutilities.setCurrenPeerRoom(roomutilities.getNetPeerGroup());
				peerutilities.setMyDiscSvc( roomutilities.getCurrentPeerRoom().getDiscoveryService() );
				guiutilities.getDortaviaFrame().leftPanel.upper.myRoomField.setText("   " + roomutilities.getCurrentPeerRoom().getPeerGroupName());
				
				// This index counts on the tree having one row per room plus the rows above them.
				guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getRoomAdvs().size()+1 );
				
				PeerGroupAdvertisement pgAdv = roomutilities.getNetPeerGroup().getPeerGroupAdvertisement();
				informationtabmanager.setInformationTab(pgAdv);
				
				informationtabmanager.setInformationTab(roomutilities.getDefaultPipeAdv());
				
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
     * Method to check whether the same name of Room exist from this peer
     * @param name RoomName which is to be made.
     * @return boolean value
     */
	public boolean existSameNameRoom(String name){
		Enumeration enumeration = null;
		try{
		  	// Searches only the local cache of the current discovery service. Inside a room that
		  	// is the room group's cache.
		  	enumeration = peerutilities.getMyDiscSvc().getLocalAdvertisements( DiscoveryService.GROUP, "Name", name );
		  	if( enumeration!=null )
		  	{
		  		try
		  		{
		  			PeerGroupAdvertisement peerGAdv = null;
		  			while ( enumeration.hasMoreElements() )
		  			{
			  			try
			  			{	
		  					// An element that cannot be read or cast is skipped silently, and the
		  					// loop moves on to the next.
		  					peerGAdv = (PeerGroupAdvertisement)enumeration.nextElement();
		  					if (  ( peerGAdv != null ) && ( peerGAdv.getName()!=null ) )
		  					{
		  						if ( peerGAdv.getName().equals(name) )
		  						{	return true;}
		  					}
		  				}
		  				catch( Exception e ) {}
		  			}
		  			return false;
		  		}
		  		catch ( Exception e )
		  		{
		  			e.printStackTrace();
		  		}
		  	}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Also reached when discovery throws, so an error counts as no duplicate.
		return false;
	}
}
