package examples;

import com.genexus.ui.wabout;
import com.genexus.uifactory.IGXButton;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;

/**
 * The library's example: opens the About window through the UI factory, presses its Ok button
 * and ends.
 */
public class AboutExample
{
	public static void main(String[] args)
	{
		wabout about = new wabout(0);
		about.execute();
		Control frame = (Control) about.getFrame().getUIPeer();
		System.out.println("Opened \"" + frame.getText() + "\", " + frame.getClientSize().x + "x" + frame.getClientSize().y);
		// Ok is pressed by firing a click on the peer of the button that getCancelButton returns.
		IGXButton ok = about.getCancelButton();
		((Control) ok.getIComponent().getUIPeer()).fireEvent("click", new Event());
		System.out.println("Pressed Ok; the window is " + (frame.getVisible() ? "still open" : "closed"));
	}
}
