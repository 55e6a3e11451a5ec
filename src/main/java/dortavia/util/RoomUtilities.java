/*
 * Keeps the JXTA peer-group and pipe state for the local peer in one instance reached through
 * getInstance(). This covers the net peer group and current room, the known room names and
 * advertisements with a selected index, and the membership service. It also covers four channels
 * (instant service, community, room and own), each with pipes and an existence flag. Every member
 * only stores or returns a field, except getCurrentRoomName, which asks the current room group for
 * its name. Nothing links a flag to its pipe, so callers set both.
 */
package dortavia.util;

import java.util.Hashtable;
import java.util.Vector;

import net.jxta.membership.MembershipService;
import net.jxta.peergroup.PeerGroup;
import net.jxta.pipe.InputPipe;
import net.jxta.pipe.OutputPipe;
import net.jxta.pipe.PipeService;
import net.jxta.protocol.PipeAdvertisement;

public class RoomUtilities {

    private final static RoomUtilities utilities = new RoomUtilities();
    /**
     * Held as netPeerRoom, but set and read through setNetPeerGroup and getNetPeerGroup.
     */
    private PeerGroup netPeerRoom;
    private PeerGroup currentPeerRoom;
    /**
     * Room names and advertisements are separate Vectors handed out live by their getters. Nothing
     * here keeps them the same length or order.
     */
    private Vector roomNames = new Vector();
    private Vector roomAdvs = new Vector();
    /**
     * Stays -1 until setCurrentRoomIndex is called. The setter takes any int, and nothing here
     * checks it against roomNames or roomAdvs.
     */
    private int currentRoomIndex = -1;
    private MembershipService memberSvc;
    private InputPipe isInputPipe;
    private InputPipe communityInputPipe;
    private InputPipe roomInputPipe;
    /**
     * The own channel has both pipes and an input flag, but no output flag; ownOutputPipe is null
     * until set.
     */
    private InputPipe ownInputPipe;
    private OutputPipe isOutputPipe;
    private OutputPipe communityOutputPipe;
    private OutputPipe roomOutputPipe;
    private OutputPipe ownOutputPipe;
    /**
     * Each flag starts false and changes only through its own setter, never when a pipe is set, so
     * a flag can read true while its pipe is still null.
     */
    private boolean isISPipeExist = false;
    private boolean isCommunityPipeExist = false;
    private boolean isRoomPipeExist = false;
    private boolean isOwnInputPipeExist = false;
    /**
     * There is one pipe service each for the community, room and instant service channels, but
     * none for the own channel. Each is set separately.
     */
    private PipeService CommunityPipeSvc;
    private PipeService roomPipeSvc;
    private PipeService isPipeSvc;
    /**
     * Advertisement of the current room's pipe, replaced by setCurrentRoomPipeAdv. It is separate
     * from defaultPipeAdv, which has its own setter.
     */
    private PipeAdvertisement roomPipeAdv;
    private PipeAdvertisement defaultPipeAdv;
    /**
     * Hashtable rejects null keys and values with NullPointerException. The table is handed out
     * live by getOwnPipeAdvTable.
     */
    private Hashtable ownPipeAdvTable = new Hashtable();

    //////////////////////////////////////////////////////////////////////////
    public static RoomUtilities getInstance() {
        return utilities;
    }

    public Hashtable getOwnPipeAdvTable() {
        return ownPipeAdvTable;
    }

    //////////////////////////////////////////////////////////
    public void setOwnInputPipe(InputPipe ownInputPipe) {
        this.ownInputPipe = ownInputPipe;
    }

    public InputPipe getOwnInputPipe() {
        return ownInputPipe;
    }

    //////////////////////////////////////////////////////////
    public void setOwnOutputPipe(OutputPipe ownOutputPipe) {
        this.ownOutputPipe = ownOutputPipe;
    }

    public OutputPipe getOwnOutputPipe() {
        return ownOutputPipe;
    }

    //////////////////////////////////////////////////////////
    public boolean isOwnInputPipeExist() {
        return isOwnInputPipeExist;
    }

    public void setOwnInputPipeExist(boolean flug) {
        // Only this setter changes the own input flag; setOwnInputPipe leaves it as it is.
        isOwnInputPipeExist = flug;
    }

    //////////////////////////////////////////////////////////////////////////
    public PipeAdvertisement getDefaultPipeAdv() {
        return defaultPipeAdv;
    }

    public void setDefaultPipeAdv(PipeAdvertisement defaultPipeAdv) {
        this.defaultPipeAdv = defaultPipeAdv;
    }

