/*
 * Reads dortavia.ini into memory as a list of raw lines when the shared instance is constructed,
 * looks up key=value pairs by [section] in those lines, and rewrites the whole file from them when
 * the classpath is set. It also holds the tab's lists and popups, a few run-state flags and the
 * vector of found files. refreshList walks the user directory recursively, collects the paths of
 * source, class, executable and makefile files into that vector and shows them in the file list,
 * so setTestFileList must be called first. getResultMessage turns numeric status codes into
 * message text.
 */
package dortavia.application.remotetester;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileSystemView;

/**
 * Process-wide singleton shared by the tab and its listener. It holds UI references, run-state
 * flags and the contents of dortavia.ini, which is read from the working directory.
 */
public class TestUtilities {

  /**
   * Created eagerly when the class initialises; its constructor reads the ini file, so that read
   * happens once, on first use of the class.
   */
  private static final TestUtilities testUtil = new TestUtilities();

  //************** 固定値いろいろ **************

  public static final int SEND_FILE = 1;
  public static final int COMPILE_FILE = 2;
  public static final int RUN_FILE = 3;
  public static final int STOP_FILE = 4;
  public static final int RESULT = 5;
  public static final int REFRESH = 10;

  //****************** iniファイル関連 ****************

  private String iniFileName = "dortavia.ini";
  /**
   * One element per ini file line, in file order; readIniData and setIniData scan it and
   * writeIniData rewrites the file from it.
   */
  private Vector iniLines = new Vector();

  //****************** クラス用フィールド ******************

  private TestTab testTab;
  /**
   * Holds absolute file paths or "file not found : name" entries; setTestVector replaces the
   * object, and refreshList clears and refills whichever vector is current.
   */
  private Vector testVector = new Vector();
  private JList testFileList;
  private JList testMemberList;
  private JPopupMenu comPopup;
  private JPopupMenu memPopup;

  private String userDirectory;
  private String user_classpath;

  /**
   * procFinished and procState start true and cntState starts false; cntState marks that the Ctrl
   * key is held, as selectElements reads it.
   */
  boolean procFinished = true;
  boolean procState = true;
  boolean cntState = false;


  /*
   * ユーティリティクラスのインスタンス
   */
  public static TestUtilities getInstance(){
    return testUtil;
  }

  /**
   * コンストラクタ
   */
  public TestUtilities(){
    readIniFile();
    // Falls back to c:\ when no [Test] user_dir line exists; setUserDirectory later changes only
    // this field, not the ini file.
    userDirectory = readIniData("Test","user_dir","c:\\");
  }

  //************** ベクター関連 ************

  public void setTestVector(Vector fileList){
    testVector = fileList;
  }

  public Vector getTestVector(){
    return testVector;
  }

  //****************** テストタブ関連 ********************

  public void setTestTab(TestTab testtab){
    testTab = testtab;
  }

  public TestTab getTestTab(){
    return testTab;
  }

  //****************** リスト関連 ********************

  public void setTestFileList(JList fileJList){
    testFileList = fileJList;
  }

  public JList getTestFileList(){
    return testFileList;
  }

  public void setRoomMemberList(JList memberJList){
    testMemberList = memberJList;
  }

  public JList getRoomMemberList(){
    return testMemberList;
  }

  public void setCommandPopupMenu(JPopupMenu comPopup){
    this.comPopup = comPopup;
  }

  public JPopupMenu getCommandPopupMenu(){
    return comPopup;
  }

  public void setMemberPopupMenu(JPopupMenu memPopup){
    this.memPopup = memPopup;
  }

  public JPopupMenu getMemberPopupMenu(){
    return memPopup;
  }

  //****************** 共通パラメータ ********************

  public void setUserDirectory(String userDir){
    userDirectory = userDir;
  }

  public String getUserDirectory(){
    return userDirectory;
  }

  public void setUserClasspath(String userClasspath){
    user_classpath = userClasspath;
    // Updates the in-memory lines first, then rewrites the whole ini file from them.
    writeIniData("Test","classpath",userClasspath);
  }

