package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

/** A dialog that shows one module (a card) with its data over the page, centred. */
public class ModuleDialog extends Dialog {
    private final BaseModule module;

    public ModuleDialog(Context context, BaseModule module, ModuleData data, DialogInterface.OnDismissListener listener) {
        super(context);
        this.module = module;
        View view = module.createView(new Bundle());
        module.bindData(data);
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setOnDismissListener(dialog -> {
            module.onDestroy();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        });
    }
}
