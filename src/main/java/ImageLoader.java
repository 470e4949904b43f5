/*
 * Registers image names with resource paths, then loads them into a cache for lookup by name.
 * queueResources fills names and paths; loadImage(n) loads path n as /path.png and appends the
 * result, so it must be called for n = 0, 1, 2 and onward in order to keep images aligned with
 * names. A failed load stores null in place, which keeps later indexes aligned. getImage finds a
 * name by linear search and returns the image at the same index.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    private Vector resourceNames;
    private Vector resourcePaths;
    private Vector images;
    public int width;
    public int height;
    public boolean color;
    
    public ImageLoader() {
        this.resourceNames = new Vector();
        this.resourcePaths = new Vector();
        this.images = new Vector();
    }
    
    /**
     * width, height and color must be set before this runs.
     */
    public final void queueResources() {
        // A colour 128 by 128 screen gives c11, 176 by 208 gives c13 and 240 by 320 gives c21; a
        // monochrome screen gets m7 or m11. The prefix b turns these into paths such as bc11/1.
        String s = null;
        // The ball image set is chosen by screen size and colour support
        if (!this.color) {
            s = "m7";
            if (this.width >= 91 || this.height >= 91) {
                s = "m11";
            }
        }
        else {
            s = "c7";
            if (this.width >= 91 || this.height >= 91) {
                s = "c11";
            }
            if (this.width > 136 && this.height > 136 && this.color) {
                s = "c13";
            }
            if (this.width >= 240 && this.height >= 240 && this.color) {
                s = "c21";
            }
        }
        final String string = new StringBuffer().append("b").append(s).toString();
        for (int i = 0; i < 7; ++i) {
            // Balls and digits are registered under names that differ from their paths, so
            // getImage("ball.1") finds bc11/1 on that screen.
            this.addPathResource(new StringBuffer().append("ball.").append(i + 1).toString(), new StringBuffer().append(string).append("/").append(i + 1).toString());
        }
        for (int j = 0; j < 5; ++j) {
            this.addResource(new StringBuffer().append("fl/").append(j).toString());
        }
        this.addResource("bg");
        this.addResource("fu");
        this.addResource("fd");
        this.addResource("fr");
        this.addResource("fl");
        for (int k = 0; k < 10; ++k) {
            this.addPathResource(new StringBuffer().append("d").append(k).toString(), new StringBuffer().append("d/").append(k).toString());
        }
    }
    
    public final int getCount() {
        return this.resourceNames.size();
    }
    
    private void addResource(final String s) {
        this.resourceNames.addElement(s);
        this.resourcePaths.addElement(s);
    }
    
    private void addPathResource(final String s, final String s2) {
        this.resourceNames.addElement(s);
        this.resourcePaths.addElement(s2);
    }
    
    public final void loadImage(final int n) {
        final String s = (String)this.resourcePaths.elementAt(n);
        Image image = null;
        try {
            image = Image.createImage(new StringBuffer().append("/").append(s).append(".png").toString());
        }
        catch (IOException ex) {}
        this.images.addElement(image);
    }
    
    public final Image getImage(final String anObject) {
        for (int i = 0; i < this.getCount(); ++i) {
            if (anObject.equals(this.resourceNames.elementAt(i))) {
                return (Image)this.images.elementAt(i);
            }
        }
        return null;
    }
}
