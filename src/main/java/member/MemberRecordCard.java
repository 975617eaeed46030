/*
 * Shows one purchase record from a MemberRecordBean, with description, buy time, price and status,
 * and on tap routes to the record's scheme and then its sensors scheme. Data comes via
 * setModuleData or saved state, and both end in bindData. bindData looks up the four text views in
 * rootView on each call instead of caching them.
 */
package member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.member.MemberRecordBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import toast.ToastUtil;

/**
 * 购买记录
 */
public class MemberRecordCard extends BaseModule implements View.OnClickListener {

    private ModuleData moduleData;
    /**
     * Null until data arrives; bindData skips all text updates while it is null.
     */
    private MemberRecordBean recordBean =null;

    public MemberRecordCard(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if(rootView==null){
            rootView=LayoutInflater.from(contextRef.get()).inflate(R.layout.member_record_layout,container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The whole card is made clickable here, before any data is bound.
        rootView.setOnClickListener(this);
        if(savedInstanceState!=null){
            moduleData=savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData!=null){
                // The cast assumes the saved ModuleData holds a MemberRecordBean.
                recordBean =(MemberRecordBean)moduleData.getData();
            }
        }
        bindData();
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData=moduleData;
        // A null moduleData keeps the previous bean, which bindData redraws.
        if(moduleData!=null){
            recordBean =(MemberRecordBean)moduleData.getData();
        }
        bindData();
    }

    private void bindData(){
        // With no bean, the layout's default texts stay as they are.
        if(recordBean !=null){
            TextView tv_left=rootView.findViewById(R.id.text);
            tv_left.setText(recordBean.getDes());
            TextView tvDate=rootView.findViewById(R.id.text1);
            tvDate.setText(recordBean.getBuytime());
            TextView tvPrice=rootView.findViewById(R.id.text2);
            tvPrice.setText(recordBean.getPrice());
            TextView tvStatus=rootView.findViewById(R.id.text3);
            tvStatus.setText(recordBean.getStatus());
        }
    }

    @Override
    public void onClick(View v) {
        // The network is checked first, so no route opens while offline.
        if(!AppConstants.isNetworkAvailable(contextRef.get())){
            ToastUtil.show("请检查网络");
            return;
        }
        // Each scheme opens only when it is non-empty. When both are set, the record scheme opens
        // first, then the sensors scheme.
        if(!TextUtils.isEmpty(recordBean.getScheme())) {
            Router.open(contextRef.get(), recordBean.getScheme());
        }
        if(!TextUtils.isEmpty(recordBean.getSensorsScheme())){
            Router.open(contextRef.get(), recordBean.getSensorsScheme());
        }
    }
}