    ///////////////////////////////////////////////////////////////////////////
    public PipeAdvertisement getCurrentRoomPipeAdv() {
        return roomPipeAdv;
    }

    public void setCurrentRoomPipeAdv(PipeAdvertisement roomPipeAdv) {
        this.roomPipeAdv = roomPipeAdv;
    }

    //////////////////////////////////////////////////////////////////////////////
    public MembershipService getMemberSvc() {
        return memberSvc;
    }

    public void setMemberSvc(MembershipService memberSvc) {
        this.memberSvc = memberSvc;
    }

    ///////////////////////////////////////////////////////////////////////////////
    public int getCurrentRoomIndex() {
        return currentRoomIndex;
    }

    public void setCurrentRoomIndex(int index) {
        currentRoomIndex = index;
    }

    ///////////////////////////////////////////////////////////////////////////////
    public Vector getRoomNames() {
        return roomNames;
    }

    public Vector getRoomAdvs() {
        return roomAdvs;
    }

    public String getCurrentRoomName() {
        // Throws NullPointerException if setCurrenPeerRoom has not been called with a group.
        return currentPeerRoom.getPeerGroupName();
    }

    //////////////////////////////////////////////////////////////////////////////////
    public void setCurrenPeerRoom(PeerGroup currentPeerRoom) {
        // Only this setter changes the current room. getCurrentRoomName reads the name from the
        // group on each call, so it follows the latest group set here.
        this.currentPeerRoom = currentPeerRoom;
    }

    public PeerGroup getCurrentPeerRoom() {
        return currentPeerRoom;
    }

    //////////////////////////////////////////////////////////////////////////////////
    public void setNetPeerGroup(PeerGroup netPeerRoom) {
        this.netPeerRoom = netPeerRoom;
    }

    public PeerGroup getNetPeerGroup() {
        return netPeerRoom;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    public PipeService getISPipeSvc() {
        return isPipeSvc;
    }

    public void setISPipeSvc(PipeService pipeSvc) {
        isPipeSvc = pipeSvc;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    public PipeService getRoomPipeSvc() {
        return roomPipeSvc;
    }

    public void setRoomPipeSvc(PipeService pipeSvc) {
        roomPipeSvc = pipeSvc;
    }

    ////////////////////////////////////////////////////////////////////////
    public PipeService getCommunityPipeSvc() {
        return CommunityPipeSvc;
    }

    public void setCommunityPipeSvc(PipeService pipeSvc) {
        CommunityPipeSvc = pipeSvc;
    }

    ///////////////////////////////////////////////////////////////////////////
    public boolean isRoomPipeExist() {
        return isRoomPipeExist;
    }

    public void setRoomPipeExist(boolean flug) {
        isRoomPipeExist = flug;
    }

    //////////////////////////////////////////////////////////////////////////////
    public boolean isCommunityPipeExist() {
        return isCommunityPipeExist;
    }

    public void setCommunityPipeExist(boolean flug) {
        isCommunityPipeExist = flug;
    }

    ///////////////////////////////////////////////////////////////////////////////
    public boolean isISPipeExist() {
        return isISPipeExist;
    }

    public void setISPipeExist(boolean flug) {
        isISPipeExist = flug;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    public void setRoomInputPipe(InputPipe pipe) {
        // Replaces the room input pipe reference only; the previous pipe is not closed here.
        roomInputPipe = pipe;
    }

    public InputPipe getRoomInputPipe() {
        return roomInputPipe;
    }

    //////////////////////////////////////////////////////////////////////////////////
    public void setCommunityInputPipe(InputPipe pipe) {
        communityInputPipe = pipe;
    }

    public InputPipe getCommunityInputPipe() {
        return communityInputPipe;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    public void setISInputPipe(InputPipe pipe) {
        isInputPipe = pipe;
    }

    public InputPipe getISInputPipe() {
        return isInputPipe;
    }

    //////////////////////////////////////////////////////////////////////////////////
    public void setRoomOutputPipe(OutputPipe pipe) {
        // As with the input pipe, setting this leaves isRoomPipeExist unchanged.
        roomOutputPipe = pipe;
    }

    public OutputPipe getRoomOutputPipe() {
        return roomOutputPipe;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public void setCommunityOutputPipe(OutputPipe pipe) {
        communityOutputPipe = pipe;
    }

    public OutputPipe getCommunityOutputPipe() {
        return communityOutputPipe;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    public void setISOutputPipe(OutputPipe pipe) {
        isOutputPipe = pipe;
    }

    public OutputPipe getISOutputPipe() {
        return isOutputPipe;
    }
}
