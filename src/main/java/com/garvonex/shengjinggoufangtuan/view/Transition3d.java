/*
 * Flips a container like a card between two stacked images. A flip runs a first half-rotation on
 * the container. When that ends, DisplayNextView posts SwapViews, which swaps which image is
 * visible and runs the second half-rotation, so the image change happens while the container is
 * edge-on at 90. The direction depends on whether mImageView1 is currently visible. Flips can also
 * be started by sending message 0 to the handler, which the TimerTask and timeThread do.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvonex.shengjinggoufangtuan.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 焦点图上下滚动控件
 */
public class Transition3d extends LinearLayout{

    private ViewGroup mContainer;
    private ImageView mImageView1;
    private ImageView mImageView2;

    LayoutInflater mInflater = null;
    Timer timer;
    
    public Transition3d(Context context) {
        super(context);
        init(context);
    }

    public Transition3d(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    	mInflater = LayoutInflater.from(context);
    	View view = mInflater.inflate(R.layout.animations_main_screen, null);
        // The ids cross over: picture becomes mImageView2 and picture1 becomes mImageView1. In
        // setImages, resid1 therefore goes to picture1.
        mImageView2 = (ImageView) view.findViewById(R.id.picture);
        mImageView1 = (ImageView) view.findViewById(R.id.picture1);
        mContainer = (ViewGroup) view.findViewById(R.id.container);
        // Keeps the container's drawing cache after an animation instead of rebuilding it for each
        // half of the flip.
        mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		
        this.addView(view);
    }

    public void setImages(int resid1,int resid2) {
    	mImageView1.setImageResource(resid1);
    	mImageView2.setImageResource(resid2);
    }
    
    /**
     * Returns whichever image is hidden. Whenever mImageView1 is not GONE it returns mImageView2,
     * even if that one is visible too.
     */
    public ImageView getGoneImageView(){
    	if(mImageView1.getVisibility() == View.GONE){
    		return mImageView1;
    	}
    	
    	return mImageView2;
    }
    
    /**
     * The center comes from the container's current size, so the container must already be laid
     * out. Before layout the center is 0,0. position is only passed on to SwapViews: 1 shows
     * mImageView2 and -1 shows mImageView1.
     */
    private void applyRotation(int position, float start, float end) {
        // 计算中心点
        final float centerX = mContainer.getWidth() / 2.0f;
        final float centerY = mContainer.getHeight() / 2.0f;
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 260.0f, true);
        // Each half takes 500 ms, so a full flip takes one second. The first half accelerates and
        // the second half decelerates.
        rotation.setDuration(500);
        // Holds the edge-on pose at the end of the first half until SwapViews starts the second
        // half.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(position));

        mContainer.startAnimation(rotation);
    }
    
    /**
     * Example: with mImageView1 visible, the container turns 0 to 90, then SwapViews shows
     * mImageView2 and turns 90 to 180. Otherwise it turns 180 to 90, then 90 to 0 with mImageView1
     * shown.
     */
    public void flipit(){
    	if (mImageView1.getVisibility() == View.VISIBLE) {
            applyRotation(1, 0, 90);
        } else {
            applyRotation(-1, 180, 90);
        }
    }
    
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int mPosition;

        private DisplayNextView(int position) {

            mPosition = position;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posting defers the swap and the second animation until after this animation callback
            // has returned.
            mContainer.post(new SwapViews(mPosition));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    private final class SwapViews implements Runnable {
        private final int mPosition;

        public SwapViews(int position) {
            mPosition = position;
        }

        public void run() {
            final float centerX = mContainer.getWidth() / 2.0f;
            final float centerY = mContainer.getHeight() / 2.0f;
            Rotate3dAnimation rotation;

            if (mPosition > -1) {
                mImageView1.setVisibility(View.GONE);
                mImageView2.setVisibility(View.VISIBLE);
                mImageView2.requestFocus();

                rotation = new Rotate3dAnimation(90, 180, centerX, centerY, 260.0f, false);
            } else {
                mImageView2.setVisibility(View.GONE);
                mImageView1.setVisibility(View.VISIBLE);
                mImageView1.requestFocus();

                rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 260.0f, false);
            }
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            mContainer.startAnimation(rotation);
        }
    }
    
    /**
     * Runs on the Timer's thread, so it only sends message 0 and leaves the flip to the handler.
     */
    TimerTask task = new TimerTask() {  
        @Override  
        public void run() {
            Message message = new Message();  
            message.what = 0;  
            handle.sendMessage(message);  
        }  
    };  
    
    /**
     * Created with no Looper argument, so it handles messages on the thread that built this view.
     * Message 0 runs the same direction choice as flipit.
     */
    Handler handle = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
    	    switch (msg.what) {  
    	    case 0:
    	    	if (mImageView1.getVisibility() == View.VISIBLE) {
    	            applyRotation(1, 0, 90);
    	        } else {
    	            applyRotation(-1, 180, 90);
    	        }
    	    	break;
    	    }
    	  }  
    };  
    
    /**
     * Sleeps 5000 ms and then sends message 0 once, giving a single delayed flip. The message is
     * sent even if the sleep is interrupted.
     */
    class timeThread extends Thread{  
        public void run() {  
              try {
				sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
              Message msg= new Message();  
              msg.what=0;  
              handle.sendMessage(msg);  
          }  
    };  
}
