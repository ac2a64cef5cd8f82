package com.calvanix.virtualpet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unity3d.player.GameHost;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The service adds three windows and the chat head is the last one; the tests touch it directly
 * and read its image and its window position
 */
public class ChatHeadServiceTest extends GameHost {
    private ChatHeadService service;
    private ImageView chatHead;
    private Point screen = new Point();

    @Before
    public void startChatHead() {
        service = Robolectric.buildService(ChatHeadService.class).create().get();
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(screen);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // The index 2 below holds only while the service adds exactly three views
        assertEquals(3, views.size());
        chatHead = (ImageView) views.get(2);
    }

    private void touch(int action, float x, float y) {
        // Both event times are 0, so how long a touch is held comes from the real sleep in dragTo,
        // not from the events
        chatHead.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // a drag is a touch held longer than a tap
    private void dragTo(float x, float y) throws InterruptedException {
        // The window starts at x 0, y 100, so a move puts it at (moveX - 10, 100 + moveY - 110);
        // on a 1000 px wide screen, moving to x 300 gives x 290
        touch(MotionEvent.ACTION_DOWN, 10, 110);
        Thread.sleep(350);
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    private int image() {
        return shadowOf(chatHead.getDrawable()).getCreatedFromResId();
    }

    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) chatHead.getLayoutParams();
    }

    @Test
    public void tapOpensTheGameAndDragSticksToTheNearerSide() throws Exception {
        // 80% across is in the right half, so the drop snaps to the right edge
        dragTo(screen.x * 0.8f, screen.y * 0.3f);
        touch(MotionEvent.ACTION_UP, screen.x * 0.8f, screen.y * 0.3f);
        assertEquals(R.drawable.chathead_right_side, image());
        // At the right edge, x is the screen width less the image width
        assertEquals(screen.x - service.getDrawable(R.drawable.chathead_left_side).getIntrinsicWidth(), params().x);
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Down and up with no pause is a tap, not a drag
        touch(MotionEvent.ACTION_DOWN, 10, 110);
        touch(MotionEvent.ACTION_UP, 10, 110);
        Intent game = nextStarted();
        assertEquals(UnityPlayerActivity.class.getName(), game.getComponent().getClassName());
        // The game is started from a service, which has no task of its own, so it must ask for a
        // new one
        assertTrue((game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void dragMovesTheDraggingImageAndDropOnTheXStopsTheService() throws Exception {
        dragTo(screen.x * 0.3f, screen.y * 0.5f);
        assertEquals(R.drawable.chathead_dragging, image());
        assertEquals((int) (screen.x * 0.3f) - 10, params().x);
        assertEquals(100 + (int) (screen.y * 0.5f) - 110, params().y);
        touch(MotionEvent.ACTION_UP, screen.x * 0.3f, screen.y * 0.5f);
        assertEquals(R.drawable.chathead_left_side, image());
        // 30% across is in the left half, so x snaps to 0
        assertEquals(0, params().x);

        // A drop at the bottom centre lands on the X and stops the service
        dragTo(screen.x * 0.5f, screen.y * 0.9f);
        touch(MotionEvent.ACTION_UP, screen.x * 0.5f, screen.y * 0.9f);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
