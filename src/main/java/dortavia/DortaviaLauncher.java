package dortavia;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;

import net.jxta.discovery.DiscoveryService;
import net.jxta.document.AdvertisementFactory;
import net.jxta.document.MimeMediaType;
import net.jxta.exception.PeerGroupException;
import net.jxta.id.IDFactory;
import net.jxta.peergroup.PeerGroupFactory;
import net.jxta.pipe.InputPipe;
import net.jxta.pipe.OutputPipe;
import net.jxta.protocol.PeerGroupAdvertisement;
import net.jxta.protocol.PipeAdvertisement;

import dortavia.PCS.TextAreaManager;
import dortavia.PRA.PipePublishAgent;
import dortavia.PRA.PipeSearchAgent;
import dortavia.PRA.PresenceAgent;
import dortavia.PRA.RoomManager;
import dortavia.SMT.CommunityMsgReceiver;
import dortavia.SMT.CommunityMsgSender;
import dortavia.SMT.FileMsgReceiver;
import dortavia.SMT.ISMsgReceiver;
import dortavia.gui.manager.InformationPanelManager;
import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;
import dortavia.util.ResourceUtilities;
import dortavia.util.RoomUtilities;

/*
 * 이 클래스는 Tomscop이 시작할 때, 요구되는 다음의 기능들을 수행한다.
 * 1. JXTA를 시작한다.
 * 2. Peer의 정보를 획득하고, 이를 각각의 필드와 Information Panel에서 보여준다.
 * 3. TOMSCOP을 구성하는데 필요한 Agent들을 생성한다.
 * 4. Default Room(DORTAVIA1, DORTAVIA2)의 정보를 등록한다.
 * 
 */
public class DortaviaLauncher {
	
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
	
	// RoomManager를 객체화 시킨다.
	private RoomManager roommanager = new RoomManager();
	
	private RoomUtilities roomutilities = RoomUtilities.getInstance();
		
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	
	//communitysender 생성
	private CommunityMsgSender communitysender = new CommunityMsgSender();
	
	//InformationTabManager 생성
	private InformationPanelManager informationtabmanager = new InformationPanelManager();
	
	private String OWNPIPENAME;
	
	private TextAreaManager textAreaManager = new TextAreaManager();

	public void startJxta() { //커뮤니티 시작
		try {
				// JXTA를 시작한다.
				roomutilities.setNetPeerGroup(PeerGroupFactory.newNetPeerGroup());
				roomutilities.setCurrenPeerRoom(roomutilities.getNetPeerGroup());
				
				// MainFrame의 Log에서 현재 자신이 Logged된 방의 이름을 나타낸다.
				guiutilities.getRightPanel().consolePanel.textArea.append("Log in " + roomutilities.getCurrentPeerRoom().getPeerGroupName() + "\n");
				// Only a PeerGroupException is caught here; any other failure escapes to main, so
				// the frame is never shown.
				guiutilities.getDortaviaFrame().setTitle("Dortavia - " + roomutilities.getNetPeerGroup().getPeerName());
		} catch (PeerGroupException e) {
			System.out.println("cannot create NetPeerGroup.");
			e.printStackTrace();
			// PeerGroup을 생성할 수 없다면 System.exit(1);하고 종료한다.
			System.exit(1);
		}
	}
	
	/*
	 * 이 메서드는 PeerInformation과 관련한 자료형을 가지고 있지 않고,
	 * 현재 PeerGroup(Community)을 통해 필요한 자료형을 얻어와서,
	 * 적절한 Field, Panel등에 넣는 메서드이다.
	 */
	public void getMyPeerInfo(){
		guiutilities.getRightPanel().consolePanel.textArea.append("Getting My Information...");
		
		textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
		
		// 얻어온 정보를 저장한다.
		peerutilities.setPeerName(String.valueOf(roomutilities.getNetPeerGroup().getPeerName()));
		peerutilities.setPeerID(String.valueOf(roomutilities.getNetPeerGroup().getPeerID()));
		String myRoomName = String.valueOf(roomutilities.getNetPeerGroup().getPeerGroupName());
		
		// 좌측 패널의 필드에 나의 정보를 표시한다.
		guiutilities.getLeftPanel().upper.myNameField.setText("   " + peerutilities.getPeerName());
		guiutilities.getLeftPanel().upper.myNameField.setForeground(Color.blue);
		// The peer name is passed as the font family name; Font falls back to a default family
		// when no font has that name.
		guiutilities.getLeftPanel().upper.myNameField.setFont(new Font(peerutilities.getPeerName(), Font.BOLD, 12));
		guiutilities.getLeftPanel().upper.myRoomField.setText("   " + myRoomName);
		guiutilities.getLeftPanel().upper.myRoomField.setForeground(Color.blue);
		guiutilities.getLeftPanel().upper.myRoomField.setFont(new Font(myRoomName, Font.BOLD, 12));
		
		guiutilities.getRightPanel().consolePanel.textArea.append("Done\n");
		textAreaManager.autoScrollScrollBar(guiutilities.getRightPanel().consolePanel.scrollPane);
		// RoomInformation Panel을 위한 Default Community의 정보를 Field에 추가하고 넣는다.
		PeerGroupAdvertisement pgAdv = roomutilities.getNetPeerGroup().getPeerGroupAdvertisement();
		informationtabmanager.setInformationTab(pgAdv);
		
	}
	

