/*
 * Renders membership price options from a MemberPriceBean as rows of up to three radio-button
 * cells, then appends a buy button with an agreement toggle, and starts a VIP purchase for the
 * chosen option. Data comes in through setModuleData or saved state; both read a "from" tag from a
 * CardBean bundle and call updateViews, which rebuilds the price rows and re-adds the buy view at
 * the bottom. radioButtons gathers the buttons of every cell across all rows so the checked
 * listeners can keep a single selection over the whole grid. selectedUnit records that choice so
 * it is re-applied when the rows are rebuilt.
 */
package member;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.member.MemberPriceBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import pay.EcpmFormatter;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberPriceCard extends BaseModule implements View.OnClickListener {
    /**
     * Null until data arrives; updateViews does nothing while it is null.
     */
    private MemberPriceBean priceBean =null;
    /**
     * Row views cached by row index and reused across rebuilds. Only new rows are inflated.
     */
    private List<View> valueItems=new ArrayList<>();
    /**
     * Set in onCreateView to rootView itself, so the price rows and the buy button are direct
     * children of the root.
     */
    private LinearLayout container;
    /**
     * Its selected state stands for agreement consent; its own click listener toggles it, and
     * onClick reads it.
     */
    private ImageView agreementIv;
    private View buyView;
    /**
     * Every RadioButton bound in the current build, across all rows. It is cleared at the start of
     * each non-empty addPriceItems.
     */
    private List<RadioButton> radioButtons=new ArrayList<>();
    /**
     * Source tag read from the CardBean bundle, defaulting to "personCenter" when the key is
     * absent. It stays null if no CardBean bundle was ever seen.
     */
    private String from;

    private ModuleData moduleData;
    /**
     * The price option last checked. When rows are rebuilt it outranks each bean's isSelected
     * flag.
     */
    private MemberPriceBean.PriceUnitBean selectedUnit;


    public MemberPriceCard(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addBuyButton(){
        // The buy view and all its listeners are created once and reused on every later
        // updateViews.
        if(buyView==null) {
            buyView = LayoutInflater.from(contextRef.get()).inflate(R.layout.member_buy_button, null);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buyView.getLayoutParams();
            if(layoutParams==null){
                layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // A 30dp gap separates the buy button from the price rows above it.
            layoutParams.topMargin= Utils.dp2px(30.0F);
            buyView.setLayoutParams(layoutParams);

            View btn = buyView.findViewById(R.id.btn);
            btn.setOnClickListener(this);
            agreementIv = buyView.findViewById(R.id.agreement_iv);
            agreementIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the consent flag that onClick checks before buying.
                    agreementIv.setSelected(!agreementIv.isSelected());
                }
            });

            buyView.findViewById(R.id.buy_agreement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the common webview route, passing the agreement page under the "url"
                    // parameter.
                    Router.openWithParams(contextRef.get(), "fread://interestingnovel/common_webview",
                            new Pair<>("url", "https://agreement.example/member.html"));
                }
            });
        }
        // addView throws if the view still has a parent. When the list was null or empty the
        // container was not cleared and may still hold buyView, so it is detached first.
        Utils.removeFromParent(buyView);
        container.addView(buyView);
    }

    private void addPriceItems(List<MemberPriceBean.PriceUnitBean> unitBeans){
        // For a null or empty list, the old rows and radioButtons are kept, and updateViews still
        // re-adds the buy button.
        if(unitBeans!=null && unitBeans.size()>0){
            container.removeAllViews();
            radioButtons.clear();
            // Ceiling of size/3. For example, 7 items give 7/3 = 2 rows plus 1 for the remainder,
            // 3 in all; 6 items give 2.
            int rowCount=unitBeans.size()/3+(unitBeans.size()%3>0?1:0);
            for(int i=0;i<rowCount;i++){
                MemberPriceBean.PriceUnitBean bean1=unitBeans.get(3*i);
                MemberPriceBean.PriceUnitBean bean2=null,bean3=null;
                // The third cell is looked at only when a second exists. With 7 items, the last
                // row (i = 2) gets only bean1 from index 6.
                if(unitBeans.size()>3*i+1){
                    bean2=unitBeans.get(3*i+1);
                    if(unitBeans.size()>3*i+2){
                        bean3=unitBeans.get(3*i+2);
                    }
                }
                View view;
                // Rows are inflated on first use. Every row but the first gets a 13dp top margin,
                // so the first sits flush with the container top.
                if(valueItems.size()<=i) {
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.member_value_item, null);
                    valueItems.add(view);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if(layoutParams==null){
                        layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    }else{
                        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    if(i!=0) {
                        layoutParams.topMargin= Utils.dp2px(13.0F);
                    }
                    view.setLayoutParams(layoutParams);
                }else{
                    view=valueItems.get(i);
                }

                // Without bean2, both extra cells are hidden; with bean2 but no bean3, only the
                // third is hidden. A hidden cell keeps its space, and the blocks below set a
                // filled cell back to VISIBLE, since a reused row may carry hiding from an earlier
                // build.
                if(bean2==null){
                    view.findViewById(R.id.layout1).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.layout2).setVisibility(View.INVISIBLE);
                }else{
                    if(bean3==null){
                        view.findViewById(R.id.layout2).setVisibility(View.INVISIBLE);
                    }
                }
                if(bean1!=null) {
                    RadioButton rbt = view.findViewById(R.id.rbt);
                    TextView tvScale = view.findViewById(R.id.tv_scale);
                    TextView text = view.findViewById(R.id.text);
                    TextView text2 = view.findViewById(R.id.text_2);
                    TextView text3 = view.findViewById(R.id.text_3);
                    // 显示折扣
                    if (!TextUtils.isEmpty(bean1.scaleDes)) {
                        tvScale.setText(bean1.scaleDes);
                        tvScale.setVisibility(View.VISIBLE);
                    } else{
                        tvScale.setVisibility(View.GONE);
                    }
                    text.setText(bean1.typeDes);
                    text2.setText(bean1.value);
                    text3.setText(bean1.oldValue);
                    // Strikes through the old price text.
                    text3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The listener is attached before setChecked below, so an initial check also
                    // runs the handler. That sets selectedUnit and unchecks buttons already in
                    // radioButtons.
                    rbt.setOnCheckedChangeListener((compoundButton, checked) -> onPrimaryUnitChecked(bean1, compoundButton, checked));
                    // A unit chosen earlier is matched by id; otherwise the bean flagged
                    // isSelected == 1 is checked. For example, after the user picks id B and data
                    // rebinds, B is checked even if the server flags A. If several beans are
                    // flagged and nothing was chosen, each check unchecks the earlier ones and the
                    // last wins.
                    if ((selectedUnit != null && TextUtils.equals(selectedUnit.id, bean1.id))
                            || (selectedUnit == null && bean1.isSelected == 1)) {
                        rbt.setChecked(true);
                    }
                    radioButtons.add(rbt);
                }
                if(bean2!=null) {
                    view.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                    RadioButton rbt1 = view.findViewById(R.id.rbt1);
                    TextView tvScale1 = view.findViewById(R.id.tv_scale1);
                    TextView text1 = view.findViewById(R.id.text1);
                    TextView text1_2 = view.findViewById(R.id.text1_2);
                    TextView text1_3 = view.findViewById(R.id.text1_3);
                    if (!TextUtils.isEmpty(bean2.scaleDes)) {
                        tvScale1.setText(bean2.scaleDes);
                        tvScale1.setVisibility(View.VISIBLE);
                    } else {
                        tvScale1.setVisibility(View.GONE);
                    }
                    text1.setText(bean2.typeDes);
                    text1_2.setText(bean2.value);
                    text1_3.setText(bean2.oldValue);
                    text1_3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // bean2 is reassigned after its declaration, so it is not effectively final
                    // and cannot be captured by the lambda; this copy can.
                    MemberPriceBean.PriceUnitBean unit2 = bean2;
                    rbt1.setOnCheckedChangeListener((compoundButton, checked) -> onSecondaryUnitChecked(unit2, compoundButton, checked));
                    if ((selectedUnit != null && TextUtils.equals(selectedUnit.id, bean2.id))
                            || (selectedUnit == null && bean2.isSelected == 1)) {
                        rbt1.setChecked(true);
                    }
                    radioButtons.add(rbt1);
                }
                if(bean3!=null){
                    view.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
                    RadioButton rbt2=view.findViewById(R.id.rbt2);
                    TextView tvScale2=view.findViewById(R.id.tv_scale2);
                    TextView text2=view.findViewById(R.id.text2);
                    TextView text2_2=view.findViewById(R.id.text2_2);
                    TextView text2_3=view.findViewById(R.id.text2_3);
                    // 显示折扣
                    if(!TextUtils.isEmpty(bean3.scaleDes)){
                        tvScale2.setText(bean3.scaleDes);
                        tvScale2.setVisibility(View.VISIBLE);
                    } else {
                        tvScale2.setVisibility(View.GONE);
                    }
                    text2.setText(bean3.typeDes);
                    text2_2.setText(bean3.value);
                    text2_3.setText(bean3.oldValue);
                    text2_3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The same effectively-final copy is needed for bean3 before it is captured.
                    MemberPriceBean.PriceUnitBean unit3 = bean3;
                    rbt2.setOnCheckedChangeListener((compoundButton, checked) -> onTertiaryUnitChecked(unit3, compoundButton, checked));
                    if(( selectedUnit!=null && TextUtils.equals(selectedUnit.id,bean3.id))
                            || (selectedUnit==null && bean3.isSelected == 1)){
                        rbt2.setChecked(true);
                    }
                    radioButtons.add(rbt2);
                }

                // The container was cleared at the start, so a reused row has no parent when it is
                // added.
                container.addView(view);
            }
        }
    }

    /**
     * The three handlers for the cell positions behave the same. A check unchecks every other
     * button in the grid and records the unit. Uncheck events are ignored, so the callbacks fired
     * by uncheckOthers do not clear selectedUnit.
     */
    private void onPrimaryUnitChecked(MemberPriceBean.PriceUnitBean unit, CompoundButton compoundButton, boolean checked){
        if(checked){
            uncheckOthers(compoundButton);
            selectedUnit=unit;
        }
    }
    private void onSecondaryUnitChecked(MemberPriceBean.PriceUnitBean unit,CompoundButton compoundButton,boolean checked){
        if(checked){
            uncheckOthers(compoundButton);
            selectedUnit=unit;
        }
    }
    private void onTertiaryUnitChecked(MemberPriceBean.PriceUnitBean unit, CompoundButton compoundButton, boolean checked){
        if(checked){
            uncheckOthers(compoundButton);
            selectedUnit=unit;
        }
    }

    /**
     * Price rows are built first and the buy button second, so the button always ends up as the
     * last child.
     */
    private void updateViews(){
        if(priceBean!=null){
            addPriceItems(priceBean.getList());
            addBuyButton();
        }
    }
    /**
     * Buttons are compared by identity. Each setChecked(false) fires that button's listener with
     * checked false, which returns without effect.
     */
    private void uncheckOthers(CompoundButton compoundButton){
        for(int i=0;i<radioButtons.size();i++){
            if(radioButtons.get(i)!=compoundButton){
                radioButtons.get(i).setChecked(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if(rootView==null){
            rootView= LayoutInflater.from(contextRef.get()).inflate(R.layout.member_value_layout,container,false);
        }
        // The cast assumes the layout's root is a LinearLayout. It runs on every call, keeping
        // container in step with the reused rootView.
        this.container=(LinearLayout)rootView;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            moduleData=savedInstanceState.getParcelable(ModuleData.KEY);
            if(moduleData!=null){
                priceBean =(MemberPriceBean) moduleData.getData();
                // from is updated only when the extend object is a CardBean with a bundle;
                // otherwise it keeps its previous value.
                if(moduleData.getExtendObj() instanceof CardBean){
                    if(((CardBean) moduleData.getExtendObj()).getBundle()!=null){
                        from=((CardBean) moduleData.getExtendObj()).getBundle().getString("from","personCenter");
                    }
                }
            }
        }
        updateViews();
    }


    @Override
    public void onClick(View view) {
        // Consent is checked first and the network second. Each failure shows a toast and stops
        // before any purchase starts.
        if(!agreementIv.isSelected()){
            ToastUtil.show("请确认同意用户协议");
            return;
        }
        if(!AppConstants.isNetworkAvailable(contextRef.get())){
            ToastUtil.show("请检查网络");
            return;
        }
        // Channels come from payConfig when it has entries. When payConfig is null or empty and
        // payChannel is "all", two defaults are built: wxpay selected (isselect 1), then alipay
        // (0). A non-null empty payConfig is filled in place, so the defaults stay on the bean.
        // Any other payChannel with no config passes an empty list.
        List<MemberPriceBean.CycleBuyBean> channels=null;
        try {
            channels = selectedUnit.payConfig;
            if(channels==null){
                channels=new ArrayList<>();
            }
            if (channels.size() == 0 && TextUtils.equals(selectedUnit.payChannel, "all")) {
                for (int i = 0; i < 2; i++) {
                    MemberPriceBean.CycleBuyBean cycleBuyBean = new MemberPriceBean.CycleBuyBean();
                    if (i == 0) {
                        cycleBuyBean.channel = "wxpay";
                        cycleBuyBean.isselect = 1;
                    } else {
                        cycleBuyBean.channel = "alipay";
                        cycleBuyBean.isselect = 0;
                    }
                    channels.add(cycleBuyBean);
                }
            }
        }catch (Exception e){
            // An exception is only printed, and the purchase still starts with channels as they
            // stood at that point.
            e.printStackTrace();
        }
        // The purchase route carries from as a query value, and from is also appended to
        // sensorsScheme as pay_from. If from was never set, string concatenation writes "null"
        // into both. The cycle flag is true only when isCycle equals 1.
        EcpmFormatter.startVipBuy(contextRef.get(), "fread://vipbuy?from=" + from, selectedUnit.id, from, selectedUnit.isCycle == 1,
                selectedUnit.payChannel, selectedUnit.value, channels, selectedUnit.sensorsScheme + "&pay_from=" + from);
    }

    @Override
    public void setModuleData(ModuleData moduleData) {
        this.moduleData=moduleData;
        if(moduleData!=null){
            priceBean =(MemberPriceBean) moduleData.getData();
            // Same extraction as in onViewCreated, so from follows the latest bound ModuleData
            // when it carries a CardBean bundle.
            if(moduleData.getExtendObj() instanceof CardBean){
                if(((CardBean) moduleData.getExtendObj()).getBundle()!=null){
                    from=((CardBean) moduleData.getExtendObj()).getBundle().getString("from","personCenter");
                }
            }
        }
        updateViews();
    }

}
