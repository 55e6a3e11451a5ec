package dortavia.PCS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.jxta.pipe.OutputPipe;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.PRA.RoomManager;
import dortavia.SMT.FileMsgSender;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

public class FileProcessor {
  private PipeAdvertisement pipeAdv;
  private RoomManager roommanager = new RoomManager();
  private RoomUtilities roomutilities = RoomUtilities.getInstance();
  private FileMsgSender fileSender = new FileMsgSender();
  private PeerUtilities peerUtilities = PeerUtilities.getInstance();

  /** sendFile()
   * 入力：ルームでの全ピアごとのパイプアドバタイズメントとセンドファイル
   * 処理：ファイル送信のために、発信パイプの作成、ファイル分割、ファイル送信エージェント
   * の実行
   * 出力：なし
   * */
  public void sendFile(File file, PipeAdvertisement pipeAdv) {
    this.pipeAdv = pipeAdv;
    OutputPipe outputPipe = roommanager
        .createOutputPipe(pipeAdv, roomutilities.getCommunityPipeSvc());
    roomutilities.setOwnOutputPipe(outputPipe);
    // Returns the number of chunk files written, or -1 when the input cannot be opened or read;
    // the send thread starts only on a count of chunks.
    int maxIndex = splitFile(file);
    if (maxIndex != -1) {
      Thread FSA = new FileSendAgent(maxIndex, file.getName(),
          "SharedFolder/" + file.getName() + "-tomscopfile-");
      FSA.start();
    }

  }

  /** deleteSplitedFile()
   * 入力：ファイル名、分割数
   * 処理：分割ファイルの削除
   * 出力：なし
   * */
  public static void deleteSplitedFile(String originalFileName, int maxIndex) {
    // Rejects null, empty, "." , ".." and any name with a path part, so the delete loop cannot
    // reach outside SharedFolder.
    if (!isPlainFileName(originalFileName)) {
      return;
    }
    for (int i = 1; i <= maxIndex; i++) {
      File file = new File(
          "SharedFolder/" + originalFileName + "-tomscopfile-" + i);
      file.delete();
    }
  }

  /** merge()
   * 入力：ファイル名、分割数
   * 処理：分割ファイルの結合、その後分割ファイル削除 出力：なし
   * */
  public final static void merge(String originalFileName, int maxIndex) {
    // Same name check as deleteSplitedFile; without it a name with separators could write the
    // merged file outside SharedFolder.
    if (!isPlainFileName(originalFileName)) {
      return;
    }
    BufferedOutputStream bos = null;
    BufferedInputStream inStream = null;
    try {
      // create output file
      bos = new BufferedOutputStream(
          new FileOutputStream("SharedFolder/" + originalFileName));
      int fileIndex = 1;
      while (fileIndex <= maxIndex) {
        File fileRead = new File(
            "SharedFolder/" + originalFileName + "-tomscopfile-" + fileIndex);
        if (fileRead.exists()) {
          inStream = new BufferedInputStream(new FileInputStream(fileRead));
          // The chunk is deleted right after its stream is opened, before it is read; on platforms
          // that refuse to delete an open file, the delete fails and the chunk is left on disk.
          fileRead.delete();
        }
        else {
          throw new FileNotFoundException(fileRead.getPath());
        }
        while (true) {
          // read information from file
          int iRead = inStream.read();
          if (iRead == -1) {
            break;
          }
          bos.write(iRead);
        }
        inStream.close();
        fileIndex += 1;
      }
      bos.flush();
      bos.close();
    }
    catch (Exception e) {
      e.printStackTrace();
      // a merge that fails part way leaves no partial file in SharedFolder
      closeStreams(inStream, bos);
      new File("SharedFolder/" + originalFileName).delete();
    }
  }

  /** splitFile()
   * 入力：送信ファイル
   * 処理：送信ファイルの分割
   * 出力：分割数
   * */
  private final static int splitFile(File file) {
    boolean isEndOfFile = false;
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    // Stays 0 if the input cannot be opened, so the method returns -1 in that case.
    int fileCount = 0;
    try {
      bis = new BufferedInputStream(new FileInputStream(file));
      fileCount = 1;
      while (!isEndOfFile) {
        File fileTarget = new File(
            "SharedFolder/" + file.getName() + "-tomscopfile-" + fileCount);
        System.out.println(file.getName() + "-tomscopfile-" + fileCount);
        bos = new BufferedOutputStream(new FileOutputStream(fileTarget));
        for (int splitCount = 0; splitCount < ResourceUtilities.SPLIT_SIZE; splitCount += 1) {
          int data = bis.read();
          if (data == -1) {
            // When the length is an exact multiple of SPLIT_SIZE, the last chunk file is created
            // empty and is still counted.
            isEndOfFile = true;
            break;
          }
          bos.write(data);
        }
        bos.flush();
        bos.close();
        fileCount += 1;
      }
      bis.close();
    }
    catch (Exception e) {
      e.printStackTrace();
      closeStreams(bis, bos);
      // a file that cannot be split to its end is not sent, and its chunks are removed
      deleteSplitedFile(file.getName(), fileCount);
      fileCount = 0;
    }
    System.out.println(fileCount - 1);
    // fileCount is one past the last chunk written.
    return fileCount - 1;
  }

  /** Closes the streams that a failed merge or split leaves open. */
  private static void closeStreams(InputStream in, OutputStream out) {
    try {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  private static boolean isPlainFileName(String name) {
    return name != null && name.length() > 0 && !name.equals(".")
        && !name.equals("..") && new File(name).getName().equals(name);
  }

}