	/*
	 * 이 메서드는 TOMSCOP을 구현하는데 필요한 기본적인 Agent들을 생성한다.
	 */
	public void initDortavia(){
		
		peerutilities.setDiscoveryService(roomutilities.getNetPeerGroup().getDiscoveryService());
		peerutilities.setMyDiscSvc(peerutilities.getDiscoveryService());
		
		// 자신의 PipeAdvertisement를 저장할 파일 경로를 정한다.
		OWNPIPENAME = ResourceUtilities.ADVPATH + peerutilities.getPeerName() + "OWNTOMSCOPPIPE.adv";
		
		// 로컬에 캐시된 Advertisement를 Flushing한다.
		try {
			// Clearing cached advertisements before the pipes are built means lookups start from
			// an empty local cache; a failure here is only printed, and startup goes on.
			peerutilities.getDiscoveryService().flushAdvertisements(null, DiscoveryService.ADV);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		// initCommunityPipe must run first: it sets the IS pipe service that initISPipe reads, and
		// the community pipe service that initOwnPipe uses.
		initCommunityPipe();
		initISPipe();
		initOwnPipe();
		
		/*
		 * Default Room(Group)를 생성한다.
		 * 현재 Default Room은 DORTAVIA1과 DORTAVIA2 두가지가 존재한다.
		 */
		initDORTAVIADefaultGroup(ResourceUtilities.DORTAVIA1);
		initDORTAVIADefaultGroup(ResourceUtilities.DORTAVIA2);
	}
	
	private void initCommunityPipe(){
		// 현재 지정된 PipeAdvertisement를 가지고 생성한다.
		PipeAdvertisement pipeAdv = null;

		try {
			FileInputStream is = new FileInputStream(ResourceUtilities.COMMUNITY);
			pipeAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement(new MimeMediaType("text/xml"), is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// IS와 Community에서 사용할 PipeService를 설정한다.
		roomutilities.setISPipeSvc(roomutilities.getNetPeerGroup().getPipeService());
		roomutilities.setCommunityPipeSvc(roomutilities.getNetPeerGroup().getPipeService());

		// 아직 Community의 Input/OutputPipe가 없다면 생성한다.
		if (!roomutilities.isCommunityPipeExist()){
			/*
			 * Community의 InputPipe를 해당 Listener와 함께 생성하여 저장하고,
			 * Community의 OutputPipe 역시 생성하여 저장한다.
			 */
			
			 InputPipe inputPipe = roommanager.createInputPipe(pipeAdv, new CommunityMsgReceiver(), roomutilities.getCommunityPipeSvc());
			 roomutilities.setCommunityInputPipe(inputPipe);
			 OutputPipe outputPipe = roommanager.createOutputPipe(pipeAdv, roomutilities.getCommunityPipeSvc());
			 roomutilities.setCommunityOutputPipe(outputPipe);

			// 만약 Input/Output Pipe가 NULL이 아니라면
			// PIPE에 문제가 없음을 지적시킨다.
			if ((roomutilities.getCommunityInputPipe() != null) && (roomutilities.getCommunityOutputPipe() != null))
				roomutilities.setCommunityPipeExist(true);
				 
		}
		// 만약 Community의 Input/Outputpipe가 존재한다면
		if (roomutilities.isCommunityPipeExist()) {
			// Peer가 입장하였을 때, Peer를 등록하고, 관리하기 위한 Presence Agent 생성
			Thread PA = new PresenceAgent(peerutilities.getMyDiscSvc());
			PA.start();

			// Listing된 Room의 변경을 주시하기 위한 PipeSearchAgent 생성
			Thread PSA = new PipeSearchAgent(3);
			PSA.start();
			
			communitysender.sendCommunityMsg(DefinitionUtilities.LOG_ON_TYPE);
			
			roomutilities.setDefaultPipeAdv(pipeAdv);
			informationtabmanager.setInformationTab(roomutilities.getDefaultPipeAdv());
		}

		else {
			System.out.println("There is no I/O Pipe for community.");
		}
	}
	
	private void initISPipe(){
		// 현재 지정된 PipeAdvertisement를 가지고 생성한다.
		PipeAdvertisement ISPAdv = null;

		try {
			FileInputStream is = new FileInputStream(ResourceUtilities.IS);
			ISPAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement(new MimeMediaType("text/xml"), is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 아직 IS의 Input/OutputPipe가 없다면 생성한다.
		if (!roomutilities.isISPipeExist()){
			/*
			 * IS의 InputPipe를 해당 Listener와 함께 생성하여 저장하고,
			 * IS의 OutputPipe 역시 생성하여 저장한다.
			 */
			
			 InputPipe inputPipe = roommanager.createInputPipe(ISPAdv, new ISMsgReceiver(), roomutilities.getISPipeSvc());
			 roomutilities.setISInputPipe(inputPipe);
			 // The IS output pipe is created on the community pipe service; both services hold the
			 // same net group pipe service, set in initCommunityPipe.
			 OutputPipe outputPipe = roommanager.createOutputPipe(ISPAdv, roomutilities.getCommunityPipeSvc());
			 roomutilities.setISOutputPipe(outputPipe);

			// 만약 Input/Output Pipe가 NULL이 아니라면
			// PIPE에 문제가 없음을 지적시킨다.
			if ((roomutilities.getISInputPipe() != null) && (roomutilities.getISOutputPipe() != null))
				roomutilities.setISPipeExist(true); 
		}
		
	}
	
	private void initDORTAVIADefaultGroup(String path){
		// 현재 지정된 PeerGroupAdvertisement를 가지고 생성한다.
		PeerGroupAdvertisement peerGroupAdv = null;
		try {
			FileInputStream is = new FileInputStream(path);
			peerGroupAdv = (PeerGroupAdvertisement)AdvertisementFactory.newAdvertisement(new MimeMediaType("text/xml"), is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If the advertisement file could not be read, peerGroupAdv is still null here and this
		// line throws, which stops the rest of startup.
		roomutilities.getRoomNames().addElement(peerGroupAdv.getName());
		roomutilities.getRoomAdvs().addElement(peerGroupAdv);
	}

	// 자신의 PipeAdvertisement Name은 자기 이름을 딴 것으로 사용된다.
	private void initOwnPipe(){
		
		PipeAdvertisement ownPipeAdv = null;
		
		File ownPipeAdvFile = new File(OWNPIPENAME);

		// The advertisement is written to disk only once per peer name, so later runs reuse the
		// same pipe ID and other peers can keep reaching this peer.
		if (!ownPipeAdvFile.exists()) {
			try {
				ownPipeAdv = createOwnPipeAdv();
				PrintWriter myWriter = new PrintWriter(new BufferedWriter(new FileWriter(OWNPIPENAME)));
				myWriter.write(ownPipeAdv.toString());
				myWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The file is read back even right after it was written, so a newly created advertisement
		// and a stored one take the same path.
		try {
			FileInputStream is = new FileInputStream(OWNPIPENAME);
			ownPipeAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement(new MimeMediaType("text/xml"), is);
			is.close();
			Thread PPA = new PipePublishAgent(ownPipeAdv, roomutilities.getNetPeerGroup().getDiscoveryService());
			PPA.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		} 

		// 자신의 InputPipe를 생성하여 저장한다.
		if (!roomutilities.isOwnInputPipeExist()){
			InputPipe inputPipe = roommanager.createInputPipe(ownPipeAdv, new FileMsgReceiver(), roomutilities.getCommunityPipeSvc());
			roomutilities.setOwnInputPipe(inputPipe);
			if ((roomutilities.getOwnInputPipe()) != null)
				roomutilities.setOwnInputPipeExist(true);
		}
	}
	
	private PipeAdvertisement createOwnPipeAdv() {
		PipeAdvertisement pipeAdv;
		pipeAdv = (PipeAdvertisement) AdvertisementFactory.newAdvertisement(PipeAdvertisement.getAdvertisementType());
		pipeAdv.setName(peerutilities.getPeerName() + "TOMSCOPPEER");
		// The pipe ID is derived from the net peer group ID, so it belongs to that group.
		pipeAdv.setPipeID(IDFactory.newPipeID(roomutilities.getNetPeerGroup().getPeerGroupID()));
		pipeAdv.setType("JxtaUnicast");
		return pipeAdv;
	}
}
