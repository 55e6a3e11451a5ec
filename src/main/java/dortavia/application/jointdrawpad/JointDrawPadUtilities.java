package dortavia.application.jointdrawpad;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;

/**
 * JointDrawPadUtilities holds the state shared by the JointDrawPad classes: the canvas graphics and
 * size, this peer's pen color, and each remote peer's color and last point by peer ID.
 */
public class JointDrawPadUtilities {

    private static final JointDrawPadUtilities utilities = new JointDrawPadUtilities();
    private Graphics g;
    private int canvasWidth;
    private int canvasHeight;
    private Color jdpColor = Color.BLACK;
    private Hashtable peerColorTable = new Hashtable();
    private Hashtable pointTable = new Hashtable();

    public static JointDrawPadUtilities getInstance(){
        return utilities;
    }

    public void setG(Graphics g){
        this.g = g;
    }

    public Graphics getG(){
        return g;
    }

    public void setCanvasWidth(int canvasWidth){
        this.canvasWidth = canvasWidth;
    }

    public int getCanvasWidth(){
        return canvasWidth;
    }

    public void setCanvasHeight(int canvasHeight){
        this.canvasHeight = canvasHeight;
    }

    public int getCanvasHeight(){
        return canvasHeight;
    }

    public void setJDPColor(Color color){
        jdpColor = color;
    }

    public Color getJDPColor(){
        return jdpColor;
    }

    public void setPeerColor(String peerID, Color color){
        peerColorTable.put(peerID, color);
    }

    public Color getPeerColor(String peerID){
        return (Color)peerColorTable.get(peerID);
    }

    public void setPoint(String peerID, Point point){
        pointTable.put(peerID, point);
    }

    public Point getPoint(String peerID){
        return (Point)pointTable.get(peerID);
    }

    public void clearPoint(String peerID){
        pointTable.remove(peerID);
    }
}
