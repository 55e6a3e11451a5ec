/*
 * Holds the shared int and String constants that other classes compare against. They are grouped
 * into modes, roles, panel codes, message types, file-transfer types, window types, chat types and
 * message element keys. Values repeat across groups, so a number has meaning only together with
 * the group it is read in.
 */
package dortavia.util;

public class DefinitionUtilities {

    //////////////////////////////////////////////////////////////
    //Peer Mode
    public static final int DISCUSSION_MODE = 1;
    public static final int PRESENTATION_MODE = 2;
    
    //Peer Role
    public static final int CHAIR_PEER = 3;
    /**
     * Role values run from 3 to 6 and never equal a mode value (1 or 2).
     */
    public static final int OBSERVER_PEER = 4;
    public static final int PRESENTER_PEER = 5;
    public static final int DISCUSSION_PEER = 6;

    
    //////////////////////////////////////////////////////////////
    // Main Panels and Menu
    public static final int CODE1 = 1;
    /**
     * CODE1 to CODE6 share the values 1 to 6 with the constants below; for example, CODE2 and
     * PRESENCE are both 2. A switch over one int cannot tell them apart, so keep each set in its
     * own comparison.
     */
    public static final int CODE2 = 2;
    public static final int CODE3 = 3;
    public static final int CODE4 = 4;
    public static final int CODE5 = 5;
    public static final int CODE6 = 6;
    
    
    public static final int PRESENCE = 2;
    public static final int IDENTITY = 3;
    public static final int TABCHANGE = 4;
    public static final int COMPONENT = 5;
    public static final int CHATPANEL = 6;
    public static final int BROWSERPANEL = 7;

    public static final int SHAREPANEL = 8;
    public static final int PAINTPANEL = 9;
    public static final int SHERECOMPILER = 10;
    public static final int SAMPLE = 11;
    public static final int FILESEND = 12;
    public static final int SUBARUAVATAR = 13;
    public static final int MEDIAPLAYER = 14;
    //////////////////////////////////////////////////////////////
    //Message Type
    public static final int DISCUSSION_TYPE = 1;
    public static final int PRESENTATION_TYPE = 2;
    public static final int APPOINT_TYPE = 3;
    /**
     * The ping/pong numbering restarts at 1, so PING_TYPE equals DISCUSSION_TYPE and PONG_TYPE
     * equals PRESENTATION_TYPE. A reader must know which kind of message field it is checking.
     */
    public static final int PING_TYPE = 1;
    public static final int PONG_TYPE = 2;
    public static final int PONG_DISCUSSION_TYPE = 3;
    public static final int PONG_P_OBSERVER_TYPE = 4;
    public static final int PONG_P_PRESENTER_TYPE = 5;
    public static final int PONG_P_CHAIR_TYPE = 6;
    public static final int LOG_ON_TYPE = 7;
    public static final int LOG_OUT_TYPE = 8;
    public static final int INSTANT_M_TYPE = 9;
    //////////////////////////////////////////////////////////////
    //File Transfer Type
    public static final int FILE_TYPE = 1;
    /**
     * File transfer types again start at 1 and overlap the message types above.
     */
    public static final int FILE_REQUEST = 2;
    public static final int FILE_RESPONSE = 3;
    //////////////////////////////////////////////////////////////
    //Coodinate Type
    public static final int WINDOW_MAXIMIZED_TYPE = 1;
    public static final int WINDOW_RESIZE_TYPE = 2;
    public static final int TABINDEX_TYPE = 3;
    ///////////////////////////////////////////////////////////////
    
    
    // chat Type
    public static final int COMMUNITY_CHAT_TYPE = 99;
    /**
     * The two chat types are 99 and 1; any other value matches neither.
     */
    public static final int ROOM_CHAT_TYPE = 1;

    
    
    ///////////////////////////////////////////////////////////////
    //Message Element ID
    public static final String MODE_ID = "m";
    /**
     * These keys are all different strings; adding a key equal to an existing one would make two
     * message elements share a name.
     */
    public static final String CODING_ID = "c";
    public static final String APPLICATION_ID = "a";
    public static final String OBJECT_ID = "o";
    public static final String SOURCE = "s";
    public static final String SOURCE_ID = "sid";
    public static final String DEST = "d";
    public static final String DEST_ID = "did";
    public static final String MESSAGE_BODY_1 = "1";
    public static final String MESSAGE_BODY_2 = "2";
    public static final String MESSAGE_BODY_3 = "3";
    public static final String MESSAGE_FILE = "f";
    //////////////////////////////////////////////////////////////
    public static final int TIME_TO_WAIT = 1000; //1 second
    public static final String DESCRIPTION = "DORTAVIA_SAMPLE_LAB";
    public static final String PIPE_NAME = "Dortavia";
    public static final String ALLPEERS = "all";

}
