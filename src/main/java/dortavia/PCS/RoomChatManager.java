/*
 * Shows room chat messages received from other peers in the room chat panel and keeps that panel
 * scrolled to its newest line.
 */
package dortavia.PCS;

import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

/** RoomChatManager
 * ルーム内のチャット機能を管理するクラス
 * */
public class RoomChatManager {
  private GuiUtilities guiutilities = GuiUtilities.getInstance();
  private PeerUtilities peerutilities = PeerUtilities.getInstance();
  private TextAreaManager chatareamanager = new TextAreaManager();

  /** setMessage()
   * 入力：コマンドID、送信者、送信者のpeerID、メッセージ本文
   * 処理：メッセージを表示
   * 出力：なし
   * */
  public void setMessage(int OID, String source, String sourceID, String text) {
    // A message whose sourceID equals this peer's own ID is skipped entirely.
    if (!sourceID.equals(peerutilities.getPeerID())) {
      switch (OID) {
        // Only room chat text is displayed; any other id is silently dropped.
        case DefinitionUtilities.ROOM_CHAT_TYPE:
          // A message from source peerA with text hello is appended as the line <peerA>: hello.
          guiutilities.getRightPanel().roomChatPanel.chatArea.append("<" + source + ">: " + text + "\n");
          chatareamanager.
              autoScrollScrollBar(guiutilities.getRightPanel().roomChatPanel.chatPane);
          break;
        default:
          break;
      }
    }
  }

}
