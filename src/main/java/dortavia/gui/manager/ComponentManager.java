package dortavia.gui.manager;

import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

/**
 * This class manages the main components of DORTAVIA system.
 */
public class ComponentManager {

    private PeerUtilities peerutilities = PeerUtilities.getInstance();
    private GuiUtilities guimanager = GuiUtilities.getInstance();

    /**
     * This method sets the size of main window.
     */
    public void setWindowSize(int OID, String source, String sourceID, int x, int y) {
        // Messages that this peer sent itself are ignored, so only remote peers resize the local
        // window; a null sourceID throws here.
        if (!sourceID.equals(peerutilities.getPeerID())) {
            switch (OID) {
                case DefinitionUtilities.WINDOW_RESIZE_TYPE:
                    // When the window was maximized by a remote peer, the stored screen point
                    // restores the old position; the flag is then cleared so the next resize only
                    // changes size.
                    if (!guimanager.isWindowMaxSize()) {
                        guimanager.getDortaviaFrame().setSize(x, y);
                    } else {
                        guimanager.getDortaviaFrame().setBounds(guimanager.getCurrentPoint().x,
                                guimanager.getCurrentPoint().y, x, y);
                        guimanager.setWindowMaxSize(false);
                    }
                    break;
            }
        }
    }

    /**
     * This method sets the window to its maximum size.
     */
    public void setWindowMaxSize(int OID, String source, String sourceID) {
        if (!sourceID.equals(peerutilities.getPeerID())) {
            switch (OID) {
                case DefinitionUtilities.WINDOW_MAXIMIZED_TYPE:
                    // The frame's origin is saved before maximizing and converted to screen
                    // coordinates, so setWindowSize can put the frame back where it was.
                    guimanager.setCurrentPoint(new Point());
                    SwingUtilities.convertPointToScreen(guimanager.getCurrentPoint(), 
                            guimanager.getDortaviaFrame());
                    // The flag is set before maximizing so a later resize message takes the
                    // restore branch.
                    guimanager.setWindowMaxSize(true);
                    guimanager.getDortaviaFrame().setExtendedState(JFrame.MAXIMIZED_BOTH);
                    break;
            }
        }
    }
}
