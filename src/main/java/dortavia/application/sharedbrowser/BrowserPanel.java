/*
 * Builds the shared browser view. At the top is a tool bar with Back, Forward, Home, a URL field,
 * Go and a Share toggle; below it is a read-only HTML editor pane inside a scroll pane. One tool
 * bar listener serves every tool bar control and tells them apart by source, while links and
 * scroll bar drags get their own listeners. Public fields let BrowserManager and the listeners
 * reach the widgets through the right panel.
 */
package dortavia.application.sharedbrowser;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class BrowserPanel extends JPanel 
{
	private JToolBar toolBar;
    public JButton goBtn;
    public JButton backBtn;
    public JButton forwardBtn;
    public JButton homeBtn;
    private JLabel label;
    public JTextField inputURL;
    public JToggleButton shareBtn;
    public JEditorPane editorPane;
    public JScrollPane scrollPane;

    /**
     * Created by the field initialiser, so it exists before the constructor builds the controls
     * that register it.
     */
    private BrowserToolBarListener btbListener = new BrowserToolBarListener();

	public BrowserPanel()
	{
        setLayout(new BorderLayout(1, 1));
        initToolBar();
        initPane();
	}

	// ToolBar, buttons
    private void initToolBar()
    {
        // Go button
        goBtn = new JButton("Go");
        goBtn.addActionListener(btbListener);

        // Back button, disabled at start
        backBtn = new JButton("Back");
        // Both history buttons start disabled, matching the empty history stacks, and
        // BrowserManager enables them as pages are visited.
        backBtn.setEnabled(false);
        backBtn.addActionListener(btbListener);

        // Forward button, disabled at start
        forwardBtn = new JButton("Forward");
        forwardBtn.setEnabled(false);
        forwardBtn.addActionListener(btbListener);

        //Dortavia Home Button
        homeBtn = new JButton("Home");
        homeBtn.addActionListener(btbListener);

        // Label
        label = new JLabel("  URL ");

        // Text Box to enter a URL
        inputURL = new JTextField("http://", 20);
        // Pressing Enter in the field fires the same listener, which handles it like Go.
        inputURL.addActionListener(btbListener);

        // Button to control sharing
        shareBtn = new JToggleButton("Share");
        shareBtn.addActionListener(btbListener);
        // The toggle starts disabled, and a disabled toggle fires no actions, so sharing stays
        // off.
        shareBtn.setEnabled(false);

        // Tool bar holding the controls
        toolBar = new JToolBar();
        toolBar.add(backBtn);
        toolBar.add(forwardBtn);
        toolBar.add(homeBtn);
        toolBar.add(label);
        toolBar.add(inputURL);
        toolBar.add(goBtn);
        toolBar.add(shareBtn);

        add(toolBar, BorderLayout.NORTH);
    }

    // Pane
    private void initPane()
    {
        editorPane = new JEditorPane("text/html", "");
        // The pane is read-only because Swing's HTML kit fires hyperlink events only when the pane
        // is not editable.
        editorPane.setEditable(false);
        // Listeners
        editorPane.addHyperlinkListener(new BrowserLinkListener());

        scrollPane = new JScrollPane(editorPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Listeners on both scroll bars
        scrollPane.getHorizontalScrollBar().addMouseMotionListener(new BrowserScrollBarListener(BrowserScrollBarListener.HORIZONTAL));
        // Motion listeners catch drags on the scroll bar itself; scrolling by wheel or keyboard
        // does not reach them.
        scrollPane.getVerticalScrollBar().addMouseMotionListener(new BrowserScrollBarListener(BrowserScrollBarListener.VERTICAL));

        add(scrollPane, BorderLayout.CENTER);
    }
}
