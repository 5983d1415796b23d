/*
 * Inflates the coupon read-flow layout without a parent and keeps the banner view found inside it.
 * It then prepares and shows the shared CouponFlowController, so building this manager also
 * triggers that display.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.novelaarmerge.R;

import ui.CouponFlowController;

public class ReadFlowForCouponViewManager {
    public Context context;
    public View rootView;
    public NovelReadActrivityView readFlowView;

    public ReadFlowForCouponViewManager(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.novel_read_flow_coupon,null);
        bindViews();
    }

    public final void bindViews(){
        readFlowView = rootView.findViewById(R.id.novel_read_flow_coupon);
        CouponFlowController controller = CouponFlowController.getInstance();
        controller.prepare();
        controller.show();
    }


}
