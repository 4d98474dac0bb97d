/*
 * Draws a joystick knob bitmap that follows the finger inside a square view and turns drags into
 * one of eight Cloud directions. Each move converts the touch point to an angle around the centre,
 * picks the 45-degree sector it falls in and posts it to a Handler, which reports a direction to
 * MoveCallBack only after ten consecutive samples agree. Lifting or cancelling recentres the knob
 * and posts a stop, which sends Cloud.stop only if a direction was reported since the last stop.
 */
package com.sg.ixrebex.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elrazo.homelifesdk.bean.Cloud;
import com.sg.ixrebex.R;

import java.util.ArrayList;
import java.util.List;

public class ControlDirectionView extends View {
    private Bitmap mBitmap;
    private Paint mPaint;
    float currentX, currentY;
    private VelocityTracker mVelocityTracker;
    public MoveCallBack callBack;
    private int mWidth;
    private Context mContext;

    /**
     * Holds the current run of identical directions; it is cleared when the direction changes or
     * after a stop is sent.
     */
    List<Cloud> cloudList = new ArrayList<>(10);
    /**
     * True between reporting a direction and sending the matching stop.
     */
    private volatile boolean isHasSendSync = false;

    /**
     * Bound to the looper of the thread that builds the view; touch events post here, so move
     * samples and the stop are handled in order.
     */
    private Handler mH = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    //send stop
                    if (isHasSendSync) {
                        if (callBack != null) {
                            callBack.moveCallBack(Cloud.stop, true);
                        }
                        isHasSendSync = false;
                        cloudList.clear();
                    }
                    break;
                case 2:
                    Cloud mCloud = (Cloud) msg.obj;
                    Log.e("TAG", "-----mCloud" + mCloud.name());
                    if (cloudList.size() == 0) {
                        cloudList.add(mCloud);
                    } else {
                        if (cloudList.get(cloudList.size() - 1).name().equals(mCloud.name())) {
                            cloudList.add(mCloud);
                            // Fires exactly when the run reaches ten samples, so a long steady
                            // drag reports once; the two checks below always end with the flag
                            // true and the direction sent.
                            if (cloudList.size() == 10) {
                                if (isHasSendSync) {
                                    isHasSendSync = false;
                                }
                                if (!isHasSendSync) {
                                    isHasSendSync = true;
                                    if (callBack != null) {
                                        callBack.moveCallBack(cloudList.get(cloudList.size() - 1), true);
                                    }
                                }
                            }
                        } else {
                            // A different direction restarts the run, so ten more matching samples
                            // are needed before that direction is reported.
                            cloudList.clear();
                            cloudList.add(mCloud);
                        }
                    }
                    break;
            }
        }
    };


    public ControlDirectionView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ControlDirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable must be a BitmapDrawable, otherwise this cast throws.
        mBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), com.sg.ixrebex.R.drawable.media_control_direction_round_icon)).getBitmap();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mVelocityTracker = VelocityTracker.obtain();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows width, making the view a square of side mWidth.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(mWidth, mWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // (0,0) marks the resting state set on release, and the knob is then centred: width 300
        // with a 60-pixel-square bitmap draws at (120,120).
        if (currentX == 0 && currentY == 0) {
            canvas.drawBitmap(mBitmap, mWidth / 2 - mBitmap.getHeight() / 2, mWidth / 2 - mBitmap.getHeight() / 2, mPaint);
        } else {
            // Clamps the knob centre so the bitmap stays inside the square, 30 to 270 for the
            // sizes above; the clamped values are written back to currentX and currentY.
            if (currentX < (mBitmap.getWidth() / 2)) {
                currentX = mBitmap.getWidth() / 2;
            }
            if (currentX > mWidth - (mBitmap.getWidth() / 2)) {
                currentX = mWidth - (mBitmap.getWidth() / 2);
            }
            if (currentY < (mBitmap.getWidth() / 2)) {
                currentY = mBitmap.getWidth() / 2;
            }
            if (currentY > mWidth - (mBitmap.getWidth() / 2)) {
                currentY = mWidth - (mBitmap.getWidth() / 2);
            }
            canvas.drawBitmap(mBitmap, currentX - (mBitmap.getWidth() / 2), currentY - (mBitmap.getWidth() / 2), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentX = event.getX();
        currentY = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Message m1 = Message.obtain();
                m1.what = 1;
                mH.sendMessage(m1);
                currentX = 0;
                currentY = 0;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float angle = getAngle(currentX, currentY);
                Cloud mCloud = getCloud(angle);
                Message m = Message.obtain();
                m.what = 2;
                m.obj = mCloud;
                mH.sendMessage(m);
                invalidate();
                break;
        }
        // Consuming every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Sectors are 45 degrees wide and centred on the eight directions, with up at -90 and down at
     * 90 because screen y grows downwards: -100 falls in (-112.5, -67.5] and gives up, and
     * anything beyond ±157.5 gives left. A touch exactly at the centre yields NaN, which fails
     * every comparison and also ends as left.
     */
    public Cloud getCloud(float angle) {
        if (getBaseAngle(0) >= angle) {
            return Cloud.left;
        }
        if (getBaseAngle(1) >= angle) {
            return Cloud.leftUp;
        }
        if (getBaseAngle(2) >= angle) {
            return Cloud.up;
        }
        if (getBaseAngle(3) >= angle) {
            return Cloud.rightUp;
        }
        if (getBaseAngle(4) >= angle) {
            return Cloud.right;
        }
        if (getBaseAngle(5) >= angle) {
            return Cloud.rightDown;
        }
        if (getBaseAngle(6) >= angle) {
            return Cloud.down;
        }
        return getBaseAngle(7) >= angle ? Cloud.leftDown : Cloud.left;
    }

    private float getAngle(float currentX, float currentY) {
        // Measures from the view centre; mWidth / 2 is integer division.
        float rad = getRad(mWidth / 2, mWidth / 2, currentX, currentY);
        float angleN = (float) (rad * 180 / Math.PI);
        return angleN;
    }

    /**
     * 获得弧度
     **/
    public float getRad(float px1, float py1, float px2, float py2) {
        //得到两点X的距离
        float x = px2 - px1;
        //得到两点Y的距离
        float y = py1 - py2;
        //算出斜边长度
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        //得到这个角度的余弦值（通过三角函数中的定理 ：邻边/斜边=角度余弦值）
        float cosAngle = x / xie;
        //通过反余弦定理获取到其角度的弧度
        float rad = (float) Math.acos(cosAngle);
        //当触屏的位置Y坐标<摇杆的Y坐标我们要取反值-0~-180
        if (py2 < py1) {
            // A touch 50 px straight above the centre gives x 0, y 50, cosine 0 and acos π/2,
            // negated here to -π/2, which is -90 degrees.
            rad = -rad;
        }
        return rad;
    }


    public void setCallBack(MoveCallBack callBack) {
        this.callBack = callBack;
    }

    public interface MoveCallBack {
        void moveCallBack(Cloud mCloud, Boolean isSync);
    }

    /**
     * Sector upper bounds run from -157.5 for index 0 to 157.5 for index 7, in steps of 45.
     */
    private float getBaseAngle(int mIndex) {
        float baseAngle = -157.5f;
        return baseAngle + (mIndex * 45);
    }

}
