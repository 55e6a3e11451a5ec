/*
 * Drives the shared browser panel: it loads pages, keeps back and forward history, and applies
 * browser messages that arrive from other peers. History is two stacks in the BrowserUtilities
 * singleton: a visited stack whose top is the current page, and a forward stack that backURL
 * fills. Because the stacks live there, all manager instances share them. goURL, backURL and
 * forwardURL set the Back button from the visited stack's size, and backURL and forwardURL set
 * Forward from the forward stack. Widgets are reached through GuiUtilities' right panel at call
 * time.
 */
package dortavia.application.sharedbrowser;

import dortavia.util.DefinitionUtilities;
import dortavia.util.GuiUtilities;
import dortavia.util.PeerUtilities;

public class BrowserManager 
{
	private PeerUtilities peerutilities = PeerUtilities.getInstance();
	private GuiUtilities guiutilities = GuiUtilities.getInstance();
    private BrowserUtilities utilities = BrowserUtilities.getInstance();

	public BrowserManager() 
	{
	}
	
	/**
	 * Messages carrying this peer's own ID are dropped. Others are applied only if sharing is on
	 * here or this peer is an observer or chair.
	 */
	public void setValue(int OID, String source, String sourceID,
            String text) {
        int valueH = 0;
        int valueV = 0;
        if (!sourceID.equals(peerutilities.getPeerID())) {
            switch(OID) {
              case BrowserUtilities.URL_TYPE:
                if (utilities.isURLShare() ||
                        peerutilities.getPeerRole() == DefinitionUtilities.OBSERVER_PEER ||
                        peerutilities.getPeerRole() == DefinitionUtilities.CHAIR_PEER)
                    goURL(text);
                break;
              case BrowserUtilities.SCROLLBAR_H_TYPE:
                // The text is parsed before the role check, so non-numeric text throws
                // NumberFormatException to the caller even when the change would have been
                // ignored.
                valueH = Integer.parseInt(text);
                if (utilities.isURLShare() ||
                        peerutilities.getPeerRole() == DefinitionUtilities.OBSERVER_PEER ||
                        peerutilities.getPeerRole() == DefinitionUtilities.CHAIR_PEER) {
                    // The scroll bar's model clamps the value into its range, so a position beyond
                    // this page's extent lands at the nearest end.
                    guiutilities.getRightPanel().browserPanel.scrollPane.getHorizontalScrollBar().
                        setValue(valueH);
                }
                break;
              case BrowserUtilities.SCROLLBAR_V_TYPE:
                valueV = Integer.parseInt(text);
                if (utilities.isURLShare() ||
                        peerutilities.getPeerRole() == DefinitionUtilities.OBSERVER_PEER ||
                        peerutilities.getPeerRole() == DefinitionUtilities.CHAIR_PEER) {
                    guiutilities.getRightPanel().browserPanel.scrollPane.getVerticalScrollBar().
                        setValue(valueV);
                }
            }
        }
    }

	/**
	 * Load a document specified by URL. 
	 * (Equivalent to pushing a go button with the specified URL)
	 * @param url URL
	 */
	public void goURL(String url)
	{
        // An empty URL does nothing: no load, no history entry and no button change.
        if (!url.equals("")){
		try {
            // The field is updated first, so it shows the requested URL even if loading fails.
            guiutilities.getRightPanel().browserPanel.inputURL.setText(url);
            guiutilities.getRightPanel().browserPanel.editorPane.setPage(url);
            // The URL is pushed only when setPage returned without throwing. Example: from an
            // empty stack, the first load gives size 1 and Back stays disabled; a second load
            // gives size 2 and enables it.
            utilities.getURLCache().push(url);
            if(utilities.getURLCache().size() <= 1)
                guiutilities.getRightPanel().browserPanel.backBtn.setEnabled(false);
            else
            	guiutilities.getRightPanel().browserPanel.backBtn.setEnabled(true);

        }catch(Exception e){
            // Load errors replace the page content with the exception text instead of propagating.
            guiutilities.getRightPanel().browserPanel.editorPane.setText("Exception: " + e);
        }	
        }
	}

	/**
     * Load the home page.
     */
    public void homeURL(){
        try{
            String homeurl = BrowserUtilities.TOMSCOPURL;
            guiutilities.getRightPanel().browserPanel.inputURL.setText(homeurl);
            guiutilities.getRightPanel().browserPanel.editorPane.setPage(homeurl);
            // Pushed only after a successful load, as in goURL, but the Back button's state is
            // left as it was.
            utilities.getURLCache().push(homeurl);
        }catch(Exception e){
            // Here errors are written to the URL field, not to the page.
            guiutilities.getRightPanel().browserPanel.inputURL.setText("Exception: " + e);
        }
    }

	/**
	 * Return to the previously visited URL. 
	 * (pops the top entry of the URL cache stack and pushes it to the forward cache stack)
	 */
	public void backURL()
	{
		try{
			// The current page moves to the forward stack, and the new top is the page to show.
			// With a single entry, peek on the now empty stack throws EmptyStackException, which
			// the catch writes to the URL field, and the popped page stays on the forward stack.
			this.utilities.getURLForCache().push(this.utilities.getURLCache().pop());
            guiutilities.getRightPanel().browserPanel.forwardBtn.setEnabled(true);
			String url = (String)this.utilities.getURLCache().peek();
		    guiutilities.getRightPanel().browserPanel.inputURL.setText(url);
		    guiutilities.getRightPanel().browserPanel.editorPane.setPage(url);
		}catch(Exception e){
			guiutilities.getRightPanel().browserPanel.inputURL.setText("Exception: " + e);
		}
		// This check sits after the try, so it also runs when loading failed.
		if (this.utilities.getURLCache().size() <= 1)
            guiutilities.getRightPanel().browserPanel.backBtn.setEnabled(false);        		
	}
	
	/**
	 * Go to the URL you canceled using the "back"button. 
	 * (the top entry of the forward cache stack is moved to the URL cache stack)
	 */
	public void forwardURL()
	{
		try{
			// Peek before pop keeps the URL. An empty forward stack throws here, before anything
			// has moved.
			String url = (String)this.utilities.getURLForCache().peek();
			this.utilities.getURLCache().push( this.utilities.getURLForCache().pop() );
            guiutilities.getRightPanel().browserPanel.backBtn.setEnabled(true);
		    guiutilities.getRightPanel().browserPanel.inputURL.setText(url);
		    guiutilities.getRightPanel().browserPanel.editorPane.setPage(url);
		}catch(Exception e){
		    guiutilities.getRightPanel().browserPanel.inputURL.setText("Exception: " + e);
		}
		
		// Forward is disabled once the last forward entry has been used, for example after one
		// Back followed by one Forward.
		if (this.utilities.getURLForCache().size() <= 0)
            guiutilities.getRightPanel().browserPanel.forwardBtn.setEnabled(false);        		
	}
}
