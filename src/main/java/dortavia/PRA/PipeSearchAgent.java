/*
 * Searches the net peer group repeatedly for advertisements whose Name ends with TOMSCOPPEER and
 * stores the pipe advertisements among them in the shared own pipe table, keyed by name. Each
 * round sends a remote query, waits 5 s, reads the matching local advertisements, then sleeps 240
 * s before the next.
 */
package dortavia.PRA;

import java.util.Enumeration;

import net.jxta.discovery.DiscoveryService;
import net.jxta.document.Advertisement;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.util.RoomUtilities;

/** PipeSearchAgent
 * コミュニティ内のパイプ検索を行うエージェント
 * */
public class PipeSearchAgent extends Thread {
  private RoomUtilities roomutilities = RoomUtilities.getInstance() ;
  private Enumeration advertisements = null ;
  private PipeAdvertisement pipeAdv = null ;
  private DiscoveryService discSvc = roomutilities.getNetPeerGroup().getDiscoveryService() ;
  private int runTime = 0 ;

  /**
   * runTime is the number of search rounds; zero or less runs none, and 3 rounds take about 12
   * minutes 15 seconds.
   */
  public PipeSearchAgent(int runTime) {
    this.runTime = runTime ;
  }

  /** run()
   * 入力：なし
   * 処理：コミュニティ内で定期的に"TOMSCOPPEER"を検索する
   * 出力：なし
   * */
  public void run() {
    while ( runTime -- > 0 ) {
      try {
        discSvc.getRemoteAdvertisements(
            null,
            DiscoveryService.ADV,
            "Name",
            "*TOMSCOPPEER",
            5,
            null
            ) ;
        Thread.sleep( 5000 ) ;

        advertisements = discSvc.getLocalAdvertisements(
            DiscoveryService.ADV,
            "Name",
            "*TOMSCOPPEER"
            ) ;

      } catch (Exception e) {
        e.printStackTrace() ;
      }

      // If the local read fails, the enumeration from the last round is kept, already used up, so
      // the loop finds nothing.
      while(advertisements != null && advertisements.hasMoreElements()) {
        Advertisement tempAdv = (Advertisement) advertisements.nextElement() ;
        if( tempAdv instanceof PipeAdvertisement ) {
          pipeAdv = (PipeAdvertisement) tempAdv ;
          // An entry already stored under a name is kept; a later advertisement with the same name
          // never replaces it.
          if( !roomutilities.getOwnPipeAdvTable().containsKey(pipeAdv.getName()) &&
              pipeAdv.getName() != null ) {
            roomutilities.getOwnPipeAdvTable().put(
                pipeAdv.getName(),
                pipeAdv ) ;
          }
        }
      }

      try {
        Thread.sleep( 240000 ) ;
      } catch ( Exception e ) {
        e.printStackTrace() ;
      }
    }
  }

}
