/*
 * Shows a centered, long-duration toast whose body is inflated from a layout holding a text view
 * and an icon view. The constructor inflates the layout once and keeps references to both views.
 * Each show call then hides the icon, makes the text visible, sets plain or styled text, and
 * displays the toast.
 */
package app.sdk;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevia.sdk.mddatasdk.R;

public class CustomToast extends Toast {
    private ImageView iconView;
    private View rootView;
    private TextView textView;

    public CustomToast(Context context) {
        super(context);
        // Any failure during setup is only printed. The toast can then be left without a custom
        // view and with null view fields, which is why the setters below check for null.
        try
        {
            setGravity(Gravity.CENTER, 0, 0);
            setDuration(Toast.LENGTH_LONG);
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            if (layoutInflater != null)
            {
                // The inflated root is kept in rootView and becomes the toast's view.
                rootView = inflateView(context);
                setView(rootView);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private View inflateView(Context context)
    {
        // Inflates with the application context and no parent, so the layout's own root becomes
        // the toast content. The two child views are looked up once here and cached for later show
        // calls.
        View contentView = View.inflate(context.getApplicationContext(), R.layout.mdtec_data_toast_ll, null);
        textView = ((TextView)contentView.findViewById(R.id.tv_toast_text));
        iconView = ((ImageView)contentView.findViewById(R.id.tv_toast_tip));
        return contentView;
    }

    /**
     * Applies the icon and text visibilities to the cached views; a view that failed to inflate is
     * skipped.
     */
    private void setVisibilities(int iconVisibility, int textVisibility, int extraVisibility)
    {
        setViewVisibility(textView, textVisibility);
        setViewVisibility(iconView, iconVisibility);
    }

    private void setViewVisibility(View view, int visibility)
    {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setRichText(TextView view, SpannableStringBuilder text)
    {
        // A null view or null text leaves the view untouched, so any previously set text stays on
        // screen.
        if ((view != null) && (text != null))
        {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private void setPlainText(TextView view, String text) {
        if ((view != null) && (text != null))
        {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public void showRichText(SpannableStringBuilder text)
    {
        // The text view is made visible before the text is set, so show() still runs and displays
        // the old text if the new text is null.
        setVisibilities(View.GONE, View.VISIBLE, View.GONE);
        setRichText(textView, text);
        show();
    }

    public void showText(String text)
    {
        setVisibilities(View.GONE, View.VISIBLE, View.GONE);
        setPlainText(this.textView, text);
        show();
    }
}
