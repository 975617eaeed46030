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
    /** How the card is shown; 2 (the style the chapter cards use) centred over the page. */
    private int showStyle;

    public ModuleDialog(Context context, BaseModule module, ModuleData data, DialogInterface.OnDismissListener listener) {
        super(context);
        // Made in the dialog's content frame and shown with its layout params, so the card keeps its width.
        View view = module.createView(getLayoutInflater(), findViewById(android.R.id.content), false);
        module.onViewCreated(view, new Bundle());
        module.bindData(data);
        setContentView(view, view.getLayoutParams());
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

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    /** Whether Back closes the dialog. */
    public void setCancelOnBack(boolean cancel) {
        setCancelable(cancel);
    }
}
