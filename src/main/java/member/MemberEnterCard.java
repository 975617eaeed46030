/*
 * Shows a membership entry card whose title and button text come from a MemberEnterBean, and
 * routes to the bean's schemes when tapped. The bean arrives either through setModuleData or, when
 * the view is recreated, from the ModuleData parcelled in the saved state under ModuleData.KEY.
 * Both paths end in bindData, so the text is refreshed by whichever comes last. bindData expects
 * onViewCreated to have already looked up the two text views.
 */
package member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.member.MemberEnterBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import app.glide.ImageLoader;
import toast.ToastUtil;

/**
 * 会员入口
 */
public class MemberEnterCard extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    /**
     * Stays null until a ModuleData carrying data arrives. While it is null, bindData and onClick
     * both do nothing.
     */
    private MemberEnterBean enterBean=null;
    private TextView buttonText, titleText;
    private ImageView bgImage;

    public MemberEnterCard(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflating only while rootView is null keeps one view across repeated onCreateView calls.
        // attachToRoot is false, so adding the view to the container is left to the caller.
        if(rootView==null){
            rootView=LayoutInflater.from(contextRef.get()).inflate(R.layout.member_enter_layout,container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        buttonText=view.findViewById(R.id.button);
        titleText=view.findViewById(R.id.text);
        // The whole card is the click target, not just the button text.
        rootView.setOnClickListener(this);

        bgImage = view.findViewById(R.id.img_bg);
        ImageLoader.getInstance().loadResource(contextRef.get(), bgImage,
                R.drawable.bg_member_enter);

        // If the bundle lacks ModuleData.KEY, moduleData becomes null and enterBean keeps its
        // previous value.
        if(savedInstanceState!=null) {
            moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData!=null){
                // The cast assumes the module data is a MemberEnterBean; any other type throws
                // ClassCastException.
                enterBean=(MemberEnterBean) moduleData.getData();
            }
        }

        bindData();
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData=moduleData;
        // A null moduleData is still stored, but it leaves enterBean and the shown text as they
        // were.
        if(moduleData!=null){
            enterBean=(MemberEnterBean)moduleData.getData();
        }
        bindData();
    }

    private void bindData(){
        // With no bean, the text views keep whatever the layout defines.
        if(enterBean!=null) {
            titleText.setText(enterBean.getText());
            buttonText.setText(enterBean.getBtnText());
        }
    }

    /**
     * The network is checked first. With a bean present, the button scheme is always opened, and
     * the sensors scheme after it only when non-empty.
     */
    @Override
    public void onClick(View v) {
        if (!AppConstants.isNetworkAvailable(contextRef.get())) {
            ToastUtil.show("请检查网络");
            return;
        }
        if (enterBean == null) {
            return;
        }
        // The clicked view's own context is used here, not the context held in contextRef.
        Router.open(v.getContext(), enterBean.getBtnScheme());
        if(!TextUtils.isEmpty(enterBean.getSensorsScheme())){
            Router.open(v.getContext(), enterBean.getSensorsScheme());
        }
    }
}
