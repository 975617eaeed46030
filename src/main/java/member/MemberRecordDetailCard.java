/*
 * Shows the details of one purchase from a MemberRecordDetailBean, namely description, price, pay
 * path, pay time and order, and on tap routes to its scheme. Data comes from setModuleData or
 * saved state, and both call bindData. The click listener is attached inside bindData only once a
 * bean is present, so the card takes no taps before data is bound.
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
import com.talnoria.shucheng.modularize.bean.member.MemberRecordDetailBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import toast.ToastUtil;

public class MemberRecordDetailCard extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    /**
     * Null until data arrives; while it is null, bindData sets no text and attaches no click
     * listener.
     */
    private MemberRecordDetailBean detailBean=null;

    public MemberRecordDetailCard(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if(rootView==null){
            rootView=LayoutInflater.from(contextRef.get()).inflate(R.layout.member_record_detail_layout,container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            moduleData=savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData!=null){
                // The cast assumes the saved ModuleData holds a MemberRecordDetailBean.
                detailBean=(MemberRecordDetailBean)moduleData.getData();
            }
        }
        bindData();
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData=moduleData;
        // A null moduleData keeps the previous bean, which bindData redraws.
        if(moduleData!=null){
            detailBean=(MemberRecordDetailBean)moduleData.getData();
        }
        bindData();
    }

    private void bindData(){
        if(detailBean!=null){
            TextView tv_left=rootView.findViewById(R.id.text);
            tv_left.setText(detailBean.getDes());
            TextView tvPrice=rootView.findViewById(R.id.text2);
            tvPrice.setText(detailBean.getPrice());

            TextView tv_right_pay=rootView.findViewById(R.id.tv_right_pay);
            tv_right_pay.setText(detailBean.getPaypath());
            TextView tv_right_time=rootView.findViewById(R.id.tv_right_time);
            tv_right_time.setText(detailBean.getPaytime());
            TextView tv_right_order=rootView.findViewById(R.id.tv_right_order);
            tv_right_order.setText(detailBean.getPayOrder());
            // Registering the listener here ties clickability to having a bean. On a rebind the
            // same listener is simply set again.
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Offline taps show a toast and open nothing.
        if(!AppConstants.isNetworkAvailable(contextRef.get())){
            ToastUtil.show("请检查网络");
            return;
        }
        // The main scheme opens without an emptiness check, while the sensors scheme opens
        // afterwards only when it is non-empty.
        Router.open(contextRef.get(), detailBean.getScheme());
        if(!TextUtils.isEmpty(detailBean.getSensorsScheme())){
            Router.open(contextRef.get(), detailBean.getSensorsScheme());
        }
    }
}
