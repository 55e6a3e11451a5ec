/*
 * Publishes one pipe advertisement three times on its own thread, locally and remotely, pausing 30
 * ms before each round.
 */
package dortavia.PRA;

import net.jxta.discovery.DiscoveryService;
import net.jxta.protocol.PipeAdvertisement;

public class PipePublishAgent extends Thread {
	PipeAdvertisement pipeAdv = null;
	DiscoveryService discSvc = null;

	public PipePublishAgent(PipeAdvertisement pipeAdv, DiscoveryService discSvc) {
		this.pipeAdv = pipeAdv;
		this.discSvc = discSvc;
	}

	/** run()
	 * 入力：なし
	 * 処理：ピアパイプアドバタイズメントを三回パブリッシュ、リモートパブリッシュするスレッド
     * 出力：なし
	 * */
	public void run() {
		for (int i = 3; i > 0; i--) {
			try {
				Thread.sleep(30);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				// A failed local publish is only printed; the remote publish in the same round
				// still runs.
				discSvc.publish(pipeAdv);
			}
			catch(Exception e) {
				e.printStackTrace();
			}

			discSvc.remotePublish(pipeAdv);
		}
	}
}
