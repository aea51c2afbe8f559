/*
 * Defines the About window, a GXWorkpanel whose overridden getters fix its title, size, colors,
 * border and buttons for the base class. screen() builds the panel, an Ok button, three labels, an
 * image and a rectangle. GXStart then replaces two placeholder label captions with build and
 * runtime information and sets the title and button text from client messages. Clicking Ok is the
 * only action handled, closing the window through cleanup(); the window has no database access,
 * and its variable and control copy steps are empty.
 */
package com.genexus.gx.deployment;

import com.genexus.Application;
import com.genexus.Messages;
import com.genexus.ModelContext;
import com.genexus.PrivateUtilities;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.ui.ApplicationUI;
import com.genexus.ui.GXMenuBar;
import com.genexus.ui.GXPanel;
import com.genexus.ui.GXWorkpanel;
import com.genexus.ui.IFocusableControl;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

public final  class wabout extends GXWorkpanel
{
	protected short Gx_err;
	public wabout(int remoteHandle)
	{
		// Creates a model context bound to this class when the caller supplies none.
		this(remoteHandle, new ModelContext(wabout.class));
	}
	public wabout( int remoteHandle,
					ModelContext context)
	{
		super(remoteHandle, context);
	}
	protected String getObjectName( )
	{
		return "About";
	}

	protected String getFrmTitle( )
	{
		return "About";
	}

	protected GXMenuBar getMenuBar( )
	{
		return ApplicationUI.getDefaultMenuBar(this);
	}

	protected int getFrmTop( )
	{
		return 0;
	}

	protected int getFrmLeft( )
	{
		return 0;
	}

	protected int getFrmWidth( )
	{
		// Matches the 302 by 138 size given to the panel in screen().
		return 302;
	}

	protected int getFrmHeight( )
	{
		return 138;
	}

	protected String getHelpId( )
	{
		return "HLP_WAbout.htm";
	}

	protected int getFrmBackground( )
	{
		// Same color indices that screen() applies, so form and panel share background and
		// foreground settings.
		return UIFactory.getColor(15) ;
	}

	protected int getFrmForeground( )
	{
		return UIFactory.getColor(6) ;
	}

	protected boolean isMainProgram( )
	{
		return false;
	}

	protected boolean isModal( )
	{
		return false;
	}

	protected boolean hasDBAccess( )
	{
		return false;
	}

	protected int getRefreshTimeout( )
	{
		return 0;
	}

	public boolean getRefreshTimeoutAlways( )
	{
		return true;
	}

	protected boolean getPaintAfterStart( )
	{
		return true;
	}

	protected int getBorderStyle( )
	{
		return 3;
	}

	protected boolean getMaxButton( )
	{
		return false;
	}

	protected boolean getMinButton( )
	{
		return false;
	}

	protected boolean getCtrlBox( )
	{
		return true;
	}

	protected boolean getShowInTaskbar( )
	{
		return true;
	}

	protected String getFormIcon( )
	{
		return "";
	}

	protected boolean getAutocenter( )
	{
		return false;
	}

	/**
	 * Delegates to the inherited start() through execute_int.
	 */
	public  void execute( )
	{
	execute_int();
	}

	private  void execute_int( )
	{
		start();
	}

	protected  void standAlone( )
	{
		E11V0O2 ();
	}

	/**
	 * Copies controls into variables, reruns standAlone and copies back; both copy steps are empty
	 * here, so a refresh only reaches the empty nextLoad.
	 */
	protected  void GXRefresh( )
	{
		ControlsToVariables();
		GXRefreshCommand ();
	}

	protected  void GXRefreshCommand( )
	{
		standAlone ();
		VariablesToControls();
	}

	protected  void GXStart( )
	{
		E12V0O2 ();
	}

	/**
	 * Overwrites the "XXXXXXXXXXXXXXXXXXX" placeholders set in screen(), so screen() must have run
	 * first or the labels are still null.
	 */
	public  void E12V0O2( )
	{
		eventNoLevelContext();
		Messages clientMessages  = Application.getClientMessages();
		// The title comes from the GX_MnuAbout message with its mnemonic marker removed.
		setCaption(PrivateUtilities.removeMnemonicKey(clientMessages.getMessage("GX_MnuAbout")));
		lblLbl2.setCaption("Generator Build 10.2.69560");
		// Shows the active UI and ORB names, as in "Using <UI name>, <ORB name>".
		lblLbl3.setCaption("Using " + UIFactory.getUIName() + ", " + ORBClientFactory.getORBName() );
		bttCancel.setCaption(clientMessages.getMessage("GXM_button_ok"));
	}

