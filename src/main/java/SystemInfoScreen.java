/*
 * Shows a scrollable list of memory figures, screen size and MIDP system properties, collected
 * once when the screen is built. The strings are fixed at that point, so later memory changes do
 * not appear until a new instance is made. paint redraws only when needsRedraw is set, and onKey
 * moves the first shown line by one per UP or DOWN.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SystemInfoScreen extends Screen
{


    private int scroll = 0;

    
    private String lines[];


    public SystemInfoScreen()
    {
        collectSystemInfo();
    }

    
    private void collectSystemInfo()
    {
        Runtime rt = Runtime.getRuntime();
        Vector v = new Vector();
        
        // Collecting garbage first keeps unreachable objects out of the free-memory figure.
        rt.gc();
        long total = rt.totalMemory();
        v.addElement("MemTotal: " + total);
        long f = rt.freeMemory();
        v.addElement("MemFree: " + f);
        
        v.addElement("Screen: " + width + "x" + height);
        
        // A missing property gives null, which string concatenation shows as "null".
        String sysConf = System.getProperty("microedition.configuration");
        v.addElement("Sys.config: " + sysConf);
        String sysProf = System.getProperty("microedition.profiles");
        v.addElement("Sys.profiles: " + sysProf);
        
        String sysPlatform = System.getProperty("microedition.platform");
        v.addElement("Sys.platform: " + sysPlatform);
        
        String locale = System.getProperty("microedition.locale");
        v.addElement("Sys.locale: " + locale);
        
        String enc = System.getProperty("microedition.encoding");
        v.addElement("Sys.encoding: " + enc);
        
        lines = new String[v.size()];
        v.copyInto(lines);
    }

    


    public final void paint(Graphics g)
    {
        
        if (! needsRedraw) return;
        needsRedraw = false;
        
        Font font = g.getFont();
        
        drawGameBoard(g);
        
        
        g.setColor( 0);
        int y = 2;
        int cnt = scroll;
        do
        {
            // Rows past the end draw empty strings until y reaches the height.
            String s = (cnt < lines.length) ?  lines[cnt] : "";
            g.drawString(s, 2, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight() + 2;
            ++cnt;
        } while (y < height);
    }

    public final void onKey(int key)
    {
        switch (key)
        {
            
            case Canvas.FIRE:
                
                // FIRE leaves through the router's SETTINGS command.
                app.router.sendKey(GameCanvas.SETTINGS);
                break;
            case Canvas.UP:
                if (scroll > 0)  scroll --;
                break;
                
            case Canvas.DOWN:
                
                // With the eight collected lines, scroll stops at 7, leaving the last line at the
                // top.
                if (scroll < lines.length-1) scroll ++;
                break;
        }
        // Any key triggers a redraw, even one that changed nothing.
        needsRedraw = true;
        
        System.gc();
    }

}
