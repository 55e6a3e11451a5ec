/*
 * Gathers resource file locations. Icons are loaded once into static ImageIcons at class
 * initialization, and advertisement file paths are built as strings from ADVPATH.
 */
package dortavia.util;

import javax.swing.ImageIcon;

public class ResourceUtilities {

    public static String ICONPATH = "resource/icon/";
    public static String ADVPATH = "resource/adv/";
    /**
     * ICONPATH and ADVPATH are read only during class initialization, so changing them later
     * leaves these icons and paths as they are. The paths are relative, and a missing file gives
     * an icon with no image rather than an exception.
     */
    public static final ImageIcon imageIcon = new ImageIcon(ICONPATH + "dortavia.png");
    public static final ImageIcon imageIcon2 = new ImageIcon(ICONPATH + "dortavia5.jpg");
    public static final ImageIcon rootIcon = new ImageIcon(ICONPATH + "Root.gif");
    public static final ImageIcon groupIcon = new ImageIcon(ICONPATH + "Room.gif");
    public static final ImageIcon peerIcon = new ImageIcon(ICONPATH + "Peer.gif");
    public static final ImageIcon chairIcon = new ImageIcon(ICONPATH + "Chair.gif");
    public static final ImageIcon presenIcon = new ImageIcon(ICONPATH + "Presen.gif");
    public static final String COMMUNITY = ADVPATH + "communitypipe.adv";
    public static final String IS = ADVPATH + "instantservicepipe.adv";
    public static final String DORTAVIA1 = ADVPATH + "DORTAVIA1.adv";
    public static final String DORTAVIA2 = ADVPATH + "DORTAVIA2.adv";
    public static final String DORTAVIA1pipe= ADVPATH + "DORTAVIA1pipe.adv";
    public static final String DORTAVIA2pipe = ADVPATH + "DORTAVIA2pipe.adv";
    public static final int SPLIT_SIZE = 1440000;
    public static final String FILE_SUFFIX = "-tomscopfile-";
}
