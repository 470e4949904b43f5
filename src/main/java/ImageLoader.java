import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    /**
     * Parallel lists: index i in names, paths and images describes the same resource.
     */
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
        String set = null;
        // The ball image set is chosen by screen size and colour support
        if (!this.color) {
            set = "m7";
            // Either side of 91 or more picks the larger set.
            if (this.width >= 91 || this.height >= 91) {
                set = "m11";
            }
        }
        else {
            set = "c7";
            if (this.width >= 91 || this.height >= 91) {
                set = "c11";
            }
            // c13 needs both sides above 136 and c21 both at least 240: 176 x 208 gives c13, 240 x
            // 320 gives c21.
            if (this.width > 136 && this.height > 136 && this.color) {
                set = "c13";
            }
            if (this.width >= 240 && this.height >= 240 && this.color) {
                set = "c21";
            }
        }
        final String folder = "b" + set;
        for (int i = 0; i < 7; ++i) {
            // Ball images are named ball.1 to ball.7 but read from the folder "b" plus the set,
            // for example bc11/3.
            this.addPathResource("ball." + (i + 1), folder + "/" + (i + 1));
        }
        for (int j = 0; j < 5; ++j) {
            this.addResource("fl/" + j);
        }
        this.addResource("bg");
        this.addResource("fu");
        this.addResource("fd");
        this.addResource("fr");
        this.addResource("fl");
        for (int k = 0; k < 10; ++k) {
            // Digits are named d0 to d9 but read from d/0 to d/9; every other resource uses its
            // name as its path.
            this.addPathResource("d" + k, "d/" + k);
        }
    }
    
    /**
     * 27 after queueResources: 7 balls, 5 effects, 5 single images and 10 digits.
     */
    public final int getCount() {
        return this.resourceNames.size();
    }
    
    private void addResource(final String name) {
        this.resourceNames.addElement(name);
        this.resourcePaths.addElement(name);
    }
    
    private void addPathResource(final String name, final String path) {
        this.resourceNames.addElement(name);
        this.resourcePaths.addElement(path);
    }
    
    /**
     * Appends, so calls must run with index = 0, 1, 2 ... in order for the images to line up with
     * their names.
     */
    public final void loadImage(final int index) {
        final String path = (String)this.resourcePaths.elementAt(index);
        Image image = null;
        try {
            // Read from the root of the resources as /path.png.
            image = Image.createImage("/" + path + ".png");
        }
        catch (IOException ex) {}
        this.images.addElement(image);
    }
    
    /**
     * Returns null for an unknown name; a name queued but not yet loaded makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public final Image getImage(final String name) {
        for (int i = 0; i < this.getCount(); ++i) {
            if (name.equals(this.resourceNames.elementAt(i))) {
                return (Image)this.images.elementAt(i);
            }
        }
        return null;
    }
}