  public String getUserClasspath(){
    // Each call re-reads the classpath from the ini lines in memory, where setUserClasspath writes
    // it; returns null when the key is absent.
    user_classpath = readIniData("Test","classpath", null);
    return user_classpath;
  }

  //****************** 処理の送信の終了・停止 *******************

  public void setProcessFinished(boolean pFinished){
    procFinished = pFinished;
  }

  public boolean getProcessFinished(){
    return procFinished;
  }

  public void setProcessState(boolean pState){
    procState = pState;
  }

  public boolean getProcessState(){
    return procState;
  }

  //*********************** リスト操作関連 **********************

  public void setControlState(boolean cState){
    cntState = cState;
  }

  public boolean getControlState(){
    return cntState;
  }

  /**
   * Turns a y pixel offset into a row index by assuming 20-pixel rows, so y=45 selects row 2; rows
   * past the last visible index return false and change nothing.
   */
  public boolean selectElements(JList list, int y){
    //選択された行がリストの行より多い時エラーで抜ける
    int maxIndex = list.getLastVisibleIndex();
    int index = y / 20;
    if(maxIndex < index){
      return false;
    }
    //Ctrlキーが押されていればここで選択項目が決定される
    if(cntState){
      int[] selectedIndices = list.getSelectedIndices();
      int numOfSelected = selectedIndices.length;
      int[] selectIndex = new int[numOfSelected+1];
      for(int i=0;i<numOfSelected;i++){
        selectIndex[i] = selectedIndices[i];
      }
      selectIndex[numOfSelected] = index;
      list.setSelectedIndices(selectIndex);
      return true;
    }else{
      list.setSelectedIndex(index);
      return true;
    }
  }

  //------ファイルリストのリフレッシュ------

  /**
   * ファイルリストのリフレッシュ
   */
  public void refreshList(){
    // Clears the current vector in place before the directory walk refills it.
    testVector.removeAllElements();
    File userDirFile = new File(userDirectory);
    getFileNames(userDirFile);
    testFileList.setListData(testVector);
  }

  /**
   * Recursive: names ending in .java, .class, .c, .cpp or .exe, or named exactly makefile or
   * Makefile, are added by absolute path; other directories are descended into; a missing
   * directory adds a message entry instead.
   */
  private void getFileNames(File dir){
    if(dir.exists()){
      FileSystemView fsv = FileSystemView.getFileSystemView();
      File[] file;
      // Passing true for useFileHiding leaves hidden files out of the result.
      int number = fsv.getFiles(dir, true).length;
      file = fsv.getFiles(dir, true);
      for(int i=0; i<number; i++) {
        if(file[i].getName().endsWith(".java") || file[i].getName().endsWith(".class") || file[i].getName().endsWith(".c") || file[i].getName().endsWith(".cpp") || file[i].getName().endsWith(".exe") || file[i].getName().equals("makefile") || file[i].getName().equals("Makefile")){
          testVector.addElement(file[i].getAbsolutePath());
        }else if (file[i].isDirectory()){
          getFileNames(file[i]);
        }
      }
    }
    else{
      testVector.addElement("file not found : " + dir.getName());
    }
  }

  //************** ファイル選択のリスト **************

  public Vector getSelectedFiles(){
    // getSelectedValues returns the selected entries in increasing index order, so the vector
    // follows list order, not click order.
    Object[] selectedObj = testFileList.getSelectedValues();
    Vector fList = new Vector();
    for(int i=0; i<selectedObj.length; i++){
      fList.addElement(selectedObj[i]);
    }
    return fList;
  }

