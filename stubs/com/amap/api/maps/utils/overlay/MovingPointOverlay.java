// Stand-in for the AMap SDK's MovingPointOverlay (maps are a renderer, not rebuilt): a point that moves along a line; the callers only stop and release it.
package com.amap.api.maps.utils.overlay;

public class MovingPointOverlay {

    /** Told the distance left while the point moves. */
    public interface MoveListener {
        void move(double distance);
    }

    private MoveListener moveListener;
    private boolean moving;

    public void setMoveListener(MoveListener listener) {
        this.moveListener = listener;
    }

    public void stopMove() {
        moving = false;
    }

    public void destroy() {
        moving = false;
        moveListener = null;
    }
}