	protected  void nextLoad( )
	{
	}

	protected  void E11V0O2( )
	{
		nextLoad ();
	}

	protected  void screen( )
	{
		GXPanel1 = new GXPanel(this, 3, 21, 302, 138);
		setIBackground(UIFactory.getColor(15));
		setIForeground(UIFactory.getColor(6));
		GXPanel1.refreshFrame();
		bttCancel = UIFactory.getGXButton(GXPanel1, "&Ok", 223, 106, 71, 23, UIFactory.getFont( "MS Sans Serif", 0, 8));
		bttCancel.setTooltip("Ok");
		bttCancel.addActionListener(this);
		bttCancel.setFiresEvents(false);
		lblLbl1 = UIFactory.getLabel(GXPanel1, "GeneXus Java Application", 0, Integer.MAX_VALUE, UIFactory.getColor(8) , UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 13, 21, 150, 13);
		lblLbl2 = UIFactory.getLabel(GXPanel1, "XXXXXXXXXXXXXXXXXXX", 0, Integer.MAX_VALUE, UIFactory.getColor(8) , UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 13, 45, 153, 13);
		lblLbl3 = UIFactory.getLabel(GXPanel1, "XXXXXXXXXXXXXXXXXXX", 0, Integer.MAX_VALUE, UIFactory.getColor(8) , UIFactory.getFont( "MS Sans Serif", 1, 8), false, 0, 13, 70, 153, 13);
		imgimg4 = UIFactory.getGXImage(GXPanel1, "logochico1.jpg", 223, 9, 72, 84);
		rctrct3 = UIFactory.getGXRectangle(GXPanel1, 1, 0, 8, 209, 120, Integer.MAX_VALUE, UIFactory.getColor(8), 2);
		// The Ok button is the only focusable control, which is why setFocusFirst targets it.
		focusManager.setControlList(new IFocusableControl[] {bttCancel});
	}

	protected void setFocusFirst( )
	{
		setFocus(bttCancel, true);
	}

	public void reloadDynamicLists(int id)
	{
	}

	protected void VariablesToControls( )
	{
	}

	protected void ControlsToVariables( )
	{
	}

	protected void eventNoLevelContext( )
	{
		ControlsToVariables();
	}

	protected void eventLevelContext( )
	{
		ControlsToVariables();
	}

	protected void eventLevelResetContext( )
	{
	}

	protected void reloadGridRow( )
	{
	}

	protected void actionEventDispatch(Object eventSource)
	{
		// Only the Ok button is handled: if canCleanup() refuses, the window stays open; otherwise
		// cleanup() runs.
		if (bttCancel.isEventSource(eventSource)) { 
			if (!canCleanup()) {
				return;
			}

			cleanup();
			return;
		}
	}

	protected void setCurrentGXCursor(Object eventSource)
	{
	}

	protected void gotFocusEventDispatch(Object eventSource)
	{
	}

	protected void focusEventDispatch(Object eventSource)
	{
	}

	protected void updateAttributes(Object eventSource)
	{
	}

	protected void itemEventDispatch(Object eventSource)
	{
	}

	public void mouseEventDispatch(Object eventSource, int modifier)
	{
	}

	public boolean keyEventDispatch(Object eventSource, int keyCode)
	{
	// Returns true only when triggerEventEnter reports the key as handled; every other key is left
	// to the caller.
	if (triggerEventEnter(eventSource, keyCode))
	{
		return true;
	}
	return false;
	}

	public boolean menuActionPerformed(String action)
	{
		return false;
	}

	public IGXButton getCancelButton( )
	{
		return bttCancel;
	}

	public void refreshArray(String array)
	{
	}

	protected void cleanup( )
	{
		// The cleanedUp guard makes a repeated call do nothing; base cleanup runs before
		// Application.cleanup is given the context, this window and the remote handle.
		if (cleanedUp) {return  ;}
		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}

	public void initialize( )
	{
		reloadDynamicLists(0) ;
		// The error code starts at zero, and nothing else in this window changes it.
		Gx_err = 0 ;
	}

	/**
	 * Control fields stay null until screen() assigns them.
	 */
	protected ILabel lblLbl1;
	protected ILabel lblLbl2;
	protected ILabel lblLbl3;
	protected IGXButton bttCancel;
	protected IGXImage imgimg4;
	protected IGXRectangle rctrct3;
	protected GXPanel GXPanel1;
}
