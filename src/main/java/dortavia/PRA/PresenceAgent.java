/*
 * Keeps the room lists and the room tree current, and re-announces this peer, in an endless loop
 * on its own thread. Each round queries for peer group advertisements whose Desc ends with
 * DORTAVIA_MA_LAB_CIS_HOSEI, waits 5 s, and adds any new group to the shared room lists. It then
 * rebuilds the room tree on the event thread, sends the pings and sleeps 240 s.
 */
package dortavia.PRA;

import java.util.Enumeration;

import javax.swing.SwingUtilities;

import net.jxta.discovery.DiscoveryService;
import net.jxta.document.Advertisement;
import net.jxta.protocol.PeerGroupAdvertisement;

import dortavia.gui.tree.TreeManager;
import dortavia.util.GuiUtilities;
import dortavia.util.RoomUtilities;

/** PresenceAgent
 * コミュニティ内のルーム検索を行なうエージェント
 * */

public class PresenceAgent extends Thread{
  private RoomUtilities roomutilities = RoomUtilities.getInstance() ;
  private GuiUtilities guiutilities = GuiUtilities.getInstance() ;
  private TreeManager treemanager = new TreeManager() ;
  private PingMsgSender pingsender = new PingMsgSender();
  Enumeration advertisements = null;
  PeerGroupAdvertisement PGAdv = null;

  DiscoveryService discSvc;

  public PresenceAgent(DiscoveryService discSvc)
  {
    this.discSvc = discSvc;
  }

  /** run()
   * 入力：なし
   * 処理：コミュニティ内で定期的にルームのピアグループを検索する
   * 出力：なし
   * */
  public void run()
  {
    while(true)
    {

      // The remote query has no listener, so its results are read from the local cache after the 5
      // s wait.
      discSvc.getRemoteAdvertisements(null,DiscoveryService.GROUP,"Desc",
          "*DORTAVIA_MA_LAB_CIS_HOSEI",5,null);
      try{
        Thread.sleep(5000);
      }catch(Exception e){
        e.printStackTrace();
      }
      try{
        advertisements = discSvc.getLocalAdvertisements(DiscoveryService.GROUP,
            "Desc",
            "*DORTAVIA_MA_LAB_CIS_HOSEI");
      }catch(Exception e){
        e.printStackTrace();
      }

      while(advertisements != null && advertisements.hasMoreElements())
      {
        Advertisement tempAdv = (Advertisement)advertisements.nextElement();
        if(tempAdv instanceof PeerGroupAdvertisement)
        {
          PGAdv = (PeerGroupAdvertisement)tempAdv;

          // Room names and room advertisements are appended together, so an index in one list
          // matches the same room in the other; this loop only adds, and skips a group whose name
          // is already listed.
          if(!roomutilities.getRoomNames().contains(PGAdv.getName())&& PGAdv.getName()!=null)
          {
            roomutilities.getRoomNames().addElement(PGAdv.getName());
            roomutilities.getRoomAdvs().addElement(PGAdv);
          }
        }
      }

      // The tree is rebuilt from the complete room lists each round, so old nodes are removed
      // first, on the event thread that paints it.
      SwingUtilities.invokeLater(new Runnable(){
        public void run(){
          guiutilities.getDortaviaFrame().root.removeAllChildren();
          treemanager.setRoomNode(roomutilities.getRoomNames(),roomutilities.getRoomAdvs());
        }
      });
      // The room ping goes out only when a room pipe exists; the community ping is sent every
      // round.
      if (roomutilities.isRoomPipeExist())
        pingsender.pingSendToRoom();
      pingsender.pingSendToCommunity();
      try{
        Thread.sleep(240000);
      }catch(Exception e){
        e.printStackTrace();
      }

    }

  }
}
