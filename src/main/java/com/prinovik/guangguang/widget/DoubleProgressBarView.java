/*
 * Animates two progress bars together as a looping indicator. startAnim posts a runnable that
 * raises the shared value pro by 2, wraps it to 0 once it passes 100, sets both bars to it and
 * reposts itself after 1 ms. cancelAnim removes the pending post, which ends the loop until
 * startAnim is called again.
 */
package com.prinovik.guangguang.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;

public class DoubleProgressBarView extends LinearLayout {
    @BindView(R.id.pb_left)
    ProgressBar pbLeft;
    @BindView(R.id.pb_right)
    ProgressBar pbRight;
    int pro = 0;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Example: pro 100 becomes 102, which is above 100, so both bars go back to 0; the
            // bars show 0, 2, up to 100, then 0 again.
            pro = pro + 2;
            if (pro > 100) {
                pro = 0;
            }
            pbLeft.setProgress(pro);
            pbRight.setProgress(pro);
            handler.postDelayed(this, 1);
        }

    };

    public DoubleProgressBarView(Context context) {
        super(context);
    }

    /**
     * startAnim needs a view made through this constructor, because only it inflates the layout
     * and binds pbLeft and pbRight.
     */
    public DoubleProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_double_pb, this);
        ButterKnife.bind(this);
    }

    public DoubleProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void cancelAnim(){
        handler.removeCallbacks(runnable);
    }

    public void startAnim(){
        handler.postDelayed(runnable, 1);
    }

}
