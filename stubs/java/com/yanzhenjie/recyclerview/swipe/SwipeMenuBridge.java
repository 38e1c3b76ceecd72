// Stand-in for SwipeMenuBridge of com.yanzhenjie:recyclerview-swipe (not served in a fitting
// version): tells a menu-click listener which menu item of which side was tapped, and closes the
// open menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    /**
     * Direction of a left-side menu.
     */
    public static final int LEFT_DIRECTION = 1;
    /**
     * Direction of a right-side menu.
     */
    public static final int RIGHT_DIRECTION = -1;

    private final int direction;
    private final int position;
    private final int adapterPosition;
    private final Runnable closer;

    /**
     * @param closer closes the menu that was tapped; may be null
     */
    public SwipeMenuBridge(int direction, int position, int adapterPosition, Runnable closer) {
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
        this.closer = closer;
    }

    /**
     * LEFT_DIRECTION or RIGHT_DIRECTION.
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Index of the tapped item within its menu.
     */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        if (closer != null) {
            closer.run();
        }
    }
}
