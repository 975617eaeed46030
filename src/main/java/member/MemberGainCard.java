/*
 * Lays out membership benefit items from a MemberGainBean as rows of two cells, each cell with an
 * icon and two lines of text. Data arrives via setModuleData or from saved state in onViewCreated,
 * and both call bindData, which hands the bean's list to addGainItems. Row views are cached in
 * itemViews by row index and reused on later binds. Rebinding therefore clears the container and
 * re-adds the cached rows filled with the new data instead of inflating new ones. onClick has an
 * empty body, so the card does nothing when tapped.
 */
package member;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.member.MemberGainBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import app.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员福利
 */
public class MemberGainCard extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private MemberGainBean gainBean =null;
    /**
     * Row views indexed by row number. The list only grows, so a shorter list on rebind leaves
     * extra rows cached but not added to the container.
     */
    private List<View> itemViews=new ArrayList<>();
    /**
     * Found in onViewCreated; addGainItems adds rows to it, so it must be set before any bind with
     * data.
     */
    private LinearLayout container;
    public MemberGainCard(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addGainItems(List<MemberGainBean.GainUnitBean> gainUnitBeans){
        // A null or empty list returns before clearing, so previously shown rows stay on screen.
        if(gainUnitBeans!=null && gainUnitBeans.size()>0){
            container.removeAllViews();
            // Ceiling of size/2. For example, 5 items give 5/2 = 2 rows plus 1 for the odd
            // remainder, 3 in all; 4 items give exactly 2.
            int rowCount=gainUnitBeans.size()/2+(gainUnitBeans.size()%2!=0?1:0);
            for(int i=0;i<rowCount;i++){
                MemberGainBean.GainUnitBean bean1=null,bean2=null;
                // The first cell always exists, because i*2 is below the size for every i <
                // rowCount.
                bean1 = gainUnitBeans.get(i * 2);
                // With 5 items, the last row (i = 2) gets bean1 from index 4, and index 5 is out
                // of range, so bean2 stays null.
                if (gainUnitBeans.size() > i * 2 + 1) {
                    bean2 = gainUnitBeans.get(i * 2 + 1);
                }
                View view=null;
                // A row index seen for the first time is inflated and cached. It is inflated with
                // a null parent, so it may carry no layout params; that case is handled below.
                if(itemViews.size()<=i) {
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.member_gain_item, null);
                    itemViews.add(view);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if(layoutParams==null){
                        layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(ViewGroup.LayoutParams.WRAP_CONTENT));
                    }else{
                        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // The 12dp gap under each row is applied only when the row is first created,
                    // since reused rows keep their params.
                    layoutParams.bottomMargin=Utils.dp2px(12.0F);
                    view.setLayoutParams(layoutParams);
                }else{
                    view=itemViews.get(i);
                }

                ImageView imageView1=view.findViewById(R.id.img);
                TextView textView1=view.findViewById(R.id.text1);
                TextView textViewDown1=view.findViewById(R.id.text_down_1);
                View layout2=view.findViewById(R.id.layout2);
                ImageView imageView2=view.findViewById(R.id.img2);
                TextView textView2=view.findViewById(R.id.text2);
                TextView textViewDown2=view.findViewById(R.id.text_down_2);
                // The item's icon URL is loaded, with R.drawable.icon_welfare_default passed as
                // the default image.
                ImageLoader.getInstance().loadUrl(contextRef.get(),imageView1, bean1.iconUrl, R.drawable.icon_welfare_default);
                textView1.setText(bean1.text);
                textViewDown1.setText(bean1.text1);
                if(bean2!=null){
                    ImageLoader.getInstance().loadUrl(contextRef.get(),imageView2, bean2.iconUrl, R.drawable.icon_welfare_default);
                    textView2.setText(bean2.text);
                    textViewDown2.setText(bean2.text1);
                    // A reused row may have had its second cell hidden on an earlier bind, so it
                    // is made visible again whenever it gets data.
                    layout2.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the empty second cell taking up its space
                    // in the row.
                    layout2.setVisibility(View.INVISIBLE);
                }

                // The container was cleared above, so a cached row no longer has a parent and can
                // be added again without addView throwing.
                container.addView(view);
            }
        }
    }

    private void bindData(){
        if(gainBean!=null){
            addGainItems(gainBean.getList());
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if(rootView==null){
            rootView=LayoutInflater.from(contextRef.get()).inflate(R.layout.member_gain_layout,container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        container=view.findViewById(R.id.layout);
        // On recreation, the bean is restored from the ModuleData saved under ModuleData.KEY. The
        // cast assumes a MemberGainBean.
        if(savedInstanceState!=null){
            moduleData=savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData!=null){
                gainBean =(MemberGainBean) moduleData.getData();
            }
        }
        bindData();
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData=moduleData;
        // A null moduleData leaves the previous bean, and bindData redraws it.
        if(moduleData!=null){
            gainBean =(MemberGainBean) moduleData.getData();
        }
        bindData();
    }
}
