/*
 * Stores one piece of a split file under SharedFolder. Once the piece carrying the highest index
 * arrives, it joins the pieces into the original file, deletes the pieces and refreshes the
 * shared-folder list. Each message gives the piece name ("1"), the original name ("2"), the
 * highest index ("3") and the content stream ("f"). The fields hold the values of the message
 * currently being handled.
 */
package dortavia.SMT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.jxta.document.Document;
import net.jxta.endpoint.Message;
import net.jxta.pipe.PipeMsgEvent;
import net.jxta.pipe.PipeMsgListener;

import dortavia.PCS.FileProcessor;
import dortavia.util.GuiUtilities;

public class FileMsgReceiver implements PipeMsgListener {
    private String fileName;
    private int maxIndex=-1;
    InputStream is=null;
    private String originalFileName="";

    public void pipeMsgEvent(PipeMsgEvent e){
        Message message=e.getMessage();
        
        fileName=message.getMessageElement("1").toString();
        originalFileName=message.getMessageElement("2").toString();
        maxIndex=Integer.parseInt(message.getMessageElement("3").toString());
        
        try{
            is=((Document)message.getMessageElement("f")).getStream();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        
        if(!isInsideSharedFolder(fileName)){
            System.out.println("Invalid file name: "+fileName);
            return;
        }
        String savePath="SharedFolder/";
        savePath=savePath.concat(fileName);
        
        try{
            byte[] data=is.readAllBytes();
            is.close();

            try(FileOutputStream os=new FileOutputStream(savePath)){
                os.write(data);
            }
        }
       catch(Exception eee){
            eee.printStackTrace();
            // a chunk that could not be written is not kept, and nothing is merged
            new File(savePath).delete();
            return;
        }
        
        //파일 분할전송의 마지막 파일을 받았으면 merge함
        int index=Integer.parseInt(fileName.substring(originalFileName.length()+("-tomscopfile-").length(), fileName.length()));
        if(index==maxIndex){
            FileProcessor.merge(originalFileName, maxIndex);
            FileProcessor.deleteSplitedFile(originalFileName, maxIndex);
            GuiUtilities.getInstance().getRightPanel().sharePanel.refreshList();
        }
    }

    /**
     * Compares canonical paths, so ".." segments are resolved first. A name is accepted only if it
     * lands strictly below the folder (the folder itself fails the separator check), and an
     * IOException counts as outside.
     */
    private static boolean isInsideSharedFolder(String name){
        try{
            File base=new File("SharedFolder").getCanonicalFile();
            File target=new File(base,name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath()+File.separator);
        }catch(IOException e){
            return false;
        }
    }
}
