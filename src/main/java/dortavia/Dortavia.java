package dortavia;

import dortavia.gui.InitializeWindow;
import dortavia.gui.MainFrame;

/*
 * 이 클래스는 Tomscop을 하나의 프로그램으로 만드는 클래스이다.
 * Tomscop을 시작하기 위한 UI를 구현하고, MainFrame을 띄운다.
 * 그리고 DortaviaLauncher를 생성하여 JXTA를 시작하고,
 * 자신의 Information을 표시하며 DORTAVIA(CollaborationManager, CMM을 제외한 AGENT)을 초기화하는 역할을 한다.
 */
public class Dortavia {

	/**
	 * Steps run strictly in order: startJxta must precede getMyPeerInfo and initDortavia, because
	 * both read the net peer group it stores.
	 */
	public static void main(String[] args) {
		
		// TOMSCOP을 시작하기 위해 초기 둘기 화면을 보여주는 객체를 생성한다.
		InitializeWindow initializeDortavia = new InitializeWindow();
		
		// 초기 둘기 화면을 보여준다.
		initializeDortavia.showInitializeWindow();
		
		// 현재 상태를 초기 둘기 화면에 반영한다.
		initializeDortavia.setLabelMessage("Starting DORTAVIA...");
		
		/*
		 * Tomscop을 시작하기 위한 모든 동작들은 MainFrame이 표시되기 이전에 완료하며,
		 * 이러한 작업들은 여기 Tomscop에서 담당한다.
		 */
		
		// TOMSCOP을 위한 MainFrame을 생성한다.
		MainFrame dortaviaFrame = new MainFrame("Dortavia");
		
		// DortaviaLauncher를 생성한다.
		DortaviaLauncher myDortavia = new DortaviaLauncher();
		
		// 현재 상태를 초기 둘기 화면에 반영한다.
		initializeDortavia.setLabelMessage("Launching JXTA...");
		
		// JXTA를 시작한다.
		myDortavia.startJxta();
		
		// 현재 상태를 초기 둘기 화면에 반영한다.
		initializeDortavia.setLabelMessage("Setting my information...");
		
		// Peer Information을 얻고, 적절한 UI를 갱신한다.
		myDortavia.getMyPeerInfo();
		
		// 현재 상태를 초기 둘기 화면에 반영한다.
		initializeDortavia.setLabelMessage("Initializing DORTAVIA...");
		
		// DORTAVIA(CollaborationManager, CMM을 제외한 AGENT)을 초기화한다.
		myDortavia.initDortavia();
		
		// 초기화 화면을 숨기고, MainFrame을 표시한다.
		initializeDortavia.hideInitializeWindow();
		// The frame is shown only after JXTA, peer info and agent setup have all finished, so the
		// user never sees a half-filled window; moving this earlier would expose empty name and
		// room fields.
		dortaviaFrame.setVisible(true);
		
	}

}
