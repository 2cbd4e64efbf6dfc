/*
 * Stand-in for the Cocos2d-x engine's activity, which no package registry serves. It has only the
 * members RoyalCaliente uses: there is no GL thread, so runOnGLThread runs the task on the UI
 * thread, and the floating back button is a plain image view over the content.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Cocos2dxActivity extends Activity {

    private ImageView dragButton;

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Called when the floating button is tapped. */
    public void backButtonClick() {
    }

    /**
     * Shows the floating button, nSize pixels square, with the bitmap on a grey ground that shows
     * where the bitmap is missing. Dragging (nMove) is not modelled.
     */
    public void setDrabuttonAndShow(Bitmap bitmap, int nMove, int nSize) {
        if (dragButton == null) {
            dragButton = new ImageView(this);
            dragButton.setBackgroundColor(Color.GRAY);
            dragButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButtonClick();
                }
            });
            addContentView(dragButton, new FrameLayout.LayoutParams(nSize, nSize));
        }
        dragButton.getLayoutParams().width = nSize;
        dragButton.getLayoutParams().height = nSize;
        dragButton.setImageBitmap(bitmap);
        dragButton.setVisibility(View.VISIBLE);
        dragButton.requestLayout();
    }

    public void disShowDragbutton() {
        if (dragButton != null) {
            dragButton.setVisibility(View.GONE);
        }
    }
}
