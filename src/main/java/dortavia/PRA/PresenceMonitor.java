package dortavia.PRA;

import java.util.Enumeration;

import javax.swing.SwingUtilities;

import net.jxta.discovery.DiscoveryService;
import net.jxta.document.Advertisement;
import net.jxta.protocol.PeerGroupAdvertisement;

import dortavia.gui.tree.TreeManager;
import dortavia.util.GuiUtilities;
import dortavia.util.RoomUtilities;

/**
 * This class provides the methods to collect the presence
 * information from the JXTA rendezvous server
 */
public class PresenceMonitor extends Thread{
	private RoomUtilities roomutilities=RoomUtilities.getInstance();
	private GuiUtilities guiutilities=GuiUtilities.getInstance();
	private TreeManager treemanager=new TreeManager();
	private PingMsgSender pingsender=new PingMsgSender();

	Enumeration advEnumeration=null;
	PeerGroupAdvertisement PGAdv=null;
	DiscoveryService discSvc;
	
	public PresenceMonitor(DiscoveryService discSvc){
		this.discSvc=discSvc;
	}
	
	public void run(){
		// Replies to the remote query arrive asynchronously into the local cache. The five-second
		// wait below gives them time to arrive before the cache is read.
		discSvc.getRemoteAdvertisements(null,DiscoveryService.GROUP,"Desc","*DORTAVIA_MA_LAB_CIS_HOSEI",5,null);

		final int SLEEP_TIME=500;
		int PROGRESS=0;
	      
	    try{
	    	// Ten steps of 10 fill the bar to 100 over 10 × 500 ms = 5 s, and then it is reset to
	    	// 0.
	    	for(int i=0;i<10;i++){
	    		PROGRESS+=10;
	    		guiutilities.getLeftPanel().upper.progressBar.setValue(PROGRESS);
	    		Thread.sleep(SLEEP_TIME);
	    	}
	    	guiutilities.getLeftPanel().upper.progressBar.setValue(0);
	    }
	    catch(Exception e){
          e.printStackTrace();
	    }
	      
	    //get the group advertisements from the local cache
	    try{
	    	advEnumeration=discSvc.getLocalAdvertisements(DiscoveryService.GROUP,"Desc","*DORTAVIA_MA_LAB_CIS_HOSEI");
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }
	      
	    //collect the room names and advertisements
	    while(advEnumeration != null && advEnumeration.hasMoreElements()){
	    	Advertisement tempAdv=(Advertisement)advEnumeration.nextElement();
            
	    	if(tempAdv instanceof PeerGroupAdvertisement){
	    		PGAdv=(PeerGroupAdvertisement)tempAdv;
						
	    		//make sure to not replicate the advertisements
	    		if(!roomutilities.getRoomNames().contains(PGAdv.getName())
	    				&& PGAdv.getName()!=null){
	    			roomutilities.getRoomNames().addElement(PGAdv.getName());
	    			roomutilities.getRoomAdvs().addElement(PGAdv);
	    		}
	    	}
	    }

		//add to room node of the tree, on the event thread that paints it
		try{
			// invokeAndWait blocks until the tree holds the rooms, so the pings below go out only
			// afterwards.
			SwingUtilities.invokeAndWait(new Runnable(){
				public void run(){
					// Room names are never cleared here, so the tree is emptied and rebuilt from
					// the full list to avoid duplicate nodes.
					guiutilities.getDortaviaFrame().root.removeAllChildren();
					treemanager.setRoomNode(roomutilities.getRoomNames(),roomutilities.getRoomAdvs());
				}
			});
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
        //ping the current room
		if(roomutilities.isRoomPipeExist())
			pingsender.pingSendToRoom();
				
		//ping the community
	    pingsender.pingSendToCommunity();
	}
}