  /**
   * The tens digit picks the stage (0 save, 1 compile, 2 start, 3 exit) and the ones digit the
   * outcome, 0 meaning success; 35 is a stop by the user. Each message starts with a space and
   * ends with a newline.
   */
  public String getResultMessage(int status){
    if(status == 0){
      return " succeed to save file\n";
    }else if(status == 1){
      return " failed to save file\n";
    }else if(status == 10){
      return " succeed to compile\n";
    }else if(status == 11){
      return " failed to compile\n";
    }else if(status == 20){
      return " succeed to start\n";
    }else if(status == 21){
      return" failed to start\n";
    }else if(status == 30){
      return " exit without problems\n";
    }else if(status == 31){
      return " exit with problems\n";
    }else if(status == 35){
      return " stopped by user\n";
    }else{
      return " unknown status\n";
    }
  }

  //******************************* ini *****************************

  //------ファイル読み込み------

  /**
   * iniファイルを読み込んでVectorに格納する
   */
  private void readIniFile(){
    // Clearing first keeps a repeated read from appending duplicate lines.
    iniLines.clear();
    try{
      BufferedReader reader = new BufferedReader(new FileReader(iniFileName));
      while(reader.ready()){
        String str = reader.readLine();
        iniLines.add(str);
      }
      reader.close();
    }catch(FileNotFoundException e){
      // A missing file leaves iniLines empty, so every readIniData call returns its default.
      System.err.println("ini file not found.");
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * iniファイルに情報を付加したいときに用いるメソッド
   */
  private void writeIniData(String section, String key, String value){
    // The file is rewritten in full from iniLines, so lines outside the changed key, comments
    // included, are kept as read.
    setIniData(section,key,value);
    try{
      BufferedWriter writer = new BufferedWriter(new FileWriter(iniFileName));
      for(int i=0; i<iniLines.size(); i++){
        String str = (String)iniLines.elementAt(i);
        writer.write(str);
        writer.newLine();
      }
      writer.close();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  //------データのget & set------

  /**
   * iniファイルから情報を取得したい時に用いるメソッド
   */
  private String readIniData(String section, String key, String defstr){
    // Finds the line equal to "[section]", then returns the text after "key=" on the first later
    // line starting with it; a line starting with [ ends the search. For lines "[Test]" and
    // "user_dir=/home", readIniData("Test","user_dir",d) returns "/home". The prefix match does
    // not trim, so "user_dir = x" does not match.
    boolean insideSection = false;
    String sectionstr = "[" + section + "]";
    String keystr = key + "=";
    int keystrlen = keystr.length();
    for(int i=0; i<iniLines.size(); i++){
      String str = (String)iniLines.elementAt(i);
      if(insideSection){
        if(str.length() >= keystrlen && str.substring(0,keystrlen).compareTo(keystr) == 0){
          return str.substring(keystrlen);
        }else if(str.length() > 0 && str.charAt(0) == '['){
          return defstr;
        }
      }else if(str.compareTo(sectionstr) == 0){
        insideSection = true;
      }
    }
    return defstr;
  }

  /**
   * iniファイルに情報を書き込む際に用いるメソッド
   */
  private void setIniData(String section, String key, String value){
    // Uses the same scan as readIniData: an existing key line inside the section is replaced,
    // otherwise the new line is inserted just before the next section header.
    boolean insideSection = false;
    String sectionstr = "[" + section + "]";
    String keystr = key + "=";
    int keystrlen = keystr.length();
    for(int i=0; i<iniLines.size(); i++){
      String str = (String)iniLines.elementAt(i);
      if(insideSection){
        if(str.length() >= keystrlen && str.substring(0,keystrlen).compareTo(keystr) == 0){
          iniLines.set(i,keystr + value);
          return;
        }
        if(str.length() > 0 && str.charAt(0) == '['){
          iniLines.add(i,keystr + value);
          return;
        }
      }else if(str.compareTo(sectionstr) == 0){
        insideSection = true;
      }
    }
    // When the loop ends, either the section is missing, so its header is appended before the key,
    // or it is the last section, so appending the key still places it inside. From an empty file,
    // setIniData("Test","classpath","lib") yields "[Test]" and "classpath=lib".
    if(!insideSection){
      iniLines.add(sectionstr);
    }
    iniLines.add(keystr + value);
    return;
  }

}
