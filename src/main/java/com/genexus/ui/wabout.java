/*
 * Shows a fixed 302 by 138 window with three labels, an image, a rectangle and a single button.
 * execute starts the window through the inherited start(). screen() creates the controls, and
 * GXStart runs E12V0O2, which fills in their captions from client messages, the UI factory name
 * and the ORB name. E12V0O2 uses lblLbl2, lblLbl3 and bttCancel, so screen() must have built them
 * before it runs. Pressing the button closes the window through cleanup(), which guards against
 * running twice.
 */
package com.genexus.ui;

import com.genexus.Application;
import com.genexus.Messages;
import com.genexus.ModelContext;
import com.genexus.PrivateUtilities;
import com.genexus.distributed.ORBClientFactory;
import com.genexus.uifactory.IGXButton;
import com.genexus.uifactory.IGXImage;
import com.genexus.uifactory.IGXRectangle;
import com.genexus.uifactory.ILabel;
import com.genexus.uifactory.UIFactory;

public final  class wabout extends GXWorkpanel
{

	// Control Variables
	protected 	   GXPanel			GXPanel1;
	protected IGXButton	 	    	bttCancel;
	protected ILabel					lblLbl1;
	protected ILabel					lblLbl2;
	protected ILabel					lblLbl3;
	protected IGXImage					imgimg4;
	protected IGXRectangle				rctrct3;
	protected short						Gx_err;

    public wabout(int handle)
    {
        // Without a caller's context, the window builds its own ModelContext keyed to this class.
        super(handle, new ModelContext(wabout.class));
    }
	public wabout( int remoteHandle , ModelContext context)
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
      // Returning null gives the window no menu bar.
      return null;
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

    public void execute( )
    {
        execute_int();
    }
    private void execute_int( )
    {
      // All real work is inherited from start(); execute adds nothing before or after it.
      start();
    }

	protected void standAlone( )
	{
		E11V0O2();
	}

	protected void GXRefresh( )
	{
		// Both conversion methods are empty here, so a refresh reduces to standAlone, which
		// reaches only the empty nextLoad.
		ControlsToVariables( ) ;

		GXRefreshCommand() ;
	}
	protected void GXRefreshCommand( )
	{
		standAlone();
		VariablesToControls( ) ;
	}

	protected void GXStart( )
	{
		E12V0O2( ) ;
      }

	public void E12V0O2( )
	{
		// Kept for the standard event shape; it only calls the empty ControlsToVariables.
		eventNoLevelContext();
		Messages messages = Application.getClientMessages();
    	// The title reuses the about-menu message with its mnemonic marker stripped, so it matches
    	// the menu entry's text.
    	setCaption(PrivateUtilities.removeMnemonicKey(messages.getMessage("GX_MnuAbout")));
		lblLbl2.setCaption("Generator Build 10.2.69560");

		// For example, this yields "Using X, Y", where X is the UI factory name and Y is the ORB
		// name.
		lblLbl3.setCaption("Using " + UIFactory.getUIName() + ", " + ORBClientFactory.getORBName());
		bttCancel.setCaption(messages.getMessage("GXM_button_ok"));
   	}

   	protected void nextLoad()
		{
	}
	protected void E11V0O2( )
	{
		nextLoad();
	}

	protected void screen()
	{
		// The panel's 302 by 138 size matches getFrmWidth and getFrmHeight.
		GXPanel1 = new GXPanel(this,3,21,302,138);
		setIBackground( UIFactory.getColor(15) ) ;
		setIForeground( UIFactory.getColor(6) ) ;
		GXPanel1.refreshFrame();
		bttCancel = UIFactory.getGXButton( GXPanel1,"&Ok", 223, 106, 71, 23, UIFactory.getFont("MS Sans Serif",0,8));
		bttCancel.setTooltip("Ok");
		bttCancel.addActionListener( this );
		bttCancel.setFiresEvents(false);
		lblLbl1 = UIFactory.getLabel( GXPanel1,"GeneXus Java Application",0,Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont("MS Sans Serif",1,8),false,0,13,21,150,13 );
		// The X strings are placeholders that E12V0O2 overwrites; lblLbl1 keeps its text.
		lblLbl2 = UIFactory.getLabel( GXPanel1,"XXXXXXXXXXXXXXXXXXX",0,Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont("MS Sans Serif",1,8),false,0,13,45,153,13 );
		lblLbl3 = UIFactory.getLabel( GXPanel1,"XXXXXXXXXXXXXXXXXXX",0,Integer.MAX_VALUE,UIFactory.getColor(8),UIFactory.getFont("MS Sans Serif",1,8),false,0,13,70,153,13 );
		imgimg4 = UIFactory.getGXImage( GXPanel1,"logochico1.jpg", 223, 9, 72, 84);
		rctrct3 = UIFactory.getGXRectangle( GXPanel1,1,0,8,209,120,Integer.MAX_VALUE,UIFactory.getColor(8),2);

		// The button is the only focusable control, so setFocusFirst and tab order both land on
		// it.
		focusManager.setControlList(new IFocusableControl[] {
				bttCancel,
		});
	}

	protected void setFocusFirst( )
	{
		setFocus( bttCancel, true );
	}

	public void reloadDynamicLists( int id )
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
		ControlsToVariables( );
	}

	protected void eventLevelContext( )
	{
		ControlsToVariables( );
	}

	protected void eventLevelResetContext( )
	{
	}

	protected void reloadGridRow( )
	{
	}

	protected void actionEventDispatch( Object eventSource )
	{
		// The button closes the window only when canCleanup allows it, and the early return stops
		// other handling.
		if (bttCancel.isEventSource( eventSource ) ) {
         if ( canCleanup() )
			    cleanup();
         return;
		}
	}

	protected void  setCurrentGXCursor(Object eventSource )
	{
	}

	protected void gotFocusEventDispatch(Object eventSource )
	{
	}

	protected void focusEventDispatch( Object eventSource )
	{
	}

	protected void updateAttributes( Object eventSource )
	{
	}

	protected void itemEventDispatch( Object eventSource )
	{
	}

	public void mouseEventDispatch( Object eventSource , int modifiers )
	{
	}

	public boolean keyEventDispatch( Object eventSource , int keyCode )
	{
		// Only the Enter key is handled, through the inherited triggerEventEnter, and the result
		// reports whether the key was consumed.
		if (triggerEventEnter( eventSource , keyCode)) return true;
		return false;
	}

	public boolean menuActionPerformed( String action )
	{
		// Every menu action is reported as not handled.
		return false;
	}

	public IGXButton getCancelButton()
	{
		return bttCancel;
	}

	public void refreshArray( String array )
	{
	}


	protected void cleanup( )
	{
		// The cleanedUp flag makes repeated calls harmless, for example from the button and from
		// GXMenuBar.cleanup, so resources are released once.
		if (cleanedUp)
			return;
      		super.cleanup();
		Application.cleanup(context, this, remoteHandle);
	}

	public void initialize( )
	{
		// The error code starts at 0 after the empty list reload.
		reloadDynamicLists( 0 );
		Gx_err = 0 ;
	}

}
