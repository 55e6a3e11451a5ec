/*
 * Keeps one shared set of GUI references, reached through getInstance(): the main window, its left
 * and right panels, a list of instant-message frames, two window points and a maximized flag.
 * Every reference field starts null and is filled only by its setter. Callers must therefore set
 * the frame and panels before other classes read them.
 */
package dortavia.util;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.util.Vector;

import dortavia.gui.LeftPanel;
import dortavia.gui.MainFrame;
import dortavia.gui.RightPanel;

public class GuiUtilities {

    /**
     * Built during class initialization, so the constructor, and with it the Robot creation, runs
     * the first time the class is used. The public constructor still lets other, separate
     * instances be made.
     */
    private final static GuiUtilities manager = new GuiUtilities();

    private MainFrame frame;
    /**
     * getIMFrameList returns this Vector directly and there is no setter, so callers add and
     * remove frames on this one shared list.
     */
    private Vector ImFrameList = new Vector();
    private Point defaltPoint;
    private Point currentPoint;
    private boolean WinMaxToDef = false;
    private Robot robot;
    private LeftPanel leftPanel;
    private RightPanel rightPanel;

    //////////////////////////////////////////////////////////////////////////////
    public static GuiUtilities getInstance() {
        return manager;
    }

    /**
     * constructor
     */
    public GuiUtilities() {
        try {
            // If Robot creation throws AWTException, the trace is printed and robot stays null, so
            // getRobot can return null.
            robot = new Robot();
        } catch (AWTException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * get RightPanel
     *
     */
    public RightPanel getRightPanel() {
        return rightPanel;
    }

    /**
     * set RightPanel
     *
     */
    public void setRightPanel(RightPanel rightPanel) {
        this.rightPanel = rightPanel;
    }

    /**
     * get LefttPanel
     *
     */
    public LeftPanel getLeftPanel() {
        return leftPanel;
    }

    /**
     * set LefttPanel
     *
     */
    public void setLeftPanel(LeftPanel leftPanel) {
        this.leftPanel = leftPanel;
    }

    /**
     * get Robot
     *
     */
    public Robot getRobot() {
        return robot;
    }

    /**
     * get Current point
     *
     */
    public Point getCurrentPoint() {
        return currentPoint;
    }

    /**
     * set Current point
     *
     */
    public void setCurrentPoint(Point point) {
        currentPoint = point;
    }

    /**
     * get windowsize
     *
     */
    public boolean isWindowMaxSize() {
        return WinMaxToDef;
    }

    /**
     * set windowsize
     *
     */
    public void setWindowMaxSize(boolean flug) {
        WinMaxToDef = flug;
    }

    /**
     * get defaultPoint
     *
     */
    public Point getDefaultPoint() {
        return defaltPoint;
    }

    /**
     * set defaultPoint
     *
     */
    public void setDefaultPoint(Point point) {
        defaltPoint = point;
    }

    /**
     * get imframelist
     *
     */
    public Vector getIMFrameList() {
        return ImFrameList;
    }

    /**
     * get dortavia
     *
     */
    public MainFrame getDortaviaFrame() {
        return frame;
    }

    /**
     * set dortavia frame
     *
     */
    public void setDortaviaFrame(MainFrame frame) {
        this.frame = frame;
    }
}
