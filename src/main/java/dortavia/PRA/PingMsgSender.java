/*
 * Announces this peer's presence to its room or to its community, clearing the matching peer lists
 * before the ping is sent.
 */
package dortavia.PRA;

import dortavia.SMT.CommunityMsgSender;
import dortavia.SMT.RoomMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;

/** PingMsgSender
 * 自分のステータス、presence
 * を送信する
 * */
public class PingMsgSender {
  private PeerUtilities peerutilities = PeerUtilities.getInstance();

  /** pingSendToRoom()
   * 入力：なし
   * 処理：既存のピアリストをクリアしてから、自分がオンラインしていることをルーム全体に報告する
   * 出力：なし
   * */
  public void pingSendToRoom(){
    RoomMsgSender roomsender = new RoomMsgSender();
    // The three room lists are cleared together before the ping goes out, so no entry from an
    // earlier round remains in any of them.
    peerutilities.getRoomPeerList().clear();
    peerutilities.getRoomPeerIDList().clear();
    peerutilities.getRoomPeerListTable().clear();
    roomsender.sendRoomMsg(DefinitionUtilities.PRESENCE, DefinitionUtilities.PING_TYPE, peerutilities.getPeerName(),"all");

  }
  /**
   * Same pattern for the community: its three lists are cleared, then one ping of PING_TYPE is
   * sent.
   */
  public void pingSendToCommunity(){
    CommunityMsgSender communitysender = new CommunityMsgSender();
    peerutilities.getCommunityPeerList().clear();
    peerutilities.getCommunityPeerIDList().clear();
    peerutilities.getCommunityPeerListTable().clear();
    communitysender.sendCommunityMsg(DefinitionUtilities.PING_TYPE);
  }

}
