/*
 * Full-screen picture browser with two-finger zoom on the current picture. onCreate takes the
 * picture paths from the "pic_list" extra and hands them, with the shared imageLoader, to a
 * GalleryAdapter on a MyGallery; the activity itself is the gallery's touch listener. onTouch
 * keeps the finger distance and current scale in fields across events. A second finger arms
 * scaling, each move that changes the distance by more than 5 pixels grows or shrinks the selected
 * picture, and lifting a finger disarms it. onDestroy releases the adapter and the list.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;

import com.garvonex.shengjinggoufangtuan.adapter.GalleryAdapter;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;
import com.garvonex.shengjinggoufangtuan.view.MyGallery;

import java.util.List;

/**
 * 详细图片浏览 
 * 
 *
 */
public class DetaileShowActivity extends AbsListViewBaseActivity implements View.OnTouchListener{
	
	float beforeLenght=0.0f; //两触点距离
	float afterLenght=0.0f;  //两触点距离
	/**
	 * Set only when a second finger lands more than 5 pixels from the first. ACTION_MOVE is
	 * treated as zoom only while it is true.
	 */
	boolean isScale=false;
	/**
	 * Accumulated zoom factor for the selected picture's size. It starts at 1.0 and only onTouch
	 * changes it.
	 */
	float currentScale=1.0f; //图片当前倍数
	
	private MyGallery gallery 		= null;
	private GalleryAdapter mAdapter = null;
	
	private List<String> picList    = null;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detaile_show_activity_layout);
		
		picList = (List<String>) this.getIntent().getExtras().getSerializable("pic_list");
		System.out.println("size---->>>"+picList.size());
		initView();
	}
	
	

	@Override
	protected void onDestroy() {
		// Empties the adapter and the list and drops the references before the framework teardown
		// in super.onDestroy.
		gallery = null;
		if(mAdapter!= null) {
			mAdapter.clear();
		}
		mAdapter = null;
		if(picList != null) {
			picList.clear();
		}
		picList = null;
		super.onDestroy();
	}



	private void initView() {
		gallery = (MyGallery) findViewById(R.id.gallery);
		gallery.setVerticalFadingEdgeEnabled(false);//取消竖直渐变边框
		gallery.setHorizontalFadingEdgeEnabled(false);//取消水平渐变边框
		gallery.setCallbackDuringFling(false);//滚动时不要调用回调函数
		mAdapter = new GalleryAdapter(this, picList, imageLoader);
		gallery.setAdapter(mAdapter);
		gallery.setOnTouchListener(this);//双指缩放
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_POINTER_DOWN://多一个触点
        	// Baseline distance for the gesture; later moves are measured against it.
        	beforeLenght=spacing(event);
        	System.out.println("Down beforeLenght:"+beforeLenght);
        	if(beforeLenght>5f){
        		isScale = true;//多点触控 缩放
        	}
        	
            break;
        case MotionEvent.ACTION_MOVE:
        	if(isScale){
        		
        		afterLenght=spacing(event);
        		// Readings under 5 pixels are ignored and the event is left unconsumed.
        		if(afterLenght<5f) return false; //有时候afterLenght会很小
                float gapLenght = afterLenght-beforeLenght;
                System.out.println("gapLenght:"+gapLenght+" afterLenght:"+afterLenght+" beforeLenght:"+beforeLenght);
                if(gapLenght==0){
                	return false;
                }else if(Math.abs(gapLenght)>5f){ //两触点距离变化才算缩放
                    // Example: a baseline of 200 and a new distance of 285.4 give a gap of 85.4
                    // and a rate of 0.1. currentScale goes from 1.0 to 1.1, and the picture is
                    // resized to 528 by 939.
                    float scaleRate = gapLenght/854;
                    
                    // Animates from the old factor to the new one around the view's centre.
                    // Fill-after keeps the end state on screen.
                    Animation myAnimation_Scale = new ScaleAnimation(currentScale,currentScale+scaleRate, currentScale,currentScale+scaleRate,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//获取动画
                    myAnimation_Scale.setDuration(100);//动画时长
                    myAnimation_Scale.setFillAfter(true);//动画结束后停留
                    myAnimation_Scale.setFillEnabled(true);//可以实现动画效果

                    currentScale+=scaleRate;

                    System.out.println("scaleRate:"+scaleRate);
                    gallery.getSelectedView().setLayoutParams(new Gallery.LayoutParams((int)(480*currentScale),(int)(854*currentScale)));
                   
                    
                    // The new distance becomes the baseline, so the next step measures only
                    // further spreading or pinching.
                    beforeLenght=afterLenght;
                }
                // While scaling, moves are consumed, so the gallery's own touch handling does not
                // also act on them.
                return true;
        	}
            break;
        case MotionEvent.ACTION_POINTER_UP:
        	isScale=false;
            break;
        }
		return false;
	}
	
	private float spacing(MotionEvent event) {
		// Euclidean distance between pointers 0 and 1. It is reached only while isScale is set,
		// that is, after a second pointer went down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
}
