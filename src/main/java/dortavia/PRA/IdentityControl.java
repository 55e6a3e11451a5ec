/*
 * Applies role messages from other peers to this peer's collaboration mode, role, chair and
 * presenter records, the mode and identity fields, the menu items and the tree icons. Each icon
 * change ends with a tree reload queued on the Swing event thread through one shared Runnable.
 * setIdentity switches between discussion and presentation mode, and setAppoint records a newly
 * appointed presenter.
 */
package dortavia.PRA;

import javax.swing.SwingUtilities;

import dortavia.gui.tree.DortaviaNode;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

/** IdentityControl
 * 役職に関するメッセージを処理する
 * */
public class IdentityControl {
  private PeerUtilities peerutilities = PeerUtilities.getInstance();
  private GuiUtilities guiutilities = GuiUtilities.getInstance();
  private RoomUtilities roomutilities = RoomUtilities.getInstance();
  // Reloads and expands the tree, on the event thread that paints it.
  private Runnable treereloader = new Runnable() {
    public void run() {
      guiutilities.getDortaviaFrame().leftPanel.tree.model.reload();
      // Row numbers come from list sizes: with current room index 1 the first call expands row 2,
      // and with 3 rooms and 4 room peers the second call expands row 8.
      guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(roomutilities.getCurrentRoomIndex() + 1);
      guiutilities.getDortaviaFrame().leftPanel.tree.expandRow(
          roomutilities.getRoomAdvs().size()
          + peerutilities.getRoomPeerListTable().size() + 1);
    }
  };

  /** setIdentity()
   * 入力：コマンドID、送信者、送信者のpeerID
   * 処理：メッセージからピアの役職を取得する
   * 出力：なし
   * */
  public void setIdentity(int OID, String source, String sourceID) {
    // A message whose sourceID is this peer's own ID changes nothing, so a peer does not apply its
    // own announcement.
    if (!sourceID.equals(peerutilities.getPeerID())) {
      switch (OID) {
        //ディスカッションモードに戻ったとき
        case DefinitionUtilities.DISCUSSION_TYPE:
          //役職設定
          peerutilities.setCollaborationMode(DefinitionUtilities.DISCUSSION_MODE);
          peerutilities.setPeerRole(DefinitionUtilities.DISCUSSION_PEER);

          //前のChairPeerとPresenterPeerのアイコンをもとに戻す
          DortaviaNode node1 = peerutilities.getPeerNode(peerutilities.getChairPeerID());
          // The old chair and presenter nodes are found by the IDs still stored, so these lookups
          // must come before those IDs are reset to empty strings further down.
          if (node1 != null) {
            node1.setIcon(ResourceUtilities.peerIcon);
          }
          DortaviaNode node2 = peerutilities.getPeerNode(peerutilities.getPresenterPeerID());
          if (node2 != null) {
            node2.setIcon(ResourceUtilities.peerIcon);
          }

          //GUI表示の変更
          guiutilities.getLeftPanel().upper.modeTextField.setText("   Discussion");
          guiutilities.getLeftPanel().upper.identityField.setText("   Discussion Peer");
          // Chair and presenter names and IDs are all reset to empty strings, the state kept for
          // discussion mode.
          peerutilities.setChairPeer("");
          peerutilities.setPresenterPeer("");
          peerutilities.setChairPeerID("");
          peerutilities.setPresenterPeerID("");
          // In discussion mode the discussion item is disabled and the presentation item enabled.
          guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
          guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(true);

          //ツリーをリロードし、展開し直す
          SwingUtilities.invokeLater(treereloader);

          break;
        //新たなChairPeerが決まったとき
        case DefinitionUtilities.PRESENTATION_TYPE:
          //役職設定
          peerutilities.setCollaborationMode(DefinitionUtilities.PRESENTATION_MODE);
          // The sender of a presentation message becomes the chair, and each receiving peer
          // becomes an observer.
          peerutilities.setPeerRole(DefinitionUtilities.OBSERVER_PEER);

          //GUI表示の変更
          guiutilities.getLeftPanel().upper.modeTextField.setText("   Presentation");
          guiutilities.getLeftPanel().upper.identityField.setText("   Observer Peer");
          peerutilities.setChairPeer(source);
          peerutilities.setChairPeerID(sourceID);
          // Only the new chair's icon changes here; the sender's node is found by its peer ID.
          DortaviaNode node = peerutilities.getPeerNode(sourceID);
          if (node != null) {
            node.setIcon(ResourceUtilities.chairIcon);
          }
          SwingUtilities.invokeLater(treereloader);

          // Role was just set to OBSERVER_PEER on this path, so this check is always true here.
          if (peerutilities.getPeerRole() != DefinitionUtilities.CHAIR_PEER) {
            guiutilities.getDortaviaFrame().menuBar.discussMenuItem.setEnabled(false);
            guiutilities.getDortaviaFrame().menuBar.presenMenuItem.setEnabled(false);
          }

          break;
        default:
          break;
      }
    }
  }

  /** setAppoint()
   * 入力：コマンドID、送信者、送信者のpeerID、任命されたピアの名前、任命されたピアのpeerID
   * 処理：任命情報を取得し、役職を設定する
   * 出力：なし
   * */
  public void setAppoint(int OID, String source, String sourceID, String name, String peerID) {
    if (!sourceID.equals(peerutilities.getPeerID())) {
      switch (OID) {
        //プレゼンテーターの任命
        case DefinitionUtilities.APPOINT_TYPE:
          // Every receiving peer records the new presenter, whether or not it is the appointee.
          peerutilities.setPresenterPeer(name);
          peerutilities.setPresenterPeerID(peerID);
          //自分が選ばれた場合
          if (peerID.equals(peerutilities.getPeerID())) {
            // The appointee takes the presenter role and marks its own node with the presenter
            // icon.
            peerutilities.setPeerRole(DefinitionUtilities.PRESENTER_PEER);
            guiutilities.getLeftPanel().upper.identityField.setText("   Presenter Peer");
            DortaviaNode node = peerutilities.getPeerNode(peerID);
            if (node != null) {
              node.setIcon(ResourceUtilities.presenIcon);
            }
            //GUI表示を変更
            SwingUtilities.invokeLater(treereloader);
          }
          //以前自分がpresenterだった場合
          else if (peerutilities.getPeerRole() == DefinitionUtilities.PRESENTER_PEER) {
            // A peer that held the presenter role and is not the appointee becomes an observer.
            peerutilities.setPeerRole(DefinitionUtilities.OBSERVER_PEER);
            // This peer's own node goes back to the peer icon, and the newly appointed peer's node
            // gets the presenter icon.
            DortaviaNode ownNode = peerutilities.getPeerNode(peerutilities.getPeerID());
            if (ownNode != null) {
              ownNode.setIcon(ResourceUtilities.peerIcon);
            }
            DortaviaNode node = peerutilities.getPeerNode(peerID);
            if (node != null) {
              node.setIcon(ResourceUtilities.presenIcon);
            }

            //GUI表示を変更
            SwingUtilities.invokeLater(treereloader);
            guiutilities.getLeftPanel().upper.identityField.setText("   Observer Peer");
          }
          // A peer that is neither the appointee nor the former presenter only stores the new
          // presenter name and ID; its icons and tree are left unchanged.
          break;
        default:
          break;
      }
    }
  }
}
