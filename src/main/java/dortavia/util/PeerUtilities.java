/*
 * Holds the local peer's shared state in one instance reached through getInstance(). This covers
 * its name and ID, the current chair and presenter, its role and collaboration mode, and the JXTA
 * discovery services. It also holds the room and community peer lists, a table of tree nodes by
 * peer ID, and the file and pipe advertisement for sending a file. Most members only store or
 * return a field. setChairPeer and setPresenterPeer also write the name into the right panel's
 * info fields, so GuiUtilities must already hold that panel.
 */
package dortavia.util;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import net.jxta.discovery.DiscoveryService;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.gui.tree.DortaviaNode;

public class PeerUtilities {

    private final static PeerUtilities utilities = new PeerUtilities();

    /**
     * Names and IDs start as empty strings rather than null, so equals checks on them work before
     * any setter runs.
     */
    private String peerName = "";
    private String peerID = "";
    private String chairPeer = "";
    private String chairPeerID = "";
    private String presenterPeer = "";
    private String presenterPeerID = "";
    private boolean isJoin = false;
    private DiscoveryService discSvc = null;
    private DiscoveryService myDiscSvc = null;
    /**
     * Names and IDs are kept in separate Vectors, for room and community alike. Nothing here ties
     * their order together, so code that pairs them by index must change both lists in step.
     */
    private Vector roomPeerList = new Vector();
    private Vector roomPeerIDList = new Vector();
    private Vector communityPeerList = new Vector();
    private Vector communityPeerIDList = new Vector();
    private Vector isPeerList = new Vector();
    private Hashtable peerNodeTable = new Hashtable();
    private Hashtable roomPeerListTable = new Hashtable();
    private Hashtable communityPeerListTable = new Hashtable();
    /**
     * A new peer starts in discussion mode (1) as a discussion peer (6). Both are plain ints, and
     * the setters accept any value without checking it against DefinitionUtilities.
     */
    private int COLLABORATION_MODE = DefinitionUtilities.DISCUSSION_MODE;
    private int PEER_ROLE = DefinitionUtilities.DISCUSSION_PEER;
    private PipeAdvertisement pipeAdv;
    private File file;

    //////////////////////////////////////////////////////////////////////////////////////
    public static PeerUtilities getInstance() {
        return utilities;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public PipeAdvertisement getFilePipeAdv() {
        return pipeAdv;
    }

    public void setFilePipeAdv(PipeAdvertisement pipeAdv) {
        this.pipeAdv = pipeAdv;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public File getSendFile() {
        return file;
    }

    public void setSendFile(File file) {
        this.file = file;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public String getChairPeerID() {
        return chairPeerID;
    }

    public void setChairPeerID(String chairPeerID) {
        this.chairPeerID = chairPeerID;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public String getPresenterPeerID() {
        return presenterPeerID;
    }

    public void setPresenterPeerID(String presenterPeerID) {
        this.presenterPeerID = presenterPeerID;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public String getChairPeer() {
        return chairPeer;
    }

    public void setChairPeer(String name) {
        chairPeer = name;
        // Needs GuiUtilities' right panel to be set, or this throws NullPointerException. An empty
        // name shows as "None". A null name throws at equals, after the field has already been
        // assigned.
        GuiUtilities.getInstance().getRightPanel().infoPanel.chairField.setText(name.equals("") ? "None" : name);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public String getPresenterPeer() {
        return presenterPeer;
    }

    public void setPresenterPeer(String name) {
        presenterPeer = name;
        // Same display rule as setChairPeer: "" shows as "None" in the presentation field.
        GuiUtilities.getInstance().getRightPanel().infoPanel.presentationField.setText(name.equals("") ? "None" : name);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public void setPeerNode(String peerID, DortaviaNode node) {
        // Hashtable rejects null keys and values with NullPointerException. Putting an ID that is
        // already present replaces its node.
        peerNodeTable.put(peerID, node);
    }

    public DortaviaNode getPeerNode(String peerID) {
        // Returns null for an ID that has no node.
        return (DortaviaNode) peerNodeTable.get(peerID);
    }

    public Hashtable getPeerNodeTable() {
        return peerNodeTable;
    }

    public Hashtable getCommunityPeerListTable() {
        return communityPeerListTable;
    }

    public Hashtable getRoomPeerListTable() {
        return roomPeerListTable;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public void setPeerRole(int role) {
        PEER_ROLE = role;
    }

    public int getPeerRole() {
        return PEER_ROLE;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public int getCollaborationMode() {
        return COLLABORATION_MODE;
    }

    public void setCollaborationMode(int mode) {
        COLLABORATION_MODE = mode;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public boolean isJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean flug) {
        isJoin = flug;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public Vector getISPeers() {
        // This and the getters below hand out the live Vectors, so changes made by one caller are
        // seen by every other user of this instance.
        return isPeerList;
    }

    public Vector getCommunityPeerIDList() {
        return communityPeerIDList;
    }

    public Vector getCommunityPeerList() {
        return communityPeerList;
    }

    public Vector getRoomPeerIDList() {
        return roomPeerIDList;
    }

    public Vector getRoomPeerList() {
        return roomPeerList;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public DiscoveryService getMyDiscSvc() {
        return myDiscSvc;
    }

    public void setMyDiscSvc(DiscoveryService myDiscSvc) {
        this.myDiscSvc = myDiscSvc;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public DiscoveryService getDiscoveryService() {
        return discSvc;
    }

    public void setDiscoveryService(DiscoveryService discSvc) {
        this.discSvc = discSvc;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }
}
