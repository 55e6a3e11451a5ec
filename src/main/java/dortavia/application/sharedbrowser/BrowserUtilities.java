/*
 * Holds state shared by all browser components: the visited and forward URL stacks, the sharing
 * flag, the home URL and the codes that tag browser messages. getInstance returns one eager
 * instance. Components that each create their own BrowserManager or listener therefore still share
 * one history and one flag.
 */
package dortavia.application.sharedbrowser;

import java.util.Stack;

public class BrowserUtilities
{
	private static final BrowserUtilities manager = new BrowserUtilities();
	/**
	 * The top of this stack is the current page. backURL moves entries to urlForCache, and
	 * forwardURL moves them back.
	 */
	private Stack urlCache = new Stack();
	private Stack urlForCache = new Stack();
	/**
	 * False at start, so until Share is selected a non-presenter broadcasts nothing and applies
	 * remote changes only if its role allows.
	 */
	private boolean isURLShare = false;
	public static final String TOMSCOPURL = 
        "http://home.example/~project/";
    /**
     * Message type codes, matched in BrowserManager.setValue; they must stay distinct and be the
     * same on every peer.
     */
    public static final int URL_TYPE = 1;
    public static final int SCROLLBAR_H_TYPE = 2;
    public static final int SCROLLBAR_V_TYPE = 3;

    public BrowserUtilities()
	{
	}

	public static BrowserUtilities getInstance()
	{
		return manager;
	}

	public Stack getURLForCache() {
        return urlForCache;
    }

    public Stack getURLCache() {
        return urlCache;
    }

    public boolean isURLShare() {
        return isURLShare;
    }

    public void setURLShare(boolean flug) {
        isURLShare = flug;
    }
}
