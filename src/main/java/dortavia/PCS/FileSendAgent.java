/*
 * Sends the chunk files of one split file on its own thread, in index order from 1 to maxIndex,
 * one message per chunk. Each message carries the chunk, the original file name and the total
 * count as a string, and each chunk is deleted after a two second pause.
 */
package dortavia.PCS;

import java.io.File;

import dortavia.SMT.FileMsgSender;
import dortavia.util.DefinitionUtilities;
import dortavia.util.PeerUtilities;

public class FileSendAgent extends Thread{
  private int maxIndex;
  private String FILEPATH ;
  private String originalFileName;
  private PeerUtilities peerutilities = PeerUtilities.getInstance();
  private FileMsgSender filemsgsender = new FileMsgSender();
  
  public FileSendAgent(int maxIndex, String originalFileName, String FILEPATH)
  {
    this.maxIndex = maxIndex;
    this.FILEPATH = FILEPATH;
    this.originalFileName = originalFileName;
  }
  
  /** run()
   * 入力：なし
   * 処理：スレッドの開始、分割の個数とファイル名を設定してから、一つ一つのファイル送信を行う
   * 出力：なし
   * */

  public void run()
  {
    
    for(int i = 1; i <= maxIndex; i++)
    {
      // The path is the prefix plus the index, so prefix SharedFolder/a.txt-tomscopfile- and index
      // 3 give SharedFolder/a.txt-tomscopfile-3.
      File file2 = new File(FILEPATH + i);
      filemsgsender.sendSplitFileMsg(DefinitionUtilities.FILESEND,DefinitionUtilities.FILE_TYPE,peerutilities.getPeerName() ,file2.getName(),originalFileName,Integer.toString(maxIndex),file2);
      try {
        Thread.sleep( 2000 ) ; // 2秒寝る
      }catch( Exception e ) {
        e.printStackTrace();
      }
      file2.delete();
    }

  }

}
