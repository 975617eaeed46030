/*
 * Shows one configurable line of text whose content, color, size, weight and alignment come from a
 * TextModuleBean in ModuleData. The bean arrives through the saved-state Bundle in onViewCreated
 * or through bindData. Both paths call updateViews, which hides the whole module when the text is
 * empty.
 */
package app.bookmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.TextModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class TextModuleHolder extends BaseModule {
    private TextView textView;
    private TextModuleBean textBean = null;
    private ModuleData moduleData;
    public TextModuleHolder(Context context) {
        super(context);
    }

    /**
     * With no bean nothing changes, not even the module's visibility.
     */
    private void updateViews() {
        if(textBean != null){
            if(!TextUtils.isEmpty(textBean.getText())){
                rootView.setVisibility(View.VISIBLE);
                textView.setText(textBean.getText());

                // Color.parseColor throws on a string it cannot parse; the exception is printed
                // and the previous color stays. An empty color also leaves the earlier color in
                // place.
                if(!TextUtils.isEmpty(textBean.getTextColor())){
                    try {
                        textView.setTextColor(Color.parseColor(textBean.getTextColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The one-argument setTextSize reads the value as scale-independent pixels. A size
                // of zero or less keeps the current size.
                if(textBean.getTextSize()>0){
                    try {
                        textView.setTextSize(textBean.getTextSize());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only the value 1 makes the text bold; any other value clears bold.
                if(textBean.getBold() == 1){
                    Utils.applyBoldText(textView);
                }else{
                    Utils.setNotBold(textView);
                }

                // Gravity codes are 0 for left and 1 for horizontal center; any other value, such
                // as 2 or -1, aligns right.
                if(textBean.getGravity() == 0){
                    textView.setGravity(Gravity.LEFT);
                }else if(textBean.getGravity()==1){
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else{
                    textView.setGravity(Gravity.RIGHT);
                }
            }else{
                rootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            // Inflated once and reused.
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_text, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        textView = view.findViewById(R.id.text);
        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            this.moduleData = moduleData;
            if (moduleData != null) {
                textBean = (TextModuleBean) moduleData.getData();
            }
        }
        updateViews();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        this.moduleData = moduleData;
        // A null moduleData keeps the previous bean, so updateViews redraws it.
        if (moduleData != null) {
            textBean = (TextModuleBean) moduleData.getData();
        }
        updateViews();
    }
}
